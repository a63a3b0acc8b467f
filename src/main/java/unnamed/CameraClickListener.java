package unnamed;

import android.view.View;

import tech.ixnonix.photoframe.JanmashtamiPhotoFrame.ui.EditFrameActivity;

/**
 * Opens editor tab 3, the same tab that GalleryClickListener opens; no camera is started here.
 */
public class CameraClickListener implements View.OnClickListener {
    public final EditFrameActivity activity;

    public CameraClickListener(EditFrameActivity editFrameActivity) {
        this.activity = editFrameActivity;
    }

    @Override
    public void onClick(View view) {
        EditFrameActivity.showTabFromActivity(this.activity, 3);
    }
}
