package com.evrinor.mobile.akamaihelperlibrary.manager;

/**
 * Class used to implement callback methods
 * that will notify the implementing application of
 * relevant events occurred inside the WebView.
 */
public interface AkamaiWebViewCallback
{
    /**
     * Called from the JavaScript bridge thread, not the main thread.
     */
    public void onAuthStateChanged(boolean authN);
    public void onClose(boolean authN, boolean isCancelled);
}
