/*
 * Loads video metadata through one active VideoMetadataWorker at a time. Each getVideoMetadata
 * call stops the previous worker, creates a new one from the play request, the shared Capi client
 * and the caller's parameters, and starts it. Results and errors reach the given callback from the
 * worker. getConstraints forwards to whichever worker is current, while getUpNextContent goes
 * straight to the Capi client.
 */
package ca.zenvazo.lib.vidi.video;

import android.annotation.SuppressLint;

import ca.zenvazo.lib.shared.axis.capi.Capi;
import ca.zenvazo.lib.shared.axis.capi.contents.CapiContent;
import ca.zenvazo.lib.shared.axis.capi.packages.CapiContentPackage;
import ca.zenvazo.lib.shared.exception.BMNullArgumentException;
import ca.zenvazo.lib.shared.location.LocationInfo;
import ca.zenvazo.lib.shared.network.AbstractNetworkRequestListener;
import ca.zenvazo.lib.vidi.config.PlayRequest;
import ca.zenvazo.lib.vidi.player.metadata.VideoMetadata;

import java.util.HashMap;

public class VideoMetadataProvider {

    //****************************
    // INTERFACE
    //****************************

    public interface VideoMetadataCallback {
        void onVideoMetadataLoaded(VideoMetadata videoMetadata);

        void onVideoMetadataLoadError(double errorCode, String message);

        /**
         * Provides the capi constraints separately from the video metadata.
         */
        void onCapiConstraints(CapiContentPackage.Constraints constraints);
    }

    //****************************
    // VARIABLES
    //****************************

    private VideoMetadataWorker worker;
    private final Capi capi;

    //****************************
    // CONSTRUCTORS
    //****************************

    public VideoMetadataProvider(Capi capi) {
        this.capi = capi;
    }

    //****************************
    // PUBLIC
    //****************************

    /**
     * Stops any running worker and starts loading the metadata for the play request.
     */
    @SuppressLint("RestrictedApi")
    public void getVideoMetadata(final PlayRequest playRequest, final String deviceId, final String destination, final HashMap<String, String> authParams, final LocationInfo location, final ImaParams params, final String postalCode, final String brand, final VideoMetadataCallback callback) {

        // The callback is checked before the old worker is touched, so a null callback throws and
        // leaves the running worker in place.
        if(callback == null) {
            throw new BMNullArgumentException("No callback specified.");
        }

        // The superseded worker is stopped before the new one starts, so only the latest request's
        // worker remains referenced.
        if(worker != null) {
            worker.stop();
        }

        worker = new VideoMetadataWorker(playRequest, capi, authParams, location, params, postalCode, deviceId, destination, brand, callback);

        /** execute */
        worker.start();
    }

    /**
     * Passes the capi constraints of the current worker to the callback.
     */
    public void getConstraints(final VideoMetadataCallback callback) {
        // Before the first getVideoMetadata call there is no worker, and the callback is never
        // invoked.
        if (worker != null) {
            worker.getCapiConstraints(callback);
        }
    }

    public void getUpNextContent(final String contentId, final AbstractNetworkRequestListener<CapiContent> networkListener) {
        // With a null capi, the listener is never called.
        if(capi != null) {
            capi.getUpNextContent(networkListener, String.valueOf(contentId));
        }
    }
}
