/*
 * Fetches all shows through the app's request builder and starts the show detail screen for the
 * first one. It then moves that screen's pager to the fourth page and checks the news list there,
 * then taps a story and checks the detail intent. Each step that waits on the network is followed
 * by a fixed settle of about three seconds.
 */
package ca.zenvazo.news.fragments.news;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import ca.zenvazo.bnngo.R;
import ca.zenvazo.news.activities.phone.SecondaryActivity;
import ca.zenvazo.news.adapters.pager.ShowsPagerAdapter;
import ca.zenvazo.news.enums.EFragmentType;
import ca.zenvazo.news.models.zenvazo.NewsModel;
import ca.zenvazo.news.models.zenvazo.ShowModel;
import ca.zenvazo.news.network.RequestBuilder;
import ca.zenvazo.news.util.ActivityStarter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * A show's News tab, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsListFragmentTest {

    @Test
    public void showsNewsTabListsTheNewsOfItsCategoryAndOpensAStory() throws Exception {
        // A bare activity serves only as the context for the request and as the starter whose
        // recorded intent is replayed below.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        List<ShowModel> shows = new ArrayList<>();
        // Only the success callback collects shows; if the request fails, the list stays empty and
        // get(0) below throws.
        RequestBuilder.buildGetShowsAllRequest(host, (id, data) -> shows.addAll((List<ShowModel>) data), null, true, true);
        settle();
        ActivityStarter.startShowsDetail(host, shows.get(0), shows.get(0).getTitle());
        // The detail intent is taken from the host's recorded starts and replayed into a real
        // SecondaryActivity.
        Intent detail = shadowOf(host).getNextStartedActivity();
        // Created and started only: resuming registers the crash reporter, which needs the configured app id.
        Activity activity = Robolectric.buildActivity(SecondaryActivity.class, detail).create().start().visible().get();
        settle();

        // All videos, clips, episodes, then the news of the show's "Markets" category.
        ViewPager pager = activity.findViewById(R.id.pager);
        // Index 3 is the fourth page, the news page.
        pager.setCurrentItem(3);
        settle();
        ListView list = ((ShowsPagerAdapter) pager.getAdapter()).getRegisteredFragment(3).getView().findViewById(R.id.list);
        // Three adapter rows, with the checked stories at positions 1 and 2.
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("Stocks edge higher as bank shares lead the TSX", ((NewsModel) list.getAdapter().getItem(1)).getHeadline());
        assertEquals("Loonie slips as oil prices fall", ((NewsModel) list.getAdapter().getItem(2)).getHeadline());

        // Row 2 is clicked, yet the started intent carries INT_SELECTED_INDEX 1, so the index
        // passed on is one less than the adapter position.
        list.performItemClick(list.getChildAt(2), 2, 2);
        Intent story = shadowOf(activity).getNextStartedActivity();
        assertEquals(EFragmentType.FR_NEWS_DETAIL, story.getSerializableExtra("KEY_FRAGMENT_TYPE"));
        assertEquals(1, story.getBundleExtra("KEY_FRAGMENT_ARGUMENTS").getInt("INT_SELECTED_INDEX"));
    }

    /**
     * Runs thirty rounds of 100 ms of looper time and 100 ms of sleep, about three seconds, while
     * requests finish and their results are posted.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
    }
}
