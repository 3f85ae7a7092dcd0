/*
 * Builds video playback metadata through a chain of blocking CAPI calls on one background thread,
 * then checks the stream manifest and fetches playback constraints before reporting. start()
 * spawns the thread that runs task(). task() fetches the destination, then the content, then its
 * first content package, then the media DFP name used to rebuild the IMA params. It then assembles
 * AxisVideoMetadata and calls checkManifest(). Each step leaves its result in a mutable field that
 * later steps read. The apiThread field serves as the cancellation token: stop() clears it, and
 * every checkpoint compares the running or captured thread against it and drops results once they
 * differ.
 */
package ca.zenvazo.lib.vidi.video;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import ca.zenvazo.lib.shared.axis.capi.Capi;
import ca.zenvazo.lib.shared.axis.capi.contents.CapiContent;
import ca.zenvazo.lib.shared.axis.capi.destinations.CapiDestination;
import ca.zenvazo.lib.shared.axis.capi.medias.CapiMedia;
import ca.zenvazo.lib.shared.axis.capi.packages.CapiContentPackage;
import ca.zenvazo.lib.shared.location.LocationInfo;
import ca.zenvazo.lib.shared.network.AbstractNetworkRequestListener;
import ca.zenvazo.lib.shared.util.log.Log;
import ca.zenvazo.lib.shared.util.log.LogFactory;
import ca.zenvazo.lib.vidi.config.PlayRequest;
import ca.zenvazo.lib.vidi.util.LocationEncryptionUtil;
import ca.zenvazo.lib.vidi.util.MetadataError;

import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Builds video metadata from several CAPI lookups on its own thread and reports the outcome
 * through the callback. Each early exit in task() reports null unless the worker was stopped.
 */
@Instrumented
class VideoMetadataWorker {

    /**
     * Copied from the PlayRequest at construction; contentId keys the content, package and
     * constraint lookups.
     */
    private final int contentId;
    private final int lastPlaybackPosition;
    private final HashMap<String, String> authParamsMap;
    private final LocationInfo location;
    private final String postalCode;

    /**
     * Receives the finished metadata, null when task() aborts, or an error code and message when
     * the manifest check fails.
     */
    private final VideoMetadataProvider.VideoMetadataCallback callback;

    //capi client
    private final Capi capi;
    /**
     * Filled in order by the synchronous lookups in task(); each stays null when its call throws
     * or returns no body.
     */
    private CapiContent capiContent;
    private CapiContentPackage capiContentPackage;
    private CapiDestination capiDestination;
    /**
     * Assigned near the end of task(); checkManifest() and the constraints listener read it
     * afterwards.
     */
    private AxisVideoMetadata axisVideoMetadata;

    private String brandDestination;
    private final String brandName;
    //metadata request parameters

    private final String deviceId;
    /**
     * Replaced in task() by a copy carrying the DFP name when one is found.
     */
    private ImaParams imaParams;
    //Logger
    private final Log log;

    /**
     * Volatile so that stop() clearing it on the caller's thread is seen by the worker; the
     * identity comparisons against it are the only cancellation check.
     */
    private volatile Thread apiThread;


    VideoMetadataWorker(PlayRequest playRequest, Capi capi, HashMap<String, String> authParamsMap, LocationInfo location, ImaParams imaParams, String postalCode, String deviceId, String brandDestination, String brandName, VideoMetadataProvider.VideoMetadataCallback callback) {
        this.contentId = playRequest.contentId;
        this.lastPlaybackPosition = playRequest.lastPlaybackPosition;
        this.capi = capi;
        this.authParamsMap = authParamsMap;
        this.location = location;

        this.postalCode = postalCode;
        this.brandName = brandName;
        this.brandDestination = brandDestination;
        this.deviceId = deviceId;
        this.imaParams = imaParams;
        this.callback = callback;

        log = LogFactory.newInstance();
    }

    /**
     * Each call creates a new thread and overwrites apiThread, so an earlier thread still running
     * fails its identity checks and stops reporting.
     */
    public void start() {
        apiThread = new Thread(new Runnable() {
            @Override
            public void run() {
                task();
            }
        });
        apiThread.start();
    }

