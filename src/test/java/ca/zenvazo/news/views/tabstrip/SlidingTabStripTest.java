/*
 * Drives SlidingTabStrip with a three-tab ArrayAdapter and records every position passed to
 * onTabSelected. The tests check stepping between tabs, the stops at both ends, and when the first
 * selection is reported.
 */
package ca.zenvazo.news.views.tabstrip;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SlidingTabStripTest {

    private final List<Integer> selections = new ArrayList<>();
    private SlidingTabStrip strip;
    private ArrayAdapter<String> tabs;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        strip = new SlidingTabStrip(context, null);
        tabs = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<String>());
        tabs.add("Top");
        tabs.add("Markets");
        tabs.add("Video");
        strip.setAdapter(tabs, new TabClickListener() {
            @Override
            public void onTabSelected(View tab, int position) {
                selections.add(position);
            }
        });
    }

    @Test
    public void movesSelectTheNeighbourTabAndStopAtTheEnds() {
        assertTrue(selections.isEmpty());
        // With the initial callback left at its default, this call reports position 0.
        strip.notifyDataSetChanged(true);
        assertTrue(strip.moveToNextPosition());
        assertTrue(strip.moveToNextPosition());
        // At position 2, the last tab, the move returns false and reports nothing; moving back
        // from 0 below behaves the same way.
        assertFalse(strip.moveToNextPosition());
        assertTrue(strip.moveToPreviousPosition());
        strip.moveToFirstPosition();
        assertFalse(strip.moveToPreviousPosition());

        // Trace: 0 from the data change, 1 and 2 from the two moves forward, 1 from the move back,
        // and 0 from moveToFirstPosition.
        assertEquals(List.of(0, 1, 2, 1, 0), selections);
        // The strip's first child holds the tab views, and the tab at position 0 is marked
        // selected after the last move.
        assertTrue(((ViewGroup) strip.getChildAt(0)).getChildAt(0).isSelected());
    }

    @Test
    public void initialSelectionCallbackFollowsItsSetting() {
        strip.makeInitialSelectionCallback(false);
        strip.setCurrentPosition(2);
        strip.notifyDataSetChanged(true);
        // With the callback off, setting position 2 and rebuilding reports nothing.
        assertTrue(selections.isEmpty());

        // Tabs that arrive later are built from the adapter; turning the callback on reports the current tab.
        tabs.add("Weather");
        strip.makeInitialSelectionCallback(true);
        // Only position 2 is reported, once, and four tabs exist although notifyDataSetChanged was
        // not called again.
        assertEquals(List.of(2), selections);
        assertEquals(4, ((ViewGroup) strip.getChildAt(0)).getChildCount());
    }
}
