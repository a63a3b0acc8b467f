// Stand-in for the ad service's common ad type: a marker for the ads handed to listeners.
package com.facebook.ads;

/**
 * An ad as passed back to an {@link AdListener}.
 */
public interface Ad {
}
