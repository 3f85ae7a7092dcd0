/*
 * Creates Google publisher banner and interstitial ads and acts as the AdListener for every ad it
 * creates. Each ad unit ID is the brand configuration's tablet or phone root followed by an ad
 * tag. Each load request comes from KruxManager when its singleton exists, and from a plain
 * builder otherwise. One instance keeps the latest banner view, the latest interstitial and a
 * show-on-load flag, so each new ad replaces what the callbacks act on. Callbacks forward to an
 * optional IDelegateAdLoad, and onAdLoaded can also show the stored interstitial and start Moat
 * tracking on the banner view.
 */
package ca.zenvazo.news.admob;

import android.app.Activity;
import android.content.Context;

import ca.zenvazo.news.app.Configuration;
import ca.zenvazo.news.interfaces.IDelegateAdLoad;
import ca.zenvazo.news.interfaces.config.IBrandConfiguration;
import ca.zenvazo.news.managers.KruxManager;
import ca.zenvazo.news.util.log.BMNewsLog;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.ixdenor.analytics.mobile.MoatFactory;
import com.ixdenor.analytics.mobile.WebAdTracker;

public class AdManager extends AdListener {

    private static String TAG = AdManager.class.getSimpleName();
    /**
     * AdSize constants in dp that callers pass to createAdView; they are public and non-final, so
     * any assignment changes them for every later caller.
     */
    public static AdSize BOX = new AdSize(300, 250);
    public static AdSize TALL_BOX = new AdSize(300, 600);
    public static AdSize BANNER = new AdSize(320, 50);
    public static AdSize FULL_SCREEN = new AdSize(970, 550);


    private PublisherAdView adView;
    private PublisherInterstitialAd mInterstitialAd;
    private IDelegateAdLoad mAdLoadDelegateListener;
    /**
     * Read in onAdLoaded; it is true from the constructor and replaced by each
     * createInterstitialAd call, while createAdView leaves it unchanged.
     */
    private Boolean mShouldShowAdOnAdLoaded;
    /**
     * Set by createAdView and cleared by destroyMoatFactory; onAdLoaded tracks the banner view
     * only while it is non-null.
     */
    private MoatFactory mMoatFactory;

    public AdManager() {
        // by default an interstitial is shown as soon as it has loaded
        mShouldShowAdOnAdLoaded = true;
    }

    public PublisherAdView createAdView(Context context, String adTag, AdSize... ad) {
        IBrandConfiguration config = Configuration.getInstance(context);
        boolean isTablet = config.isTablet();
        String hierarchy = isTablet ? config.getAdUnitTablet() : config.getAdUnitPhone();
        // The tag is appended with no separator; getAdTag output already starts with "/", giving
        // for example the root plus "/news/canada".
        hierarchy = hierarchy + adTag;
        BMNewsLog.i(TAG, "createAdView Hierarchy: " + hierarchy);

        // The cast requires the passed Context to be an Activity; any other Context throws
        // ClassCastException here, before the view is created.
        mMoatFactory = MoatFactory.create((Activity) context);

        adView = new PublisherAdView(context);
        adView.setAdUnitId(hierarchy);
        adView.setAdSizes(ad);
        // Registering this listener before loadAd lets the load result reach onAdLoaded or
        // onAdFailedToLoad.
        adView.setAdListener(this);

        PublisherAdRequest adRequest;
        if (KruxManager.getInstance() != null) {
            adRequest = KruxManager.getInstance().getPublisherAdRequest(new PublisherAdRequest.Builder());
        } else {
            adRequest = new PublisherAdRequest.Builder().build();
        }

        adView.loadAd(adRequest);
        return adView;
    }

    public PublisherInterstitialAd createGenericInterstitialAd(Activity context, String adTag, boolean showAdFlag) {
        Context appContext = context.getApplicationContext();
        IBrandConfiguration configuration = Configuration.getInstance(appContext);
        boolean isTablet = configuration.isTablet();
        String adUnitRoot = isTablet ? configuration.getAdUnitTablet() : configuration.getAdUnitPhone();

        return createInterstitialAd(context, adUnitRoot, adTag, showAdFlag);
    }

