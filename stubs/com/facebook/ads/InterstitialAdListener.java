// Stand-in for the ad service's full-screen ad callbacks; with this build only onError is ever called.
package com.facebook.ads;

/**
 * Callbacks for a full-screen ad: those of {@link AdListener}, plus its display and dismissal.
 */
public interface InterstitialAdListener extends AdListener {

    /**
     * The full-screen ad is on screen.
     */
    void onInterstitialDisplayed(Ad ad);

    /**
     * The full-screen ad was closed.
     */
    void onInterstitialDismissed(Ad ad);
}
