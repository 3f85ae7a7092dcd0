/*
 * Checks that BaseFragmentPagerAdapter keeps a lookup of the fragments a ViewPager currently holds
 * and drops them once the pager destroys them. It also checks that its instantiation listener
 * fires once per created page, in order.
 */
package ca.zenvazo.news.adapters.base;

import android.app.Activity;
import android.app.Fragment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BaseFragmentPagerAdapterTest {

    /**
     * Public and static so the platform can re-create it through its no-argument constructor.
     */
    public static class PageFragment extends Fragment {
    }

    @Test
    public void pagersReachTheFragmentsTheyHoldAndForgetDestroyedOnes() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<Integer> instantiated = new ArrayList<>();
        BaseFragmentPagerAdapter<String> adapter = new BaseFragmentPagerAdapter<String>(activity.getFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                Fragment page = new PageFragment();
                // getItem has to call onInstantiateItem itself, because that call feeds both the
                // registered-fragment lookup and the listener checked below.
                onInstantiateItem(page, position);
                return page;
            }
        };
        adapter.setData(new ArrayList<>(Arrays.asList("a", "b", "c", "d", "e")));
        adapter.setPagerInstantiatedListenerListener((fragment, position) -> instantiated.add(position));

        ViewPager pager = new ViewPager(activity);
        // The adapter adds its fragments to a container with this id, so the pager needs a real
        // one.
        pager.setId(View.generateViewId());
        activity.setContentView(pager);
        pager.setAdapter(adapter);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(5, adapter.getCount());
        Fragment first = adapter.getRegisteredFragment(0);
        assertNotNull(first);
        assertSame(first, activity.getFragmentManager().getFragments().get(0));
        // Only pages 0 and 1 exist at first: the current page plus one neighbour, the pager's
        // default offscreen limit.
        assertEquals(Arrays.asList(0, 1), instantiated);

        // Pages more than one away from the current one are destroyed and no longer reachable.
        pager.setCurrentItem(4, false);
        shadowOf(Looper.getMainLooper()).idle();
        // After jumping to page 4, only pages 3 and 4 stay; page 0 is destroyed and its
        // registration removed.
        assertNull(adapter.getRegisteredFragment(0));
        assertNotNull(adapter.getRegisteredFragment(4));
    }
}