    /**
     * Interrupt only sets the thread's flag, so whether a blocked lookup stops depends on the
     * CAPI client. Results of a stopped task are dropped instead of reported.
     */
    public void stop() {
        try {
            if (apiThread != null && apiThread.isAlive()) {
                apiThread.interrupt();
            }
            // Cleared even when the thread has already finished, so listener callbacks that
            // captured the old owner are dropped.
            apiThread = null;
        } catch (Exception e) {
        }
    }

    private void task() {
        //Get CAPI destination synchronously.
        getCapiDestination();
        //Get CAPI content synchronously.
        getCapiContent();
        // Destination and content are both fetched before the first cancellation check, so a stop
        // during either call still waits for both to return, then exits silently.
        if (Thread.currentThread() != apiThread) {
            return;
        }

        if (capiContent == null) {
            log.d("Aborting worker thread because capiContent is null.");
            callback.onVideoMetadataLoaded(null);
            return;
        }

        // Only the first package is used later (getCapiContentPackage and getCapiConstraints both
        // read index 0), so an empty list cannot proceed.
        if (capiContent.content_packages == null || capiContent.content_packages.isEmpty()) {
            log.e("Aborting worker thread because content packages are missing.");
            callback.onVideoMetadataLoaded(null);
            return;
        }

        //Get CAPI content package synchronously.
        getCapiContentPackage();
        if (Thread.currentThread() != apiThread) {
            return;
        }

        if (capiContentPackage == null) {
            log.e("Aborting worker thread because capiContentPackage is null.");
            callback.onVideoMetadataLoaded(null);
            return;
        }

        //Get DFP name.
        String dfpName = capiContent.media != null ? getDfpName(capiContent.media.id) : null;
        ImaParams.Builder builder = null;

        if (imaParams != null && !TextUtils.isEmpty(dfpName)) {
            builder = new ImaParams.Builder(imaParams);
            builder.setDfpName(dfpName);
        }

        imaParams = builder == null ? imaParams : builder.build();

        //Create axis video metadata.
        axisVideoMetadata = new AxisVideoMetadata.Builder()
                .setCapi(capi)
                .setCapiContent(capiContent)
                .setCapiContentPackage(capiContentPackage)
                .setAuthParams(authParamsMap)
                .setCapiConstraint(capiContentPackage == null ? null : capiContentPackage.constraints)
                .setDeviceId(deviceId)
                .setDestination(brandDestination)
                .setBrand(brandName)
                .setLocation(location)
                .setAdParams(imaParams)
                .setLastPlaybackPosition(lastPlaybackPosition)
                .setChannel(capiDestination != null ? capiDestination.channel : null)
                .build();
        // Checkpoint before the blocking manifest request, so a stopped worker makes no further
        // network calls.
        if (Thread.currentThread() != apiThread) {
            return;
        }
        checkManifest();
    }

    private void getCapiDestination() {
        try {
            Response<CapiDestination> response = capi.synchronusGetDestination(brandDestination);
            // A non-2xx response yields a null body rather than an exception, leaving
            // capiDestination null and the channel set to null.
            capiDestination = response.body();
        } catch (IOException exception) {
            LogFactory.newInstance().e("Failed to get CAPI destination", exception);
        }
    }

    @SuppressLint("WrongConstant")
    private void getCapiContent() {
        try {
            Response<CapiContent> response = capi.synchronousGetContent(contentId, "Season", "ContentPackages", "Media", "Owner", "Omniture");
            // A thrown IOException leaves capiContent null, which task() then reports as null.
            capiContent = response.body();
        } catch (IOException exception) {
            log.e("Failed to get CAPI content.", exception);
        }
    }

    private void getCapiContentPackage() {
        try {
            // Requires capiContent with at least one package; task() checks this before calling.
            Response<CapiContentPackage> response = capi.synchronousGetContentPackage(contentId, capiContent.content_packages.get(0).id, "HasClosedCaptions", "Stacks.ManifestHost.mpd", "revshare");
            capiContentPackage = response.body();
        } catch (IOException exception) {
            log.e("Failed to get CAPI content package.", exception);
        }
    }

