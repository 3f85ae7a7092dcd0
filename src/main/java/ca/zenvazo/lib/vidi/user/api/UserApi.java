/*
 * Wraps Retrofit calls to the user service: a login that trades a token for an AccessToken, a
 * profile fetch, and two heartbeat forms that report playback and receive Constraints. The
 * constructor fixes the base Uri, optionally scoped by destination and platform segments. Each
 * method enqueues its call with the caller's listener and returns the Call.
 */
package ca.zenvazo.lib.vidi.user.api;

import android.net.Uri;
import android.text.TextUtils;

import ca.zenvazo.lib.shared.axis.capi.packages.CapiContentPackage;
import ca.zenvazo.lib.shared.network.AbstractNetworkRequestListener;
import ca.zenvazo.lib.shared.network.Network;
import ca.zenvazo.lib.shared.network.NetworkConfig;
import ca.zenvazo.lib.vidi.user.api.model.AccessToken;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public class UserApi {
    private final Api api;

    public UserApi(String customBaseUri) {
        Network network = getNetwork(customBaseUri, null, null);
        api = network.newRetrofitClient(Api.class);
    }

    public UserApi(String customBaseUri, String destination, String platform) {
        Network network = getNetwork(customBaseUri, destination, platform);
        api = network.newRetrofitClient(Api.class);
    }

    private Network getNetwork(String customBaseUri, String destination, String platform) {

        if (TextUtils.isEmpty(customBaseUri))
            customBaseUri = "https://users.9c9media.com";

        Uri userApi = Uri.parse(customBaseUri);
        Uri.Builder builder = userApi.buildUpon();

        if (destination != null)
            builder.appendPath("destinations").appendPath(destination);
        if (platform != null)
            builder.appendPath("platforms").appendPath(platform);
        // Retrofit requires a base URL that ends in a slash; this empty segment adds it so that
        // relative paths resolve under the last segment.
        builder.appendPath("");

        userApi = builder.build();

        NetworkConfig networkConfig = new NetworkConfig.Builder().setBaseUri(userApi).build();
        Network network = new Network.Builder(networkConfig).build();
        return network;
    }


    /**
     * @param ai       akamai token
     * @param channel  channel Id
     * @param dest     destination
     * @param callback Result Listener
     * @return Api result
     */
    public Call<AccessToken> getAccessToken(String ai, String channel, String dest, AbstractNetworkRequestListener<AccessToken> callback) {
        // Newlines and double spaces are stripped from the token before it goes into the body, and
        // a null token throws here.
        String hashCode = ai.replace("\n", "").replace("  ", "");
        // The fields are joined as key=value pairs with "&" and sent as text/plain, with the
        // platform and grant type fixed.
        RequestBody requestBody = RequestBody.create(MediaType.parse("text/plain"), "ait=" + hashCode + "&channel=" + channel + "&dest=" + dest + "&platform=android" + "&grant_type=akamaiToken");
        Call<AccessToken> call = api.getAccessToken("text/plain", requestBody);
        call.enqueue(callback);
        return call;
    }

    public Call<ResponseBody> getProfile(String accessToken, AbstractNetworkRequestListener<ResponseBody> listener) {
        Call<ResponseBody> call = api.getProfile(accessToken);
        call.enqueue(listener);
        return call;
    }

    /**
     * The parameter order differs from setPosition, because the access token and the position
     * trade places when passed on.
     */
    public Call<CapiContentPackage.Constraints> postHeartbeat(String profileId, int packageId, String cookie, int position, String accessToken, int contentId, long length, AbstractNetworkRequestListener<CapiContentPackage.Constraints> callback) {
        Call<CapiContentPackage.Constraints> call = api.setPosition(profileId, packageId, cookie, accessToken, contentId, position, length);
        call.enqueue(callback);
        return call;
    }

    public Call<CapiContentPackage.Constraints> postHeartbeat(int contentId, int packageId, String jwt, String did, AbstractNetworkRequestListener<CapiContentPackage.Constraints> callback) {
        Call<CapiContentPackage.Constraints> call = api.setBondHeartbeat(contentId, packageId, jwt, did);
        call.enqueue(callback);
        return call;
    }

    private interface Api {
        /**
         * Paths that start with "/" resolve from the host root and drop the destination and
         * platform segments; only the bond heartbeat path is relative and keeps them.
         */
        @POST("/Accounts/Login")
        Call<AccessToken> getAccessToken(@Header("Content-Type") String contentType, @Body RequestBody requestBody);

        @GET("/v3/Profiles")
        Call<ResponseBody> getProfile(@Query("access_token") String token);

        @GET("/v3/Profiles/{profileId}/LastPos/{packageId}/Set")
        Call<CapiContentPackage.Constraints> setPosition(@Path("profileId") String profileId, @Path("packageId") int packageId, @Header("Cookie") String cookie, @Query("access_token") String accessToken, @Query("Contentid") int contentId, @Query("Pos") int position, @Query("Length") long length);

        @POST("bond/contents/{contentId}/contentpackages/{contentPackageId}/hb")
        Call<CapiContentPackage.Constraints> setBondHeartbeat(@Path("contentId") int contentId, @Path("contentPackageId") int contentPackageId, @Query("jwt") String jwt, @Query("did") String did);
    }
}
