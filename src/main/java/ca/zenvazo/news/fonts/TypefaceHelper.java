/*
 * Applies fonts from the app's assets to TextViews, keeping created Typeface objects in a shared
 * LRU cache keyed by asset path so a font is created from assets only when it is not cached.
 * manageAttributes reads the font path from a view's XML attributes and passes it to setTypeFace,
 * which gets the font through getTypeface.
 */
package ca.zenvazo.news.fonts;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.util.LruCache;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import ca.zenvazo.news.R;

public class TypefaceHelper {
	
	/**
	 * Default LruCache sizing counts one per entry, so at most 12 typefaces stay cached and the
	 * least recently used is evicted first.
	 */
	private static LruCache<String, Typeface> sTypefaceCache = new LruCache<String, Typeface>(12);

    public static boolean setTypeFace(TextView textView, String fontUrl) {

        if (fontUrl != null && textView != null) {

            Typeface tf = getTypeface(textView.getContext(), fontUrl);

            if(tf == null){
                return false;
            }

            textView.setTypeface(tf);
            // OR-ing keeps the view's existing paint flags and adds subpixel text positioning.
            textView.setPaintFlags(textView.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
            return true;
        }

        return false;
    }

    /**
     * The typeface of an asset path, from the cache or loaded and cached; null when none was
     * created.
     */
    public static Typeface getTypeface(Context context, String fontUrl) {
        Typeface tf = sTypefaceCache.get(fontUrl);

        if (tf == null) {
            tf = Typeface.createFromAsset(context.getAssets(), String.format("%s", fontUrl));

            if (tf != null) {
                sTypefaceCache.put(fontUrl, tf);
            }
        }
        return tf;
    }

    public static String manageAttributes(TextView textView, AttributeSet attrs) {

        String fontName = null;
        Context context = textView.getContext();
        Resources.Theme theme = context.getTheme();

        TypedArray a = theme.obtainStyledAttributes(attrs, R.styleable.TypefaceTextView, 0, 0);
        try {
            int index = 0;
            // Index 0 is the first attribute of the TypefaceTextView styleable; the name is
            // returned even when it is empty or was not applied because of edit mode.
            fontName = a.getString(index);

            if (!textView.isInEditMode() && !TextUtils.isEmpty(fontName)) {
                setTypeFace(textView, fontName);
            }
        } finally {
            // Recycling in finally releases the TypedArray even if applying the font throws.
            a.recycle();
        }
        return fontName;
    }
}
