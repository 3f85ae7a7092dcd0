// Stand-in for Krux's KruxSegments (not served): the callback that receives the user's segments.
package com.krux.androidsdk.aggregator;

public interface KruxSegments {
    void getSegments(String segments);
}
