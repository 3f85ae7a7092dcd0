/*
 * Exercises ActionBarPullToRefresh on a PullToRefreshLayout holding a 50-row ListView. The pull
 * helper feeds a touch gesture to the layout, and the listener stores the view that started a
 * refresh. The checks cover a short pull, a long pull, a pull while refreshing, and pulls with the
 * list away from and back at its top.
 */
package com.evrinor.actionbarpulltorefresh;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PullToRefreshLayoutTest {

    /**
     * Each gesture is a DOWN at fromY, MOVEs every 20 pixels up to toY and an UP at toY, all at x
     * 50 with one timestamp.
     */
    private static void pull(View layout, float fromY, float toY) {
        long time = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 50, fromY, 0));
        for (float y = fromY; y <= toY; y += 20) {
            layout.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, 50, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, 50, toY, 0));
    }

    @Test
    public void aPullOnAReadyListRefreshesUntilComplete() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PullToRefreshLayout layout = new PullToRefreshLayout(activity);
        ListView list = new ListView(activity);
        list.setId(View.generateViewId());
        String[] items = new String[50];
        Arrays.fill(items, "item");
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, items));
        layout.addView(list);
        activity.setContentView(layout);
        AtomicReference<View> refreshing = new AtomicReference<>();
        ActionBarPullToRefresh.from(activity).theseChildrenArePullable(list.getId())
                .listener(refreshing::set).setup(layout);
        // Idling lets layout run, so getHeight() returns the measured height that the pull
        // distances are fractions of.
        shadowOf(Looper.getMainLooper()).idle();
        float height = layout.getHeight();

        // A drag of an eighth of the height starts no refresh, while half the height does and
        // reports the list.
        pull(layout, 10, height / 8);
        assertNull(refreshing.get());
        pull(layout, 10, height / 2);
        assertSame(list, refreshing.get());

        refreshing.set(null);
        pull(layout, 10, height / 2);
        // While the refresh is still running, a new pull does not call the listener again.
        assertNull(refreshing.get());

        layout.setRefreshComplete();
        list.setSelection(20);
        shadowOf(Looper.getMainLooper()).idle();
        // After setRefreshComplete, a pull with the list scrolled to row 20 starts nothing; back
        // at row 0 the list refreshes again.
        pull(layout, 10, height / 2);
        assertNull(refreshing.get());
        list.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        pull(layout, 10, height / 2);
        assertSame(list, refreshing.get());
    }
}
