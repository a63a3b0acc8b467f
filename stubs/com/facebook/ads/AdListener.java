// Stand-in for the ad service's ad callbacks; with this build only onError is ever called.
package com.facebook.ads;

/**
 * Callbacks for an ad's load, clicks and impressions.
 */
public interface AdListener {

    /**
     * The ad could not be loaded.
     */
    void onError(Ad ad, AdError adError);

    /**
     * The ad has loaded.
     */
    void onAdLoaded(Ad ad);

    /**
     * The ad was clicked.
     */
    void onAdClicked(Ad ad);

    /**
     * The ad was shown and counted.
     */
    void onLoggingImpression(Ad ad);
}
