package ca.zenvazo.lib.vidi.player;

import com.google.android.exoplayer2.video.VideoRendererEventListener;

/**
 * Process-wide hook through which an app hands a video debug listener to every player it builds.
 */
public class ExoPlayerListenerBridge {

    private static ExoPlayerListenerBridge instance;

    private VideoRendererEventListener videoRenderEventListener;

    public static synchronized ExoPlayerListenerBridge getInstance() {
        if (instance == null) {
            instance = new ExoPlayerListenerBridge();
        }
        return instance;
    }

    /**
     * Null when no listener was set.
     */
    public VideoRendererEventListener getVideoRenderEventListener() {
        return videoRenderEventListener;
    }

    public void setVideoRenderEventListener(VideoRendererEventListener listener) {
        videoRenderEventListener = listener;
    }
}
