/*
 * Builds and drives the on-screen control overlay for an ExoPlayer-based video player. initiate
 * picks a portrait, live or on-demand layout from the screen orientation and the metadata,
 * inflates it into this view, binds whichever child views that layout has, then styles them and
 * fills in the title, info text and total time. Callers then push state in through the
 * PlayerControlLayer callbacks; each position change redraws the time label and, unless the user
 * is scrubbing, rebuilds seek-bar progress and ad markers from the player's current timeline. User
 * taps and drags go the other way, through one PlayControlListener that forwards them to every
 * registered OnEventListener.
 */
package ca.zenvazo.lib.vidi.player.control;

import android.animation.Animator;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.MediaRouteButton;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import ca.zenvazo.lib.shared.exception.BMNullArgumentException;
import ca.zenvazo.lib.shared.util.AnimationUtil;
import ca.zenvazo.lib.shared.util.ApplicationUtil;
import ca.zenvazo.lib.shared.util.log.LogFactory;
import ca.zenvazo.lib.vidi.player.R;
import ca.zenvazo.lib.vidi.player.cast.CastManager;
import ca.zenvazo.lib.vidi.player.metadata.VideoMetadata;
import ca.zenvazo.lib.vidi.player.style.VideoPlayerStyle;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

/**
 * Extends ConstraintLayout so the inflated layout's children are added straight into this view. It
 * is also its own click listener, so a tap on an empty area of the overlay toggles the control
 * rack; the child buttons use ControlClickListener instead.
 */
