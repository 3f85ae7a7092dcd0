// Stand-in for Adobe's ADMS_Measurement (AppMeasurement, not served): logs each call with its values to logcat.
package com.adobe.adms.measurement;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.Hashtable;

/**
 * Every method here only writes a debug line to logcat. Unlike the real measurement library,
 * nothing is queued or sent to a tracking server, values set are not kept for later track calls,
 * and the context passed to sharedInstance is ignored.
 */
public final class ADMS_Measurement {
    private static final String TAG = "ADMS_Measurement";
    private static final ADMS_Measurement instance = new ADMS_Measurement();

    private ADMS_Measurement() {
    }

    public static ADMS_Measurement sharedInstance() {
        return instance;
    }

    public static ADMS_Measurement sharedInstance(Context context) {
        return instance;
    }

    public void startActivity(Activity activity) {
        Log.d(TAG, "startActivity " + activity.getClass().getSimpleName());
    }

    public void configureMeasurement(String reportSuiteIds, String trackingServer) {
        Log.d(TAG, "configureMeasurement " + reportSuiteIds + " " + trackingServer);
    }

    public void setReportSuiteIDs(String reportSuiteIds) {
        Log.d(TAG, "setReportSuiteIDs " + reportSuiteIds);
    }

    public void setSSL(boolean ssl) {
        Log.d(TAG, "setSSL " + ssl);
    }

    public void setDebugLogging(boolean debugLogging) {
        Log.d(TAG, "setDebugLogging " + debugLogging);
    }

    public void setChannel(String channel) {
        Log.d(TAG, "setChannel " + channel);
    }

    public void setEvents(String events) {
        Log.d(TAG, "setEvents " + events);
    }

    public void setProp(int number, String value) {
        Log.d(TAG, "setProp " + number + " " + value);
    }

    public void setEvar(int number, String value) {
        Log.d(TAG, "setEvar " + number + " " + value);
    }

    public void setAppState(String appState) {
        Log.d(TAG, "setAppState " + appState);
    }

    public void clearVars() {
        Log.d(TAG, "clearVars");
    }

    public void trackEvents(String events, Hashtable<String, Object> contextData) {
        Log.d(TAG, "trackEvents " + events + " " + contextData);
    }

    public void trackAppState(String appState, Hashtable<String, Object> contextData) {
        Log.d(TAG, "trackAppState " + appState + " " + contextData);
    }

    public void trackLink(String linkUrl, String linkType, String linkName, Hashtable<String, Object> contextData,
                          Hashtable<String, Object> variables) {
        Log.d(TAG, "trackLink " + linkUrl + " " + linkType + " " + linkName + " " + contextData + " " + variables);
    }
}
