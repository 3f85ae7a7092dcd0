/*
 * Opens a video deep link in DeepLinkActivity once the app configuration has loaded. It then
 * checks that the player is started on the linked video, that the link activity finishes behind it
 * and that playback advances. Each wait pumps the main looper in 50 ms steps with real sleeps so
 * that background requests can complete.
 */
package ca.zenvazo.news.activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import ca.zenvazo.lib.vidi.player.activity.VideoPlayerActivity;
import ca.zenvazo.lib.vidi.player.metadata.VideoMetadata;
import ca.zenvazo.news.app.Configuration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Deep links of the running app, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkActivityTest {

    /**
     * Each step moves the main looper clock 50 ms and sleeps 50 ms of real time. Callers pass 1 so
     * they can check a condition after every step.
     */
    private static void settle(int steps) throws InterruptedException {
        for (int i = 0; i < steps; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    @Test
    public void aVideoLinkOpensThePlayerOnThatVideoAndClosesBehindIt() throws Exception {
        // Frames come with the clock, as on a screen, so the loading animations don't spin at one instant.
        ShadowChoreographer.setPaused(true);
        Context app = RuntimeEnvironment.getApplication();
        // The link reaches the running app, whose configuration is loaded.
        Configuration.getInstance(app).loadConfiguration(app);
        // Up to 200 steps, about ten seconds, until the configuration reports the id it checks,
        // which is taken as the sign that loading has finished.
        for (int i = 0; i < 200 && Configuration.getInstance(app).getHockeyAppId() == null; i++) {
            settle(1);
        }
        ActivityController<DeepLinkActivity> link = Robolectric.buildActivity(DeepLinkActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("ca.zenvazo.bnngo://video/5001"))).setup();
        Intent player = null;
        // Polls for the started player intent, stopping as soon as it appears, instead of waiting
        // a fixed time.
        for (int i = 0; i < 200 && player == null; i++) {
            settle(1);
            player = shadowOf(link.get()).getNextStartedActivity();
        }

        assertEquals("5001", ((VideoMetadata) player.getParcelableExtra("video_metadata")).getId());
        VideoPlayerActivity screen = Robolectric.buildActivity(VideoPlayerActivity.class, player).setup().get();
        // The link activity is paused and stopped as it would be once the player is on top, and
        // only then checked to be finishing.
        link.pause().stop();
        assertTrue(link.get().isFinishing());
        // Waits until the video position reaches 2, which shows that playback actually moves.
        for (int i = 0; i < 200 && screen.getController().getVideoPosition() < 2; i++) {
            settle(1);
        }
        assertTrue(screen.getController().getVideoPosition() >= 2);
    }
}
