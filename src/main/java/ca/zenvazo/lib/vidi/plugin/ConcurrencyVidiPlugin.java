/*
 * Posts the current playback position to a user API on a fixed heartbeat, choosing one of two
 * request forms by whether the metadata carries a JWT. When no profile id is known, initialize
 * starts an asynchronous chain: an access-token request using the "ai" auth parameter, then a
 * profile request with that token, then parsing of the profile id. Until that chain finishes,
 * non-JWT heartbeats send null for the token and profile id. On each beat the position comes from
 * the player fragment's controller. Any Set-Cookie header in the reply is saved in
 * CookiePreferences and sent back on the next non-JWT heartbeat. release unregisters the
 * heartbeat.
 */
package ca.zenvazo.lib.vidi.plugin;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import ca.zenvazo.lib.shared.axis.capi.packages.CapiContentPackage;
import ca.zenvazo.lib.shared.heartbeat.Heartbeat;
import ca.zenvazo.lib.shared.heartbeat.HeartbeatProvider;
import ca.zenvazo.lib.shared.network.AbstractNetworkRequestListener;
import ca.zenvazo.lib.shared.util.ApplicationUtil;
import ca.zenvazo.lib.shared.util.log.Log;
import ca.zenvazo.lib.shared.util.log.LogFactory;
import ca.zenvazo.lib.vidi.Vidi;
import ca.zenvazo.lib.vidi.player.activity.VideoPlayerFragment;
import ca.zenvazo.lib.vidi.player.metadata.VideoMetadata;
import ca.zenvazo.lib.vidi.player.utils.AuthValidator;
import ca.zenvazo.lib.vidi.user.api.CookiePreferences;
import ca.zenvazo.lib.vidi.user.api.UserApi;
import ca.zenvazo.lib.vidi.user.api.model.AccessToken;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONArrayInstrumentation;

import java.lang.ref.WeakReference;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

@Instrumented
public class ConcurrencyVidiPlugin implements VidiPlugin{
    private Log log;

    private VideoMetadata metadata;
    private Heartbeat.Listener heartbeatListener;
    private Activity activity;
    private final UserApi userApi;
    private String profileId;
    private String accessToken;
    private WeakReference<VideoPlayerFragment> videoPlayerFragment;
    private final CookiePreferences preferences;
    private boolean isBond;
    private String destination;
    private String deviceId;

    public ConcurrencyVidiPlugin(Activity activity,
                                 VideoMetadata metadata,
                                 VideoPlayerFragment fragment,
                                 Vidi.Configuration configuration) {
        this.activity = activity;
        this.metadata = metadata;
        this.deviceId = configuration.deviceId;
        this.destination = configuration.destination;
        // Whether a JWT is present fixes the mode for the life of the plugin: it picks the UserApi
        // constructor here and the postHeartbeat overload in sendVideoPosition.
        isBond = AuthValidator.getJwtToken(metadata) != null;
        userApi = isBond ? new UserApi(configuration.base_url, configuration.destination, configuration.platform):
                             new UserApi(configuration.profile_url);
        // The fragment is held weakly so this plugin does not keep it alive, and the heartbeat
        // skips a beat once the reference has been cleared.
        videoPlayerFragment = new WeakReference<>(fragment);
        heartbeatListener = new HeartbeatListener();
        preferences = new CookiePreferences(activity);
        log = LogFactory.newInstance();
    }

    @Override
    public void initialize() {
        log.d(new StringBuilder().append(VidiPlugin.class.getSimpleName())
                .append(" : ").append(ConcurrencyVidiPlugin.class.getSimpleName())
                .append(" initialized")
                .toString());
        // Only handleProfile sets profileId, so this is true on the first initialize. The token
        // and profile chain then runs asynchronously while the heartbeat below starts at once.
        if(TextUtils.isEmpty(profileId)) {
            getAccessToken();
        }
        HeartbeatProvider.getInstance().register(heartbeatListener, 30);
    }

    @Override
    public void refresh(Bundle parameters) {}

    @Override
    public void release() {
        log.d(new StringBuilder().append(VidiPlugin.class.getSimpleName())
                .append(" : ").append(ConcurrencyVidiPlugin.class.getSimpleName())
                .append(" released")
                .toString());
        HeartbeatProvider.getInstance().unregister(heartbeatListener);
    }

    @Override
    public void setCallback(Callback listener) {}

