/*
 * Drives Vidi end to end under Robolectric. play builds a configured Vidi and hands it a
 * PlayRequest whose callback records each event as a line of text. It then pumps the main looper
 * until two events arrive or about ten seconds pass. Tests compare the recorded lines, then
 * inspect the intent the host activity started, whose video_metadata extra names the video. play
 * and CONTENT_API are public so other tests, such as the controller tests, can open the player the
 * same way.
 */
package ca.zenvazo.lib.vidi;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import ca.zenvazo.lib.shared.messaging.DialogMessage;
import ca.zenvazo.lib.shared.util.logger.Logger;
import ca.zenvazo.lib.vidi.config.Config;
import ca.zenvazo.lib.vidi.config.PlayRequest;
import ca.zenvazo.lib.vidi.config.SimpleVidiConfiguration;
import ca.zenvazo.lib.vidi.player.activity.VideoPlayerActivity;
import ca.zenvazo.lib.vidi.player.controller.VideoPlayerControllerImpl;
import ca.zenvazo.lib.vidi.player.metadata.VideoMetadata;
import ca.zenvazo.lib.vidi.player.state.VideoPlayerState;
import ca.zenvazo.lib.vidi.video.PlayVideoCallback;

import com.google.android.exoplayer2.ui.PlayerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Plays videos from the stand-in server's content API, as the news app does.
 */
@RunWith(RobolectricTestRunner.class)
public class VidiTest {

    public static final String CONTENT_API = "https://capi.media.example/";

    /**
     * Asks Vidi for a video and waits for the outcome; returns the callback's record.
     */
    public static List<String> play(Activity activity, String baseUrl, int contentId) throws InterruptedException {
        final List<String> calls = new ArrayList<>();
        vidi(activity, baseUrl).playVideo(request(activity, contentId, calls));
        // Up to 200 rounds of 50 ms, about ten seconds. Two events means load followed by start or
        // by error, so the loop ends early on either outcome.
        for (int i = 0; i < 200 && calls.size() < 2; i++) {
            // idle runs the main-thread work that has been posted, such as the callbacks of
            // finished requests. The sleep gives the background requests real time to finish.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        return calls;
    }

    /** A Vidi for the content API, configured as the app configures it. */
    private static Vidi vidi(Activity activity, String baseUrl) {
        // The app starts the logger with the player's configuration; root detection logs through it.
        Logger.start();
        Vidi vidi = new Vidi(new Vidi.Configuration(baseUrl, "Bnn_Android", "Android"), activity.getApplication());
        // The app configuration is the BNN brand's, built by SimpleVidiConfiguration, the same
        // source SimpleVidiConfigurationTest checks.
        vidi.setAppConfiguration(new SimpleVidiConfiguration(activity.getApplication(), Config.Brand.BNN).getAppConfiguration());
        return vidi;
    }

    private static PlayRequest request(Activity activity, int contentId, final List<String> calls) {
        // Each callback appends one line, such as "load 5001" or "error 4040 code message", so a
        // whole run compares as a single list string.
        return new PlayRequest.Builder().setActivity(activity).setContentId(contentId).setCallback(new PlayVideoCallback() {
            @Override public void onVideoPlaybackLoad(int id) { calls.add("load " + id); }
            @Override public void onVideoPlaybackLoadError(int id, String code, DialogMessage message) {
                calls.add("error " + id + " " + code + " " + message.getMessage());
            }
            @Override public void onVideoPlaybackStart(int id) { calls.add("start " + id); }
            @Override public void onVideoAuthenticationRequired() { calls.add("auth"); }
            @Override public void onLocationPermissionDenied() { calls.add("location"); }
        }).build();
    }

    @Test
    public void aVideoOfTheCallersContentApiOpensTheFullScreenPlayer() throws InterruptedException {
        Activity activity = Robolectric.setupActivity(Activity.class);

        // Load followed by start, in that order, means the metadata request succeeded before the
        // player screen was started.
        assertEquals("[load 5001, start 5001]", play(activity, CONTENT_API, 5001).toString());
        Intent intent = shadowOf(activity).getNextStartedActivity();

        assertEquals(VideoPlayerActivity.class.getName(), intent.getComponent().getClassName());
        VideoMetadata metadata = intent.getParcelableExtra("video_metadata");
        assertEquals("5001", metadata.getId());
        // The host check ties the video's uri to the content API the caller passed in.
        assertEquals("capi.media.example", metadata.getUri().getHost());
    }

    @Test
    public void whenASecondVideoIsAskedForAtOnceOnlyTheSecondOpens() throws InterruptedException {
        Activity activity = Robolectric.setupActivity(Activity.class);
        Vidi vidi = vidi(activity, CONTENT_API);
        List<String> first = new ArrayList<>(), second = new ArrayList<>();
        // Both requests go to one Vidi before the looper runs, so the second one arrives while the
        // first is still loading.
        vidi.playVideo(request(activity, 5001, first));
        vidi.playVideo(request(activity, 5002, second));
        // The loop runs at least 60 rounds, about three seconds, even after the second video has
        // started. A late start of the first video would then still be recorded and would fail the
        // check.
        for (int i = 0; i < 200 && (second.size() < 2 || i < 60); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        // The first video gets its load event but neither a start nor an error.
        assertEquals("[load 5001] [load 5002, start 5002]", first + " " + second);
        VideoMetadata metadata = shadowOf(activity).getNextStartedActivity().getParcelableExtra("video_metadata");
        assertEquals("5002", metadata.getId());
        // Only one activity was started: the second call to getNextStartedActivity finds nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aVideoTheContentApiLacksEndsInALoadErrorAndNoPlayer() throws InterruptedException {
        Activity activity = Robolectric.setupActivity(Activity.class);

        List<String> calls = play(activity, CONTENT_API, 4040);

        // The error line holds the code and message exactly as the callback received them, and no
        // start follows.
        assertEquals("[load 4040, error 4040 ?? Error in metadata loading]", calls.toString());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aVideoWhoseConstraintsAllowNoBlackoutStartsInTheBlackoutViewAndDoesNotPlay() throws InterruptedException {
        Activity activity = Robolectric.setupActivity(Activity.class);
        play(activity, CONTENT_API, 5006);
        // The started intent is built into a real VideoPlayerActivity so that its fragment and
        // controller run.
        VideoPlayerActivity screen = Robolectric.buildActivity(VideoPlayerActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        // 40 rounds of 50 ms, about two seconds, for the player screen to settle.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        // The player layout is the first child of the VideoPlayerFragment's view, and the
        // PlayerView is that layout's last child.
        ViewGroup player = (ViewGroup) ((ViewGroup) screen.getFragmentManager().findFragmentByTag("VideoPlayerFragment").getView()).getChildAt(0);
        assertEquals(1, ((PlayerView) player.getChildAt(player.getChildCount() - 1)).getOverlayFrameLayout().getChildCount());
        // STOP shows that playback never began while the blackout view was shown.
        assertEquals(VideoPlayerState.STOP, ((VideoPlayerControllerImpl) screen.getController()).getPlayerState());
    }
}
