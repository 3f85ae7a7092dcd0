package ca.zenvazo.news.fragments.blogs;

import android.app.Activity;
import android.os.Looper;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import ca.zenvazo.bnngo.R;
import ca.zenvazo.news.activities.phone.SecondaryActivity;
import ca.zenvazo.news.util.ActivityStarter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The blog list, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class BlogListFragmentTest {

    @Test
    public void theSpacerBelowTheBlogsOpensNoBlog() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityStarter.startBlogList(host);
        // Created and started only: resuming registers the crash reporter, which needs the configured app id.
        Activity activity = Robolectric.buildActivity(SecondaryActivity.class, shadowOf(host).getNextStartedActivity()).create().start().visible().get();
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }

        ListView list = activity.findViewById(R.id.list);
        // The ad and the top spacer, the two blogs of the server, then the bottom spacer.
        assertEquals(5, list.getCount());
        int spacer = list.getCount() - 1;
        list.performItemClick(list.getAdapter().getView(spacer, null, list), spacer, spacer);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
