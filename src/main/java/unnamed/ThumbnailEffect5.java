package unnamed;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;

/**
 * Black vignette: edges darken from 0.3 to 0.75 of the distance from the centre.
 */
public class ThumbnailEffect5 extends GPUImageVignetteFilter {

    public ThumbnailEffect5(Context context) {
        super();
    }
}
