/*
 * Callback contract for the load, show, close and show-failure stages of one ad.
 */
package ads;

public interface AdCallback {
    void onAdLoaded();

    void onAdShowed();

    void onAdClosed();

    void onAdFailedToShow(String errorMsg);

}
