/*
 * Draws a seek bar by hand: a background track across the padded width, a progress fill from the
 * left padding to the current fraction, a dot for each ad group and a scrubber bitmap. setStyle
 * must run before the first draw; until then onDraw logs a warning and draws nothing. Horizontal
 * positions for the fill, markers and scrubber all come from normalizedToScreen, and each drawable
 * is centred vertically through getTop and getBottom.
 */
package ca.zenvazo.lib.vidi.player.control;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatSeekBar;
import android.util.AttributeSet;

import ca.zenvazo.lib.shared.util.log.LogFactory;
import ca.zenvazo.lib.vidi.player.R;
import ca.zenvazo.lib.vidi.player.style.VideoPlayerStyle;

import com.google.android.exoplayer2.util.Util;
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

/**
 * SeekBar that draws its own track, progress, ad markers and scrubber
 * from a {@link VideoPlayerStyle}.
 */
@Instrumented
public class MarkableSeekBar extends AppCompatSeekBar {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Drawable offBackground;
    private Drawable onBackground;
    private Drawable markerBackground;

    /**
     * Only the first adGroupCount entries are read when markers are drawn.
     */
    private long[] adGroupTimesMs;
    private int adGroupCount;

    private float thumbHalfHeight;
    private float thumbHalfWidth;
    private Bitmap thumbDisabledImage;
    private Bitmap thumbImage;
    private Bitmap thumbPressedImage;

    private int progressPadding;
    /**
     * Inset in pixels at both ends of the track; zero until setStyle reads it from resources.
     */
    private int padding = 0;

    public MarkableSeekBar(Context context) {
        super(context);
    }

