/*
 * Exercises the rating prompt end to end under Robolectric. Each test resets the manager
 * singleton, raises the launch and event counts and asks the manager to prompt. It then checks
 * whether the dialog fragment is added, which outcomes open the store, and which outcomes stop or
 * delay later prompts.
 */
package ca.zenvazo.apprating.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Intent;
import android.os.Looper;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppRatingManagerTest {

    private Activity activity;
    private FragmentManager fragmentManager;
    private AppRatingManager manager;

    @Before
    public void setUp() throws Exception {
        // The manager is a process-wide singleton: start each test from a fresh one.
        Field instance = AppRatingManager.class.getDeclaredField("appRatingManger");
        instance.setAccessible(true);
        // The field is static, so set takes null as the instance.
        instance.set(null, null);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        fragmentManager = activity.getFragmentManager();
        manager = AppRatingManager.init(activity.getApplication());
    }

    private AppRatingDialog prompt() {
        manager.incrementEventCountAndPrompt(fragmentManager);
        // The prompt is added by a fragment transaction and shown through the main looper, so both
        // are flushed before the dialog is looked up by tag.
        fragmentManager.executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();
        return (AppRatingDialog) fragmentManager.findFragmentByTag(AppRatingDialog.TAG);
    }

    private AppRatingDialog promptAfterThresholds() {
        for (int i = 0; i < 3; i++) {
            manager.incrementAppLaunchCount();
        }
        manager.incrementEventCount();
        manager.incrementEventCount();
        // This gives three launches and three events, the third event added by prompt() itself;
        // every test that uses this helper relies on it showing the dialog.
        return prompt();
    }

    private void click(AppRatingDialog dialog, int buttonId) {
        dialog.getView().findViewById(buttonId).performClick();
        fragmentManager.executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void promptsOnlyOnceLaunchAndEventThresholdsAreMet() {
        manager.incrementAppLaunchCount();
        manager.incrementAppLaunchCount();
        for (int i = 0; i < 4; i++) {
            // Two launches are too few however many events come: four prompts add four events and
            // show nothing.
            assertNull(prompt());
        }
        manager.incrementAppLaunchCount();
        // With the third launch in place, this fifth event now shows the dialog.
        AppRatingDialog dialog = prompt();
        assertNotNull(dialog);
        assertTrue(dialog.getDialog().isShowing());
    }

    @Test
    public void rateOpensTheStoreAndStopsPrompts() {
        click(promptAfterThresholds(), R.id.positive_button);

        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The dialog path starts the store from the activity, while rateApp starts it from the
        // application, so each test reads the matching shadow.
        assertEquals("market://details?id=" + activity.getPackageName(), intent.getDataString());
        assertNull(fragmentManager.findFragmentByTag(AppRatingDialog.TAG));
        assertNull(prompt());
    }

    @Test
    public void rateAppFromSettingsOpensTheStore() {
        manager.rateApp();

        Intent intent = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals("market://details?id=" + activity.getPackageName(), intent.getDataString());
    }

    @Test
    public void withoutAStoreAppRateClosesTheDialogAndPromptsGoOn() {
        // With this set, Robolectric fails to start an activity that no installed app resolves,
        // which is the case for the store intent here.
        shadowOf(activity.getApplication()).checkActivities(true);
        click(promptAfterThresholds(), R.id.positive_button);
        assertNull(fragmentManager.findFragmentByTag(AppRatingDialog.TAG));

        manager.rateApp();
        // Neither failed store launch, from the dialog or from rateApp, stops later prompts.
        assertNotNull(prompt());
    }

    @Test
    public void neverStopsPrompts() {
        click(promptAfterThresholds(), R.id.negative_button);

        assertNull(fragmentManager.findFragmentByTag(AppRatingDialog.TAG));
        assertNull(prompt());
    }

    @Test
    public void remindMeLaterWaitsAWeek() {
        click(promptAfterThresholds(), R.id.neutral_button);

        assertNull(prompt());
        // 604800 seconds is seven days: one minute short of that still blocks the prompt, and one
        // second past it prompts again.
        manager.setLastRequest(System.currentTimeMillis() - 604800 * 1000L + 60000);
        assertNull(prompt());
        manager.setLastRequest(System.currentTimeMillis() - 604800 * 1000L - 1000);
        assertNotNull(prompt());
    }

    @Test
    public void cancellingStopsPromptsForTheSession() {
        promptAfterThresholds().getDialog().cancel();
        // The cancel is handled on the main looper, so the looper is idled before the fragment
        // removal is flushed.
        shadowOf(Looper.getMainLooper()).idle();
        fragmentManager.executePendingTransactions();

        assertNull(prompt());
    }
}
