// Stand-in for Adobe Media Heartbeat's MediaHeartbeatConfig (not served): the settings the tracker is built with.
package com.adobe.primetime.va.simple;

public final class MediaHeartbeatConfig {
    public String trackingServer;
    public String channel;
    public String playerName;
    public String appVersion;
    public String ovp;
    public boolean debugLogging;
    public boolean ssl;

    @Override
    public String toString() {
        return "trackingServer=" + trackingServer + " channel=" + channel + " playerName=" + playerName
                + " appVersion=" + appVersion + " ovp=" + ovp + " debugLogging=" + debugLogging + " ssl=" + ssl;
    }
}
