// Stand-in for Conviva's ContentMetadata (not served): the description of the video a session is about.
package com.conviva.api;

import java.util.Map;

public final class ContentMetadata {
    public String assetName;
    public Map<String, String> custom;
    public String viewerId;
    public String applicationName;
    public String streamUrl;
    public StreamType streamType;
    public int duration;
    public int encodedFrameRate;

    public enum StreamType {
        VOD
    }

    @Override
    public String toString() {
        return "assetName=" + assetName + " viewerId=" + viewerId + " applicationName=" + applicationName
                + " streamUrl=" + streamUrl + " streamType=" + streamType + " duration=" + duration
                + " encodedFrameRate=" + encodedFrameRate + " custom=" + custom;
    }
}
