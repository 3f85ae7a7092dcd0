package ca.zenvazo.lib.vidi.player.replay;

import ca.zenvazo.lib.vidi.player.VideoPlayerLayer;

/**
 * End screen that offers to watch the video again.
 */
public interface PlayerReplayLayer extends VideoPlayerLayer {

    void addOnEventListener(OnEventListener listener);

    interface OnEventListener {

        void onReplayClick();
    }
}
