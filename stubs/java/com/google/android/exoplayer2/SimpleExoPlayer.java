// Stand-in for ExoPlayer 2.8's SimpleExoPlayer (not served): a renderer is not rebuilt; walks the states, no decoding.
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.video.VideoRendererEventListener;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * prepare goes to BUFFERING, loads the source's duration off the calling thread, then goes to READY; while
 * playWhenReady the position advances with the clock, and the player reaches ENDED at the duration.
 */
public class SimpleExoPlayer implements Player {
    private final Handler handler;
    private final List<Player.EventListener> listeners = new CopyOnWriteArrayList<>();
    private final Runnable endOfMedia = new Runnable() {
        @Override
        public void run() {
            positionMs = durationMs;
            setState(STATE_ENDED);
        }
    };

    private int state = STATE_IDLE;
    private boolean playWhenReady;
    private Timeline timeline = Timeline.EMPTY;
    private long durationMs = C.TIME_UNSET;
    private long positionMs;
    // The clock's time when positionMs was last taken.
    private long positionTakenAtMs;
    // Counts prepare and release calls, so that a load which finishes after a newer one is dropped.
    private int preparation;

    SimpleExoPlayer() {
        Looper looper = Looper.myLooper();
        handler = new Handler(looper != null ? looper : Looper.getMainLooper());
    }

    public void addListener(Player.EventListener listener) {
        listeners.add(listener);
    }

    public void removeListener(Player.EventListener listener) {
        listeners.remove(listener);
    }

    public void addVideoDebugListener(VideoRendererEventListener listener) {
        // No video renderer runs, so no video event is ever sent.
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady != playWhenReady) {
            takePosition();
            this.playWhenReady = playWhenReady;
            setState(state);
        }
    }

    /**
     * resetState is ignored here, so the old timeline stays until the load ends, whereas the real
     * player clears it at once.
     */
    public void prepare(final MediaSource mediaSource, boolean resetPosition, boolean resetState) {
        if (resetPosition) {
            positionMs = 0;
        }
        final int loading = ++preparation;
        setState(STATE_BUFFERING);
        new Thread("SimpleExoPlayer:load") {
            @Override
            public void run() {
                try {
                    final long durationUs = mediaSource.loadDurationUs();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            onLoaded(loading, durationUs);
                        }
                    });
                } catch (final IOException e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            onLoadFailed(loading, e);
                        }
                    });
                }
            }
        }.start();
    }

    private void onLoaded(int loading, long durationUs) {
        if (loading == preparation) {
            timeline = new Timeline(durationUs, false);
            durationMs = C.usToMs(durationUs);
            for (Player.EventListener listener : listeners) {
                listener.onTimelineChanged(timeline, null, 0);
            }
            positionTakenAtMs = SystemClock.elapsedRealtime();
            setState(STATE_READY);
        }
    }

    private void onLoadFailed(int loading, IOException e) {
        if (loading == preparation) {
            setState(STATE_IDLE);
            ExoPlaybackException error = ExoPlaybackException.createForSource(e);
            for (Player.EventListener listener : listeners) {
                listener.onPlayerError(error);
            }
        }
    }

    /**
     * No onPositionDiscontinuity or onSeekProcessed is sent here, unlike the real player, which
     * reports both after a seek.
     */
    public void seekTo(long positionMs) {
        this.positionMs = Math.max(0, positionMs);
        positionTakenAtMs = SystemClock.elapsedRealtime();
        if (state == STATE_ENDED) {
            setState(STATE_READY);
        } else {
            scheduleEnd();
        }
    }

    public void release() {
        preparation++;
        handler.removeCallbacks(endOfMedia);
        listeners.clear();
        state = STATE_IDLE;
    }

    @Override
    public Timeline getCurrentTimeline() {
        return timeline;
    }

    @Override
    public int getCurrentWindowIndex() {
        return 0;
    }

    @Override
    public long getCurrentPosition() {
        long position = positionMs;
        if (state == STATE_READY && playWhenReady) {
            position += SystemClock.elapsedRealtime() - positionTakenAtMs;
        }
        return durationMs == C.TIME_UNSET ? position : Math.min(position, durationMs);
    }

    @Override
    public long getBufferedPosition() {
        // The buffered position always equals the playing position here, so no data ahead of it is
        // reported, unlike the real player.
        return getCurrentPosition();
    }

    @Override
    public long getContentPosition() {
        return getCurrentPosition();
    }

    @Override
    public boolean isPlayingAd() {
        return false;
    }

    @Override
    public int getRendererType(int index) {
        // No renderer exists here, so every index throws, whereas the real player gives the track
        // type of each of its renderers.
        throw new IndexOutOfBoundsException("no renderer " + index);
    }

    private void takePosition() {
        positionMs = getCurrentPosition();
        positionTakenAtMs = SystemClock.elapsedRealtime();
    }

    private void setState(int state) {
        this.state = state;
        scheduleEnd();
        for (Player.EventListener listener : listeners) {
            listener.onPlayerStateChanged(playWhenReady, state);
        }
    }

    /** While the media plays, its end is due when the rest of its duration has passed on the clock. */
    private void scheduleEnd() {
        handler.removeCallbacks(endOfMedia);
        if (state == STATE_READY && playWhenReady && durationMs != C.TIME_UNSET) {
            handler.postDelayed(endOfMedia, Math.max(0, durationMs - positionMs));
        }
    }
}
