/*
 * Opens SecondaryActivity with FR_MARKETS and checks the markets screen's tabs, sector cards and
 * quote. The graph zoom button is then used to read the sticky GraphInfoContainer on the
 * application's EventBus. After switching to the second tab and settling, zooming again must give
 * a container for the second index with a newly loaded series.
 */
package ca.zenvazo.news.fragments.markets;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

import ca.zenvazo.bnngo.R;
import ca.zenvazo.news.activities.phone.SecondaryActivity;
import ca.zenvazo.news.app.ZenvaZoNewsApplication;
import ca.zenvazo.news.enums.EFragmentType;
import ca.zenvazo.news.enums.EQuoteInfo;
import ca.zenvazo.news.interactor.graph.GraphInfoContainer;
import ca.zenvazo.news.models.stocks.StockTimeSeriesModel;
import ca.zenvazo.news.views.tabstrip.SlidingTabStrip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Markets screen as FragmentFinder opens it, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class MarketFragmentTest {

    @Test
    public void marketsScreenShowsItsCardsAndATabReloadsTheGraphForItsIndex() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SecondaryActivity.class);
        intent.putExtra("KEY_FRAGMENT_TYPE", EFragmentType.FR_MARKETS);
        // Created and started only: resuming registers the crash reporter, which needs the configured app id.
        Activity activity = Robolectric.buildActivity(SecondaryActivity.class, intent).create().start().get();
        settle();

        SlidingTabStrip tabs = activity.findViewById(R.id.tabs_sliding);
        // Child 0 of the tab strip holds the tab views, one per index.
        assertEquals(EQuoteInfo.getIndices().length, ((ViewGroup) tabs.getChildAt(0)).getChildCount());
        ViewGroup sectors = activity.findViewById(R.id.layout_tsx_sectors);
        // Sector cards appear only after the markets request has finished.
        assertTrue(sectors.getChildCount() > 0);
        assertEquals("Consumer Discretionary", ((TextView) sectors.getChildAt(0).findViewById(R.id.txt_title)).getText().toString());
        assertTrue(((TextView) activity.findViewById(R.id.stock_dollar)).getText().length() > 0);

        activity.findViewById(R.id.btn_zoom_graph).performClick();
        // The zoom click leaves the current graph as a sticky event; getStickyEvent reads the
        // latest one without subscribing.
        GraphInfoContainer first = eventBus().getStickyEvent(GraphInfoContainer.class);
        // The first tab is selected on open, so the graph is for the first index.
        assertEquals(EQuoteInfo.getIndices()[0].getSymbol(), first.getSearchSymbol());
        List<StockTimeSeriesModel> firstGraph = first.getTimeSeriesModels();
        assertNotNull(firstGraph);

        ((ViewGroup) tabs.getChildAt(0)).getChildAt(1).performClick();
        // Switching tabs reloads the graph over the network, so the page settles before the zoom
        // is clicked again.
        settle();
        activity.findViewById(R.id.btn_zoom_graph).performClick();
        GraphInfoContainer second = eventBus().getStickyEvent(GraphInfoContainer.class);
        assertEquals(EQuoteInfo.getIndices()[1].getSymbol(), second.getSearchSymbol());
        assertNotNull(second.getTimeSeriesModels());
        // A different list instance shows the series was loaded again for the new index, not
        // reused from the first tab.
        assertNotSame(firstGraph, second.getTimeSeriesModels());
    }

    private static EventBus eventBus() {
        // The cast requires the test application to be ZenvaZoNewsApplication; the bus comes from
        // its application component.
        return ((ZenvaZoNewsApplication) RuntimeEnvironment.getApplication()).getApplicationComponent().getEventBus();
    }

    private static void settle() throws InterruptedException {
        // Fixed wait of about 3 s, 30 rounds of 100 ms looper time plus a 100 ms sleep, with no
        // early exit.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
    }
}
