/*
 * Wraps the Krux SDK in a single process-wide instance. initialize creates that instance, which
 * starts the event aggregator, receives audience segments through a callback and fetches the
 * advertising ID on a background thread. Once those values arrive, getPublisherAdRequest attaches
 * them as AdMob network extras to a publisher ad request, and trackPageView reports a home page
 * view tagged with the brand. initialize must run before getInstance, which otherwise logs an
 * error and returns null. The segments and the advertising ID stay null until their asynchronous
 * sources report back.
 */
package ca.zenvazo.news.managers;

import android.content.Context;
import android.os.Bundle;
import android.webkit.ValueCallback;

import ca.zenvazo.news.util.LogUtils;

import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.ads.mediation.admob.AdMobExtras;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.krux.androidsdk.aggregator.KruxEventAggregator;
import com.krux.androidsdk.aggregator.KruxSegments;

import java.io.IOException;

public class KruxManager {

    public static final String TAG = KruxManager.class.getSimpleName();

    /**
     * Holds the single instance; both static accessors are synchronized on the class when they
     * read or create it.
     */
    private static KruxManager sKruxManager;

    private String mKruxConfigId;
    private String mBrand;
    private String mSegments;
    private String mAdvertisementId;

    /**
     * Initialize the manager
     * @param context a context in order to initialize Krux Manager
     * @param kruxConfigId Krux Config id needed to initialize the SDK
     * @param brand Brand id needed to initialize the KruxManager
     * @param done will be called when it fulfills the request
     * @return an instance of the Krux Manager
     */
    public static synchronized KruxManager initialize(
            Context context,
            String kruxConfigId,
            String brand,
            final ValueCallback<Boolean> done
    ) {
        // Only the first call builds the instance; later calls return it unchanged, ignore their
        // arguments and never invoke their own done callback.
        if (sKruxManager == null) {
            sKruxManager = new KruxManager(context, kruxConfigId, brand, done);
        }

        return sKruxManager;
    }

    public static synchronized KruxManager getInstance() {
        if (sKruxManager == null) {
            LogUtils.LOGE(TAG, "  ---->>>> Attention: KruxManager has not been initialized, please call initialize().");
            return null;
        }

        return sKruxManager;
    }

    /**
     * Lowercases the text, replaces spaces and hyphens with underscores,
     * replaces double underscores with a single underscore and removes
     * every character that is not a letter, digit or underscore
     *
     * @param text The string that will be sanitized.
     */
    public static String kruxifyParameter(String text) {
        // For example "CTV-News!" becomes "ctv-news!", then "ctv_news!", then "ctv_news"; a null
        // input is returned as null.
        if (text != null) {
            text = text.toLowerCase();
            text = text.replaceAll(" |-", "_");
            text = text.replaceAll("__", "_");
            text = text.replaceAll("[^a-z0-9_]", "");
        }
        return text;
    }

    private void pullAdId(final Context context) {
        // The advertising ID lookup blocks, so it runs on its own thread and hands its result to
        // onPullAdIdResult from that thread.
        Thread getAdId = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    AdvertisingIdClient.Info mAdInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
                    onPullAdIdResult(mAdInfo);
                } catch (IOException | GooglePlayServicesNotAvailableException | GooglePlayServicesRepairableException e) {
                    e.printStackTrace();
                    // On failure the ID stays null, so ad requests built later send a null "u"
                    // extra.
                    onPullAdIdResult(null);
                }
            }
        });

        getAdId.start();
    }

    private void onPullAdIdResult(AdvertisingIdClient.Info advertisingIdInfo) {
        if (advertisingIdInfo != null) {
            mAdvertisementId = advertisingIdInfo.getId();
        }
    }

    public void trackPageView() {
        Bundle pageAttributes = new Bundle();
        // With brand "CTV News" this sends "ctv_news_android" under the open_app key.
        pageAttributes.putString("open_app", kruxifyParameter(mBrand + "-android"));

        KruxEventAggregator.trackPageView("home", pageAttributes, null);
    }

    public String getKruxSegments() {
        return mSegments;
    }

    public PublisherAdRequest getPublisherAdRequest(PublisherAdRequest.Builder publisherAdRequestBuilder) {
        Bundle kruxParams = new Bundle();
        // The segments and the ID are read when the request is built, so a request built before
        // the segment callback or the ID thread finishes carries null for them.
        kruxParams.putString("ksgmnt", getKruxSegments());
        kruxParams.putString("u", mAdvertisementId);
        publisherAdRequestBuilder.addNetworkExtras(new AdMobExtras(kruxParams));
        return publisherAdRequestBuilder.build();
    }

    private KruxManager(
            Context context,
            String kruxConfigId,
            String brand,
            final ValueCallback<Boolean> done
    ) {
        mKruxConfigId = kruxConfigId;
        mBrand = brand;
        KruxSegments kruxSegmentCallback = new KruxSegments() {
            @Override
            public void getSegments(String segments) {
                // The SDK delivers segments here, and done receives true on every call of this
                // method, not only the first.
                mSegments = segments;

                if (done != null) {
                    done.onReceiveValue(true);
                }
            }
        };

        KruxEventAggregator.initialize(context, kruxConfigId, kruxSegmentCallback, false);
        // Started after the SDK call, so the segment callback and the ID lookup proceed
        // independently of each other.
        pullAdId(context);
    }
}
