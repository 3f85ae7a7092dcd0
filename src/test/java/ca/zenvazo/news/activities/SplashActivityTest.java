/*
 * Runs the app start with StartRunner.launch, from SplashActivity through the activities it
 * starts, and checks where each kind of user lands and what the main screen shows. shows searches
 * the view tree for a TextView with exactly the given text, and the tests use it to find the
 * server's top story on screen. Tests that expect the main screen first mark the first run as
 * done, because otherwise the start stops at the city selector.
 */
package ca.zenvazo.news.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import ca.zenvazo.apprating.library.AppRatingDialog;
import ca.zenvazo.apprating.library.AppRatingManager;
import ca.zenvazo.news.activities.main.MainActivity;
import ca.zenvazo.news.activities.main.MainTabletActivity;
import ca.zenvazo.news.activities.phone.CitySelectorActivity;
import ca.zenvazo.news.app.Configuration;
import ca.zenvazo.news.enums.ERequest;
import ca.zenvazo.news.interfaces.config.IAppConfiguration;
import ca.zenvazo.news.managers.FTUManager;

import static ca.zenvazo.news.StartRunner.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start of the app against the stand-in server: splash, configuration, then the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * The headline the server's home feed is expected to put on the main screen.
     */
    private static final String TOP_STORY = "Stocks edge higher as bank shares lead the TSX";

    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void aReturningUserGetsTheHomeScreenFilledFromTheServer() throws Exception {
        FTUManager.setFirstRun(app, false);
        // The campaign extra checks that the splash passes its intent extras on to the main
        // screen.
        Activity top = launch(new Intent(app, SplashActivity.class).putExtra("campaign", "winter"));

        assertEquals(MainActivity.class, top.getClass());
        assertEquals("winter", top.getIntent().getStringExtra("campaign"));
        assertTrue(shows(top.getWindow().getDecorView(), TOP_STORY));
    }

    @Test
    public void theHomeScreenIsFilledAgainAfterARotation() throws Exception {
        FTUManager.setFirstRun(app, false);
        Activity top = launch(new Intent(app, SplashActivity.class));

        // A rotation: the screen's state is saved, the activity is destroyed and built again from that state.
        Bundle state = new Bundle();
        // The activity as it was before the rotation is built, its state is saved into the bundle,
        // and then it is torn down.
        Robolectric.buildActivity(top.getClass(), top.getIntent()).setup().saveInstanceState(state).pause().stop().destroy();
        // The new activity is set up from the saved bundle and has to fill the screen again on its
        // own.
        ActivityController<? extends Activity> main = Robolectric.buildActivity(top.getClass(), top.getIntent()).setup(state);
        // Up to 150 rounds of 100 ms, about 15 seconds, polling for the story.
        for (int i = 0; i < 150 && !shows(main.get().getWindow().getDecorView(), TOP_STORY); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        assertTrue(shows(main.get().getWindow().getDecorView(), TOP_STORY));
    }

    @Test
    public void theRatingPromptComesAfterTheConfiguredFiveUses() throws Exception {
        FTUManager.setFirstRun(app, false);
        Activity top = launch(new Intent(app, SplashActivity.class));
        AppRatingManager rating = AppRatingManager.getInstance();
        // Three more launches and a reset event count give a known starting point for the five
        // uses counted below.
        for (int i = 0; i < 3; i++) {
            rating.incrementAppLaunchCount();
        }
        rating.resetEventCount();

        // Before each of the five uses there is no dialog yet. executePendingTransactions commits
        // any dialog a use shows, so the next lookup can see it.
        for (int use = 1; use <= 5; use++) {
            assertNull(top.getFragmentManager().findFragmentByTag(AppRatingDialog.TAG));
            rating.incrementEventCountAndPrompt(top.getFragmentManager());
            top.getFragmentManager().executePendingTransactions();
        }
        assertNotNull(top.getFragmentManager().findFragmentByTag(AppRatingDialog.TAG));
    }

    @Test
    @Config(qualifiers = "w1280dp-h800dp-land-mdpi")
    public void tabletsGetTheTabletMainScreen() throws Exception {
        FTUManager.setFirstRun(app, false);
        Activity top = launch(new Intent(app, SplashActivity.class));

        assertEquals(MainTabletActivity.class, top.getClass());
    }

    @Test
    public void theFirstRunGoesThroughTheCitySelectorOnce() throws Exception {
        // setFirstRun is not called here, so launch stops at the city selector.
        Activity selector = launch(new Intent(app, SplashActivity.class));
        assertEquals(CitySelectorActivity.class, selector.getClass());
        assertEquals(2, ((android.widget.GridView) selector.findViewById(ca.zenvazo.bnngo.R.id.cities_grid_view)).getCount());

        // Skipping goes on to the main screen and clears the first-run flag.
        selector.findViewById(ca.zenvazo.bnngo.R.id.skip_button).performClick();

        assertEquals(MainActivity.class.getName(), shadowOf(selector).getNextStartedActivity().getComponent().getClassName());
        assertFalse(FTUManager.isFirstRun(app));
    }

    @Test
    public void aForcedUpdateOffersOnlyTheStore() {
        // The splash is built on its own, without launch, so that the status can be delivered to
        // it directly.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        // The configuration service answers that this version is too old.
        Configuration.getInstance(app).onRequestSuccess(ERequest.REQ_AXIS_VIDEO,
                IAppConfiguration.IAppConfigurationStatus.STATUS_FORCE_UPDATE);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // With no negative button shown, the dialog offers only the store.
        assertFalse(dialog.getButton(DialogInterface.BUTTON_NEGATIVE).isShown());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The click's work runs on the main looper before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();

        Intent store = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store link ends with the app's package id, and the splash finishes behind it.
        assertTrue(store.getDataString().endsWith("id=" + app.getPackageName()));
        assertTrue(splash.isFinishing());
    }

    private static boolean shows(View view, String text) {
        // contentEquals compares the characters of any CharSequence, so styled text with the same
        // characters also matches.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        // The search goes depth first, and the first match ends it.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
