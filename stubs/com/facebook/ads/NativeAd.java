// Stand-in for the ad service's native ad: it never fills. loadAd() reports an AdError to the
// listener at once; its texts are null, it has no call to action, and the view calls and destroy() do nothing.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

/**
 * A native ad that never fills.
 */
public class NativeAd implements Ad {

    public NativeAdListener adListener;

    public NativeAd(Context context, String placementId) {
    }

    /**
     * Sets the listener told about loads.
     */
    public void setAdListener(NativeAdListener adListener) {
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
     * Does nothing: there is nothing to release.
     */
    public void destroy() {
    }

    /**
     * Does nothing: no view is ever registered.
     */
    public void unregisterView() {
    }

    /**
     * Does nothing: there is no ad to bind to the views.
     */
    public void registerViewForInteraction(View adView, MediaView mediaView, AdIconView adIconView,
                                           List<View> clickableViews) {
    }

    /**
     * Always null: there is no ad.
     */
    public String getAdvertiserName() {
        return null;
    }

    /**
     * Always null: there is no ad.
     */
    public String getAdBodyText() {
        return null;
    }

    /**
     * Always null: there is no ad.
     */
    public String getAdSocialContext() {
        return null;
    }

    /**
     * Always false: there is no ad.
     */
    public boolean hasCallToAction() {
        return false;
    }

    /**
     * Always null: there is no ad.
     */
    public String getAdCallToAction() {
        return null;
    }

    /**
     * Always null: there is no ad.
     */
    public String getSponsoredTranslation() {
        return null;
    }
}
