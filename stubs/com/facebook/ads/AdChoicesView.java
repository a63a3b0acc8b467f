// Stand-in for the ad service's AdChoices icon: an empty LinearLayout, which wraps to no size.
package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * The AdChoices icon of a native ad; shows nothing.
 */
public class AdChoicesView extends LinearLayout {

    public AdChoicesView(Context context, NativeAd nativeAd, boolean expandable) {
        super(context);
    }
}
