/*
 * Checks how VideoStreamMessaging turns a numeric status code and a server message into the text
 * shown to the user. The expected text comes from the BNN brand configuration's message table.
 */
package ca.zenvazo.lib.vidi.util;

import ca.zenvazo.lib.vidi.config.Config;
import ca.zenvazo.lib.vidi.config.SimpleVidiConfiguration;
import ca.zenvazo.lib.vidi.config.bean.AppConfiguration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class VideoStreamMessagingTest {

    /**
     * The configuration is built once per test instance and is shared with the messaging under
     * test.
     */
    private final AppConfiguration config =
            new SimpleVidiConfiguration(RuntimeEnvironment.getApplication(), Config.Brand.BNN).getAppConfiguration();
    private final VideoStreamMessaging messaging = new VideoStreamMessaging(config);

    @Test
    public void streamCodesGetTheConfiguredEnglishMessage() {
        // The expected texts are read from the same configuration's en table rather than written
        // out, so the test follows whatever that table holds.
        Map<String, String> english = config.getAllLanguageMessageHash().get("en");
        // Without this check, a null entry matched by a null result would pass.
        assertNotNull(english.get("ERM-32"));
        assertEquals(english.get("ERM-32"), messaging.getMessage(403.71, "Forbidden"));
        assertEquals(english.get("ERM-57"), messaging.getMessage(403.76, "Forbidden"));
        assertEquals(english.get("ERM-49"), messaging.getMessage(500.53, "Device is rooted"));
    }

    @Test
    public void otherCodesKeepTheirOwnMessageOrFallBackToAGenericOne() {
        // 404.0 is not a mapped code, so the server's own message is returned. An empty message
        // gives the generic text instead.
        assertEquals("Not found", messaging.getMessage(404.0, "Not found"));
        assertEquals("Something went wrong!", messaging.getMessage(404.0, ""));
    }
}
