// Stand-in for the ad service's banner view: it never fills. loadAd() reports an AdError to the
// listener at once, and the view stays an empty LinearLayout, which wraps to no size at all.
package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * A banner that never fills.
 */
public class AdView extends LinearLayout implements Ad {

    public AdListener adListener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    /**
     * Sets the listener told about loads.
     */
    public void setAdListener(AdListener adListener) {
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
}
