// Stand-in for Adobe Media Heartbeat's MediaObject (not served): a set of named values that the log prints.
package com.adobe.primetime.va.simple;

import java.util.LinkedHashMap;
import java.util.Map;

public final class MediaObject {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public void setValue(String key, Object value) {
        values.put(key, value);
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
