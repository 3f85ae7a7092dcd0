/*
 * Turns Retrofit's two callbacks into onSuccess and one three-argument onFailure. Implementations
 * decide the failure kind by checking whether the response or the throwable is non-null.
 */
package ca.zenvazo.lib.shared.network;

import ca.zenvazo.lib.shared.util.log.Log;
import ca.zenvazo.lib.shared.util.log.LogFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class AbstractNetworkRequestListener<T> implements Callback<T> {

    private final Log log = LogFactory.newInstance();

    @Override public final void onResponse(Call<T> call, Response<T> response) {
        if (response.isSuccessful()) {
            log.v(call + " success.");
            onSuccess(call, response);
        } else {
            log.v(call + " failure: " + response);
            // The server answered with a non-2xx status, so the response is passed and the
            // throwable is null.
            onFailure(call, response, null);
        }
    }


    @Override public final void onFailure(Call<T> call, Throwable throwable) {
        log.w("Network request failed: " + throwable.getMessage(), throwable);
        // The call failed before any response existed, so the response argument is null.
        onFailure(call, null, throwable);
    }

    public abstract void onSuccess(Call<T> call, Response<T> response);

    public abstract void onFailure(Call<T> call, Response<T> response, Throwable throwable);
}
