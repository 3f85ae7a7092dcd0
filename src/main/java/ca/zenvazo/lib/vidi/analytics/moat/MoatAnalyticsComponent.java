/*
 * Connects ad-viewability tracking to the IMA ads flow. The constructor starts the tracking SDK
 * singleton with logging on, creates a factory and builds a tracker for the given partner code.
 * Each new IMA AdsManager reported through onManagerChanged is handed to that tracker together
 * with the view holding the ads.
 */
package ca.zenvazo.lib.vidi.analytics.moat;

import android.app.Application;
import android.view.View;

import ca.zenvazo.lib.shared.analytics.manager.AnalyticsManager;

import com.google.ads.interactivemedia.v3.api.AdsManager;
import com.ixdenor.analytics.mobile.bell.IMAMoatPlugin;
import com.ixdenor.analytics.mobile.bell.IMATrackerManager;
import com.ixdenor.analytics.mobile.bell.MoatAnalytics;
import com.ixdenor.analytics.mobile.bell.MoatFactory;
import com.ixdenor.analytics.mobile.bell.MoatOptions;

public class MoatAnalyticsComponent implements AnalyticsManager.ImaMetricsListener {

    /**
     * Static, so each new instance replaces the factory shared by all instances.
     */
    private static MoatFactory factory;
    private IMATrackerManager moatTracker;

    public MoatAnalyticsComponent(final Application application, final String moatPartnerCode) {
        MoatOptions moptions = new MoatOptions();
        moptions.loggingEnabled = true;
        MoatAnalytics.getInstance().start(moptions, application);
        factory = MoatFactory.create();
        moatTracker = factory.createCustomTracker(new IMAMoatPlugin(moatPartnerCode));
    }

    @Override
    public void onManagerChanged(final AdsManager adsManager, final View adsContainer) {
        moatTracker.onNewAdsManager(adsManager, adsContainer);
    }
}