public class PlayerControlLayerView extends ConstraintLayout implements View.OnClickListener,
        PlayerControlLayer {

    /**
     * Scratch objects that Timeline.getWindow and getPeriod fill in place during updateProgress.
     * They are created in inflateUi, which means updateProgress must not run before initiate.
     */
    private Timeline.Window window;
    private Timeline.Period period;

    /** View elements of the inflated control layout. */
    private ImageButton info, playPause, rewind;
    private CheckBox captioning;
    private Button positionTimeBubble;
    private MediaRouteButton castButton;
    private TextView upnextProgressText, upnextVideoTitle, upnextVideoDesc, currentTime,
            totalTime, videoTitle, infoVideoTitle, infoVideoDesc, labelLive, channelLive;
    private ProgressBar upnextProgress;
    private ConstraintLayout playerControlRackView, upnextLayout;
    private LinearLayout infoLayout;
    /**
     * Bound only for non-live metadata. Its max and progress are both whole seconds: setTotalTime
     * sets the max from the metadata duration, and updateTimeBar converts player milliseconds into
     * seconds.
     */
    private MarkableSeekBar position;


    /**
     * Number of ad groups in the first period of the current window, as last read by
     * updateProgress. getTotalSegments returns it, and it stays 0 until a timeline with a known
     * window duration is read.
     */
    private int periodAdGroupCount;
    /**
     * Parallel arrays that grow by doubling, so their length can be larger than the ad-group
     * count. Only the first adGroupCount entries, as passed to the seek bar, hold current data.
     */
    private boolean[] playedAdGroups;
    private long[] adGroupTimesMs;

    /**
     * Seeded in inflateUi from the real alpha and visibility, flipped by each tap on the layer,
     * and overwritten by setControlsVisible.
     */
    private boolean isControlVisible;
    /**
     * True from the start of a drag until its end. setPosition checks it so that player-driven
     * progress updates do not pull the thumb away from the user's finger.
     */
    private boolean isSeeking = false;

    private Player player;
    private VideoMetadata videoMetadata;

    private ControlsAnimationListener animationListener;
    private PlayControlListener playerControlListener;

    /**
     * Each constructor chains down to the three-argument one. init only creates the two listener
     * objects; the view has no children until initiate inflates a layout.
     */
    public PlayerControlLayerView(Context context) {
        this(context, null);
        init(context);
    }

    public PlayerControlLayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        init(context);
    }

    public PlayerControlLayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(@NonNull Context context) {
        playerControlListener = new PlayControlListener();
        animationListener = new ControlsAnimationListener();
    }

    @Override
    public void onClick(View view) {
        // The flip chooses the target state. Listeners hear about the tap before the rack
        // animates, and setControlsVisible then stores the same value again.
        isControlVisible = !isControlVisible;
        playerControlListener.onLayerClick();
        setControlsVisible(isControlVisible, true);
    }

    @Override
    public void setPlayer(Player player) {
        this.player = player;
    }

    @Override
    public void addOnEventListener(OnEventListener listener) {
        playerControlListener.addListener(listener);
    }

    @Override
    public void removeOnEventListener(OnEventListener listener) {
        playerControlListener.removeListener(listener);
    }

    /**
     * Only metadata is null-checked, with BMNullArgumentException; style is dereferenced in
     * applyStyle. The order matters: inflateUi binds the view fields, so applyStyle and the three
     * setters after it would find every field null and do nothing if they ran first.
     */
    public void initiate(@NonNull VideoMetadata metadata, @NonNull VideoPlayerStyle style) {
        if (metadata == null) {
            throw new BMNullArgumentException("Video metadata can not be null.");
        }

        videoMetadata = metadata;

        inflateUi(videoMetadata);
        applyStyle(style);

        setVideoExpandedInfo();
        setTotalTime();
        setVideoTitle();
    }

    private void inflateUi(@NonNull VideoMetadata metadata) {
        final boolean showLive = metadata.isLive();
        // The layout choice checks portrait before live. A live stream in portrait therefore gets
        // the portrait layout, a live stream in landscape gets the live layout, and everything
        // else gets the on-demand layout.
        final boolean isPortrait = (getResources().getConfiguration().orientation == Configuration
                .ORIENTATION_PORTRAIT);

        int layout;
        if (isPortrait) {
            layout = R.layout.bmlib_player_control_portrait;
        } else if (showLive) {
            layout = R.layout.bmlib_player_control_live;
        } else {
            layout = R.layout.bmlib_player_control_vod;
        }
        inflate(getContext(), layout, this);

        // Which child views exist depends on the chosen layout, which is why most lookups below
        // are null-checked before use. The rack view has no such check; setControlsVisible uses it
        // directly.
        playerControlRackView = (ConstraintLayout) findViewById(R.id.bml_player_control_rack_view);
        isControlVisible = getAlpha() > 0 && getVisibility() == VISIBLE;
        // Start with empty ad arrays; updateProgress grows them as it finds ad groups inside the
        // window.
        adGroupTimesMs = new long[0];
        playedAdGroups = new boolean[0];
        period = new Timeline.Period();
        window = new Timeline.Window();

        // Makes the whole layer tappable, so taps that miss the child controls reach onClick and
        // toggle the rack.
        setClickable(true);
        setOnClickListener(this);

        OnClickListener controlClickListener = new ControlClickListener();

        playPause = (ImageButton) findViewById(R.id.bml_player_control_play_pause);
        info = (ImageButton) findViewById(R.id.bml_player_control_info);
        infoLayout = findViewById(R.id.bml_player_control_info_layout);

        upnextLayout = findViewById(R.id.bml_player_control_upnext_layout);
        ImageView playImage = findViewById(R.id.bml_player_control_upnext_play);
        if (playImage != null) {
            playImage.setOnClickListener(controlClickListener);
        }
        upnextVideoTitle = findViewById(R.id.bml_player_control_upnext_title);
        upnextVideoDesc = findViewById(R.id.bml_player_control_upnext_desc);

        upnextProgress = findViewById(R.id.progressbar);
        upnextProgressText = findViewById(R.id.counter);

        if (info != null) {
            // The info button shows only in the landscape on-demand layout; in portrait or for
            // live content it is GONE.
            info.setVisibility(!isPortrait && !showLive ? View.VISIBLE : View.GONE);
        }

        // Play/pause is the one view every layout must provide; without it, initiate fails with
        // BMNullArgumentException.
        if (playPause == null) {
            throw new BMNullArgumentException("You must have a play/pause button.");
        }
        playPause.setOnClickListener(controlClickListener);

        if (info != null) {
            info.setOnClickListener(controlClickListener);
        }

        if (!showLive) {
            // Panel widths depend on the screen size and are only set for on-demand content.
            setLayoutBounds();
        }

        currentTime = (TextView) findViewById(R.id.bml_player_control_current_time);
        totalTime = (TextView) findViewById(R.id.bml_player_control_total_time);
        videoTitle = (TextView) findViewById(R.id.bml_player_video_title);
        positionTimeBubble = (Button) findViewById(R.id.bml_player_control_time_bubble);

        if (!showLive) {
            // For non-live content the seek bar is cast and made visible without a null check, so
            // every on-demand layout must contain it.
            position = (MarkableSeekBar) findViewById(R.id.bml_player_control_position);
            position.setVisibility(View.VISIBLE);
        }
        if (position != null) {
            position.setOnSeekBarChangeListener(new SeekBarListener());
        }

        infoVideoTitle = (TextView) findViewById(R.id.bml_player_control_info_title);
        infoVideoDesc = (TextView) findViewById(R.id.bml_player_control_info_desc);

        captioning = (CheckBox) findViewById(R.id.bml_player_control_captioning);
        if (captioning != null) {
            captioning.setOnClickListener(controlClickListener);
        }
        rewind = (ImageButton) findViewById(R.id.bml_player_control_rewind);
        if (rewind != null) {
            rewind.setOnClickListener(controlClickListener);
        }
        castButton = (MediaRouteButton) findViewById(R.id.bml_player_control_cast);
        labelLive = findViewById(R.id.bml_player_control_label_live);
        channelLive = findViewById(R.id.bml_player_control_channel_live);

        if (labelLive != null) {
            // An empty title is written as an empty string, so no text from the layout stays
            // visible.
            if (!TextUtils.isEmpty(videoMetadata.getTitle())) {
                labelLive.setText(videoMetadata.getTitle());
            } else {
                labelLive.setText("");
            }
        }
        if (channelLive != null) {
            if (!TextUtils.isEmpty(videoMetadata.getShowName())) {
                // With a show name, it is formatted into the bml_player_control_Live_on string
                // resource; without one, the plain live label is used.
                channelLive.setText(String.format(getContext().getResources().getString(R.string
                        .bml_player_control_Live_on), videoMetadata.getShowName()));
            } else {
                channelLive.setText(getContext().getResources().getString(R.string
                        .bml_player_control_live));
            }
        }
    }

    private void applyStyle(@NonNull VideoPlayerStyle style) {
        if (playPause != null) {
            // The drawables are applied without checks, so the style must supply valid drawable
            // resources for each present view.
            playPause.setImageResource(style.getPlayPauseDrawable());
        }
        if (position != null) {
            position.setStyle(style);
        }
        // A text-colour resource id of 0 or less means the style gives no colour, and the layout's
        // own colours are kept.
        if (videoTitle != null && style.getTextColorResId() > 0) {
            videoTitle.setTextColor(ContextCompat.getColor(getContext(),
                    style.getTextColorResId()));
        }
        if (info != null) {
            info.setImageResource(style.getInfoDrawable());
        }
        if (captioning != null) {
            captioning.setButtonDrawable(style.getCaptioningDrawable());
        }
        if (rewind != null) {
            rewind.setImageResource(style.getRewindDrawable());
        }
        if (style.getTextColorResId() > 0) {
            int colorId = ContextCompat.getColor(getContext(), style.getTextColorResId());
            if (currentTime != null) {
                currentTime.setTextColor(colorId);
            }
            if (totalTime != null) {
                totalTime.setTextColor(colorId);
            }
            if (labelLive != null) {
                labelLive.setTextColor(colorId);
            }
        }

        // Color.parseColor throws IllegalArgumentException for an unparseable brand colour. The
        // catch logs it and leaves the tints unchanged. Both tints share one try, so if the bubble
        // tint fails, the progress-bar tint is skipped as well.
        try {
            if (positionTimeBubble != null) {
                positionTimeBubble.getBackground().setColorFilter(Color.parseColor(style
                        .getBrandColorHex()), PorterDuff.Mode.SRC_ATOP);
            }
            if (upnextProgress != null) {
                upnextProgress.getProgressDrawable().setColorFilter(Color.parseColor(style
                        .getBrandColorHex()), PorterDuff.Mode.SRC_ATOP);
            }
        } catch (IllegalArgumentException e) {
            LogFactory.newInstance(VideoPlayerStyle.class.getSimpleName()).e("Invalid brand color "
                    + "string");
        }

    }

    /**
     * Sizes the info and up-next panels as fractions of the display width. If no WindowManager is
     * returned, the metrics keep their default width of 0 and both panels get width 0.
     */
    private void setLayoutBounds() {

        // Get the size of the screen
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        if(wm != null){
            wm.getDefaultDisplay().getMetrics(metrics);
        }


        if (infoLayout != null) {
            // Get the layout params of the info panel
            ConstraintLayout.LayoutParams cp = (LayoutParams) infoLayout.getLayoutParams();
            // Set the width as 1/3 the total screen width
            // TODO look into accessibility dynamic text sizes and dpi size
            if(cp != null){
                // For example, a display 1920 px wide gives an info panel 640 px wide; integer
                // division drops any remainder.
                cp.width = metrics.widthPixels / 3; // equivalent to .33 percentage
            }
            // Set the layout params
            infoLayout.setLayoutParams(cp);
        }

        if (upnextLayout != null) {
            // The up-next panel's params are cast to RelativeLayout.LayoutParams, so that panel
            // needs a RelativeLayout parent or the cast throws ClassCastException.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) upnextLayout
                    .getLayoutParams();
            if(params != null){
                // Multiplying before dividing keeps integer precision: 1920 px gives 1920 * 2 / 5
                // = 768 px.
                params.width = (metrics.widthPixels * 2 / 5);
            }
            upnextLayout.setLayoutParams(params);
        }
    }


    /**
     * The info title is always rewritten with the season/episode summary. The description is set
     * only when it is non-empty; otherwise the layout's text stays.
     */
    private void setVideoExpandedInfo() {
        if (infoVideoTitle != null) {
            infoVideoTitle.setText(getSeasonEpisodeString(videoMetadata));
        }

        if (infoVideoDesc != null && !TextUtils.isEmpty(videoMetadata.getDescription())) {
            infoVideoDesc.setText(videoMetadata.getDescription());
        }
    }

    /**
     * Builds a multi-line summary, skipping empty or non-positive parts. For example, show "Show",
     * episode name "Pilot", rating "PG", season 2, episode 5 and no date give "Show\nPilot\nPG |
     * S2 E5\n". The show name is always appended, so a null one appears as the text null.
     */
    private String getSeasonEpisodeString(VideoMetadata metadata) {

        StringBuilder sb = new StringBuilder();
        sb.append(metadata.getShowName()).append("\n");
        if (!TextUtils.isEmpty(metadata.getEpisodeName())) {
            sb.append(metadata.getEpisodeName()).append("\n");
        }
        if (!TextUtils.isEmpty(metadata.getRating())) {
            sb.append(metadata.getRating()).append(" | ");
        }
        if (metadata.getSeason() > 0) {
            sb.append("S").append(metadata.getSeason()).append(" ");
        }
        if (metadata.getEpisode() > 0) {
            sb.append("E").append(metadata.getEpisode());
        }
        if (!TextUtils.isEmpty(metadata.getBroadcastDate())) {
            sb.append("\n").append(metadata.getBroadcastDate());
        }

        sb.append("\n");
        return sb.toString();
    }

    /**
     * Refreshes the {@link MarkableSeekBar} progress from the player, unless the user is
     * currently scrubbing.
     *
     * @param position The position of playback, in seconds.
     */
    private synchronized void setPosition(long position) {
        // The argument is not read. When the seek bar exists and no drag is in progress, progress
        // is recomputed from the player's own timeline.
        if (this.position != null) {
            if(!isSeeking){
                updateProgress();
            }
        }
    }

    /**
     * Reads position, duration and ad groups from the player and pushes them to the seek bar. With
     * no player, an empty timeline or an unset window duration, it sends zeros; an ad count of 0
     * also clears the markers.
     */
    private void updateProgress() {
        long position = 0;
        long bufferedPosition = 0;
        long duration = 0;
        int adGroupCount = 0;
        long durationUs = 0;
        if (player == null) {
            updateTimeBar(position, bufferedPosition, duration, adGroupCount);
            return;
        }
        Timeline timeline = player.getCurrentTimeline();
        if (timeline.isEmpty()) {
            updateTimeBar(position, bufferedPosition, duration, adGroupCount);
            return;
        }
        long currentWindowTimeBarOffsetUs = durationUs;
        int windowIndex = player.getCurrentWindowIndex();
        timeline.getWindow(windowIndex, window);

        if (window.durationUs == C.TIME_UNSET) {
            updateTimeBar(position, bufferedPosition, duration, adGroupCount);
            return;
        }
        int firstPeriodIndex = window.firstPeriodIndex;

        timeline.getPeriod(firstPeriodIndex, period);
        periodAdGroupCount = period.getAdGroupCount();

        // Only the window's first period is scanned for ad groups.
        for (int adGroupIndex = 0; adGroupIndex < periodAdGroupCount; adGroupIndex++) {
            long adGroupTimeInPeriodUs = period.getAdGroupTimeUs(adGroupIndex);
            // Long.MIN_VALUE marks an ad group placed at the end of the period. It is moved to the
            // period's duration, or skipped if that duration is unknown.
            if (adGroupTimeInPeriodUs == Long.MIN_VALUE) {
                if (period.durationUs == C.TIME_UNSET) {
                    continue;
                }
                adGroupTimeInPeriodUs = period.durationUs;
            }
            // Converts the ad time from period time to window time and keeps it only if it lies
            // inside the window. For example, an ad at 30,000,000 µs in a period starting at
            // window offset 0 becomes a marker at 30,000 ms.
            long adGroupTimeInWindowUs = adGroupTimeInPeriodUs + period.getPositionInWindowUs();
            if (adGroupTimeInWindowUs >= 0 && adGroupTimeInWindowUs <= window.durationUs) {
                if (adGroupCount == adGroupTimesMs.length) {
                    // The arrays grow 0, 1, 2, 4 and so on. With three ad groups, they end at
                    // length 4 holding 3 valid entries.
                    int newLength = adGroupTimesMs.length == 0 ? 1 : adGroupTimesMs.length * 2;
                    adGroupTimesMs = Arrays.copyOf(adGroupTimesMs, newLength);
                    playedAdGroups = Arrays.copyOf(playedAdGroups, newLength);
                }
                adGroupTimesMs[adGroupCount] = C.usToMs(durationUs + adGroupTimeInWindowUs);
                playedAdGroups[adGroupCount] = period.hasPlayedAdGroup(adGroupIndex);
                adGroupCount++;
            }
        }
        duration = C.usToMs(durationUs + window.durationUs);
        position = C.usToMs(currentWindowTimeBarOffsetUs);
        bufferedPosition = position;
        // While an ad plays, the bar follows the content position, so it stays where the content
        // paused instead of tracking the ad. Otherwise it uses the current and buffered playback
        // positions.
        if (player.isPlayingAd()) {
            position += player.getContentPosition();
            bufferedPosition = position;
        } else {
            position += player.getCurrentPosition();
            bufferedPosition += player.getBufferedPosition();
        }

        updateTimeBar(position, bufferedPosition, duration, adGroupCount);
    }

    private void updateTimeBar(long position, long bufferedPosition, long duration, int adGroupCount) {
        // Turns milliseconds into whole seconds to match the seek bar's max; for example, 65,400
        // ms gives progress 65.
        int progress = (int) position / 1000;
        if (this.position != null) {
            this.position.setAdGroupTimesMs(adGroupTimesMs, playedAdGroups, adGroupCount);
            this.position.setProgress(progress);
        }
        // The up-next countdown is driven by the same seconds value as the seek bar.
        handleUpnextProgress(progress);
    }

    private void handleUpnextProgress(int progress) {
        if (upnextLayout != null && upnextLayout.getVisibility() == View.VISIBLE) {
            // Remaining seconds are the metadata duration minus progress; for example, 1800 − 1790
            // shows "10s". This runs only while the panel is visible, and then it needs the
            // panel's progress bar and counter text.
            int seconds = (int) videoMetadata.getDuration() - progress;
            upnextProgress.setProgress(seconds);
            upnextProgressText.setText(seconds + "s");
        }
    }

    private void setControlsVisible(boolean visible, boolean hasAnimation) {
        // One shared animation listener is reused. setVisibility overwrites its target, so the
        // last call wins. When hiding, the rack's visibility changes only when the animation ends,
        // which lets a fade-out finish before the view becomes GONE.
        playerControlRackView.clearAnimation();

        if (visible) {
            if (hasAnimation) {
                // When showing, the rack is made VISIBLE before the fade-in so the alpha animation
                // can be seen.
                playerControlRackView.setVisibility(View.VISIBLE);
                playerControlRackView.animate().alpha(1f).setListener(
                        animationListener.setVisibility(View.VISIBLE));
            } else {
                playerControlRackView.setVisibility(View.VISIBLE);
            }
        } else {
            if (hasAnimation) {
                playerControlRackView.animate().alpha(0f).setListener(
                        animationListener.setVisibility(GONE));
            } else {
                playerControlRackView.setVisibility(GONE);
            }
        }

        // An open info panel slides closed both when the controls are shown and when they are
        // hidden.
        if (infoLayout != null && infoLayout.getVisibility() == View.VISIBLE) {
            AnimationUtil.animateView(getContext(), infoLayout, GONE, AnimationUtil.Side.RIGHT);
        }
        isControlVisible = visible;
    }

    @Override
    public void onCaptionStateChange(int newState) {
        if (captioning != null) {
            // State codes: 1 shows the checkbox checked, 2 shows it unchecked, 4 shows it and
            // keeps its checked state, 8 hides it. Any other value is ignored.
            switch (newState) {
                case 1:
                    captioning.setVisibility(VISIBLE);
                    captioning.setChecked(true);
                    break;
                case 2:
                    captioning.setVisibility(VISIBLE);
                    captioning.setChecked(false);
                    break;
                case 4:
                    captioning.setVisibility(VISIBLE);
                    break;
                case 8:
                    captioning.setVisibility(GONE);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onUpnextStateChange(int newState, final @NonNull Bundle bundle) {
        if (upnextLayout == null) {
            return;
        }

        if (newState != 4) {
            AnimationUtil.animateView(getContext(), upnextLayout, View.GONE, AnimationUtil.Side.RIGHT);
            return;
        }

        final VideoMetadata metadata = bundle.getParcelable(VideoMetadata.class.getSimpleName());
        if (metadata == null) {
            return;
        }

        // The bar's max is the time left when the panel opens. For example, duration 1800 and
        // progress 1780 give 20, so the countdown in handleUpnextProgress starts full and drains
        // to 0.
        final int upnextTime = (int) videoMetadata.getDuration() - position.getProgress();

        // The text and animation updates are posted as a Runnable through
        // ApplicationUtil.runOnUiThread, after upnextTime has already been captured.
        ApplicationUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (upnextProgress != null) {
                    upnextProgress.setMax(upnextTime);
                }

                if (upnextVideoTitle != null) {
                    upnextVideoTitle.setText(metadata.getShowName());
                }

                if (upnextVideoDesc != null) {
                    String videoDesc = getContext().getResources().getString(R.string
                            .bml_player_upnext_desc, metadata.getShowName(), metadata.getSeason(),
                            metadata.getEpisode(), metadata.getEpisodeName());
                    upnextVideoDesc.setText(videoDesc);
                }
                AnimationUtil.animateView(getContext(), upnextLayout, View.VISIBLE, AnimationUtil.Side.RIGHT);
            }
        });

    }

    @Override
    public void onVideoPause() {
        if (playPause != null) {
            // The state array is merged into the button's drawable state. An empty-like state lets
            // the style's drawable fall back to its default image, while onVideoPlay sets
            // playPauseStatePlaying so the drawable can switch to the playing image.
            playPause.setImageState(new int[]{0}, true);
        }
    }

    @Override
    public void onVideoPlay() {
        if (playPause != null) {
            playPause.setImageState(new int[]{R.attr.playPauseStatePlaying}, true);
        }
    }

    @Override
    public void onVideoPositionChange(int currentSeconds) {
        // The time label updates on every call, even during a drag; only the seek bar defers to
        // isSeeking.
        if (currentTime != null) {
            currentTime.setText(formatSeconds(currentSeconds));
        }
        setPosition(currentSeconds);
    }

    @Override
    public int getTotalSegments() {
        // This reflects the timeline last read by updateProgress.
        return periodAdGroupCount;
    }

    @Override
    public int getSegmentNumber() {
        // Returns the allocated length of the played-ad array, which is 0 before any ad group has
        // been stored.
        return playedAdGroups.length;
    }

    private void setTitle(String text) {
    }

    /**
     * The duration in seconds drives both the total-time label and the seek-bar max, so seek-bar
     * progress maps directly to seconds. The cast to int drops any fraction.
     */
    private void setTotalTime() {
        if (totalTime != null) {
            totalTime.setText(formatSeconds((int) videoMetadata.getDuration()));
        }
        if (position != null) {
            position.setMax((int) videoMetadata.getDuration());
        }
    }

    private void setVideoTitle() {
        if (videoTitle != null) {
            videoTitle.setText(videoMetadata.getTitle());
        }
    }

    @Override
    public void onCastStateChange(int newState) {
        if (castButton != null) {
            // State 1 shows the button and hands it to CastManager to set up; any other state
            // hides it.
            if (newState == 1) {
                castButton.setVisibility(VISIBLE);
                CastManager.getInstance(getContext()).setupMediaRouteButton(castButton);
            } else {
                castButton.setVisibility(GONE);
            }
        }
    }

    /**
     * Formats seconds to a string in h:mm:ss or m:ss
     *
     * @param seconds video position in seconds
     * @return the formatted time
     */
    private String formatSeconds(int seconds) {

        String timeString;
        // Seconds within the current minute. For example, 3725 s gives hrs 1,
        // mins 2, secs 5, shown as "1:02:05". 125 s shows "2:05".
        long secs = TimeUnit.SECONDS.toSeconds(seconds) - TimeUnit.MINUTES.toSeconds(TimeUnit
                .SECONDS.toMinutes(seconds));
        long mins = TimeUnit.SECONDS.toMinutes(seconds) - TimeUnit.HOURS.toMinutes(TimeUnit.SECONDS
                .toHours(seconds));
        long hrs = TimeUnit.SECONDS.toHours(seconds);

        // Hours are shown only from 3600 s up. The shorter form does not zero-pad the minutes, so
        // 65 s shows "1:05".
        if (hrs > 0) {
            timeString = String.format(Locale.getDefault(), "%d:%02d:%02d", hrs, mins, secs);
        } else {
            timeString = String.format(Locale.getDefault(), "%d:%02d", mins, secs);
        }
        return timeString;
    }

    @Override
    public void onStateChange(int newState) {
        switch (newState) {
            case 1:
                // show player layer.
                setVisibility(VISIBLE);
                break;
            case 4:
                // animate in controls.
                setControlsVisible(true, true);
                break;
            case 8:
                // animate out controls.
                setControlsVisible(false, true);
                break;
            case 2:
                // Hiding the whole layer also hides the up-next panel at once, without the slide
                // animation used elsewhere.
                if (upnextLayout != null) {
                    upnextLayout.setVisibility(GONE);
                }
                // hide player layer.
                setVisibility(GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void release() {
        // Only the event listeners are dropped; the player, the metadata and the inflated views
        // stay referenced.
        playerControlListener.clear();
    }

    /**
     * Fans out each event to every registered listener. CopyOnWriteArrayList iterates over a
     * snapshot, so a listener can add or remove listeners during dispatch without a
     * ConcurrentModificationException.
     */
    private static class PlayControlListener implements PlayerControlLayer.OnEventListener {

        private List<OnEventListener> eventListeners;

        PlayControlListener() {
            eventListeners = new CopyOnWriteArrayList<>();
        }

        void addListener(OnEventListener listener) {
            // Null and duplicate registrations are ignored; the duplicate check uses equals
            // through contains.
            if (listener != null && !eventListeners.contains(listener)) {
                eventListeners.add(listener);
            }
        }

        void removeListener(OnEventListener listener) {
            if (listener != null) {
                eventListeners.remove(listener);
            }
        }

        void clear() {
            eventListeners.clear();
        }

        @Override
        public void onPlayClick() {
            for (OnEventListener listener : eventListeners) {
                listener.onPlayClick();
            }
        }

        @Override
        public void onPositionChange(int position) {
            for (OnEventListener listener : eventListeners) {
                listener.onPositionChange(position);
            }
        }

        @Override
        public void onCaptionStateChange() {
            for (OnEventListener listener : eventListeners) {
                listener.onCaptionStateChange();
            }
        }

        @Override
        public void onLayerClick() {
            for (OnEventListener listener : eventListeners) {
                listener.onLayerClick();
            }
        }

        @Override
        public void onScrubStart() {
            for (OnEventListener listener : eventListeners) {
                listener.onScrubStart();
            }
        }

        @Override
        public void onScrubStop() {
            for (OnEventListener listener : eventListeners) {
                listener.onScrubStop();
            }
        }

        @Override
        public void onRewindClick() {
            for (OnEventListener listener : eventListeners) {
                listener.onRewindClick();
            }
        }

        @Override
        public void onUpnextClick() {
            for (OnEventListener listener : eventListeners) {
                listener.onUpnextClick();
            }
        }
    }

    /**
     * Links the seek bar to the time bubble and to scrubbing events. onProgressChanged runs for
     * player-driven setProgress calls as well as drags, so the bubble keeps following the thumb
     * even while it is hidden.
     */
    private class SeekBarListener implements SeekBar.OnSeekBarChangeListener {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (positionTimeBubble != null) {

                // Bubble placement example: seek bar left 100, padding 20 and width 840 give a
                // start of 120 and a slider width of 800. Progress 450 of 1800 is 25%, which lands
                // at 320 px, and a 60 px bubble is then shifted to x = 290. The left padding is
                // counted twice, so right padding is assumed equal to it.
                float halfBubbleSize = positionTimeBubble.getWidth() / 2.0F;

                //get padding to calculate if thumb is at 0 and end position
                int paddingStart = position.getPaddingLeft();

                //position start pixel
                float startPosX = position.getLeft() + paddingStart;

                //slide width of progress bar
                float sliderWidthPx = position.getWidth() - (paddingStart * 2);

                float progressPercent = ((float) progress / (float) videoMetadata.getDuration());

                //get the new position to be changed
                float newPosPx = startPosX + (progressPercent * sliderWidthPx);

                newPosPx -= halfBubbleSize;
                positionTimeBubble.setX(newPosPx);
                positionTimeBubble.setText(formatSeconds(progress));
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            isSeeking = true;
            if (positionTimeBubble != null) {
                positionTimeBubble.setVisibility(VISIBLE);
            }
            playerControlListener.onScrubStart();
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Clearing isSeeking lets player updates move the thumb again. Listeners get
            // scrub-stop first, then the chosen position in seconds.
            isSeeking = false;
            if (positionTimeBubble != null) {
                positionTimeBubble.setVisibility(View.INVISIBLE);
            }
            playerControlListener.onScrubStop();
            playerControlListener.onPositionChange(seekBar.getProgress());
        }
    }

    /**
     * Only onAnimationEnd acts, applying the last requested visibility to the rack. With the
     * default of VISIBLE, an end callback never hides the rack unless setVisibility(GONE) was
     * requested.
     */
    private class ControlsAnimationListener implements Animator.AnimatorListener {

        int visibility = View.VISIBLE;

        public ControlsAnimationListener setVisibility(int visibility) {
            this.visibility = visibility;
            return this;
        }

        @Override
        public void onAnimationStart(Animator animator) {
        }

        @Override
        public void onAnimationEnd(Animator animator) {
            if (playerControlRackView != null) {
                playerControlRackView.setVisibility(visibility);
            }
        }

        @Override
        public void onAnimationCancel(Animator animator) {
        }

        @Override
        public void onAnimationRepeat(Animator animator) {
        }

        @Override
        public void onAnimationStart(Animator animation, boolean isReverse) {
        }

        @Override
        public void onAnimationEnd(Animator animation, boolean isReverse) {
        }
    }

    /**
     * Routes each child control's click by view id to the matching listener event. Any id not
     * handled here throws, so a new child given this listener needs a branch.
     */
    private class ControlClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            int id = v.getId();

            if (id == R.id.bml_player_control_captioning) {
                playerControlListener.onCaptionStateChange();
            } else if (id == R.id.bml_player_control_play_pause) {
                playerControlListener.onPlayClick();

                //TODO: handle play button animation here
            } else if (id == R.id.bml_player_control_info) {

                // Toggles the info panel: it slides in if it is not currently visible and slides
                // out if it is.
                boolean isVisible = !(infoLayout != null && infoLayout
                        .getVisibility() == View.VISIBLE);
                AnimationUtil.animateView(getContext(), infoLayout, (isVisible ? VISIBLE : View.GONE), AnimationUtil.Side.RIGHT);

                //TODO: send info button pressed event to user
            } else if (id == R.id.bml_player_control_rewind) {
                playerControlListener.onRewindClick();

                //TODO: send rewind button pressed event to user
            } else if (id == R.id.bml_player_control_upnext_play) {
                // The up-next panel slides away before listeners are told to start the next video.
                AnimationUtil.animateView(getContext(), upnextLayout, View.GONE, AnimationUtil.Side.RIGHT);

                playerControlListener.onUpnextClick();
            } else {
                // Fail loudly if a sub view with this listener is added but its click is not
                // handled here.
                throw new RuntimeException("Unhandled click listener.");
            }

        }

    }
}
