package com.evrinor.actionbarpulltorefresh.listeners;

import android.view.View;

/**
 * Callback to notify the attacher when the header view state changes
 */
public interface HeaderViewListener
{
    /**
     * Called when the Attacher changes its state
     *
     * @param headerView View being notified
     * @param newState   The new state
     */
    void onStateChanged(View headerView, int newState);
}
