// Stand-in for Adobe Media Heartbeat's MediaHeartbeat (not served): logs each call with its values to logcat.
package com.adobe.primetime.va.simple;

import android.util.Log;

import java.util.Map;

public final class MediaHeartbeat {
    private static final String TAG = "MediaHeartbeat";

    public interface MediaHeartbeatDelegate {
        MediaObject getQoSObject();

        Double getCurrentPlaybackTime();
    }

    /**
     * The delegate is never called in this stub, whereas the real tracker asks it for the playhead
     * and QoS. The track calls below only log and send nothing.
     */
    public MediaHeartbeat(MediaHeartbeatDelegate delegate, MediaHeartbeatConfig config) {
        Log.d(TAG, "MediaHeartbeat " + config);
    }

    public static MediaObject createMediaObject(String name, String mediaId, Double length, String streamType) {
        MediaObject media = new MediaObject();
        media.setValue("name", name);
        media.setValue("mediaId", mediaId);
        media.setValue("length", length);
        media.setValue("streamType", streamType);
        return media;
    }

    public static MediaObject createQoSObject(Long bitrate, Double startupTime, Double fps, Long droppedFrames) {
        MediaObject qos = new MediaObject();
        qos.setValue("bitrate", bitrate);
        qos.setValue("startupTime", startupTime);
        qos.setValue("fps", fps);
        qos.setValue("droppedFrames", droppedFrames);
        return qos;
    }

    public void trackSessionStart(MediaObject media, Map<String, String> customData) {
        Log.d(TAG, "trackSessionStart " + media + " " + customData);
    }

    public void trackPlay() {
        Log.d(TAG, "trackPlay");
    }

    public void trackPause() {
        Log.d(TAG, "trackPause");
    }

    public void trackComplete() {
        Log.d(TAG, "trackComplete");
    }

    public void trackSessionEnd() {
        Log.d(TAG, "trackSessionEnd");
    }
}
