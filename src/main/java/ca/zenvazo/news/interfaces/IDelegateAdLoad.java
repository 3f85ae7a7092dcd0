/*
 * Callbacks for an ad's load result, with an error code on failure, and its open, leave and close
 * events.
 */
package ca.zenvazo.news.interfaces;

public interface IDelegateAdLoad {

    /** Ad Load **/
    public void onAdLoaded();

    public void onAdFailedToLoad(int errorCode);

    /** Ad Open Close**/
    public void onAdOpened();

    public void onAdLeftApplication();

    public void onAdClosed();

}