    private void getAccessToken() {
        // Without the "ai" auth parameter the chain stops here, and accessToken and profileId stay
        // null for every later heartbeat.
        String akToken = AuthValidator.getAuthParam(metadata, "ai");
        if(akToken == null) {
            log.e("akamai token is needed for access token call");
            return;
        }
        userApi.getAccessToken(akToken, getChannel(), destination, new AbstractNetworkRequestListener<AccessToken>() {
            @Override
            public void onSuccess(Call<AccessToken> call, Response<AccessToken> response) {
                if (response != null) {
                    AccessToken token = response.body();
                    if (token != null) {
                        // The token is kept for reuse in each non-JWT heartbeat and is also passed
                        // on to fetch the profile.
                        accessToken = token.accessToken;
                        getProfileId(accessToken);
                    }
                }
            }

            @Override
            public void onFailure(Call<AccessToken> call, Response<AccessToken> response, Throwable t) {
                log.e("getAccessToken, onFailure");
            }
        });
    }

    private void getProfileId(String token) {
        userApi.getProfile(token, new AbstractNetworkRequestListener<ResponseBody>() {
            @Override
            public void onSuccess(Call<ResponseBody> call, Response<ResponseBody> response) {
                handleProfile(response);
            }

            // A failure leaves profileId unset until initialize runs again.
            @Override
            public void onFailure(Call<ResponseBody> call, Response<ResponseBody> response, Throwable t) {

            }
        });
    }

    /**
     * Returns the "channel_id" extra, or an empty string when the metadata, its extras or the key
     * are absent.
     */
    private String getChannel() {
        String channel = "";
        if (this.metadata != null && this.metadata.getExtras() != null) {
            channel = this.metadata.getExtras().getString("channel_id", "");
        }
        return channel;
    }

    private void sendVideoPosition(int position) {
        AbstractNetworkRequestListener<CapiContentPackage.Constraints> listener = new AbstractNetworkRequestListener<CapiContentPackage.Constraints>() {
            @Override
            public void onSuccess(Call<CapiContentPackage.Constraints> call, Response<CapiContentPackage.Constraints> response) {
                log.d("sendVideoPosition for " + position + " onSuccess");
                // The saved cookie is read back through preferences.getCookie() on the next
                // non-JWT heartbeat, and an empty or missing header keeps the previous cookie.
                String cookie = response.headers().get("Set-Cookie");
                if (!TextUtils.isEmpty(cookie)) {
                    preferences.setCookie(cookie);
                }
            }

            @Override
            public void onFailure(Call<CapiContentPackage.Constraints> call, Response<CapiContentPackage.Constraints> response, Throwable t) {
                log.d("sendVideoPosition for " + position + " onFailure");
            }
        };
        Bundle extras = metadata.getExtras();
        // The value stays -1 when the extras lack the "package_Id" key, which is matched exactly,
        // including its capital I.
        int packageId = -1;
        if (extras != null && extras.containsKey("package_Id")) {
            packageId = extras.getInt("package_Id");
        }
        if(!isBond) {
            // metadata.getId() must parse as an int in either branch, because Integer.parseInt
            // throws NumberFormatException otherwise.
            userApi.postHeartbeat(profileId, packageId, preferences.getCookie(), position, accessToken, Integer.parseInt(metadata.getId()), metadata.getDuration(), listener);
        } else {
            userApi.postHeartbeat(Integer.parseInt(metadata.getId()), packageId, AuthValidator.getJwtToken(metadata), deviceId, listener);
        }
    }

    private void handleProfile(Response<ResponseBody> response) {
        try {
            if (response != null && response.body() != null) {
                String profileString = response.body().string();
                // The profile reply is a JSON array whose first object holds the id. An empty
                // array leaves profileId unchanged, and a missing "Id" throws a JSONException that
                // the catch below logs.
                JSONObject profileJson = JSONArrayInstrumentation.init(profileString).optJSONObject(0);
                if (profileJson != null) {
                    profileId = profileJson.getString("Id");
                }
            }
        } catch (Exception e) {
            log.e("getProfileId, "+e.getMessage());
        }
    }

    private class HeartbeatListener implements Heartbeat.Listener {
        @Override
        public void onHeartBeat() {
            if(ApplicationUtil.isActivityRunning(activity)) {
                // If the fragment has been collected or its controller is not yet set, this beat
                // sends nothing.
                VideoPlayerFragment fragment = videoPlayerFragment.get();
                if(fragment != null && fragment.getController() != null) {
                    sendVideoPosition(fragment.getController().getVideoPosition());
                }
            }
        }
    }
}
