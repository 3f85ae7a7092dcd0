// Stand-in for comScore's StreamingAnalytics (not served): logs each call with its values to logcat.
package com.comscore.streaming;

import android.util.Log;

import java.util.Map;

public final class StreamingAnalytics {
    private static final String TAG = "comScore";

    /**
     * Each notify call here only logs its position and labels; unlike the real class, no event is
     * sent.
     */
    public void notifyPlay(Map<String, String> labels) {
        Log.d(TAG, "notifyPlay " + labels);
    }

    public void notifyPlay(long position, Map<String, String> labels) {
        Log.d(TAG, "notifyPlay " + position + " " + labels);
    }

    public void notifyPause(long position, Map<String, String> labels) {
        Log.d(TAG, "notifyPause " + position + " " + labels);
    }

    public void notifyEnd(Map<String, String> labels) {
        Log.d(TAG, "notifyEnd " + labels);
    }

    public void notifyEnd(long position, Map<String, String> labels) {
        Log.d(TAG, "notifyEnd " + position + " " + labels);
    }

    public void notifyError(long position, Map<String, String> labels) {
        Log.d(TAG, "notifyError " + position + " " + labels);
    }

    public void notifyBufferStart(long position, Map<String, String> labels) {
        Log.d(TAG, "notifyBufferStart " + position + " " + labels);
    }

    public void notifySeekStart(long position, Map<String, String> labels) {
        Log.d(TAG, "notifySeekStart " + position + " " + labels);
    }
}
