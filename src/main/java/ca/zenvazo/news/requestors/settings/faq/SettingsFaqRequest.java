package ca.zenvazo.news.requestors.settings.faq;

import android.content.Context;

import ca.zenvazo.news.enums.ERequest;
import ca.zenvazo.news.interfaces.requests.IReqFailure;
import ca.zenvazo.news.interfaces.requests.IReqSuccess;
import ca.zenvazo.news.models.app.CacheModel;
import ca.zenvazo.news.models.settings.FaqModel;
import ca.zenvazo.news.requestors.settings.SettingsRequest;
import ca.zenvazo.news.util.Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The settings request to get Frequently Ask Question content for different sections of the application.
 */
public class SettingsFaqRequest extends SettingsRequest<LinkedHashMap<String, ArrayList<FaqModel>>> {

    /**
     * To create a new instance of {@link SettingsFaqRequest} class.
     * @param context The application context.
     * @param ID The unique id of the request.
     * @param successListener The success listener.
     * @param errorListener The fail listener.
     */
    public SettingsFaqRequest(final Context context,
                              final ERequest ID,
                              final IReqSuccess successListener,
                              final IReqFailure errorListener) {
        // Appended to the shared settings base path and sent as GET. Here "en" is an object of
        // sections, not a string.
        super(context, ID, successListener, errorListener, "FAQ");
    }

    /**
     * To parse the data (response) received from the service.
     * The root tag for the FAQ content is "Configuration"
     * The parent tag for the FAQ content is "DestinationConfiguration"
     * The tag for the FAQ content is "en"
     * In order to parse this data, the {@link JSONObject} will be used.
     * The {@link LinkedHashMap} is maintaining an order in the FAQ items and the section names
     * @param response The data received from the service.
     * @return The parsed FAQ sections. It can return null if there is any issue.
     */
    @Override
    protected LinkedHashMap<String, ArrayList<FaqModel>> onParse(final String response) {
        // Insertion order is kept, so sections appear in the order they are put below, not sorted
        // by name.
        final LinkedHashMap<String, ArrayList<FaqModel>> data = new LinkedHashMap<>();
        final JSONObject jsonObject = Util.convertToJSONObject(response);
        // A missing level returns null. An "en" object with no usable sections still returns an
        // empty map, so null and empty mean different things.
        if (jsonObject == null) {
            return null;
        }

        final JSONObject configurationJson = Util.getJsonObject(jsonObject, "Configuration");
        if (configurationJson == null) {
            return null;
        }

        final JSONObject destinationConfiguration = Util.getJsonObject(configurationJson, "DestinationConfiguration");
        if (destinationConfiguration == null) {
            return null;
        }

        final JSONObject faqTitles = Util.getJsonObject(destinationConfiguration, "en");
        if (faqTitles == null) {
            return null;
        }

        // Names are collected first so they can be reversed before insertion.
        final Iterator<?> keys = faqTitles.keys();
        final ArrayList<String> sectionNames = new ArrayList<>();
        while (keys.hasNext()) {
            sectionNames.add(keys.next().toString());
        }
        // The final section order is the reverse of what keys() yields. Changing either this line
        // or the key iteration changes the order shown.
        Collections.reverse(sectionNames);

        for (final String sectionName : sectionNames) {
            final JSONObject item = Util.getJsonObject(faqTitles, sectionName);
            // Sections that are not objects, or that lack an "item" array, are skipped and produce
            // no map entry.
            if (item == null) {
                continue;
            }
            final JSONArray faqContent = Util.getJsonArray(item, "item");
            if (faqContent == null) {
                continue;
            }

            final ArrayList<FaqModel> faqs = new ArrayList<>();
            for (int eachFaqIndex = 0; eachFaqIndex < faqContent.length(); eachFaqIndex++) {
                final JSONObject eachFaq = Util.getJsonObjectForIndex(faqContent, eachFaqIndex);
                // Non-object entries are dropped. A missing "q" or "a" leaves that field null, so
                // a FaqModel may hold null text.
                if (eachFaq != null) {
                    final FaqModel faq = new FaqModel();
                    faq.setQuestion(Util.parseString(eachFaq, "q", null));
                    faq.setAnswer(Util.parseString(eachFaq, "a", null));
                    faqs.add(faq);
                }
            }

            // "bnngo" gets a fixed title; any other key is upper-cased, e.g. "general" becomes
            // "GENERAL".
            final String category = sectionName.equals("bnngo")
                    ? "BNN GO" : sectionName.toUpperCase();
            // Keys that differ only in case map to the same title, and the later section's list
            // replaces the earlier one.
            data.put(category, faqs);
        }

        return data;
    }

    /**
     * Whether the Frequently Ask Question items are cacheable or not.
     * In this request, it should be cached.
     * @return True if it should be cached, false otherwise.
     */
    @Override
    protected boolean isCacheable() {
        // Cached with a one hour expiry, the same as the about pages.
        return true;
    }

    /**
     * The expiration time for the Frequently Ask Question items.
     * @return The expiration time for the Frequently Ask Question items.
     */
    @Override
    protected CacheModel.CacheExpirationTime getExpirationTime() {
        return CacheModel.CacheExpirationTime.ONE_HOUR;
    }
}
