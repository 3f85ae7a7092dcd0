/*
 * Finds and plays the next video near the end of the current one. An analytics component watches
 * heartbeat events, and once elapsed time reaches duration minus upnextTime it asks the
 * VideoMetadataProvider for the next item. RequestCallback then stores the item's id, hands the
 * callback an UpnextVideoMetadata, and hooks a player-control listener so the up-next button
 * works. Either that button or the ended event calls playNextContent, which posts an up-next
 * analytics event and starts the new id from position 0. Nothing happens before initialize adds
 * the component, and release detaches both listeners.
 */
package ca.zenvazo.lib.vidi.plugin;

import android.os.Bundle;

import ca.zenvazo.lib.shared.analytics.events.AnalyticsEvent;
import ca.zenvazo.lib.shared.analytics.manager.AnalyticsManagerProvider;
import ca.zenvazo.lib.shared.analytics.plugin.AnalyticsComponent;
import ca.zenvazo.lib.shared.axis.capi.contents.CapiContent;
import ca.zenvazo.lib.shared.network.AbstractNetworkRequestListener;
import ca.zenvazo.lib.shared.util.log.Log;
import ca.zenvazo.lib.shared.util.log.LogFactory;
import ca.zenvazo.lib.vidi.Vidi;
import ca.zenvazo.lib.vidi.config.PlayRequest;
import ca.zenvazo.lib.vidi.metadata.UpnextVideoMetadata;
import ca.zenvazo.lib.vidi.player.activity.VideoPlayerFragment;
import ca.zenvazo.lib.vidi.player.control.PlayerControlLayer;
import ca.zenvazo.lib.vidi.player.metadata.VideoMetadata;
import ca.zenvazo.lib.vidi.video.VideoMetadataProvider;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class UpNextVidiPlugin implements VidiPlugin {

    private static final Log log = LogFactory.newInstance();

    private WeakReference<VideoPlayerFragment> videoPlayerfragment;
    /**
     * The value -1 means no next item is known, and playNextContent does nothing while the field
     * holds it.
     */
    private int upNextContentId = -1;
    private AnalyticsComponent analyticsListener;
    private PlayerControlLayer.OnEventListener playerControlListener;
    private Callback pluginCallback;
    private VideoMetadataProvider provider;
    /**
     * Lead time before the end, in the same units as the events' elapsed_time and duration, at
     * which the up-next fetch starts.
     */
    private long upnextTime;

    private Vidi vidiRef;
    private PlayRequest playRequest;

    /**
     * UpNext Plugin constructor
     * @param vidiRef Vidi instance
     * @param playRequest PlayRequest
     * @param videoPlayerFragment VideoPlayerFragment
     * @param videoMetadataProvider VideoMetadataProvider
     * @param upnextTime UpNext time before the end of content
     */

    public UpNextVidiPlugin(Vidi vidiRef,
                            PlayRequest playRequest,
                            VideoPlayerFragment videoPlayerFragment,
                            VideoMetadataProvider videoMetadataProvider,
                            long upnextTime) {
        this.vidiRef = vidiRef;
        this.playRequest = playRequest;
        this.videoPlayerfragment = new WeakReference<>(videoPlayerFragment);
        this.provider = videoMetadataProvider;
        this.upnextTime = upnextTime;

        // Both listeners are created once so that release removes the same instances that were
        // added.
        this.analyticsListener = new CustomAnalyticsListener();
        this.playerControlListener = new PlayControlListener();
    }

    @Override
    public void initialize() {
        // add custom analytics
        AnalyticsManagerProvider.getInstance().addAnalyticsComponent(analyticsListener);
    }

    @Override
    public void refresh(Bundle arguments) {

    }

    @Override
    public void release() {
        // remove custom analytics
        AnalyticsManagerProvider.getInstance().removeAnalyticsComponent(analyticsListener);
        VideoPlayerFragment videoPlayerFragment = videoPlayerfragment.get();
        // The fragment is held weakly, so if it or its controller is gone the control listener is
        // not removed here.
        if(playerControlListener != null && videoPlayerFragment!=null && videoPlayerFragment.getController() !=null) {
            videoPlayerFragment.getController().removePlayerControlListener(playerControlListener);
        }
    }

    @Override
    public void setCallback(Callback listener) { pluginCallback = listener; }

    /**
     * Needs a fetched id and a Vidi instance. It rebuilds the original PlayRequest with only the
     * content id and a zero start position changed, so all other request settings carry over.
     */
    private void playNextContent() {
        if (upNextContentId != -1 && vidiRef!=null) {
            Bundle bundle = new Bundle();
            bundle.putInt("video_id", upNextContentId);
            AnalyticsEvent event = new AnalyticsEvent("video_player_up_next", bundle);
            vidiRef.submitAnalyticsEvent(event);
            vidiRef.playVideo(playRequest.buildUpon().setContentId(upNextContentId).setLastPlaybackPosition(0).build());
        }
    }

    /**
     * PlayerControl additional
     */
    private class PlayControlListener implements  PlayerControlLayer.OnEventListener {

        @Override
        public void onUpnextClick() {
            // This is the only callback of the control listener that does anything; the others are
            // empty.
            playNextContent();
        }

        @Override
        public void onRewindClick() { }

        @Override
        public void onPlayClick() { }

        @Override
        public void onScrubStart() { }

        @Override
        public void onScrubStop() { }

        @Override
        public void onLayerClick() {}

        @Override
        public void onCaptionStateChange() {}

        @Override
        public void onPositionChange(int position) {}
    }

    /**
     * Request callback for getting UpNext content
     */
    private class RequestCallback extends AbstractNetworkRequestListener<CapiContent> {
        @Override
        public void onSuccess(Call<CapiContent> call, Response<CapiContent> response) {
            log.d("up next call onSuccess");

            if (response != null) {
                CapiContent content = response.body();
                // A null body resets the id to -1, so the end of the video does not start a stale
                // item, and shows no up-next panel.
                upNextContentId = content == null ? -1 : content.id;
                if (pluginCallback != null && content != null) {
                    Bundle bundle = new Bundle();
                    // The metadata is keyed by the simple class name of VideoMetadata, so
                    // receivers must read it with that key.
                    bundle.putParcelable(VideoMetadata.class.getSimpleName(),
                            new UpnextVideoMetadata(content));
                    pluginCallback.onResult(bundle, UpNextVidiPlugin.this);
                }

                // add additional player controls components
                VideoPlayerFragment videoPlayerFragment = videoPlayerfragment.get();
                // The listener is added even when the body is null. An up-next click then finds
                // the id at -1 and does nothing.
                if(playerControlListener != null && videoPlayerFragment!=null && videoPlayerFragment.getController() !=null) {
                    videoPlayerFragment.getController().addPlayerControlListener(playerControlListener);
                }
            }
        }

        @Override
        public void onFailure(Call<CapiContent> call, Response<CapiContent> response, Throwable t) {
            log.e("up next call onFailure");
            // A null bundle tells the callback that no next item is available, while
            // upNextContentId keeps its earlier value.
            if (pluginCallback != null) {
                pluginCallback.onResult(null, UpNextVidiPlugin.this);
            }
        }
    }

    /**
     * Analytics component which listen to Analytics event and know when
     * it is time to call the provider for queueing up the Up Next content.
     */
    private class CustomAnalyticsListener implements AnalyticsComponent {

        /**
         * Computed once, from the first event that has a bundle. For example, duration 600 and
         * upnextTime 20 give 580. If that event has no duration, -1 minus upnextTime is kept
         * instead.
         */
        long upNextStartTime = -1;
        /**
         * Allows one fetch per pass through the up-next window. It is cleared after a request and
         * re-armed whenever elapsed time drops back to or below the start.
         */
        boolean shouldFetchUpNextContent = true;

        /**
         * Synchronized so that one event at a time on this instance reads and updates the start
         * time and the fetch flag.
         */
        @Override
        public synchronized void onEventPosted(AnalyticsEvent event) {
            Bundle backupParameters = event.getBundle();
            if (backupParameters != null) {
                String videoId = backupParameters.getString("video_id");
                long elapsedTime = backupParameters.getLong("elapsed_time", -1l);
                long duration = backupParameters.getLong("duration", -1l);
                if (upNextStartTime == -1) {
                    upNextStartTime = duration - upnextTime;
                }
                // Re-arms the fetch after a seek back. At exactly the start time, for example
                // elapsed 580, it both re-arms and fetches, so each repeated heartbeat at that
                // value sends another request.
                if (elapsedTime <= upNextStartTime) {
                    shouldFetchUpNextContent = true;
                }
                switch (event.getName()) {
                    case "video_player_heartbeat":
                        if (provider != null && elapsedTime >= upNextStartTime && shouldFetchUpNextContent) {
                            log.d("upnext plugin. onHeartbeat");
                            provider.getUpNextContent(videoId, new RequestCallback());
                            shouldFetchUpNextContent = false;
                        }
                        break;
                    case "video_player_state_ended":
                        // Plays the next item only if a fetch has already set its id; otherwise
                        // the end of the video does nothing here.
                        playNextContent();
                        break;
                }
            }
        }

        @Override
        public List<String> getSupportedEvents() {
            return Arrays.asList("video_player_heartbeat",
                    "video_player_state_ended");
        }
    }
}
