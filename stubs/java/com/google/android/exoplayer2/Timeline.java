// Stand-in for ExoPlayer 2.8's Timeline (not served): one window of one period, no ad groups, the media's duration.
package com.google.android.exoplayer2;

public final class Timeline {
    static final Timeline EMPTY = new Timeline(C.TIME_UNSET, true);

    private final long durationUs;
    private final boolean empty;

    Timeline(long durationUs, boolean empty) {
        this.durationUs = durationUs;
        this.empty = empty;
    }

    public boolean isEmpty() {
        return empty;
    }

    /**
     * Any index gives the one window here, with only two fields set, while the real timeline fills
     * every field.
     */
    public Window getWindow(int windowIndex, Window window) {
        window.durationUs = durationUs;
        window.firstPeriodIndex = 0;
        return window;
    }

    public Period getPeriod(int periodIndex, Period period) {
        period.durationUs = durationUs;
        return period;
    }

    public static final class Window {
        public long durationUs;
        public int firstPeriodIndex;
    }

    public static final class Period {
        public long durationUs;

        public int getAdGroupCount() {
            return 0;
        }

        public long getAdGroupTimeUs(int adGroupIndex) {
            throw new IndexOutOfBoundsException("no ad group " + adGroupIndex);
        }

        public boolean hasPlayedAdGroup(int adGroupIndex) {
            throw new IndexOutOfBoundsException("no ad group " + adGroupIndex);
        }

        public long getPositionInWindowUs() {
            return 0;
        }
    }
}
