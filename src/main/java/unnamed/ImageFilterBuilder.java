package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * Renders a filter onto a bitmap off screen through GPUImage; needs OpenGL ES 2.0.
 */
public class ImageFilterBuilder {
    public final GPUImage gpuImage;

    public ImageFilterBuilder(Context context) {
        this.gpuImage = new GPUImage(context);
    }

    public void setImage(Bitmap bitmap) {
        this.gpuImage.setImage(bitmap);
    }

    public void setFilter(GPUImageFilter filter) {
        this.gpuImage.setFilter(filter);
    }

    /**
     * A new bitmap the size of the image; the image itself is left as is.
     */
    public Bitmap getFilteredBitmap() {
        return this.gpuImage.getBitmapWithFilterApplied();
    }
}
