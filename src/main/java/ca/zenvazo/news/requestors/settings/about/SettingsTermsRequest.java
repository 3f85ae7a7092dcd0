package ca.zenvazo.news.requestors.settings.about;

import android.content.Context;

import ca.zenvazo.news.enums.ERequest;
import ca.zenvazo.news.interfaces.requests.IReqFailure;
import ca.zenvazo.news.interfaces.requests.IReqSuccess;

/**
 * The settings request to get the terms and conditions information for the application.
 */
public class SettingsTermsRequest extends SettingsBaseAboutRequest {

    /**
     * To create a new instance of {@link SettingsTermsRequest} class.
     * @param context The application context.
     * @param ID The unique id of the request.
     * @param successListener The success listener.
     * @param errorListener The fail listener.
     */
    public SettingsTermsRequest(final Context context,
                                final ERequest ID,
                                final IReqSuccess successListener,
                                final IReqFailure errorListener) {
        // Only the endpoint differs from the about and policy requests. Parsing and the one hour
        // caching come from SettingsBaseAboutRequest, so this response must also carry "en" as a
        // string.
        super(context,
                ID,
                successListener,
                errorListener,
                "Messages/termsandconditions");
    }
}
