// Stand-in for the ad service's native ad icon view: an empty LinearLayout, laid out from XML.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The icon of a native ad; shows nothing.
 */
public class AdIconView extends LinearLayout {

    public AdIconView(Context context) {
        super(context);
    }

    public AdIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
