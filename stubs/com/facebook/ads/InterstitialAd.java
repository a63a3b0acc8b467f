// Stand-in for the ad service's full-screen ad: it never fills. loadAd() reports an AdError to
// the listener at once, isAdLoaded() stays false, and show() and destroy() do nothing.
package com.facebook.ads;

import android.content.Context;

/**
 * A full-screen ad that never fills.
 */
public class InterstitialAd implements Ad {

    public InterstitialAdListener adListener;

    public InterstitialAd(Context context, String placementId) {
    }

    /**
     * Sets the listener told about loads.
     */
    public void setAdListener(InterstitialAdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Reports at once to the listener that no ad was filled.
     */
    public void loadAd() {
        if (adListener != null) {
            adListener.onError(this, new AdError(1, "No fill: the ad service is not part of this build"));
        }
    }

    /**
     * Always false: no ad is ever loaded.
     */
    public boolean isAdLoaded() {
        return false;
    }

    /**
     * Always true: there is never a valid ad to show.
     */
    public boolean isAdInvalidated() {
        return true;
    }

    /**
     * Does nothing: there is no ad to show.
     */
    public void show() {
    }

    /**
     * Does nothing: there is nothing to release.
     */
    public void destroy() {
    }
}
