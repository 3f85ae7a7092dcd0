/*
 * Decides whether the rating dialog should appear, using launch and event counters, a rating state
 * and a last-request time kept in the "appRating" SharedPreferences. A single instance is built by
 * init and handed out by getInstance, which throws until init has run. Callers bump the counters;
 * shouldShowAppRatingDialog reads state and counters, and showAppRatingDialog adds the dialog,
 * whose button handler writes the new state back. Thresholds and flags live only in memory, so
 * they return to their defaults in each new process unless set again.
 */
package ca.zenvazo.apprating.library;

import android.annotation.SuppressLint;
import android.app.FragmentManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * This class is the one being used by consumers to trigger the Rate the App dialog.  It follows a singleton pattern.  It also uses a default algorithm
 * that can be changed by call the <code>setters</code> of this class:
 * <p>
 * <ul>
 * <li>Show the first time after the 3rd launch and 3rd event.  Launches and events are reset when the app version code increases.</li>
 * <li>Allow the event count to be reset whenever the user closes the application.</li>
 * <li>If the &quot;Rate&quot; option is chosen, never show it again.</li>
 * <li>If the &quot;Never&quot; option is chosen, never show it again.</li>
 * <li>If the &quot;Remind me later&quot; option is chosen, show it again once at least 1 week has passed since the last request.</li>
 * </ul>
 */
public final class AppRatingManager
{

    public static final String TAG = AppRatingDialog.class.getSimpleName();

    /**
     * Reminder delay in seconds; the default 604800 s is 7 days.
     */
    private final AtomicLong minElapsedTimeSeconds = new AtomicLong(604800);
    private final AtomicInteger minEventCount = new AtomicInteger(3);
    private final AtomicInteger minAppLaunchCount = new AtomicInteger(3);
    private final AtomicBoolean enabled = new AtomicBoolean(true);
    /**
     * Cleared when the dialog is cancelled, which hides it for the rest of this process without
     * changing anything stored.
     */
    private final AtomicBoolean shouldShowInSession = new AtomicBoolean(true);
    private final AtomicBoolean resetOnBackground = new AtomicBoolean(false);
    /**
     * When true, choosing "remindMe" also zeroes the launch and event counts.
     */
    private final AtomicBoolean resetOnRemindMeLater = new AtomicBoolean(false);
    private int buttonColor = R.color.button_default;
    private int theme = android.support.v7.appcompat.R.style.Theme_AppCompat_NoActionBar;
    private int dialogFragmentStyle = 0;
    /**
     * Lifecycle call counts; equal values after a stop mean no activity is left started, taken as
     * the app going to the background.
     */
    private int activitiesStarted;
    private int activitiesStopped;
    private final String applicationId;
    private final Context context;
    private final SharedPreferences sharedPreferences;

    /**
     * The lint suppression covers the static field holding a Context.
     */
    @SuppressLint("StaticFieldLeak")
    private static AppRatingManager appRatingManger;

    /**
     * The version check runs here so counters are reset before anything reads them after an
     * upgrade.
     */
    private AppRatingManager(Context context, SharedPreferences sharedPreferences)
    {
        this.context = context;
        this.sharedPreferences = sharedPreferences;
        this.applicationId = context.getPackageName();
        this.checkVersionCode();
    }

    /**
     * Throws instead of building lazily because construction needs a Context.
     */
    public static AppRatingManager getInstance()
    {
        if (appRatingManger == null)
        {
            throw new IllegalStateException("AppRatingManager not initialized. Call init() on your Application's onCreate.");
        }
        return appRatingManger;
    }

    /**
     * Synchronized so two racing first calls build only one instance; later calls ignore their
     * context and return the existing manager.
     */
    public static synchronized AppRatingManager init(Context context)
    {
        if (appRatingManger == null)
        {
            appRatingManger = new AppRatingManager(context, context.getSharedPreferences("appRating", Context.MODE_PRIVATE));
        }
        return appRatingManger;
    }

    /**
     * Example: stored 4, installed 5, so launch and event counts go to 0, lastRequest to 0 and 5
     * is stored. The rating state is kept, so "never" and "rated" survive upgrades, and with
     * lastRequest at 0 a "remindMe" state becomes due at once.
     */
    private void checkVersionCode()
    {
        if (getIntPreference("versionCode", 0) < this.getApplicationVersionCode())
        {
            this.resetAppLaunchCount();
            this.resetEventCount();
            this.resetLastRateAppRequest();
            setIntPreference("versionCode", this.getApplicationVersionCode());
        }
    }

    public void setEnabled(boolean enabled)
    {
        this.enabled.set(enabled);
    }

    public final long getMinElapsedTimeSeconds()
    {
        return this.minElapsedTimeSeconds.get();
    }

    public final void setMinElapsedTimeSeconds(long minElapsedTimeSeconds)
    {
        this.minElapsedTimeSeconds.set(minElapsedTimeSeconds);
    }

    public final int getMinAppLaunchCount()
    {
        return this.minAppLaunchCount.get();
    }

    public final void setMinAppLaunchCount(int minAppLaunchCount)
    {
        this.minAppLaunchCount.set(minAppLaunchCount);
    }

    public final int getMinEventCount()
    {
        return this.minEventCount.get();
    }

    public void setMinEventCount(int minEventCount)
    {
        this.minEventCount.set(minEventCount);
    }

    public synchronized void setButtonColor(int buttonColor)
    {
        this.buttonColor = buttonColor;
    }

