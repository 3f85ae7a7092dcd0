/*
 * Sends a notification-opened broadcast straight to PushReceiver and checks that it starts the
 * splash activity with the notification's target and id carried over as extras.
 */
package ca.zenvazo.news.app;

import android.app.Application;
import android.content.Intent;

import com.urbanairship.AirshipReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ca.zenvazo.news.activities.SplashActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushReceiverTest {

    @Test
    public void openingANotificationWhileTheAppHasNoTaskStartsItOnThatStory() {
        Application app = RuntimeEnvironment.getApplication();
        // The receiver is expected to copy dl_control_target into KEY_SECTION and dl_control_id
        // into STRING_ID, as the assertions below check.
        new PushReceiver().onReceive(app, new Intent(AirshipReceiver.ACTION_NOTIFICATION_OPENED)
                .putExtra("dl_control_target", "news").putExtra("dl_control_id", "1001"));

        // The start is recorded on the application's shadow because the receiver was given the
        // application as its context.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("news", started.getStringExtra("KEY_SECTION"));
        assertEquals("1001", started.getStringExtra("STRING_ID"));
    }
}
