package ca.zenvazo.news.util;

import android.text.Layout;
import android.text.Spannable;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.widget.TextView;

import ca.zenvazo.news.views.HtmlTextView;

/**
 * Reports a tap on a link of the text to the listener, and tells an HtmlTextView whether the touch
 * hit a link, so that other taps can reach its parent.
 */
public class LocalLinkMovementMethod extends BaseLinkMovementMethod {

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_DOWN) {
            return super.onTouchEvent(widget, buffer, event);
        }

        int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
        int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
        Layout layout = widget.getLayout();
        int offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
        URLSpan[] links = buffer.getSpans(offset, offset, URLSpan.class);

        if (links.length == 0) {
            return super.onTouchEvent(widget, buffer, event);
        }
        if (widget instanceof HtmlTextView) {
            ((HtmlTextView) widget).setLinkHit(true);
        }
        if (action == MotionEvent.ACTION_UP && mLinkClickedListener != null) {
            mLinkClickedListener.onLinkClicked(links[0].getURL());
        }
        return true;
    }
}
