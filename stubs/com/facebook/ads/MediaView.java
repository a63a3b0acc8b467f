// Stand-in for the ad service's native ad media view: an empty LinearLayout, laid out from XML.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The image or video of a native ad; shows nothing.
 */
public class MediaView extends LinearLayout {

    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
