package ca.zenvazo.news.views;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * An equilateral triangle in one colour, pointing up (NORTH) or down (SOUTH), centred in the bounds:
 * the rise and fall marker of quotes.
 */
public class EquiTriangleDrawable extends Drawable {

    public enum Direction {
        NORTH, SOUTH
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Direction mDirection;

    public EquiTriangleDrawable(int color, Direction direction) {
        mPaint.setColor(color);
        mPaint.setStyle(Paint.Style.FILL);
        mDirection = direction;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // The side fits the smaller of the width and the height the triangle's height allows.
        float side = Math.min(bounds.width(), bounds.height() * 2f / (float) Math.sqrt(3));
        float height = side * (float) Math.sqrt(3) / 2f;
        float left = bounds.exactCenterX() - side / 2f;
        float top = bounds.exactCenterY() - height / 2f;
        Path path = new Path();
        if (mDirection == Direction.NORTH) {
            path.moveTo(left, top + height);
            path.lineTo(left + side, top + height);
            path.lineTo(left + side / 2f, top);
        } else {
            path.moveTo(left, top);
            path.lineTo(left + side, top);
            path.lineTo(left + side / 2f, top + height);
        }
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
