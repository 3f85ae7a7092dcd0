package ca.zenvazo.news.requestors.settings;

import android.content.Context;

import ca.zenvazo.news.enums.ERequest;
import ca.zenvazo.news.interfaces.requests.IReqFailure;
import ca.zenvazo.news.interfaces.requests.IReqSuccess;
import ca.zenvazo.news.network.JsonRestRequest;
import ca.zenvazo.news.network.RestRequest;

/**
 * The root class for the Settings Requests.
 * @param <T> The returned object by the request.
 */
public abstract class SettingsRequest <T> extends JsonRestRequest<T> {

    /**
     * The method of this request.
     * All the sub classes have the same method.
     */
    private static final RestRequest.Method METHOD = RestRequest.Method.GET;

    /**
     * To create a new instance of {@link SettingsRequest} class.
     * @param context The application context.
     * @param ID The unique id of the request.
     * @param successListener The success listener.
     * @param errorListener The fail listener.
     * @param serviceEndpoint The end point of the service.
     */
    public SettingsRequest(final Context context,
                             final ERequest ID,
                             final IReqSuccess successListener,
                             final IReqFailure errorListener,
                             final String serviceEndpoint) {
        // All settings requests use GET and share one base resource path. Only the endpoint
        // differs, and it is appended with no separator, so "FAQ" becomes
        // ".../Android/Resources/FAQ". Because the base already ends in '/', an endpoint starting
        // with '/' would produce a double slash.
        super(context,
                ID,
                successListener,
                errorListener,
                "http://api.example/config/app_android/Android/Resources/" + serviceEndpoint,
                METHOD);
    }
}
