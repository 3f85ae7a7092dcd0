/*
 * Fills an isosceles triangle whose base is the bottom edge of the bounds and whose apex is the
 * top centre. When a colour state list is given, isStateful reports true, so state changes reach
 * onStateChange, which repaints in the matching colour.
 */
package ca.zenvazo.news.views;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * The triangle laid over the foot of a header image: it rises from the bottom edge to a point at
 * the top of the bounds. With a colour state list its colour follows the view's state (e.g. pressed).
 */
public class TriangleHeaderDrawable extends Drawable {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * This is the fallback for getColorForState when the list has no entry for a state.
     */
    private final int mColor;
    private final ColorStateList mColorStateList;

    public TriangleHeaderDrawable(int color) {
        this(color, null);
    }

    public TriangleHeaderDrawable(int color, ColorStateList colorStateList) {
        mColor = color;
        mColorStateList = colorStateList;
        mPaint.setStyle(Paint.Style.FILL);
        // Until a state arrives, a list's default colour fills the shape instead of the fixed
        // colour.
        mPaint.setColor(colorStateList != null ? colorStateList.getDefaultColor() : color);
    }

    @Override
    public boolean isStateful() {
        return mColorStateList != null;
    }

    @Override
    protected boolean onStateChange(int[] state) {
        if (mColorStateList == null) {
            return false;
        }
        int color = mColorStateList.getColorForState(state, mColor);
        // An unchanged colour returns false with no redraw; true tells the caller that the
        // appearance changed.
        if (color == mPaint.getColor()) {
            return false;
        }
        mPaint.setColor(color);
        invalidateSelf();
        return true;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        Path path = new Path();
        // For bounds 300 wide and 40 high, the base spans all 300 px and the apex sits at x 150 on
        // the top edge.
        path.moveTo(bounds.left, bounds.bottom);
        path.lineTo(bounds.right, bounds.bottom);
        path.lineTo(bounds.exactCenterX(), bounds.top);
        path.close();
        canvas.drawPath(path, mPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
