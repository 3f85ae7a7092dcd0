package ca.zenvazo.news.requestors.settings.about;

import android.content.Context;

import ca.zenvazo.news.enums.ERequest;
import ca.zenvazo.news.interfaces.requests.IReqFailure;
import ca.zenvazo.news.interfaces.requests.IReqSuccess;
import ca.zenvazo.news.models.app.CacheModel;
import ca.zenvazo.news.requestors.settings.SettingsRequest;
import ca.zenvazo.news.util.Util;

import org.json.JSONObject;

/**
 * The base class for the About requests.
 * About request get the information about the application, Privacy Policy, and Terms and Conditions.
 */
public abstract class SettingsBaseAboutRequest extends SettingsRequest<String>{


    /**
     * To create a new instance of {@link SettingsBaseAboutRequest} class.
     * @param context The application context.
     * @param ID The unique id of the request.
     * @param successListener The success listener.
     * @param errorListener The fail listener.
     * @param serviceEndpoint The end point of the service.
     */
    protected SettingsBaseAboutRequest(final Context context,
                             final ERequest ID,
                             final IReqSuccess successListener,
                             final IReqFailure errorListener,
                             final String serviceEndpoint) {
        // Subclasses supply only the endpoint. The GET method and the base path are fixed by
        // SettingsRequest.
        super(context, ID, successListener, errorListener, serviceEndpoint);
    }

    /**
     * To parse the data (response) received from the service.
     * The root tag for the content of the information is "Configuration"
     * The parent tag for the content of the information is "DestinationConfiguration"
     * The tag for the content of the information is "en"
     * In order to parse this data, the {@link JSONObject} will be used.
     * @param response The data received from the service.
     * @return The parsed information. It can return null if there is any issue.
     */
    @Override
    protected String onParse(final String response) {
        // This stays null unless Configuration, DestinationConfiguration and "en" are all present.
        // Callers must treat null as an unusable response, not as empty text.
        String data = null;
        final JSONObject jsonObject = Util.convertToJSONObject(response);
        if (jsonObject != null) {
            final JSONObject configurationJson = Util.getJsonObject(jsonObject, "Configuration");
            if (configurationJson != null) {
                final JSONObject destinationConfiguration = Util.getJsonObject(configurationJson, "DestinationConfiguration");
                if (destinationConfiguration != null) {
                    // Here "en" holds a single string. The FAQ response uses the same key for an
                    // object of sections, so the two parsers are not interchangeable.
                    data = Util.parseString(destinationConfiguration, "en", null);
                }
            }
        }
        return data;
    }

    /**
     * Whether about information is cacheable or not.
     * In this request, it should be cached.
     * @return True if it should be cached, false otherwise.
     */
    @Override
    protected boolean isCacheable() {
        // The about, policy and terms requests all inherit this, so each of them is cached.
        return true;
    }

    /**
     * The expiration time for about information.
     * @return The expiration time for about information.
     */
    @Override
    protected CacheModel.CacheExpirationTime getExpirationTime() {
        // One expiry applies to all three about pages; changing it here changes it for every
        // subclass.
        return CacheModel.CacheExpirationTime.ONE_HOUR;
    }
}
