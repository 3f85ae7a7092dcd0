/*
 * Tests VideoPlayerControllerImpl on a player opened for video 5004. Setup plays the video through
 * VidiTest.play, builds the VideoPlayerActivity from the started intent and waits until the
 * controller reports PLAYING. The tests then feed the ExoPlayerLayerView the player events it
 * receives (state changes, position updates and errors) and check how the controller reacts. After
 * each test the screen goes through pause, stop and destroy.
 */
package ca.zenvazo.lib.vidi.player.controller;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import ca.zenvazo.lib.vidi.VidiTest;
import ca.zenvazo.lib.vidi.player.R;
import ca.zenvazo.lib.vidi.player.VideoPlayerError;
import ca.zenvazo.lib.vidi.player.VideoPlayerErrorListener;
import ca.zenvazo.lib.vidi.player.activity.VideoPlayerActivity;
import ca.zenvazo.lib.vidi.player.exoplayer.ExoPlayerLayerView;
import ca.zenvazo.lib.vidi.player.metadata.VideoMetadata;
import ca.zenvazo.lib.vidi.player.state.VideoPlayerState;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.BehindLiveWindowException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The full-screen player of a video from the stand-in server's content API.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayerControllerImplTest {

    private Activity host;
    private ActivityController<VideoPlayerActivity> screen;
    private VideoPlayerControllerImpl controller;
    private ExoPlayerLayerView player;
    /**
     * The callback record of the play call for 5004. The up-next test reads it again to see the
     * next video's events appended to it.
     */
    private List<String> playCalls;

    @Before
    public void openThePlayer() throws InterruptedException {
        host = Robolectric.setupActivity(Activity.class);
        playCalls = VidiTest.play(host, VidiTest.CONTENT_API, 5004);
        screen = Robolectric.buildActivity(VideoPlayerActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        controller = (VideoPlayerControllerImpl) screen.get().getController();
        ViewGroup playerLayout = (ViewGroup) screen.get().getFragmentManager().findFragmentByTag("VideoPlayerFragment").getView();
        // The first child of the fragment's view is the ExoPlayer layer that the tests feed events
        // into.
        player = (ExoPlayerLayerView) playerLayout.getChildAt(0);
        waitFor(VideoPlayerState.PLAYING);
    }

    @After
    public void closeThePlayer() {
        screen.pause().stop().destroy();
    }

    /**
     * Pumps the main looper for up to about ten seconds until the controller reaches the given
     * state. It then asserts the state, so a timeout fails showing the state the controller was
     * left in.
     */
    private void waitFor(VideoPlayerState state) throws InterruptedException {
        for (int i = 0; i < 200 && controller.getPlayerState() != state; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(state, controller.getPlayerState());
    }

    @Test
    public void theVideoPausesAndResumesWithItsScreen() throws InterruptedException {
        screen.pause();
        // PAUSE is checked at once, with no looper run, while the return to PLAYING after resume
        // has to be waited for.
        assertEquals(VideoPlayerState.PAUSE, controller.getPlayerState());

        screen.resume();
        waitFor(VideoPlayerState.PLAYING);
    }

    @Test
    public void theEndOfTheVideoShowsTheEndScreenUntilItPlaysAgain() {
        // playWhenReady true with STATE_ENDED is the event the player sends when the video reaches
        // its end.
        player.onPlayerStateChanged(true, Player.STATE_ENDED);
        assertEquals(VideoPlayerState.STOP, controller.getPlayerState());
        assertTrue(controller.isEndScreenVisible());

        // A READY state after ENDED puts the controller back to PLAYING and hides the end screen.
        player.onPlayerStateChanged(true, Player.STATE_READY);
        assertEquals(VideoPlayerState.PLAYING, controller.getPlayerState());
        assertFalse(controller.isEndScreenVisible());
    }

    @Test
    public void nearTheEndTheNextEpisodeIsOfferedAndPlaysWhenTheVideoEnds() throws InterruptedException {
        View upNext = screen.get().findViewById(R.id.bml_player_control_upnext_layout);
        VideoMetadata playing = screen.get().getIntent().getParcelableExtra("video_metadata");
        // A position 10 below the duration, in the duration's own units, places playback just
        // before the end, where the up-next layout is expected.
        player.onVideoPositionChange((int) playing.getDuration() - 10);
        for (int i = 0; i < 100 && upNext.getVisibility() != View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(View.VISIBLE, upNext.getVisibility());

        // Ending the video starts the next episode through the same callback as the original play
        // call, so its events join playCalls.
        player.onPlayerStateChanged(true, Player.STATE_ENDED);
        // Four entries are awaited: load and start of 5004 from setup, then load and start of
        // 5002.
        for (int i = 0; i < 200 && playCalls.size() < 4; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals("[load 5004, start 5004, load 5002, start 5002]", playCalls.toString());
        // The next player is started from the player screen itself, not from host.
        Intent next = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals("5002", ((VideoMetadata) next.getParcelableExtra("video_metadata")).getId());
    }

    @Test
    public void aVideoHandedToTheOpenPlayerIsTheOneKeptOverARotation() throws InterruptedException {
        // Plays 5002 from the host while 5004's player is open, then delivers that intent to the
        // open screen as a new intent instead of building another activity.
        VidiTest.play(host, VidiTest.CONTENT_API, 5002);
        screen.newIntent(shadowOf(host).getNextStartedActivity());

        Bundle saved = new Bundle();
        // The saved state holds the video of the newest intent, 5002, rather than 5004.
        screen.saveInstanceState(saved);
        assertEquals("5002", ((VideoMetadata) saved.getParcelable("video_metadata")).getId());
    }

    @Test
    public void fallingBehindALiveWindowIsRetriedThreeTimesOtherErrorsAreShownAtOnce() {
        final List<VideoPlayerError> errors = new ArrayList<>();
        controller.addPlayerErrorListener(new VideoPlayerErrorListener() {
            @Override
            public void onPlayerError(VideoPlayerError error) {
                errors.add(error);
            }
        });

        // Three behind-live-window errors are treated as retries, and the listener hears of none
        // of them.
        for (int retry = 0; retry < 3; retry++) {
            player.onPlayerError(ExoPlaybackException.createForSource(new BehindLiveWindowException()));
        }
        assertTrue(errors.isEmpty());
        // A fourth behind-live-window error goes past the three retries and reaches the listener
        // with code 1.
        player.onPlayerError(ExoPlaybackException.createForSource(new BehindLiveWindowException()));
        assertEquals(1, errors.get(0).getCode());

        // Any other source error, here an IOException, goes to the listener at once with code 3.
        player.onPlayerError(ExoPlaybackException.createForSource(new IOException("manifest gone")));
        assertEquals(3, errors.get(1).getCode());
        // The looper is run before the dialog lookup so that any dialog posted to it is shown.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog message is the error string followed by the code in brackets, so code 3 ends
        // in " [3]".
        assertEquals(screen.get().getString(R.string.bml_player_error_03) + " [3]", shadowOf(dialog).getMessage().toString());
    }
}
