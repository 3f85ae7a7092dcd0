/*
 * Drives app launch through the Configuration singleton. onCreate registers this activity as the
 * load listener and starts the load, and the result arrives at loadSuccess or onError. loadSuccess
 * applies the rating settings, requests the splash interstitial and schedules startApp after the
 * timeout. onError shows a dialog that either retries, goes on through loadSuccess, or opens the
 * store. onDestroy cancels the pending start and unregisters the listener, so no callback reaches
 * a destroyed activity.
 */
package ca.zenvazo.news.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import ca.zenvazo.apprating.library.AppRatingManager;
import ca.zenvazo.bnngo.R;
import ca.zenvazo.news.activities.base.BaseActivity;
import ca.zenvazo.news.activities.phone.CitySelectorActivity;
import ca.zenvazo.news.admob.AdManager;
import ca.zenvazo.news.app.Configuration;
import ca.zenvazo.news.interfaces.config.IAppConfiguration;
import ca.zenvazo.news.managers.FTUManager;
import ca.zenvazo.news.util.ActivityStarter;
import ca.zenvazo.news.util.Util;

/**
 * The launcher: loads the app configuration, offers the store when an update is due, shows the
 * splash interstitial for the splash timeout, then opens the city selector on the first run or the
 * main screen, handing on the launch intent's extras (a push's section and id).
 */
public class SplashActivity extends BaseActivity implements IAppConfiguration.ILoadAppConfiguration {

    /**
     * Created while the activity is constructed on the main thread, so it posts to the main looper
     * and startApp runs on the UI thread.
     */
    private final Handler mHandler = new Handler();

    /**
     * One Runnable is kept in a field so that removeCallbacks in onDestroy matches the same object
     * that postDelayed queued.
     */
    private final Runnable mStartApp = new Runnable() {
        @Override
        public void run() {
            startApp();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        Configuration config = Configuration.getInstance(this);
        // The listener is set before loading starts, so a result delivered during
        // loadConfiguration still reaches this activity.
        config.setLoadAppConfigurationListener(this);
        config.loadConfiguration(this);
    }

    @Override
    protected void onDestroy() {
        // Without this, a start still pending after the user leaves the splash would launch the
        // next screen anyway.
        mHandler.removeCallbacks(mStartApp);
        // The singleton outlives this activity. Clearing the listener stops it from calling into,
        // or holding on to, a destroyed activity.
        Configuration.getInstance(this).setLoadAppConfigurationListener(null);
        super.onDestroy();
    }

    @Override
    public void loadSuccess() {
        // A result that arrives after the activity began finishing is ignored, so nothing is
        // scheduled for it.
        if (isFinishing()) {
            return;
        }
        Configuration config = Configuration.getInstance(this);
        AppRatingManager appRatingManager = AppRatingManager.getInstance();
        appRatingManager.setMinEventCount(config.getAppRatingEventCount());
        appRatingManager.setMinElapsedTimeSeconds(config.getAppRatingMinElapsedTime());
        appRatingManager.setEnabled(config.getAppRatingEnabled());
        // Tablets and phones use separate splash ad units, chosen by config.isTablet().
        String adUnit = config.isTablet() ? config.getSplashAdUnitTablet() : config.getSplashAdUnitPhone();
        new AdManager().createInterstitialAd(this, adUnit, null, true);
        // The splash timeout is given in seconds.
        mHandler.postDelayed(mStartApp, config.getSplashTimeout() * 1000L);
    }

    @Override
    public void onError(IAppConfiguration.IAppConfigurationStatus status) {
        if (isFinishing()) {
            return;
        }
        // Being non-cancelable, the dialog cannot be dismissed with back, so the user must press
        // one of its buttons.
        AlertDialog.Builder dialog = new AlertDialog.Builder(this).setCancelable(false);
        DialogInterface.OnClickListener update = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                Util.openMarketByAppName(SplashActivity.this, getPackageName());
                finish();
            }
        };

        switch (status) {
            case STATUS_FORCE_UPDATE:
                // A forced update offers only the store button, which also finishes the activity,
                // so the app cannot be entered.
                dialog.setMessage(R.string.str_update_required).setPositiveButton(R.string.str_update, update);
                break;
            case STATUS_RECOMMEND_UPDATE:
                dialog.setMessage(R.string.str_update_recommended).setPositiveButton(R.string.str_update, update)
                        .setNegativeButton(R.string.str_later, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int which) {
                                // Later goes on through the success path, which sets up ratings,
                                // ads and the delayed start as if no update were pending.
                                loadSuccess();
                            }
                        });
                break;
            // Every other status, including a plain load failure, offers Retry. The reload reports
            // back here because this activity is still the registered listener.
            default:
                dialog.setMessage(R.string.str_default_error).setPositiveButton(R.string.str_retry, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        Configuration.getInstance(SplashActivity.this).loadConfiguration(SplashActivity.this);
                    }
                });
                break;
        }
        dialog.show();
    }

    private void startApp() {
        Context appContext = getApplicationContext();
        if (FTUManager.isFirstRun(appContext)) {
            Intent intent = new Intent(this, CitySelectorActivity.class);
            // The launch intent's extras are copied, so a push's section and id reach the city
            // selector as well.
            intent.putExtras(getIntent());
            startActivity(intent);
        } else {
            ActivityStarter.startMainActivity(this, getIntent());
        }
        // Finishing the splash means back from the next screen does not return to it.
        finish();
    }
}
