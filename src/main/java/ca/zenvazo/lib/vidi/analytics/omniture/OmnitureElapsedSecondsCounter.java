/*
 * Decides when the player's elapsed-time ticks become 20 or 60 second notifications for its
 * listener. It fires nothing when no listener is set. It also fires nothing for a non-live video
 * shorter than 20 units. Two flags limit the start-of-playback 60 call and the 20 call to one
 * each, until reset re-arms both.
 */
package ca.zenvazo.lib.vidi.analytics.omniture;

import android.os.Bundle;

class OmnitureElapsedSecondsCounter {

    private Listener listener;

    private boolean isFirst20;
    private boolean isFirst60;

    OmnitureElapsedSecondsCounter() {
        reset(); // set initial state
    }

    void reset() {
        isFirst20 = true;
        isFirst60 = true;
    }

    void setListener(Listener listener) {
        this.listener = listener;
    }

    void onElapsedTimeInterval(Bundle videoMetadata) {

        final boolean videoIsLive = videoMetadata.getBoolean("is_live");
        final long elapsedTimeInMills = videoMetadata.getLong("elapsed_time", -1);

        if (listener != null) {

            // The branch order decides the result. For example, ticks of 0, 20, 40 and 60 give 60,
            // then 20, then nothing, then 60. A tick of 60 hits the modulo branch first, so it
            // never uses up the 20 flag.
            if (videoIsLive || videoMetadata.getLong("duration") >= 20) {

                // A missing elapsed time defaults to -1 and also lands here, so it can trigger the
                // one-time start notification.
                if (elapsedTimeInMills <= 1) {

                    if (isFirst60) {
                        isFirst60 = false;
                        listener.notifyElapsedTime(videoMetadata, 60);
                    }

                } else if (elapsedTimeInMills % 60 == 0) {
                    listener.notifyElapsedTime(videoMetadata, 60);

                } else if (isFirst20 && elapsedTimeInMills >= 20) {
                    isFirst20 = false;
                    listener.notifyElapsedTime(videoMetadata, 20);
                }
            }
        }
    }

    public interface Listener {
        void notifyElapsedTime(Bundle videoMetadata, int videoElapsedTime);
    }
}
