package ca.zenvazo.news.util;

import android.text.method.LinkMovementMethod;

/**
 * A link movement method that hands link clicks to a listener instead of opening them.
 */
public abstract class BaseLinkMovementMethod extends LinkMovementMethod {

    public interface LinkClickedListener {
        void onLinkClicked(String url);
    }

    protected LinkClickedListener mLinkClickedListener;

    public void setLinkClickedListener(LinkClickedListener listener) {
        mLinkClickedListener = listener;
    }
}
