/*
 * Pages through image paths, one page per path. instantiateItem inflates a page, loads the path as
 * a Uri, adds the page to the container and returns the page itself as the key, so
 * isViewFromObject compares by identity and destroyItem removes that same view.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;

import tech.ixnonix.photoframe.JanmashtamiPhotoFrame.R;

public class ImagePagerAdapter extends PagerAdapter {
    public Activity activity;
    public LayoutInflater inflater;
    /**
     * The empty list here is replaced by the constructor's list.
     */
    public ArrayList<String> paths = new ArrayList<>();

    public ImagePagerAdapter(Activity activity, ArrayList<String> paths) {
        this.activity = activity;
        this.paths = paths;
        this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int position, Object object) {
        // The cast requires the adapter_image root to be a LinearLayout.
        viewGroup.removeView((LinearLayout) object);
    }

    @Override
    public int getCount() {
        return this.paths.size();
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int position) {
        View page = this.inflater.inflate(R.layout.adapter_image, viewGroup, false);
        ((ImageView) page.findViewById(R.id.imageView)).setImageURI(Uri.parse(this.paths.get(position)));
        viewGroup.addView(page);
        return page;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
