package ca.zenvazo.news.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;

import ca.zenvazo.news.fonts.TypefaceHelper;

/**
 * A RadioButton in a font of the app's assets, named by the TypefaceTextView attribute.
 */
public class TypefaceRadioButton extends RadioButton {

    public TypefaceRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypefaceHelper.manageAttributes(this, attrs);
    }
}