    /**
     * Returns null on IOException, on a non-2xx response, or when the body is missing.
     */
    private String getDfpName(int mediaId) {
        String result = null;

        // get DFP name from CAPI
        try {
            Response<CapiMedia> response = capi.synchronousGetMedia(mediaId);
            CapiMedia media = response.body();

            if (media != null) {
                result = media.dfpName;
            }
        } catch (IOException exception) {
            log.e("Failed to get CAPI media information.", exception);
        }

        return result;
    }

    /**
     * On a 2xx response this hands off to getCapiConstraints with no instant callback, so the
     * listener delivers the final result; any other response or an IOException goes to
     * onMetadataError.
     */
    public void checkManifest() {
        if (axisVideoMetadata == null) {
            callback.onVideoMetadataLoaded(null);
            return;
        }
        // Captured before the blocking call so that a stop during the call is detected once it
        // returns.
        final Thread owner = apiThread;
        try {
            Response<okhttp3.ResponseBody> response = capi.checkManifest(axisVideoMetadata.getUri().toString());
            if (owner != apiThread) {
                return;
            }
            if (response.isSuccessful()){
                getCapiConstraints(null);
            } else {
                onMetadataError(response);
            }
        } catch (IOException e) {
            if (owner != apiThread) {
                return;
            }
            onMetadataError(null);

        }
    }

    private void onMetadataError(Response<okhttp3.ResponseBody> response) {
        // These defaults are reported when there is no error body or reading or parsing it throws;
        // an exception partway through keeps whatever was already assigned.
        double code = 3;
        String message = "Something bad happened";
        try {
            if (response != null && response.errorBody() != null) {
                String error = response.errorBody().string();
                Gson gson = new Gson();
                MetadataError metadataError = gson.fromJson(error, MetadataError.class);
                message = metadataError.getMessage();
                code = metadataError.getCode();
            }
        } catch (Exception ignored) {

        }

        callback.onVideoMetadataLoadError(code, message);
    }

    /**
     * With a null instantCallback it finishes the worker's flow: it attaches the constraints to
     * axisVideoMetadata and reports through callback, honouring cancellation. With a non-null one
     * it only forwards the constraints, or null on failure, with no cancellation check.
     */
    public void getCapiConstraints(final VideoMetadataProvider.VideoMetadataCallback instantCallback) {
        LocationEncryptionUtil locationEncryptionUtil = new LocationEncryptionUtil();
        final String locationString = locationEncryptionUtil.getEncryptedLocation(location == null ? null : location.getCurrentLocation());
        // Captured here because the listener may run after stop() has replaced or cleared
        // apiThread.
        final Thread owner = apiThread;
        AbstractNetworkRequestListener<CapiContentPackage.Constraints> listener = new AbstractNetworkRequestListener<CapiContentPackage.Constraints>() {

            @Override
            public void onSuccess(Call<CapiContentPackage.Constraints> call, Response<CapiContentPackage.Constraints> response) {
                if (instantCallback == null && owner != apiThread) {
                    return;
                }
                CapiContentPackage.Constraints constraints = response.body();

                if (instantCallback == null) {
                    // A null body still reports the metadata, just without constraints attached.
                    if (constraints != null) {
                        axisVideoMetadata.setCapiConstraints(constraints);
                    }

                    callback.onVideoMetadataLoaded(axisVideoMetadata);
                } else {
                    instantCallback.onCapiConstraints(constraints);
                }
            }

            @Override
            public void onFailure(Call<CapiContentPackage.Constraints> call, Response<CapiContentPackage.Constraints> response, Throwable t) {
                log.e("Failed to get CAPI content constraint. " + (t != null ? t.getMessage() : response));
                if (instantCallback == null && owner != apiThread) {
                    return;
                }

                if (instantCallback == null) {
                    // A failed constraints request still reports the metadata rather than null.
                    callback.onVideoMetadataLoaded(axisVideoMetadata);
                } else {
                    instantCallback.onCapiConstraints(null);
                }
            }
        };

        // Without packages no request is made, so neither listener method runs and no callback
        // fires.
        if (capiContent != null && capiContent.content_packages != null && capiContent.content_packages.size() > 0) {
            capi.getConstraints(capiContent.id, capiContent.content_packages.get(0).id, locationString, postalCode, listener);
        }
    }
}
