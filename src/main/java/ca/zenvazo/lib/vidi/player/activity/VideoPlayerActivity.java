/*
 * Full-screen host for the mobile player fragment, started by an intent whose extras carry the
 * video's metadata under "video_metadata". On a fresh launch the fragment is built from the intent
 * extras. After recreation, onRestoreInstanceState rebuilds it from the saved state, and a new
 * intent replaces both the stored metadata and the fragment. On save, the current playback
 * position is placed in a wrapped metadata entry so the rebuilt player can resume.
 */
package ca.zenvazo.lib.vidi.player.activity;

import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import ca.zenvazo.lib.vidi.player.MobileVideoPlayerFragment;
import ca.zenvazo.lib.vidi.player.R;
import ca.zenvazo.lib.vidi.player.controller.VideoPlayerController;
import ca.zenvazo.lib.vidi.player.metadata.SavedInstanceMetadata;
import ca.zenvazo.lib.vidi.player.metadata.VideoMetadata;

public class VideoPlayerActivity extends AbstractVideoPlayerActivity {

    private VideoMetadata videoMetadata;
    private MobileVideoPlayerFragment playerFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bmlib_player_layout);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            videoMetadata = (VideoMetadata) extras.getParcelable("video_metadata");
        }
        // This step is skipped after recreation, because onRestoreInstanceState calls handleView
        // with the saved bundle; that keeps the fragment from being built twice.
        if (savedInstanceState == null) {
            handleView(getIntent().getExtras());
        }
    }

    private void handleView(Bundle bundle) {
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        // The old fragment is released before a new one is created and swapped into the same
        // container.
        if (playerFragment != null) {
            playerFragment.release();
        }
        playerFragment = new MobileVideoPlayerFragment();
        // These immersive full-screen flags hide the status and navigation bars and lay out
        // content as if those bars were absent.
        playerFragment.setSystemUIFlag(View.SYSTEM_UI_FLAG_IMMERSIVE
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        playerFragment.setArguments(bundle);
        fragmentTransaction.replace(R.id.bml_player_frame_layout, playerFragment, VideoPlayerFragment.class.getSimpleName())
                .commit();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        handleView(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Bundle extra = new Bundle();
        // getController goes through playerFragment, so this step relies on handleView having run
        // at least once.
        extra.putLong("play_location", getController().getVideoPosition());
        // Intent extras are copied first so that the next line overwrites their "video_metadata"
        // entry with the wrapper that carries "play_location".
        outState.putAll(getIntent().getExtras());
        outState.putParcelable("video_metadata", new SavedInstanceMetadata(videoMetadata, extra));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent and its video become the current ones, so a later save keeps this video.
        setIntent(intent);
        videoMetadata = (VideoMetadata) intent.getParcelableExtra("video_metadata");
        handleView(intent.getExtras());
    }

    public VideoPlayerController getController() {
        return playerFragment.getController();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
