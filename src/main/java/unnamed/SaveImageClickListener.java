package unnamed;

import android.view.View;

import tech.ixnonix.photoframe.JanmashtamiPhotoFrame.ui.EditFrameActivity;

/**
 * Opens editor tab 3, which saves the picture; used by the save button and the save FAB.
 */
public class SaveImageClickListener implements View.OnClickListener {
    public final EditFrameActivity activity;

    public SaveImageClickListener(EditFrameActivity editFrameActivity) {
        this.activity = editFrameActivity;
    }

    @Override
    public void onClick(View view) {
        EditFrameActivity.showTabFromActivity(this.activity, 3);
    }
}
