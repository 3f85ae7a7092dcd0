/*
 * Wraps an ExoPlayer in a frame view that plays Widevine-protected DASH video with optional WebVTT
 * captions and IMA ads, reporting playback state to a host listener. setVideoMetadata must run
 * first: it calls release to drop any previous player, then builds the DRM session manager, track
 * selector and a fresh player, and reattaches the stored Player.EventListener. onVideoPlay or
 * onVideoPlayWithAd then build the media source, wrap it for ads, seek to the saved position and
 * prepare. Player states become OnEventListener calls, and the inner ad callback reports pod
 * indexes to the OnImaEventListener. After release, pause and resume throw until setVideoMetadata
 * runs again.
 */
package ca.zenvazo.lib.vidi.player.exoplayer;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import ca.zenvazo.lib.shared.analytics.manager.AnalyticsManagerProvider;
import ca.zenvazo.lib.shared.exception.BMIllegalStateException;
import ca.zenvazo.lib.shared.util.ApplicationUtil;
import ca.zenvazo.lib.shared.util.log.Log;
import ca.zenvazo.lib.shared.util.log.LogFactory;
import ca.zenvazo.lib.vidi.player.ExoPlayerListenerBridge;
import ca.zenvazo.lib.vidi.player.caption.LiveCaptionHelper;
import ca.zenvazo.lib.vidi.player.ima.OnImaEventListener;
import ca.zenvazo.lib.vidi.player.metadata.VideoMetadata;
import ca.zenvazo.lib.vidi.player.utils.ExoPlayerDataSource;
import ca.zenvazo.lib.vidi.player.utils.ImageDownloader;
import ca.zenvazo.lib.vidi.player.utils.PlayerUtil;

import com.google.ads.interactivemedia.v3.api.AdsLoader;
import com.google.ads.interactivemedia.v3.api.AdsManager;
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent;
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.google.android.exoplayer2.drm.FrameworkMediaCrypto;
import com.google.android.exoplayer2.drm.FrameworkMediaDrm;
import com.google.android.exoplayer2.drm.HttpMediaDrmCallback;
import com.google.android.exoplayer2.drm.MediaDrmCallback;
import com.google.android.exoplayer2.drm.UnsupportedDrmException;
import com.google.android.exoplayer2.ext.ima.ImaAdsLoader;
import com.google.android.exoplayer2.offline.FilteringManifestParser;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MergingMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.ads.AdsMediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource;
import com.google.android.exoplayer2.source.dash.manifest.DashManifestParser;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.video.VideoRendererEventListener;

/**
 * Custom view that implements ExoPlayer UX, IMA and caption handling.
 */

@SuppressWarnings("SpellCheckingInspection")
public class ExoPlayerLayerView extends FrameLayout implements ExoPlayerLayer, Player.EventListener
{
    /**
     * Created once in init and never replaced; its overlay frame holds either the ad container or
     * a blackout image, and its subtitle view is shown or hidden by setCaptionState.
     */
    private PlayerView simpleExoPlayerView;
    private Log log;
    private Context context;

    /**
     * Rebuilt on every setVideoMetadata call and set to null by release, so every public method
     * that touches it checks for null or for isRecycled first.
     */
    private SimpleExoPlayer exoPlayer;

    private DefaultDrmSessionManager<FrameworkMediaCrypto> drmSessionManager;
    private FrameworkMediaDrm mediaDrm;

    private VideoMetadata videoMetadata;

    // MediaSource interface defines playback of the data
    // Represents how to load and decode the A/V data
    private MediaSource avMediaSource;
    /**
     * Built in init, replaced in setVideoMetadata and set to null by release; the live caption
     * helper shares the instance that the player uses.
     */
    private DefaultTrackSelector trackSelector;

    private DataSource.Factory mediaDataSourceFactory;
    /**
     * Chosen per video according to whether the metadata carries an offline key set id.
     */
    private ExoPlayerDataSource dataSource;
    private OnImaEventListener adListener;
    private ExoPlayerLayer.OnEventListener listener;
    private LiveCaptionHelper captionHelper;
    /**
     * Survives release, unlike listener, so it is attached again to each new player.
     */
    private Player.EventListener eventListener;

