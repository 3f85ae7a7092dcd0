/*
 * Renders HTML markup as styled text with clickable links and sends each link click to
 * Util.startLinkClick. setHtmlText turns the markup into a Spannable and installs a
 * LocalLinkMovementMethod that reports back to this view through onLinkClicked. onTouchEvent reads
 * the mLinkHit flag so that touches which miss a link can pass through to the parent.
 */
package ca.zenvazo.news.views;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.text.Spannable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import ca.zenvazo.news.util.BaseLinkMovementMethod;
import ca.zenvazo.news.util.LocalLinkMovementMethod;
import ca.zenvazo.news.util.Util;

public class HtmlTextView extends TypefaceTextView
		implements BaseLinkMovementMethod.LinkClickedListener {
	
	/**
	 * While true, onTouchEvent returns only whether a link was hit, so a tap on plain text is left
	 * unconsumed and the parent can handle it.
	 */
	boolean mDontConsumeNonUrlClicks = true;
	private boolean mLinkHit;

	public HtmlTextView(Context context) {
		super(context);
	}

	public HtmlTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Reset at the start of every touch; the movement method sets it
		// through setLinkHit() when a link was hit.
		mLinkHit = false;
		boolean res = super.onTouchEvent(event);

		if (mDontConsumeNonUrlClicks)
			return mLinkHit;
		else
			return res;
	}

	public void setHtmlText(String text) {
		Spannable sp = Spannable.Factory.getInstance().newSpannable(
				Html.fromHtml(text));
		setText(sp);
		// A new movement method is created on each call, with this view as its listener, so link
		// taps come back to onLinkClicked.
		LocalLinkMovementMethod movementMethod = new LocalLinkMovementMethod();
		movementMethod.setLinkClickedListener(this);
		setMovementMethod(movementMethod);

	}

	public void setLinkHit(boolean hit) {
		mLinkHit = hit;
	}

	@Override
	public void onLinkClicked(String url) {
		// The cast requires the view to be created with an Activity context; any other Context
		// throws ClassCastException here.
		Util.startLinkClick((Activity) getContext(), url, null, true);
	}
}
