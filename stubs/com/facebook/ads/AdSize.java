// Stand-in for the ad service's banner sizes: only the one size the app asks for.
package com.facebook.ads;

/**
 * A banner size.
 */
public final class AdSize {

    /**
     * A banner 50 dp high.
     */
    public static final AdSize BANNER_HEIGHT_50 = new AdSize();

    private AdSize() {
    }
}
