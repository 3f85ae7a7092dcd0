package ca.zenvazo.news.requestors.settings.about;

import android.content.Context;

import ca.zenvazo.news.enums.ERequest;
import ca.zenvazo.news.interfaces.requests.IReqFailure;
import ca.zenvazo.news.interfaces.requests.IReqSuccess;

/**
 * The settings request to get the privacy policy information for the application.
 */
public class SettingsPolicyRequest extends SettingsBaseAboutRequest {

    /**
     * To create a new instance of {@link SettingsPolicyRequest} class.
     * @param context The application context.
     * @param ID The unique id of the request.
     * @param successListener The success listener.
     * @param errorListener The fail listener.
     */
    public SettingsPolicyRequest(final Context context,
                                 final ERequest ID,
                                 final IReqSuccess successListener,
                                 final IReqFailure errorListener) {
        // Only the endpoint differs from the about and terms requests. The response goes through
        // the same Configuration/DestinationConfiguration/"en" string parsing in
        // SettingsBaseAboutRequest.
        super(context,
                ID,
                successListener,
                errorListener,
                "Messages/privacypolicy");
    }
}
