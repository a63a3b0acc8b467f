package unnamed;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * One entry of the filter strip: its filter and the drawable shown as its thumbnail.
 */
public class FilterItem {
    public final int id;
    public final GPUImageFilter filter;
    public final int imageResource;

    public FilterItem(int id, GPUImageFilter filter, int thumbResource) {
        this.id = id;
        this.filter = filter;
        this.imageResource = thumbResource;
    }

    public GPUImageFilter getFilter() {
        return this.filter;
    }

    public int getImageResource() {
        return this.imageResource;
    }
}
