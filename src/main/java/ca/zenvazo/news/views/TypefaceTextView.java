package ca.zenvazo.news.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import ca.zenvazo.news.fonts.TypefaceHelper;

/**
 * A TextView in a font of the app's assets, named by the TypefaceTextView attribute or set by name.
 */
public class TypefaceTextView extends TextView {

    public TypefaceTextView(Context context) {
        super(context);
    }

    public TypefaceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypefaceHelper.manageAttributes(this, attrs);
    }

    public void setTypeFaceName(String fontName) {
        TypefaceHelper.setTypeFace(this, fontName);
    }
}
