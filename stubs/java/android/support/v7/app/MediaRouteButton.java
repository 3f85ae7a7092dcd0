// Stand-in for mediarouter-v7's MediaRouteButton (not served): a cast device is not rebuilt; a plain button finding no route.
package android.support.v7.app;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class MediaRouteButton extends Button {
    public MediaRouteButton(Context context) {
        this(context, null);
    }

    public MediaRouteButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("Cast");
        setEnabled(false);
    }
}
