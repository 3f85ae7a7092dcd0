package ca.zenvazo.lib.vidi.plugin;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import ca.zenvazo.lib.shared.analytics.events.AnalyticsEvent;
import ca.zenvazo.lib.shared.analytics.manager.AnalyticsManagerProvider;
import ca.zenvazo.lib.shared.analytics.plugin.AnalyticsComponent;
import ca.zenvazo.lib.shared.network.AbstractNetworkRequestListener;
import ca.zenvazo.lib.shared.util.log.Log;
import ca.zenvazo.lib.shared.util.log.LogFactory;
import ca.zenvazo.lib.vidi.Vidi;
import ca.zenvazo.lib.vidi.player.utils.ExoPlayerDataSource;
import ca.zenvazo.lib.vidi.reco.BookmarkHelper;
import ca.zenvazo.lib.vidi.reco.api.RecoApi;

import java.util.Arrays;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Reco plugin handling the Bookmark on playback.
 * By default this plugin will handle the bookmark with the RecoApi. This can
 * be delegated to the {@link ExoPlayerDataSource}.
 *
 * The plugin will implement the {@link AnalyticsComponent} to supervise the playback
 * and update the bookmark accordingly.
 */

public class RecoVidiPlugin implements VidiPlugin {

    private Log log = LogFactory.newInstance();

    private RecoAnalyticsComponent analyticsListener;
    private Callback pluginListener;
    private String destination;
    private ExoPlayerDataSource dataSource;

    /**
     * Constructor
     *
     * @param authToken   Auth token to be used for reco request
     * @param recoUrl     Reco base url
     * @param destination Reco destination
     * @param dataSource  Optional data source taking over the bookmark update
     */
    public RecoVidiPlugin(String authToken,
                          String recoUrl,
                          String destination,
                          ExoPlayerDataSource dataSource) {
        // Built once, so initialize() and release() add and remove the same component.
        this.analyticsListener = new RecoAnalyticsComponent(authToken, recoUrl);
        this.destination = destination;
        this.dataSource = dataSource;
    }

    @Override
    public void initialize() {
        log.d(new StringBuilder().append(VidiPlugin.class.getSimpleName())
                .append(" : ").append(RecoVidiPlugin.class.getSimpleName())
                .append(" initialized")
                .toString());
        // enable listening for events
        AnalyticsManagerProvider.getInstance().addAnalyticsComponent(analyticsListener);
    }

    @Override
    public void refresh(Bundle parameters) {
        log.d(new StringBuilder().append(VidiPlugin.class.getSimpleName())
                .append(" : ").append(RecoVidiPlugin.class.getSimpleName())
                .append(" refreshed")
                .toString());
        if (parameters != null) {
            // updateAuthToken ignores null, so a refresh without "jwt" keeps the current token.
            analyticsListener.updateAuthToken(parameters.getString("jwt"));
        }
    }

    @Override
    public void release() {
        log.d(new StringBuilder().append(VidiPlugin.class.getSimpleName())
                .append(" : ").append(RecoVidiPlugin.class.getSimpleName())
                .append(" released")
                .toString());
        // remove listening for events
        AnalyticsManagerProvider.getInstance().removeAnalyticsComponent(analyticsListener);
    }

    @Override
    public void setCallback(Callback listener) {
        this.pluginListener = listener;
    }

    /**
     * Analytics Component which joins Analytics events with
     * reco calls for bookmarking.
     */
    private class RecoAnalyticsComponent implements AnalyticsComponent {

        private Log log = Vidi.newLogInstance();

        private String authToken;
        private RecoApi recoApi;
        private boolean isVideoPlaying;

        /**
         * Constructor.
         *
         * @param authToken The JWT to be used upon any call to the Reco apis.
         * @param recoUrl   Reco base Url
         */
        RecoAnalyticsComponent(String authToken,
                               String recoUrl) {
            updateAuthToken(authToken);
            // With an empty URL, recoApi stays null. Bookmarks the data source does not accept are
            // then dropped without a failure callback.
            if (!TextUtils.isEmpty(recoUrl)) {
                this.recoApi = new RecoApi(Uri.parse(recoUrl));
            }
        }

        /**
         * Convenience method to update the {@link #authToken} used for reco calls.
         *
         * @param authToken The JWT to be used for reco calls.
         */
        void updateAuthToken(String authToken) {
            if (authToken != null) {
                this.authToken = authToken;
            }
        }

        // ------------------------------------------------ from analytics component

        @Override
        public void onEventPosted(AnalyticsEvent event) {
            Bundle customParaBundle = event.getBundle();
            if (customParaBundle != null) {
                // -1 when absent, so the heartbeat check below can tell a missing value from a
                // real one.
                long elapsedTime = customParaBundle.getLong("elapsed_time", -1l);
                switch (event.getName()) {
                    case "video_player_state_playing":
                        // Every playing event posts a bookmark and arms the end and heartbeat
                        // posts.
                        isVideoPlaying = true;
                        postEvent(customParaBundle);
                        break;
                    case "video_player_state_ended":
                    case "video_player_destroyed":
                        // Posts only if playback started since the last end or destroy. An ended
                        // event followed by a destroyed event therefore posts once.
                        if (isVideoPlaying) {
                            postEvent(customParaBundle);
                            isVideoPlaying = false;
                        }
                        break;
                    case "video_player_heartbeat":
                        if (isVideoPlaying) {
                            // Only exact multiples of 30 from 30 up post: 30, 60, 90. A heartbeat
                            // landing on 31 skips that slot, and 0 never posts.
                            if (elapsedTime != -1 && elapsedTime >= 10 && elapsedTime % 30 == 0) {
                                postEvent(customParaBundle);
                            }
                        }
                        break;
                }
            }
        }

        @Override
        public List<String> getSupportedEvents() {
            return Arrays.asList("video_player_heartbeat",
                    "video_player_state_playing",
                    "video_player_state_ended",
                    "video_player_destroyed");
        }

        /**
         * Performs a new request to the reco engine
         * with the bookmark corresponding to the bundle
         * content.
         *
         * @param customParameters Bookmark details
         */

        private void postEvent(Bundle customParameters) {

            // A missing "video_id" becomes -1. A non-numeric id throws.
            int videoId = Integer.parseInt(customParameters.getString("video_id", "-1"));
            // Narrowed to int, so values beyond int range wrap.
            int elapsedTime = (int) customParameters.getLong("elapsed_time", 0);

            // Handle the bookmark update
            if (dataSource == null || !dataSource.setPlaybackPosition(videoId, elapsedTime)) {
                // Copied so adding "destination" leaves the bundle that other analytics components
                // receive unchanged.
                customParameters = new Bundle(customParameters); //copy bundle
                customParameters.putString("destination", destination);
                AbstractNetworkRequestListener<ResponseBody> listener = new AbstractNetworkRequestListener<ResponseBody>() {
                    @Override
                    public void onSuccess(Call<ResponseBody> call, Response<ResponseBody> response) {
                        log.d("bookmark onSuccess");
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Response<ResponseBody> response, Throwable t) {
                        if (pluginListener != null) {
                            Bundle error = new Bundle();
                            // -1 when the failure has no HTTP response, such as a network error.
                            error.putInt("video_player_error", response != null ? response.code() : -1);
                            pluginListener.onResult(error, RecoVidiPlugin.this);
                        }
                    }
                };
                if (recoApi != null) {
                    recoApi.addToWatchlist(authToken, BookmarkHelper.convertToBookmark(customParameters), listener);
                }
            }
        }

    }
}