    public MarkableSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStyle(VideoPlayerStyle style) {

        // The three drawables loaded here are the track, the progress fill and the ad marker, in
        // that order.
        offBackground = getResources().getDrawable(style.getSeekbarBackgroundDrawable());
        onBackground = getResources().getDrawable(style.getSeekbarProgressDrawable());
        markerBackground = getResources().getDrawable(style.getSeekbarAdMarker());

        // Assign the scrubber
        thumbImage = BitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.bmlib_player_scrubber);
        thumbPressedImage = BitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.bmlib_player_scrubber);
        thumbDisabledImage = BitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.bmlib_player_scrubber);

        // Half sizes are taken from the normal scrubber and used for all three thumb states.
        thumbHalfWidth = 0.5f * thumbImage.getWidth();
        thumbHalfHeight = 0.5f * thumbImage.getHeight();

        // Adding 0.5 before the int cast rounds the dimension to the nearest pixel.
        padding = (int) (getResources().getDimension(R.dimen.bml_player_seekbar_padding) + 0.5f);
    }

    @Override
    protected void onDetachedFromWindow() {

        super.onDetachedFromWindow();
    }

    /**
     * Needs setStyle to have run first, because it tints the progress drawable that setStyle
     * loads.
     */
    public void setBrandColor(int color) {
        onBackground.setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    public void setAdGroupTimesMs(long[] adGroupTimesMs, boolean[] playedAdGroups, int adGroupCount) {

        // A null array keeps the previous markers and count.
        if (adGroupTimesMs != null) {
            this.adGroupTimesMs    = adGroupTimesMs;
            this.adGroupCount      = adGroupCount;
        }
    }

    /**
     * Maps a fraction of the track to an x pixel; with width 500, padding 20 and 0.5 this gives 20
     * + 0.5 * 460 + 0.5 = 250.5, and the added 0.5 makes a later int cast round.
     */
    public float normalizedToScreen(float normalizedCoord) {
        return padding + normalizedCoord * (getWidth() - (padding<<1)) + 0.5f;
    }

    private void drawThumb(float progress, Canvas canvas) {

        Bitmap src = thumbImage;

        if(!isEnabled())
            src = thumbDisabledImage;
        else if(isPressed())
            src = thumbPressedImage;

        float x = normalizedToScreen(progress) - thumbHalfWidth;

        // Limits keep the scrubber's centre between the two padded ends of the track.
        float min = padding - thumbHalfWidth;
        float max = getWidth() - padding - thumbHalfWidth;

        // Do not draw scrubber outside the lines.
        if (x < min)
            x = min;
        else if (x > max)
            x = max;

        canvas.drawBitmap(src, x, getHeight()/2 - thumbHalfHeight, paint);
    }



    private int getDrawableHeight(Drawable drawable) {

        // Drawable reports -1 when it has no intrinsic height.
        int height = drawable.getIntrinsicHeight();

        // Use a default if the drawable has no intrinsic height.
        return height == -1 ? getHeight() / 3 : height;
    }

    private int getTop(Drawable drawable) {

        int height = getDrawableHeight(drawable);

        // Centres the drawable vertically; with view height 60 and drawable height 10 the top is
        // 25, and a drawable at least as tall as the view starts at 0.
        return height >= getHeight() ? 0 : (getHeight() - height) / 2;
    }

    private int getBottom(Drawable drawable) {

        int height = getDrawableHeight(drawable);

        // Paired with getTop, so the same example gives 35, and a tall drawable ends at the view's
        // bottom.
        return height >= getHeight()? getHeight() : (getHeight() - height) / 2 + height;
    }

    public void setProgressBarPadding(int padding) {
        progressPadding = padding;
    }
    public int getProgressBarPadding() {
        return progressPadding;
    }

    @Override
    public void onDraw(Canvas canvas) {

        if (offBackground == null) {
            LogFactory.newInstance().w(this + ": Trying to draw without a style.");
            return;
        }

        if (isIndeterminate()) {
            super.onDraw(canvas);
            return;
        }

        // Fraction of the track that is played, in the 0 to 1 range while progress stays within
        // max.
        float progress = getProgress() / (float) getMax();
        int left;
        int top;
        int right;
        int bottom;

        {
            left = padding;
            top = getTop(offBackground);
            right = getWidth() - padding;
            bottom = getBottom(offBackground);

            // Records the padding actually used so getProgressBarPadding matches the drawn track.
            setProgressBarPadding(padding);

            if (offBackground != null) {
                offBackground.setBounds(left, top, right, bottom);
                offBackground.draw(canvas);
            }
        }

        if (onBackground != null) {
            left = padding;
            top = getTop(onBackground);
            right = (int) normalizedToScreen(progress);
            bottom = getBottom(onBackground);

            onBackground.setBounds(left, top, right, bottom);
            onBackground.draw(canvas);
        }

        // Markers are drawn after the fill and before the scrubber, so the scrubber stays on top.
        drawMarkers(canvas);

        drawThumb(progress, canvas);
    }

    private void drawMarkers(Canvas canvas) {
        if (markerBackground != null) {
            int markersize = getResources().getDimensionPixelSize(R.dimen.bml_player_ads_marker_size);

            int top = getTop(markerBackground);
            int bottom = getBottom(markerBackground);

            int cy = (top + bottom) / 2;

            for (int i = 0; i < adGroupCount; i++) {

                // Times are clamped to 0 through max * 1000 ms and then turned into seconds, so
                // max is treated as seconds; with max 600, an ad at 150000 ms becomes 150 and a
                // fraction of 0.25.
                final long adGroupTimeMs = Util.constrainValue(adGroupTimesMs[i], 0, getMax() * 1000)/1000;
                final int markerRadius = markersize / 2;
                final int x = (int) normalizedToScreen(adGroupTimeMs / (float) getMax());

                markerBackground.setBounds(x - markerRadius, cy - markerRadius, x + markerRadius, cy + markerRadius);
                markerBackground.draw(canvas);
            }
        }
    }

    @Override
    public synchronized void setProgress(int val) {
        super.setProgress(val);
    }
}