    private boolean isCaptioningEnabled = false;
    /**
     * Created lazily on the first playback with an ad tag and reused until release.
     */
    private ImaAdsLoader imaAdsLoader;

    private AdEventListener adEventListener;
    private ViewGroup adOverlayViewGroup;
    /**
     * The most recent manager delivered by adsLoaderListener, read only to find the current ad's
     * pod information.
     */
    private AdsManager adsManager;
    /**
     * Starts false, becomes true in release and false again at the end of setVideoMetadata; play,
     * pause and resume check it.
     */
    private boolean isRecycled;

    public ExoPlayerLayerView(final Context context)
    {
        this(context, null);
    }

    public ExoPlayerLayerView(final Context context, final AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public ExoPlayerLayerView(final Context context, final AttributeSet attrs, final int defStyle)
    {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    /**
     * The PlayerView receives the same attributes as this view, so layout attributes declared in
     * XML reach it; its built-in controller is disabled.
     */
    private void init(final Context context, final AttributeSet attrs)
    {
        this.context = context;
        this.log = LogFactory.newInstance();

        TrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory((BandwidthMeter) ExoPlayerDataSource
            .BANDWIDTH_METER);

        trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
        adEventListener = new AdEventListener();

        simpleExoPlayerView = new PlayerView(context, attrs);
        simpleExoPlayerView.setBackgroundColor(Color.BLACK);
        simpleExoPlayerView.setUseController(false);
        simpleExoPlayerView.requestFocus();
        addView(simpleExoPlayerView);
    }

    @Override
    public void onTimelineChanged(final Timeline timeline, final Object manifest, final int reason)
    {

    }

    @Override
    public void onTracksChanged(final TrackGroupArray trackGroups, final TrackSelectionArray trackSelections)
    {

    }

    @Override
    public void onLoadingChanged(final boolean isLoading)
    {

    }

    /**
     * Playback states map one to one onto listener calls, except READY, which means play or pause
     * depending on playWhenReady.
     */
    @Override
    public void onPlayerStateChanged(final boolean playWhenReady, final int playbackState)
    {
        if (listener != null)
        {
            switch (playbackState)
            {
                case Player.STATE_BUFFERING:
                    listener.onPlayerBuffering();
                    break;
                case Player.STATE_ENDED:
                    listener.onPlayerFinish();
                    break;
                case Player.STATE_IDLE:
                    listener.onPlayerIdle();
                    break;
                case Player.STATE_READY:
                    if (playWhenReady)
                    {
                        listener.onPlayerPlay();
                    }
                    else
                    {
                        listener.onPlayerPause();
                    }
                    break;
                default:
                    // Any state outside the four constants is only logged.
                    log.w("Unhandled ExoPlayer playbackState " + playbackState);
                    break;
            }

            // Caption metrics are updated only while a listener is set, and the helper exists only
            // for live videos.
            if (captionHelper != null)
            {
                captionHelper.updateMetrics(exoPlayer, isCaptioningEnabled);
            }
        }
    }

    @Override
    public void onPlayerError(final ExoPlaybackException error)
    {
        if (listener != null)
        {
            listener.onPlayerError(error);
        }
    }

    @Override
    public void onPositionDiscontinuity(final int reason)
    {
        // Reads videoMetadata directly, so it relies on metadata having been set.
        log.w("ExoPlayer position discontinuity for video " + videoMetadata.getTitle() + " [" + videoMetadata.getId() + "]");
    }

    @Override
    public void onRepeatModeChanged(final int repeatMode)
    {

    }

    @Override
    public void onShuffleModeEnabledChanged(final boolean shuffleModeEnabled)
    {

    }

    @Override
    public void onPlaybackParametersChanged(final PlaybackParameters playbackParameters)
    {

    }

    @Override
    public void onSeekProcessed()
    {

    }

    /**
     * Releases the player before the media DRM object it was built on, and removes the ad callback
     * before releasing the ads loader. Clearing the overlay also removes any blackout image. The
     * stored Player.EventListener is kept, while the OnEventListener is dropped.
     */
    public void release()
    {
        if (drmSessionManager != null)
        {
            drmSessionManager = null;
        }

        if (exoPlayer != null)
        {
            exoPlayer.release();
            exoPlayer = null;
        }

        if (mediaDrm != null)
        {
            mediaDrm.release();
            mediaDrm = null;
        }

        if (imaAdsLoader != null)
        {
            imaAdsLoader.removeCallback(adEventListener);
            imaAdsLoader.release();
            imaAdsLoader = null;
            simpleExoPlayerView.getOverlayFrameLayout().removeAllViews();
        }
        // setVideoMetadata calls release, so the host must set the OnEventListener again after
        // each setVideoMetadata call.
        removeOnEventListener();
        trackSelector = null;
        captionHelper = null;
        videoMetadata = null;
        isRecycled = true;
    }

    /**
     * Events wrapper for built-in player integration.
     * @param listener Listener for player events.
     */
    public void setOnEventListener(final ExoPlayerLayer.OnEventListener listener)
    {
        this.listener = listener;
    }

    public void removeOnEventListener()
    {
        this.listener = null;
    }

    public void setOnImaEventListener(final OnImaEventListener listener)
    {
        this.adListener = listener;
    }

    /**
     * The flag comes from the application's manifest metadata: a missing key counts as enabled,
     * but a missing metadata bundle disables ads.
     */
    private boolean areAdsEnabled()
    {
        Bundle metadata = ApplicationUtil.getMetadata(context);
        return metadata != null && metadata.getBoolean("ca.zenvazo.lib.player.ADS_ENABLED", true);
    }

    /**
     * Swaps the listener on a live player; if no player exists yet, it is only stored and attached
     * later by setVideoMetadata.
     */
    public void setExoPlayerEventListener(Player.EventListener eventListener)
    {
        if (exoPlayer != null)
        {
            exoPlayer.removeListener(this.eventListener);
            exoPlayer.addListener(eventListener);
        }

        this.eventListener = eventListener;
    }

    /**
     * The UnsupportedDrmException comes from creating the Widevine media DRM object when the
     * device cannot provide it.
     */
    public void setVideoMetadata(final VideoMetadata videoMetadata, final String forcedDrmLevel)
        throws UnsupportedDrmException
    {
        // reset state from previous playback
        release();

        // Must be assigned before isDownloaded is called below, so the data source is chosen for
        // the new video rather than the old one.
        this.videoMetadata = videoMetadata;

        dataSource = PlayerUtil.getDataSource(context, isDownloaded());
        mediaDataSourceFactory = dataSource.buildDataSourceFactory();
        TrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory((BandwidthMeter) ExoPlayerDataSource.BANDWIDTH_METER);
        trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);

        // Only live streams get a caption helper, which setCaptionState relies on.
        if (videoMetadata.isLive())
        {
            captionHelper = new LiveCaptionHelper(trackSelector);
        }

        // License requests go over the HTTP data source factory to the video's license URI.
        MediaDrmCallback mediaDrmCallback = new HttpMediaDrmCallback(videoMetadata.getLicenseUri()
            .toString(), dataSource.buildHttpDataSourceFactory());

        mediaDrm = FrameworkMediaDrm.newInstance(C.WIDEVINE_UUID);
        // The no-argument Handler binds to the calling thread's Looper, so this method must run on
        // a thread that has one.
        drmSessionManager = new DefaultDrmSessionManager<>(C.WIDEVINE_UUID, mediaDrm, mediaDrmCallback, null, new Handler(), new
            DefaultDrmSessionManagerListenerAdapter()
            {
                @Override
                public void onDrmSessionManagerError(final Exception e)
                {

                }
            });

        // The level is upper-cased, so "l3" becomes "L3". If the device rejects it, the error is
        // logged and playback continues with the default level.
        if (!TextUtils.isEmpty(forcedDrmLevel))
        {
            try
            {
                drmSessionManager.setPropertyString("securityLevel", forcedDrmLevel.toUpperCase());
            }
            catch (final IllegalArgumentException e)
            {
                log.e("Failed to set DRM security level.", e);
            }
        }

        // A downloaded video supplies its stored key set id for offline playback, while a streamed
        // one passes null.
        drmSessionManager.setMode(DefaultDrmSessionManager.MODE_PLAYBACK, videoMetadata.getKeySetId());

        DefaultRenderersFactory rendererFactory = new DefaultRenderersFactory(context, drmSessionManager,
            DefaultRenderersFactory.EXTENSION_RENDERER_MODE_OFF);

        exoPlayer = ExoPlayerFactory.newSimpleInstance(rendererFactory, trackSelector);

        // This view is registered before any other listener, so state mapping always receives
        // events.
        exoPlayer.addListener(this);

        // The debug listener is an optional process-wide hook taken from the bridge singleton.
        VideoRendererEventListener videoRenderEventListener =
            ExoPlayerListenerBridge.getInstance().getVideoRenderEventListener();

        if (videoRenderEventListener != null)
        {
            exoPlayer.addVideoDebugListener(videoRenderEventListener);
        }

        if (eventListener != null)
        {
            exoPlayer.addListener(eventListener);
        }

        simpleExoPlayerView.setPlayer(exoPlayer);
        isRecycled = false;

        if (dataSource != null)
        {
            // Video ids are parsed as decimal integers, so a non-numeric id makes this throw
            // NumberFormatException.
            dataSource.setPlayerCreated(Integer.parseInt(videoMetadata.getId()));
        }
    }

    public void onVideoPlay()
    {
        play(null);
    }

    public void onVideoPlayWithAd(String adTagUriString)
    {
        play(adTagUriString);
    }

    /**
     * The checks run in order: metadata, then player, then isRecycled. The media source is then
     * built, wrapped for ads, and positioned before prepare.
     */
    private void play(String adTagUriString)
    {
        if (videoMetadata == null)
        {
            throw new BMIllegalStateException("video metadata has not been set.");
        }

        if (exoPlayer == null)
        {
            throw new BMIllegalStateException("exoplayer was not created.");
        }

        if (isRecycled)
        {
            throw new BMIllegalStateException("view has been recycled.");
        }

        // The manifest parser keeps only the representations the data source lists for this video
        // id.
        avMediaSource = new DashMediaSource.Factory(new DefaultDashChunkSource.Factory(mediaDataSourceFactory),
            dataSource.buildDataSourceFactory())
            .setManifestParser(new FilteringManifestParser<>(new
                DashManifestParser(),
                dataSource.getRepresentationKeys(Integer.parseInt(videoMetadata.getId()))))
            .createMediaSource(videoMetadata.getUri());

        // Side-loaded captions, when present, are merged with the DASH source as extra tracks.
        MediaSource vttMediaSource = dataSource.getVttMediaSource(videoMetadata);
        if (vttMediaSource != null)
        {
            avMediaSource = new MergingMediaSource(avMediaSource, vttMediaSource);
        }

        // Must run after the DASH and caption sources are built, because the ads wrapper encloses
        // the final media source.
        createAdContent(adTagUriString);

        exoPlayer.setPlayWhenReady(true);

        // The saved position is in seconds, and any value of zero or more counts as a resume
        // point. For example, 95 seeks to 95000 ms and prepare keeps that position. A negative
        // value skips the seek and prepare resets to the start.
        int lastPlaybackPosition = (int) videoMetadata.getLastPosition();
        boolean haveResumePosition = lastPlaybackPosition >= 0;
        if (haveResumePosition)
        {
            onVideoPositionChange(lastPlaybackPosition);
        }

        // The third argument (resetState) is false, so this call does not clear the player's
        // existing state.
        exoPlayer.prepare(avMediaSource, !haveResumePosition, false);
    }

    private boolean isDownloaded()
    {
        // A stored offline key set id is what marks a video as downloaded.
        return videoMetadata != null && videoMetadata.getKeySetId() != null;
    }

    /**
     * Only wraps avMediaSource as it stands at call time. Any exception while creating the ads
     * source is logged, and the unwrapped source is kept.
     */
    public void createAdContent(String adTagUriString)
    {
        if (areAdsEnabled() && !TextUtils.isEmpty(adTagUriString))
        {
            try
            {
                avMediaSource = createAdsMediaSource(avMediaSource, Uri.parse
                    (adTagUriString));
            }
            catch (Exception e)
            {
                log.e("Playing sample without ads, as the IMA extension was not loaded");
            }
        }
    }

    /**
     * Throws after release. Before the first setVideoMetadata the player is null and the call does
     * nothing.
     */
    public void onVideoPause()
    {
        if (isRecycled)
        {
            throw new BMIllegalStateException("view has been released.");
        }

        if (exoPlayer != null)
        {
            exoPlayer.setPlayWhenReady(false);
        }
    }

    /**
     * Same rules as onVideoPause, but it resumes by setting playWhenReady.
     */
    public void onVideoResume()
    {
        if (isRecycled)
        {
            throw new BMIllegalStateException("view has been released.");
        }

        if (exoPlayer != null)
        {
            exoPlayer.setPlayWhenReady(true);
        }
    }

    /**
     * The ad tag URI is used only when the loader is first created; later calls reuse the existing
     * loader with its original tag. The overlay is cleared so a blackout image does not cover the
     * ad container.
     */
    private MediaSource createAdsMediaSource(MediaSource mediaSource, Uri adTagUri)
        throws Exception
    {
        // The ads loader is reused for multiple playbacks, so that ad playback can resume.

        if (imaAdsLoader == null)
        {
            imaAdsLoader = new ImaAdsLoader(context, adTagUri);
            imaAdsLoader.addCallback(adEventListener);
            imaAdsLoader.getAdsLoader().addAdsLoadedListener(adsLoaderListener);
            adOverlayViewGroup = new FrameLayout(getContext());
            simpleExoPlayerView.getOverlayFrameLayout().removeAllViews();
            simpleExoPlayerView.getOverlayFrameLayout().addView(adOverlayViewGroup);
        }

        return new AdsMediaSource(mediaSource, mediaDataSourceFactory, imaAdsLoader, adOverlayViewGroup);
    }

    /**
     * Hands each new ads manager to the analytics provider and keeps it for pod lookups in
     * AdEventListener and isLastAd.
     */
    AdsLoader.AdsLoadedListener adsLoaderListener = new AdsLoader.AdsLoadedListener()
    {
        @Override
        public void onAdsManagerLoaded(AdsManagerLoadedEvent adsManagerLoadedEvent)
        {
            AnalyticsManagerProvider.getInstance().onNewAdsManager(adsManagerLoadedEvent.getAdsManager(), ExoPlayerLayerView.this);
            adsManager = adsManagerLoadedEvent.getAdsManager();
        }
    };

    /**
     * Replaces everything in the overlay, including any ad container placed there. A null URL
     * leaves an empty image covering the video.
     */
    public void drawBlackoutView(String blackoutImageUrl)
    {
        simpleExoPlayerView.getOverlayFrameLayout().removeAllViews();
        FrameLayout blackoutViewGroup = new FrameLayout(getContext());
        ImageView blackoutImage = new ImageView(context);
        blackoutViewGroup.addView(blackoutImage);

        // A blackout without an image shows the view with an empty image.
        if (blackoutImageUrl != null)
        {
            new ImageDownloader()
                .load(blackoutImageUrl)
                .into(blackoutImage);
        }

        simpleExoPlayerView.getOverlayFrameLayout().addView(blackoutViewGroup);
    }

    /**
     * Empties the whole overlay, which removes the ad container as well as the blackout image.
     */
    public void clearBlackoutView()
    {
        simpleExoPlayerView.getOverlayFrameLayout().removeAllViews();
    }

    /**
     * Converts seconds to milliseconds, casting to long first so large inputs do not overflow int;
     * for example, 3000000 s becomes 3000000000 ms.
     */
    public void onVideoPositionChange(int position)
    {
        if (exoPlayer != null)
        {
            long adjustedPosition = (long) position * 1000;
            exoPlayer.seekTo(Math.min(Long.MAX_VALUE, adjustedPosition));
        }
    }

    /**
     * Returns whole seconds, or -1 without a player. The cast applies to the millisecond value
     * before the division, so 95400 ms gives 95, and negative values are raised to 0.
     */
    public int getPlaybackPosition()
    {
        return exoPlayer == null ? -1 : Math.min(Integer.MAX_VALUE, Math.max(0, (int)
               exoPlayer.getCurrentPosition() / 1000));
    }

    public Player getPlayer()
    {
        return exoPlayer;
    }

    /**
     * Only the value 1 enables captions; any other value disables them. Requires videoMetadata to
     * be set, and for live videos relies on the helper created in setVideoMetadata.
     */
    public void setCaptionState(int captionsState)
    {
        isCaptioningEnabled = (captionsState == 1);
        simpleExoPlayerView.getSubtitleView().setVisibility(isCaptioningEnabled ? View
            .VISIBLE : View
            .GONE);

        if (videoMetadata.isLive())
        {
            captionHelper.enableCaptions(isCaptioningEnabled);
        }
    }

    /**
     * Remembers the pod index seen in onPlay so that onEnded can report the same pod.
     */
    private class AdEventListener implements VideoAdPlayer.VideoAdPlayerCallback
    {
        private int adPodIndex = 0;

        @Override
        public void onPlay()
        {
            log.i("Ad onPlay");
            if (adsManager != null && adsManager.getCurrentAd() != null)
            {
                // If the manager or current ad is unavailable, the previous index is kept,
                // starting from 0.
                adPodIndex = adsManager.getCurrentAd().getAdPodInfo().getPodIndex();
            }

            if (adListener != null)
            {
                adListener.onAdPlaying(adPodIndex);
            }
        }

        @Override
        public void onVolumeChanged(final int volume)
        {
        }

        @Override
        public void onPause()
        {
            log.i("Ad onPause");
        }

        @Override
        public void onLoaded()
        {
        }

        @Override
        public void onResume()
        {
            log.i("Ad onResume");
        }

        @Override
        public void onEnded()
        {
            log.i("Ad onEnded");

            if (adListener != null)
            {
                adListener.onAdFinished(adPodIndex, isLastAd());
            }
        }

        @Override
        public void onError()
        {
            log.i("Ad onError");
        }
    }

    /**
     * True when the current ad's position equals the pod's total (for example, ad 2 of 2), or when
     * the player is no longer playing an ad.
     */
    private boolean isLastAd()
    {
        return (adsManager != null && adsManager.getCurrentAd() != null
            && adsManager.getCurrentAd().getAdPodInfo().getAdPosition() ==
            adsManager.getCurrentAd().getAdPodInfo().getTotalAds()) || (exoPlayer != null && !exoPlayer.isPlayingAd());
    }

    /**
     * Only the value 1 shows the view; any other value uses GONE, so the view also gives up its
     * layout space.
     */
    public void onStateChange(int state)
    {
        setVisibility(state == 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * No-op base implementation, so the anonymous listener in setVideoMetadata overrides only the
     * method it names.
     */
    private static class DefaultDrmSessionManagerListenerAdapter implements DefaultDrmSessionManager
        .EventListener
    {
        @Override
        public void onDrmKeysLoaded()
        {

        }

        @Override
        public void onDrmSessionManagerError(final Exception e)
        {

        }

        @Override
        public void onDrmKeysRestored()
        {

        }

        @Override
        public void onDrmKeysRemoved()
        {

        }
    }
}
