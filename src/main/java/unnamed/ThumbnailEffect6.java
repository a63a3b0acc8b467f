package unnamed;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageWhiteBalanceFilter;

/**
 * Cool tone: white balance at 3500 K (5000 K leaves the photo as is), tint unchanged.
 */
public class ThumbnailEffect6 extends GPUImageWhiteBalanceFilter {

    public ThumbnailEffect6(Context context) {
        super(3500.0f, 0.0f);
    }
}
