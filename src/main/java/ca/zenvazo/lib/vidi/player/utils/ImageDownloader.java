/*
 * Loads an image into an ImageView. A local file path is decoded synchronously, while an http or
 * https URL is fetched with OkHttp and decoded on the callback thread. load must be called before
 * into, because into reads the URL that load stores. load returns this, which allows new
 * ImageDownloader().load(url).into(view).
 */
package ca.zenvazo.lib.vidi.player.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import ca.zenvazo.lib.shared.util.ApplicationUtil;
import ca.zenvazo.lib.shared.util.log.Log;
import ca.zenvazo.lib.shared.util.log.LogFactory;
import ca.zenvazo.lib.vidi.player.R;

import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Utility class: download an image url and set into ImageView
 */
@Instrumented
public class ImageDownloader{
    private String imageUrl;
    private Log log = LogFactory.newInstance();

    /**
     * Null or empty URLs are rejected with a RuntimeException, so callers check the URI before
     * calling.
     */
    public ImageDownloader load(String url){
        if(TextUtils.isEmpty(url)){
            throw new RuntimeException("need url for download");
        }

        this.imageUrl = url;
        return this;
    }

    public void into(final ImageView imageView) {
        if (imageView == null) {
            log.w("need imageView to load image ad paramter");
            return;
        }

        // The prefix test is case-insensitive and also matches https. Anything else, such as
        // /sdcard/thumb.png, is treated as a file path and decoded on the calling thread.
        if (!imageUrl.toLowerCase().startsWith("http")) {
            Bitmap       imageBitmap;

            imageBitmap = BitmapFactoryInstrumentation.decodeFile(imageUrl);
            imageView.setImageBitmap(imageBitmap);
        } else {

            OkHttpClient client = new OkHttpClient();
            Call call;
            Request request;

            // The request and the call are created through OkHttp3Instrumentation, because both
            // instanceof tests are true for these types.
            Request.Builder builder = new Request.Builder().url(imageUrl);
            if(!(builder instanceof Request.Builder)){
                request = builder.build();
            }else{
                request = OkHttp3Instrumentation.build(builder);
            }

            if(!(client instanceof OkHttpClient)){
                call = client.newCall(request);
            }else{
                call = OkHttp3Instrumentation.newCall(client, request);
            }

            // enqueue runs the request asynchronously. A failure is only logged and leaves the
            // view's current image. A response is decoded off the main thread, and the bitmap is
            // then passed to ApplicationUtil.runOnUiThread to be set on the view.
            call.enqueue(new Callback() {
                public void onFailure(Call call, final IOException e) {
                    log.w("Image could not be downloaded, because: " + e.getMessage());
                }

                public void onResponse(Call call, Response response) throws IOException {
                    final Bitmap loadImage = getBitmap(imageView.getContext(), response);
                    ApplicationUtil.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            imageView.setImageBitmap(loadImage);
                        }
                    });
                }
            });
        }
    }

    /**
     * Closes the response on every path that reads it. Falls back to a bundled drawable when the
     * response is null or decoding runs out of memory.
     */
    private Bitmap getBitmap(Context context, Response response) {
        if(response != null){
            try {
                InputStream stream = response.body().byteStream();
                return BitmapFactoryInstrumentation.decodeStream(stream);
            } catch (OutOfMemoryError oome) {
                /* do nothing, just return default */
            } finally {
                response.close();
            }
        }

        return BitmapFactoryInstrumentation.decodeResource(context.getResources(), R.drawable.bml_player_control_background_vod);
    }
}
