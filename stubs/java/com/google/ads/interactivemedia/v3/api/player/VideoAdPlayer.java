// Stand-in for the IMA SDK's VideoAdPlayer: an ad service is not rebuilt; no ad plays, so its callbacks never fire.
package com.google.ads.interactivemedia.v3.api.player;

public interface VideoAdPlayer {
    interface VideoAdPlayerCallback {
        void onPlay();

        void onVolumeChanged(int percentage);

        void onPause();

        void onLoaded();

        void onResume();

        void onEnded();

        void onError();
    }
}
