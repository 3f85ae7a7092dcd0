/*
 * Starts from the home screen and taps the More Videos text to reach the Videos screen, then
 * selects the second tab and taps its only video. It checks the started player's intent, then
 * builds the player activity from that intent and checks that the playback position advances.
 * Waiting is done by stepping the main looper and real time together in 100 ms steps.
 */
package ca.zenvazo.news.fragments.videos;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import ca.zenvazo.bnngo.R;
import ca.zenvazo.lib.vidi.player.activity.VideoPlayerActivity;
import ca.zenvazo.lib.vidi.player.metadata.VideoMetadata;
import ca.zenvazo.news.adapters.pager.VideosPagerAdapter;
import ca.zenvazo.news.activities.SplashActivity;
import ca.zenvazo.news.managers.FTUManager;

import static ca.zenvazo.news.StartRunner.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Videos screen from the home screen, against the stand-in server: its tabs, a tab's videos, and the player of a
 * tapped video.
 */
@RunWith(RobolectricTestRunner.class)
public class VideosPagerFragmentTest {

    @Test
    public void aVideoOfACategoryTabPlays() throws Exception {
        // First run is turned off before launch so the splash continues to the home screen.
        FTUManager.setFirstRun(RuntimeEnvironment.getApplication(), false);
        Activity home = launch(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
        // find returns null when no view shows that text, so a missing label fails here with a
        // NullPointerException.
        find(home.getWindow().getDecorView(), "More Videos").performClick();
        // The Videos screen is launched from the intent the home screen recorded.
        Activity videos = launch(shadowOf(home).getNextStartedActivity());
        assertEquals(View.VISIBLE, videos.findViewById(R.id.tabs_sliding).getVisibility());

        ViewPager pager = videos.findViewById(R.id.pager);
        // Index 1 is the second tab; 50 steps give its list about five seconds to load.
        pager.setCurrentItem(1);
        idle(50);
        VideosListFragment marketCall = (VideosListFragment) ((VideosPagerAdapter) pager.getAdapter()).getRegisteredFragment(1);
        ListView list = marketCall.getView().findViewById(R.id.list);
        // The ad header, then the category's one video.
        assertEquals(2, list.getCount());
        // Passes a null view, position 1 to skip the header, and id 0.
        list.performItemClick(null, 1, 0);
        Intent player = null;
        // Polls up to 100 steps, about ten seconds, because the player intent can be recorded only
        // after further looper work following the click.
        for (int i = 0; i < 100 && player == null; i++) {
            idle(1);
            player = shadowOf(videos).getNextStartedActivity();
        }

        // player is still null if nothing started within the polling limit, and this line then
        // throws.
        assertEquals("5001", ((VideoMetadata) player.getParcelableExtra("video_metadata")).getId());
        VideoPlayerActivity playing = Robolectric.buildActivity(VideoPlayerActivity.class, player).setup().get();
        idle(20);
        // Two readings about two seconds apart; a later position shows the controller is actually
        // playing.
        int position = playing.getController().getVideoPosition();
        idle(20);
        assertTrue(playing.getController().getVideoPosition() > position);
    }

    private static View find(View view, String text) {
        // contentEquals compares characters with whatever CharSequence the view holds, so styled
        // text still matches.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        // The loop condition stops at once for views that are not groups, and the first match in
        // child order wins.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Runs the main looper and the clock for the given number of 100 ms steps while requests finish. */
    private static void idle(int steps) throws InterruptedException {
        for (int i = 0; i < steps; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
    }
}
