/*
 * Feeds two close messages through the bridge's axAuth and checks the flags that reach onClose.
 */
package com.evrinor.mobile.akamaihelperlibrary.manager;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AkamaiWebAppInterfaceTest {

    @Test
    public void closeReportsAuthAndUserCancelApart() {
        final List<String> closes = new ArrayList<>();
        AkamaiWebAppInterface bridge = new AkamaiWebAppInterface(null, new AkamaiWebViewCallback() {
            @Override
            public void onAuthStateChanged(boolean authN) {
            }

            @Override
            public void onClose(boolean authN, boolean isCancelled) {
                closes.add(authN + "/" + isCancelled);
            }
        });

        bridge.axAuth("close", "{\"authN\":true}");
        bridge.axAuth("close", "{\"authN\":false,\"type\":\"userClose\"}");

        // authN true with no type gives true/false; authN false with type userClose gives
        // false/true, so a user cancel is told apart from an authenticated close.
        assertEquals("[true/false, false/true]", closes.toString());
    }
}
