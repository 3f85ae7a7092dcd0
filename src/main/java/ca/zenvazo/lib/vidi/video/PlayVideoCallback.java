package ca.zenvazo.lib.vidi.video;

import ca.zenvazo.lib.shared.messaging.DialogMessage;

/**
 * Tells the caller of Vidi.playVideo how loading the requested video goes.
 */
public interface PlayVideoCallback {

    void onVideoPlaybackLoad(int contentId);

    void onVideoPlaybackLoadError(int contentId, String errorCode, DialogMessage message);

    void onVideoPlaybackStart(int contentId);

    void onVideoAuthenticationRequired();

    void onLocationPermissionDenied();
}