    /**
     * Yields 0 if the lookup fails; since the stored code also defaults to 0, that case never
     * triggers a reset.
     */
    private int getApplicationVersionCode()
    {
        int versionCode = 0;

        try
        {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();

            Log.e(TAG, "There was an error getting the version code of the application, resetting to 0.");
        }

        return versionCode;
    }

    String getApplicationId()
    {
        return this.applicationId;
    }

    /**
     * Synchronized so the read and the write happen as one step on this instance; apply makes the
     * new value visible to reads at once.
     */
    public final synchronized void incrementAppLaunchCount()
    {
        int launchCount = getIntPreference("appLaunchCount", 0);

        setIntPreference("appLaunchCount", launchCount + 1);
    }

    /**
     * The event is counted before the check, so the event that reaches the threshold shows the
     * dialog.
     */
    public final void incrementEventCountAndPrompt(FragmentManager fragmentManager)
    {
        this.incrementEventCount();
        if (this.shouldShowAppRatingDialog())
        {
            this.showAppRatingDialog(fragmentManager);
        }
    }

    public final synchronized void incrementEventCount()
    {
        int eventCount = getIntPreference("eventCount", 0);

        setIntPreference("eventCount", eventCount + 1);
    }

    /**
     * An unset state reads as "none", and a value outside the four cases leaves the result false.
     * Example with defaults 3 and 3: 3 launches and 2 events give false; one more event gives
     * true.
     */
    boolean shouldShowAppRatingDialog()
    {
        boolean output = false;
        String state = getStringPreference("appRatingState", "none");

        if (this.enabled.get() && this.shouldShowInSession.get())
        {
            switch (state)
            {
                case "never":
                case "rated":
                    output = false;
                    break;
                case "remindMe":
                    long lastRequest = getLongPreference("lastRequest", 0);
                    long currentTime = System.currentTimeMillis();
                    long elapsedTime = currentTime - lastRequest;

                    // The product is computed in long, so 604800 becomes 604800000 ms; the gap
                    // must be strictly greater.
                    output = elapsedTime > (1000 * this.minElapsedTimeSeconds.get());
                    break;
                case "none":
                    int launchCount = getIntPreference("appLaunchCount", 0);
                    int eventCount = getIntPreference("eventCount", 0);
                    output = launchCount >= this.minAppLaunchCount.get() && eventCount >= this.minEventCount.get();
                    break;
            }
        }

        return output;
    }

    public void rateApp()
    {
        // The store page is opened before the state is stored. Once stored, "rated" keeps the
        // dialog from showing again; without a store app nothing is stored.
        try
        {
            this.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + this.getApplicationId())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            this.setAppRatingState("rated");
        } catch (ActivityNotFoundException e)
        {
        }
    }

    /**
     * Rechecks the rules so direct callers cannot show the dialog early.
     */
    public final void showAppRatingDialog(FragmentManager fragmentManager)
    {
        if (this.shouldShowAppRatingDialog())
        {
            AppRatingDialog appRatingDialog = AppRatingDialog.getInstance(this.buttonColor, this.dialogFragmentStyle, this.theme);

            // Cancelling sets only the in-memory session flag; a button choice stores the state
            // through the dialog's click handler.
            appRatingDialog.setOnCancelListener(new OnCancelListener()
            {
                @Override
                public void onCancel()
                {
                    shouldShowInSession.set(false);
                }
            });

            // The dialog is added under its own tag through a fragment transaction on the given
            // manager.
            fragmentManager.beginTransaction().add(appRatingDialog, AppRatingDialog.TAG).commit();
        }
    }

    final void setAppRatingState(String appRatingState)
    {
        // The counter reset runs before the state is stored and only for "remindMe".
        if (this.resetOnRemindMeLater.get() && appRatingState.equals("remindMe"))
        {
            this.resetAppLaunchCount();
            this.resetEventCount();
        }

        setStringPreference("appRatingState", appRatingState);
    }

    /**
     * Epoch milliseconds; the "remindMe" case subtracts this from the current time.
     */
    final void setLastRequest(long lastRequest)
    {
        setLongPreference("lastRequest", lastRequest);
    }

    public final void resetEventCount()
    {
        setIntPreference("eventCount", 0);
    }

    public final void resetAppLaunchCount()
    {
        setIntPreference("appLaunchCount", 0);
    }

    /**
     * With 0 stored, any later "remindMe" check sees the whole current time as elapsed.
     */
    public final void resetLastRateAppRequest()
    {
        setLongPreference("lastRequest", 0L);
    }

    public final void activityStarted()
    {
        this.activitiesStarted++;
    }

    /**
     * With resetOnBackground on, backgrounding clears the event count, so the event threshold has
     * to be reached again after the app returns.
     */
    public final void activityStopped()
    {
        this.activitiesStopped++;

        if (this.activitiesStarted == this.activitiesStopped && this.resetOnBackground.get())
        {
            this.resetEventCount();
        }
    }

    public void setResetOnBackground(boolean resetOnBackground)
    {
        this.resetOnBackground.set(resetOnBackground);
    }

    /**
     * Each setter writes one key and calls apply, which updates memory at once and writes to disk
     * in the background.
     */
    private void setStringPreference(String key, String value)
    {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.apply();
    }

    private void setIntPreference(String key, int value)
    {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    private void setLongPreference(String key, long value)
    {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong(key, value);
        editor.apply();
    }


    private String getStringPreference(String key, String defValue) {
        return sharedPreferences.getString(key, defValue);
    }

    private int getIntPreference(String key, int defValue) {
        return sharedPreferences.getInt(key, defValue);
    }

    private long getLongPreference(String key, long defValue) {
        return sharedPreferences.getLong(key, defValue);
    }

    interface OnCancelListener
    {
        void onCancel();
    }
}
