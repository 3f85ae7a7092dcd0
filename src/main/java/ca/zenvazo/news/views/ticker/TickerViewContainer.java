package ca.zenvazo.news.views.ticker;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * The row of ticker items: it takes the full width of its children, even when wider than the
 * screen, so TickerView can scroll it by its translationX.
 */
public class TickerViewContainer extends LinearLayout {

    public TickerViewContainer(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), heightMeasureSpec);
    }
}
