/*
 * Opens article deep links in DeepLinkActivity and inspects the screen that holds the pager. An id
 * the server does not know leaves the loader showing the default error, while a known id hides the
 * loader and fills the pager with one page. A second test checks that the share action on a story
 * that never loaded starts no activity.
 */
package ca.zenvazo.news.fragments.news;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import java.time.Duration;

import ca.zenvazo.bnngo.R;
import ca.zenvazo.news.activities.DeepLinkActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * A story deep link, against the stand-in server: the pager's loader tells of an unknown story.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsPagerFragmentTest {

    @Test
    public void unknownStoryLinkShowsTheErrorWhileAKnownStoryOpens() throws Exception {
        // The two ids differ only in what the server returns for them: 88888 fails and 1001 loads.
        View unknown = open("88888");
        TextView message = unknown.findViewById(R.id.txt_msg);
        // On failure the loader layout stays visible and holds the error message, rather than
        // being hidden.
        assertEquals(View.VISIBLE, unknown.findViewById(R.id.layout_item_loader).getVisibility());
        assertEquals(View.VISIBLE, message.getVisibility());
        assertEquals(message.getResources().getString(R.string.str_default_error), message.getText().toString());

        View known = open("1001");
        assertEquals(View.GONE, known.findViewById(R.id.layout_item_loader).getVisibility());
        // A link to one story yields exactly one page in the pager.
        assertEquals(1, ((ViewPager) known.findViewById(R.id.pager)).getAdapter().getCount());
    }

    @Test
    public void shareOnAStoryThatHasNotLoadedDoesNothing() throws Exception {
        Activity activity = (Activity) open("88888").getContext();
        // The pager fragment is looked up by the tag fragment_detail.
        NewsPagerFragment pager = (NewsPagerFragment) activity.getFragmentManager().findFragmentByTag("fragment_detail");
        // A menu item is built directly, so no toolbar or inflated menu is needed to reach the
        // share branch.
        pager.onOptionsItemSelected(new RoboMenuItem(R.id.action_sharing));
        // Null means no activity was started.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** Opens the story link and returns the pager's screen, the pager beside its loader. */
    private static View open(String id) throws InterruptedException {
        // The link uses the app's own scheme, with article as host and the id as path.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("ca.zenvazo.bnngo://article/" + id));
        // Created and started only: resuming registers the crash reporter, which needs the configured app id.
        Activity activity = Robolectric.buildActivity(DeepLinkActivity.class, link).create().start().visible().get();
        // Thirty steps of 100 ms looper time and 100 ms sleep, about three seconds, for the story
        // request to finish.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        // The pager's parent holds both the pager and the loader, so callers can find either by
        // id.
        return (View) activity.findViewById(R.id.pager).getParent();
    }
}
