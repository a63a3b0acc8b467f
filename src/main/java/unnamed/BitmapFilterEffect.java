package unnamed;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageScreenBlendFilter;

/**
 * Screen-blends the bitmap given to setBitmap over the photo, so the photo stays visible and
 * only brightens where the overlay is light.
 */
public class BitmapFilterEffect extends GPUImageScreenBlendFilter {
}
