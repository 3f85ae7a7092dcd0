/*
 * Turns a playback exception into a serializable code and message pair that can be compared,
 * hashed and logged. The constructor sorts the exception by its cause. Falling behind the live
 * window gives code 1, a DRM session failure gives 2 with a fixed user-facing message, and any
 * other cause gives 3. With no exception or no cause, code stays 0 and message stays null.
 */
package ca.zenvazo.lib.vidi.player;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.drm.DrmSession;
import com.google.android.exoplayer2.source.BehindLiveWindowException;

import java.io.Serializable;

public class VideoPlayerError implements Serializable {
    private int code;
    private String message;

    public VideoPlayerError(ExoPlaybackException exception) {
        processExoPlaybackException(exception);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        VideoPlayerError that = (VideoPlayerError) o;

        // Two errors are equal when both their codes and their messages match, and two null
        // messages count as equal.
        if (code != that.code) return false;
        return message != null ? message.equals(that.message) : that.message == null;

    }

    @Override
    public int hashCode() {
        int result = code;
        result = 31 * result + (message != null ? message.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "VideoPlayerError{" +
                "code=" + code +
                ", message='" + message + '\'' +
                '}';
    }

    /**
     * Only the cause is inspected, never the outer exception. The cause's message is kept unless
     * the failure is a DRM one, where a fixed text replaces it.
     */
    private void processExoPlaybackException(ExoPlaybackException exception) {
        if (exception != null && exception.getCause() != null) {

            Throwable throwable = exception.getCause();
            if (throwable != null) {

                message = throwable.getMessage();
                if (throwable instanceof BehindLiveWindowException) {
                    code = 1;
                } else if (throwable instanceof DrmSession.DrmSessionException) {
                    code = 2;
                    message = "Drm session problems with device. Please check with manufacturer";
                } else {
                    code = 3;
                }
            }
        }
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
