package unnamed;

import android.view.View;

import tech.ixnonix.photoframe.JanmashtamiPhotoFrame.ui.EditFrameActivity;

/**
 * Calls the editor's showImageSourceFromActivity, which asks for the camera or the gallery.
 */
public class ChooseImageClickListener implements View.OnClickListener {
    public final EditFrameActivity activity;

    public ChooseImageClickListener(EditFrameActivity editFrameActivity) {
        this.activity = editFrameActivity;
    }

    @Override
    public void onClick(View view) {
        EditFrameActivity.showImageSourceFromActivity(this.activity);
    }
}
