/*
 * Applies one asset font to spanned text for both measuring and drawing, so line widths are
 * computed with the same glyphs that are later painted.
 */
package ca.zenvazo.news.util;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

import ca.zenvazo.news.fonts.TypefaceHelper;

/**
 * Draws the spanned text in a font of the app's assets, e.g. "Roboto-Medium.ttf".
 */
public class TypefaceSpan extends MetricAffectingSpan {

    private final Typeface mTypeface;

    public TypefaceSpan(Context context, String typefaceName) {
        mTypeface = TypefaceHelper.getTypeface(context.getApplicationContext(), typefaceName);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        paint.setTypeface(mTypeface);
        // Subpixel positioning is OR-ed into the flags already on the paint, keeping any that the
        // text view set.
        paint.setFlags(paint.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        updateMeasureState(paint);
    }
}
