/*
 * Forwards analytics events to the Krux aggregator and caches the audience segments and
 * advertising ID that getSegment later exposes as query text. The constructor initializes the
 * aggregator with the config key and a segments callback, then looks up the advertising ID on a
 * background thread. Both results land in static fields, so they are shared by all instances and
 * read by the static getSegment. Each posted event has its name remapped and its string attributes
 * normalized, and site fields are added before it is fired.
 */
package ca.zenvazo.lib.vidi.analytics.krux;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import ca.zenvazo.lib.shared.analytics.events.AnalyticsEvent;
import ca.zenvazo.lib.shared.analytics.plugin.AnalyticsComponent;
import ca.zenvazo.lib.shared.util.log.Log;
import ca.zenvazo.lib.shared.util.log.LogFactory;
import ca.zenvazo.lib.vidi.analytics.krux.model.KruxData;
import ca.zenvazo.lib.vidi.analytics.krux.model.KruxSegment;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.krux.androidsdk.aggregator.KruxEventAggregator;
import com.krux.androidsdk.aggregator.KruxSegments;

import java.util.Arrays;
import java.util.List;

public class KruxAnalyticsComponent implements AnalyticsComponent {
    /**
     * Shared across instances and empty at first, so getSegment yields "ksgmnt=&u=" until the
     * callback and the lookup fill them in.
     */
    private static String segment = "";
    private static String deviceAdvertisementId = "";

    private final String EVENT_AD_STARTED = "I-QyPg30";
    private final String EVENT_AD_COMPLETED = "I-QyYoSX";

    private Log log = LogFactory.newInstance();
    private KruxData configData;

    public KruxAnalyticsComponent(final Context context, final KruxData configData) {
        this.configData = configData;
        initialize(context);
    }

    private void initialize(final Context context) {
        KruxSegments kruxSegmentsCallback = new KruxSegments() {
            @Override
            public void getSegments(String segments) {
                // A null delivery is ignored, so the previously cached segments stay in place.
                if (segments != null) {
                    log.d("Krux formatted segments: " + segments);
                    KruxAnalyticsComponent.segment = segments;
                }
            }
        };

        KruxEventAggregator.initialize(context, configData.getKey(), kruxSegmentsCallback, true);

        // The advertising ID lookup blocks, so it runs on its own thread rather than the caller's,
        // and getSegment may run before it finishes.
        new Thread(new Runnable() {
            @Override public void run() {
                loadAdvertisementId(context);
            }
        }).start();
    }

    private void loadAdvertisementId(final Context context) {
        try {
            AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
            deviceAdvertisementId = adInfo.getId();
        } catch (Exception e) {
            log.e("AdvertisingIdClient exception: " + e.getMessage());
        }
    }

    public static String getSegment() {
        KruxSegment kruxSegment = new KruxSegment();
        kruxSegment.segments = segment;
        kruxSegment.advertisingId = deviceAdvertisementId;
        return kruxSegment.toString();
    }

    @Override
    public void onEventPosted(final AnalyticsEvent event) {
        String eventName = event.getName();

        // Only the two ad events and app start are renamed; any other name, including
        // activity_on_stop, is sent as it came.
        switch (event.getName()) {
            case "ad_start": {
                eventName = EVENT_AD_STARTED;
                break;
            }

            case "ad_complete": {
                eventName = EVENT_AD_COMPLETED;
                break;
            }

            case "activity_on_start": {
                eventName = "open_app";
                break;
            }
        }

        // event_uid and site are added after normalization, so the mapped name and the key keep
        // their original form.
        Bundle eventBundle = updateAttributes(event.getBundle());
        eventBundle.putString("event_uid", eventName);
        eventBundle.putString("site", configData != null ? configData.getKey() : "");

        // This is read from the normalized copy, so site_name carries the cleaned brand name; for
        // example "My Brand!" becomes "my_brand".
        String brandName = eventBundle.getString("brand_name", "");
        if (!TextUtils.isEmpty(brandName)) {
            eventBundle.putString("site_name", brandName);
        }

        // The mapped name is sent both as the event name and in event_uid.
        KruxEventAggregator.fireEvent(eventName, eventBundle);
    }

    @Override
    public List<String> getSupportedEvents() {
        return Arrays.asList(
                "ad_start",
                "ad_complete",
                "activity_on_start",
                "activity_on_stop");
    }

    private Bundle updateAttributes(final Bundle eventBundle) {
        // Works on a clone so the puts below do not touch the event's own bundle, while the loop
        // reads keys from the original.
        Bundle transformedBundle = (Bundle) eventBundle.clone();
        for (String key : eventBundle.keySet()) {
            try {
                // getString returns the "empty" default for missing, null or non-String values, so
                // those keep their original value; a string that is literally "empty" is also left
                // as is.
                String attribute = eventBundle.getString(key, "empty");
                if (!attribute.equals("empty")) {
                    transformedBundle.putString(key, applyConstraints(attribute));
                }
            } catch (Exception e) {
                // Keep the original value
            }
        }
        return transformedBundle;
    }

    private String applyConstraints(String attributeValue) {
        // Strips everything but letters, digits and whitespace, lowercases, then turns spaces into
        // underscores and collapses doubled ones; for example "Top  10!" becomes "top__10" and
        // then "top_10".
        return attributeValue
                .replaceAll("[^a-zA-Z0-9\\s]", "")
                .toLowerCase()
                .replace(" ", "_")
                .replace("__", "_");
    }
}
