/*
 * Shows the finished video's title and thumbnail with a watch-again control, and relays taps on
 * that control to registered listeners. init inflates the layout and wires the click handler.
 * addOnEventListener fills the shared listener list, onStateChange shows or hides the view, and
 * release empties the list so no listener is called afterwards.
 */
package ca.zenvazo.lib.vidi.player.replay;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ca.zenvazo.lib.vidi.player.R;
import ca.zenvazo.lib.vidi.player.metadata.VideoMetadata;
import ca.zenvazo.lib.vidi.player.style.VideoPlayerStyle;
import ca.zenvazo.lib.vidi.player.utils.ImageDownloader;

import java.util.ArrayList;
import java.util.List;

/**
 * Player replay layer view.
 */
public class PlayerReplayLayerView extends ConstraintLayout implements PlayerReplayLayer {
    private VideoPlayerStyle playerStyle;
    private TextView videoTitle;
    private ImageView currentVideoImage;
    private List<OnEventListener> eventListeners;

    public PlayerReplayLayerView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.bmlib_player_replay_layer_view, this);

        eventListeners = new ArrayList<>();
        videoTitle = (TextView) findViewById(R.id.bml_player_text_current_video_title);
        currentVideoImage = (ImageView) findViewById(R.id.bml_player_current_video_image);

        // The handler walks the same list that addOnEventListener fills and release clears, so
        // listeners added after init still receive taps. The layout must contain this id, or
        // findViewById returns null and this line throws.
        findViewById(R.id.bml_player_view_watch_again).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                for(OnEventListener listener : eventListeners) {
                    listener.onReplayClick();
                }
            }
        });
    }

    public void setStyle(VideoPlayerStyle style) {
        this.playerStyle = style;
    }

    @Override
    public void addOnEventListener(OnEventListener onEventListener) {
        // Null and already-registered listeners, compared with equals, are ignored, so each
        // listener is called at most once per tap.
        final boolean isNotRedundant = onEventListener != null &&
                !eventListeners.contains(onEventListener);

        if(isNotRedundant)
            this.eventListeners.add(onEventListener);
    }

    public void setVideoMetadata(VideoMetadata videoMetadata) {
        if(videoMetadata != null) {
            // An empty or null title leaves the previous text in place instead of clearing it.
            if(videoTitle != null && !TextUtils.isEmpty(videoMetadata.getTitle()))
                videoTitle.setText(videoMetadata.getTitle());

            if(currentVideoImage != null && videoMetadata.getImageUri() != null)
                new ImageDownloader()
                        .load(videoMetadata.getImageUri().toString())
                        .into(currentVideoImage);
        }
    }

    @Override
    public void onStateChange(int state) {
        // Only state 1 makes the layer visible; any other value removes it from the layout with
        // GONE.
        int visibility = state == 1 ? VISIBLE : GONE;
        setVisibility(visibility);
    }

    @Override
    public void release() {
        eventListeners.clear();
    }
}
