// Stand-in for the ad service's native ad callbacks; with this build only onError is ever called.
package com.facebook.ads;

/**
 * Callbacks for a native ad: those of {@link AdListener}, plus the end of its media download.
 */
public interface NativeAdListener extends AdListener {

    /**
     * The ad's media has been downloaded.
     */
    void onMediaDownloaded(Ad ad);
}