    public PublisherInterstitialAd createInterstitialAd(Activity context, String adUnitRootHierarchy, String adTag, boolean showAdFlag) {

        String generatedAdhierarchy = adUnitRootHierarchy;
        // A null tag leaves the ad unit as the bare root hierarchy.
        if (adTag != null) {
            generatedAdhierarchy = generatedAdhierarchy + adTag;
        }

        BMNewsLog.i(TAG, "createInterstitialAd Hierarchy: " + generatedAdhierarchy);

        PublisherInterstitialAd ad = new PublisherInterstitialAd(context);

        ad.setAdUnitId(generatedAdhierarchy);
        ad.setAdListener(this);
        // The interstitial is stored and the flag set before loadAd, so onAdLoaded sees this ad
        // and its flag when the load completes.
        setInterstitialAd(ad);

        // set whether or not to show ad as soon as it is ready
        mShouldShowAdOnAdLoaded = showAdFlag;

        PublisherAdRequest adRequest;
        if (KruxManager.getInstance() != null) {
            adRequest = KruxManager.getInstance().getPublisherAdRequest(new PublisherAdRequest.Builder());
        } else {
            adRequest = new PublisherAdRequest.Builder().build();
        }

        ad.loadAd(adRequest);

        return ad;
    }


    public void setInterstitialAd(PublisherInterstitialAd ad) {
        this.mInterstitialAd = ad;
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();

        // Because banners and interstitials share this listener, a banner load also shows the
        // stored interstitial if one exists and the flag is true.
        if (mInterstitialAd != null && mShouldShowAdOnAdLoaded) {
            mInterstitialAd.show();
        }

        if (mAdLoadDelegateListener != null) {
            mAdLoadDelegateListener.onAdLoaded();
        }

        if (mMoatFactory != null) {
            // Tracking targets the last banner view created by createAdView, whichever ad
            // triggered this callback.
            WebAdTracker banner_tracker = mMoatFactory.createWebAdTracker(adView);
            banner_tracker.track();
        }

    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
        if (mAdLoadDelegateListener != null) {
            mAdLoadDelegateListener.onAdOpened();
        }
    }

    @Override
    public void onAdLeftApplication() {
        super.onAdLeftApplication();
        if (mAdLoadDelegateListener != null) {
            mAdLoadDelegateListener.onAdLeftApplication();
        }
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        if (mAdLoadDelegateListener != null) {
            mAdLoadDelegateListener.onAdClosed();
        }
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        BMNewsLog.e(TAG, "onAdFailedToLoad - errorCode:" + errorCode);
        super.onAdFailedToLoad(errorCode);
        if (mAdLoadDelegateListener != null) {
            mAdLoadDelegateListener.onAdFailedToLoad(errorCode);
        }
    }

    public void setAdLoadDelegateListener(IDelegateAdLoad delegate) {
        this.mAdLoadDelegateListener = delegate;
    }

    /**
     * @return a string representation of the ad tag
     */
    public static String getAdTag(String secondLevel, String thirdLevel, String fourthLevel) {
        // A level is added only when every level above it is non-null, so a null second level
        // gives "" whatever the others are. Then spaces are removed, "&" becomes "and" and the
        // result is lowercased; for example ("Top Stories", "Arts & Life", null) gives
        // "/topstories/artsandlife".
        String tag = "";
        if (secondLevel != null) {
            tag += "/" + secondLevel;
        }

        if (secondLevel != null && thirdLevel != null) {
            tag += "/" + thirdLevel;
        }

        if (secondLevel != null && thirdLevel != null && fourthLevel != null) {
            tag += "/" + fourthLevel;
        }

        return tag.replaceAll(" ", "").replaceAll("&", "and").toLowerCase();
    }

    /**
     * Dropping the factory makes later onAdLoaded calls skip Moat tracking until a new
     * createAdView call creates a fresh one.
     */
    public void destroyMoatFactory() {
        if (mMoatFactory != null) {
            mMoatFactory = null;
        }
    }

}
