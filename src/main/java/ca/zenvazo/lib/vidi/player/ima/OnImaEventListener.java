package ca.zenvazo.lib.vidi.player.ima;

/**
 * Listener used to notify a UI component about an ad event.
 */
public interface OnImaEventListener {
    /**
     * Both callbacks carry the ad id, so a listener can match a playing event to its finished
     * event.
     */
    void onAdFinished(int adId, boolean isPlayingYouTube);
    void onAdPlaying(int adId);
}
