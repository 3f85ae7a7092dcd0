/*
 * Draws a radio button that can carry a weather image drawn over its normal rendering. When the
 * weather flag is set, each onDraw decodes the resource that WeatherConstants maps from the
 * WeatherManager singleton's top-city graphic. It then scales that bitmap into a rectangle that is
 * inset from the button's edges.
 */
package ca.zenvazo.news.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.widget.RadioButton;

import ca.zenvazo.news.constants.WeatherConstants;
import ca.zenvazo.news.managers.weather.WeatherManager;

import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public class DrawableRadioButton extends RadioButton {

    RectF mDestRect;
    /**
     * Stays false until setIsWeather(true) is called, so only the normal button drawing happens
     * until then.
     */
    boolean mIsWeather = false;
    Context mContext;
    public DrawableRadioButton(Context ctx) {
        super(ctx);
        mContext = ctx;
        mDestRect = new RectF();

    }

    public void setIsWeather(boolean isWeather) {
        mIsWeather = isWeather;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mIsWeather) {
            Paint imagePaint = new Paint();
            int w = this.getWidth();
            int h = this.getHeight();
            // Insets come from the view size; for a 120 by 120 button, down is 20 + 10 = 30, left
            // and right are 20, and top is 10, which gives the rectangle (20, 30, 100, 110).
            int down = (h / 6) + (h / 12);
            int left = w / 6;
            int right = w / 6;
            int top = (h / 6) - (h / 12);
            mDestRect.set(left, down, w - right, h - top);
            // The bitmap is decoded again on every draw, so a change in the top-city graphic shows
            // up on the next redraw.
            Bitmap weather = BitmapFactoryInstrumentation.decodeResource(mContext.getResources(), WeatherConstants.getImageResource(WeatherManager.getInstance().getTopCityGraphic()));
            canvas.drawBitmap(weather, null, mDestRect, imagePaint);
        }
    }


}
