/*
 * Defers adapter refreshes while items are already on screen, so a running loop is not rebuilt
 * mid-scroll; the pending change is applied once the left-moving loop wraps back to its first
 * child.
 */
package ca.zenvazo.news.views.ticker;

import android.content.Context;
import android.util.AttributeSet;

public class TsxTickerView extends TickerView {

	private boolean mNewDataAvailable = false;
	private boolean mForceUpdateViews = false;

	public TsxTickerView(Context context) {
		super(context);
	}

	public TsxTickerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TsxTickerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void notifyDataSetChanged() {
		if (mAdapter != null) {
			if (mForceUpdateViews) {
				mForceUpdateViews = false;
				mNewDataAvailable = false;
				super.notifyDataSetChanged();
			} else if (mChildCount > 0 && mAdapter.getCount()>0) {
				mNewDataAvailable = true;
			} else {
				mForceUpdateViews = false;
				mNewDataAvailable = false;
				super.notifyDataSetChanged();
			}
		}
	}

	protected void validateToAddChildrenToEnd() {
		super.validateToAddChildrenToEnd();
		// An index of 0 means the loop has wrapped; the force flag makes the nested call take the
		// rebuild branch.
		if (mNewDataAvailable && mCurrChildIndex == 0) {
			mForceUpdateViews = true;
			notifyDataSetChanged();
		}

	}
}
