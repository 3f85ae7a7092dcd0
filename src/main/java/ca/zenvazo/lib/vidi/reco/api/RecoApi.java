/*
 * Posts a Bookmark to the add-bookmark endpoint through a Retrofit client that the constructor
 * builds once from the base Uri. The request runs asynchronously, and its result reaches the
 * caller's listener.
 */
package ca.zenvazo.lib.vidi.reco.api;

import android.net.Uri;

import ca.zenvazo.lib.shared.network.AbstractNetworkRequestListener;
import ca.zenvazo.lib.shared.network.Network;
import ca.zenvazo.lib.shared.network.NetworkConfig;
import ca.zenvazo.lib.vidi.reco.model.Bookmark;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public class RecoApi {
    private final Api api;
    private NetworkConfig networkConfig;


    public RecoApi(Uri baseUri) {
        networkConfig = new NetworkConfig.Builder().setBaseUri(baseUri).build();
        Network network = new Network.Builder(networkConfig).build();

        api = network.newRetrofitClient(Api.class);
    }

    public Call<ResponseBody> addToWatchlist(String jwtToken, Bookmark bookmark, AbstractNetworkRequestListener<ResponseBody> listener) {
        // The raw token gets a "Bearer " prefix to form the Authorization header; jwtToken must
        // not be null, because String.concat throws on null.
        Call<ResponseBody> rtn = api.addBookmark("Bearer ".concat(jwtToken), bookmark);
        // enqueue runs the request off the calling thread, and the returned Call lets the caller
        // cancel it.
        rtn.enqueue(listener);
        return rtn;
    }

    private interface Api {
        @POST("bookmark/v1/add")
        Call<ResponseBody> addBookmark(@Header("Authorization") String jwt, @Body Bookmark bookmark);
    }
}
