/*
 * Launches the app from its splash screen with first run turned off and walks the navigation
 * drawer to Toronto's local news. It checks a headline served over HTTP, then switches the
 * sections spinner to a gallery section and checks that tapping an item starts the gallery
 * activity with its captions. Between steps a fixed settle loop advances the main looper and real
 * time, instead of waiting for particular requests.
 */
package ca.zenvazo.news.fragments.news;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import ca.zenvazo.bnngo.R;
import ca.zenvazo.news.activities.SplashActivity;
import ca.zenvazo.news.activities.main.MainActivity;
import ca.zenvazo.news.activities.phone.GalleryPhoneActivity;
import ca.zenvazo.news.managers.FTUManager;
import ca.zenvazo.news.models.app.navigation.NavModel;
import ca.zenvazo.news.models.zenvazo.NewsModel;

import static ca.zenvazo.news.StartRunner.launch;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Local news as a phone user reaches it: the drawer's Local entry lists the configured cities, and a
 * city opens its sections and news from the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalNewsListFragmentTest {

    @Test
    public void aCityChosenInTheDrawerShowsItsNewsAndItsGallerySectionOpensAGallery() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The first-run flag is cleared before launch, and the launched activity is then cast to
        // MainActivity.
        FTUManager.setFirstRun(app, false);
        MainActivity main = (MainActivity) launch(new Intent(app, SplashActivity.class));
        main.openLeftDrawer();
        // Both clicks search the whole decor view and ignore the returned flag, so a title that is
        // not found shows up only when the fragment lookup below returns null.
        clickNavItem(main.getWindow().getDecorView(), "Local");
        clickNavItem(main.getWindow().getDecorView(), "Toronto");
        settle();

        // The city's fragment is registered under the tag mainContent followed by the city name.
        View toronto = main.getFragmentManager().findFragmentByTag("mainContentToronto").getView();
        ListView list = toronto.findViewById(R.id.list);
        assertEquals("Toronto condo sales cool in November", ((NewsModel) list.getItemAtPosition(1)).getHeadline());

        // The phone's sections are NEWS, Toronto, Toronto Business, VIDEOS, Toronto, GALLERIES, Toronto.
        ((Spinner) toronto.findViewById(R.id.sections_spinner)).setSelection(6);
        settle();
        // Clicks adapter position 1 of the gallery section's list, passing 1 as both position and
        // id.
        list.performItemClick(list.getChildAt(1), 1, 1);

        // Under Robolectric the click only records the intent; the gallery activity itself is not
        // created, so its extras are checked instead.
        Intent gallery = shadowOf(main).getNextStartedActivity();
        assertEquals(GalleryPhoneActivity.class.getName(), gallery.getComponent().getClassName());
        assertArrayEquals(new String[]{"Snow on Bay Street", "Skaters at the square"}, gallery.getStringArrayExtra("gallery_captions"));
    }

    /** Clicks the drawer entry with this title, in whichever of the drawer's lists holds it. */
    private static boolean clickNavItem(View view, String title) {
        // Depth-first search: a ListView is scanned by adapter item and never walked as a group,
        // while any other group is searched child by child until one click succeeds.
        if (view instanceof ListView) {
            ListView list = (ListView) view;
            for (int i = 0; i < list.getCount(); i++) {
                Object item = list.getItemAtPosition(i);
                // Only NavModel items count, compared by the title they resolve with the list's
                // context.
                if (item instanceof NavModel && title.equals(((NavModel) item).getTitle(view.getContext()))) {
                    // getChildAt takes the on-screen child index, which equals adapter position i
                    // only while the list's first visible row is 0.
                    return list.performItemClick(list.getChildAt(i), i, i);
                }
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickNavItem(((ViewGroup) view).getChildAt(i), title)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Thirty rounds of advancing the main looper's clock by 100 ms and sleeping 100 ms of real
     * time, about three seconds in all. This lets work on background threads finish and the
     * results it posts run.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
    }
}
