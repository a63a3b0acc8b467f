package unnamed;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;

/**
 * Vivid colours: saturation raised to 1.8 (1.0 leaves the photo as is).
 */
public class ThumbnailEffect4 extends GPUImageSaturationFilter {

    public ThumbnailEffect4(Context context) {
        super(1.8f);
    }
}
