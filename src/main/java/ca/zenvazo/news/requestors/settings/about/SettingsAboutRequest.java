package ca.zenvazo.news.requestors.settings.about;

import android.content.Context;

import ca.zenvazo.news.enums.ERequest;
import ca.zenvazo.news.interfaces.requests.IReqFailure;
import ca.zenvazo.news.interfaces.requests.IReqSuccess;

/**
 * The settings request to get the about information for the application.
 */
public class SettingsAboutRequest extends SettingsBaseAboutRequest {

    /**
     * To create a new instance of {@link SettingsAboutRequest} class.
     * @param context The application context.
     * @param ID The unique id of the request.
     * @param successListener The success listener.
     * @param errorListener The fail listener.
     */
    public SettingsAboutRequest(final Context context,
                                final ERequest ID,
                                final IReqSuccess successListener,
                                final IReqFailure errorListener) {
        // Only the endpoint is chosen here. Parsing of the "en" string and the one hour cache
        // policy both come from SettingsBaseAboutRequest, which this class shares with the policy
        // and terms requests.
        super(context,
                ID,
                successListener,
                errorListener,
                "Messages/about");
    }
}
