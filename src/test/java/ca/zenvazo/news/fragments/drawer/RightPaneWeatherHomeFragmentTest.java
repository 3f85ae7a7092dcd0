/*
 * Tests RightPaneWeatherHomeFragment inside a plain activity. openWeatherPage stores two cities in
 * WeatherPrefsManager as "code:name" strings, adds the fragment and lets its requests finish. The
 * view flipper shows the city list as child 0 and the edit list as child 1, and btn_edit switches
 * between them. Edits are written to WeatherPrefsManager right away, and the city list shows them
 * after edit mode ends and the page settles.
 */
package ca.zenvazo.news.fragments.drawer;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.ListView;
import android.widget.ViewFlipper;

import com.mobeta.android.dslv.DragSortListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import ca.zenvazo.bnngo.R;
import ca.zenvazo.news.adapters.widgets.weather.WeatherCitiesEditListAdapter;
import ca.zenvazo.news.enums.EFragmentType;
import ca.zenvazo.news.managers.weather.WeatherPrefsManager;
import ca.zenvazo.news.models.weather.WeatherCityModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The right pane's weather page against the stand-in server's weather feeds.
 */
@RunWith(RobolectricTestRunner.class)
public class RightPaneWeatherHomeFragmentTest {

    @Test
    public void citiesShowTheirConditionsAndEditingReordersAndRemovesThem() throws Exception {
        Activity activity = openWeatherPage();
        Context app = activity.getApplicationContext();

        ListView cities = activity.findViewById(R.id.list_weather_cities);
        // One row per stored city, in stored order.
        assertEquals(2, cities.getAdapter().getCount());
        WeatherCityModel toronto = (WeatherCityModel) cities.getAdapter().getItem(0);
        assertEquals("CAON0696", toronto.getCityCode());
        assertEquals(-3, toronto.getCityForecast().getTemperatureValue());
        assertEquals(5, toronto.getCityForecast().getWeekForecast().size());
        // The forecast counts follow the feed's reply: Calgary in the next test has 3 week
        // entries, not 5.
        assertEquals(8, toronto.getCityForecast().getDayParts().size());

        // A tap opens the city's detail with its conditions.
        cities.performItemClick(null, 1, 1);
        // Tapping position 1 (Vancouver) starts a new activity; the fragment type and its
        // arguments travel as intent extras.
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(EFragmentType.FR_WEATHER_DETAIL, detail.getSerializableExtra("KEY_FRAGMENT_TYPE"));
        Bundle args = detail.getBundleExtra("KEY_FRAGMENT_ARGUMENTS");
        assertNotNull(((WeatherCityModel) args.getParcelable("MODEL_WEATHER_CITY")).getCityForecast());

        // Edit mode: Vancouver dragged above Toronto, then Toronto removed with its button.
        activity.findViewById(R.id.btn_edit).performClick();
        // Child 1 of the flipper is the edit list.
        assertEquals(1, ((ViewFlipper) activity.findViewById(R.id.view_flipper)).getDisplayedChild());
        DragSortListView editList = activity.findViewById(R.id.list_weather_edit);
        WeatherCitiesEditListAdapter edit = (WeatherCitiesEditListAdapter) editList.getInputAdapter();
        // drop(1, 0) moves Vancouver above Toronto, and the stored list changes at once, before
        // edit mode ends.
        edit.drop(1, 0);
        assertEquals(Arrays.asList("CABC0308:Vancouver", "CAON0696:Toronto"), WeatherPrefsManager.getWeatherCities(app));
        // A fresh row view for position 1, which is Toronto after the drop; clicking its remove
        // button deletes that entry from storage.
        edit.getView(1, null, editList).findViewById(R.id.click_remove).performClick();
        assertEquals(Arrays.asList("CABC0308:Vancouver"), WeatherPrefsManager.getWeatherCities(app));

        // Done shows the cities as edited.
        activity.findViewById(R.id.btn_edit).performClick();
        // Ending edit mode reloads the city list, which needs its requests to finish before the
        // asserts.
        settle();
        assertEquals(0, ((ViewFlipper) activity.findViewById(R.id.view_flipper)).getDisplayedChild());
        assertEquals(1, cities.getAdapter().getCount());
        assertEquals("CABC0308", ((WeatherCityModel) cities.getAdapter().getItem(0)).getCityCode());
    }

    @Test
    public void editModeAddsACityOfTheConfigurationThatTheListLacks() throws Exception {
        Activity activity = openWeatherPage();
        Context app = activity.getApplicationContext();

        // Of the configuration's three cities, only the one the list lacks is offered.
        activity.findViewById(R.id.btn_edit).performClick();
        activity.findViewById(R.id.btn_add_city).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // The configuration holds three cities and two are already stored, so the dialog offers
        // only one.
        assertEquals(1, dialog.getListView().getCount());
        // Dialog labels read "city, province", unlike the stored "code:name" form.
        assertEquals("Calgary, AB", dialog.getListView().getItemAtPosition(0));
        shadowOf(dialog).clickOnItem(0);
        // The picked city is appended at the end in "code:name" form.
        assertEquals(Arrays.asList("CAON0696:Toronto", "CABC0308:Vancouver", "CAAB0049:Calgary"), WeatherPrefsManager.getWeatherCities(app));

        activity.findViewById(R.id.btn_edit).performClick();
        settle();
        ListView cities = activity.findViewById(R.id.list_weather_cities);
        // Position 2, because Calgary was appended after the two stored cities.
        WeatherCityModel calgary = (WeatherCityModel) cities.getAdapter().getItem(2);
        assertEquals("CAAB0049", calgary.getCityCode());
        assertEquals(-12, calgary.getCityForecast().getTemperatureValue());
        assertEquals(3, calgary.getCityForecast().getWeekForecast().size());
    }

    /** The weather page, with Toronto and Vancouver stored, once its requests have finished. */
    private static Activity openWeatherPage() throws InterruptedException {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Stored before the fragment is added, so its first load sees exactly these two cities.
        WeatherPrefsManager.setWeatherCities(activity.getApplicationContext(), new ArrayList<>(Arrays.asList("CAON0696:Toronto", "CABC0308:Vancouver")));
        activity.getFragmentManager().beginTransaction().add(android.R.id.content, new RightPaneWeatherHomeFragment()).commit();
        // The commit runs asynchronously; settling runs the transaction and the fragment's
        // requests.
        settle();
        return activity;
    }

    private static void settle() throws InterruptedException {
        // Waits a fixed 30 rounds of 100 ms looper time plus a 100 ms sleep, about 3 s, with no
        // early exit; a slower reply would leave the following asserts looking at unloaded views.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
    }
}
