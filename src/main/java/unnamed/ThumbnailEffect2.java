package unnamed;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter;

/**
 * Black and white.
 */
public class ThumbnailEffect2 extends GPUImageGrayscaleFilter {

    public ThumbnailEffect2(Context context) {
        super();
    }
}
