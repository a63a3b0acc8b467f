/*
 * Click handler for one creation item that opens SlideShowActivity at that item, using the
 * adapter's activity and its image path list.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import tech.ixnonix.photoframe.JanmashtamiPhotoFrame.ui.SlideShowActivity;

public class SlideClickListener implements View.OnClickListener {

    public final CreationAdapter creationAdapter;
    /**
     * Fixed when the listener is made, so each item needs its own listener holding its own index.
     */
    public final int index;

    public SlideClickListener(CreationAdapter creationAdapter, int index){
        this.creationAdapter = creationAdapter;
        this.index = index;
    }

    public final void openSlideShow(int index) {
        // The start index travels through the static AppConstants.startPosition. Only the image paths
        // go into the Intent extras.
        AppConstants.startPosition = index;

        Intent slideShow = new Intent(creationAdapter.activity, SlideShowActivity.class);
        // The whole path list is sent, not only the tapped path, so the slide show receives every
        // creation along with the start index.
        slideShow.putStringArrayListExtra(AppConstants.imagePathsKey, creationAdapter.imagePaths);
        slideShow.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        creationAdapter.activity.startActivity(slideShow);
    }

    @Override
    public void onClick(View v) {
        openSlideShow(index);
    }
}
