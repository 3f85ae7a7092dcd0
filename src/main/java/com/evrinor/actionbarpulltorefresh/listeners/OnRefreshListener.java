package com.evrinor.actionbarpulltorefresh.listeners;

import android.view.View;

/**
 * Listener that will be called by the attacher when it wants you to refresh.
 */
public interface OnRefreshListener
{
	/**
	 * Called when the user has requested a refresh using the pull-to-refresh
	 * gesture.
	 *
	 * @param refreshingView The {@link android.view.View View} which is currently being pulled by the user.
	 */
	void onRefreshStarted(View refreshingView);
}
