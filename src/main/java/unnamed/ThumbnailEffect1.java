package unnamed;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaToneFilter;

/**
 * Sepia tone.
 */
public class ThumbnailEffect1 extends GPUImageSepiaToneFilter {

    public ThumbnailEffect1(Context context) {
        super();
    }
}
