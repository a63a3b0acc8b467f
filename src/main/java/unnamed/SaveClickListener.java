/*
 * Save button handler that passes the editor's activity field to FrameEditUtils.save; it does no
 * work itself.
 */
package unnamed;

import android.view.View;

import tech.ixnonix.photoframe.JanmashtamiPhotoFrame.ui.EditFrameActivity;

public class SaveClickListener implements View.OnClickListener {
    public final EditFrameActivity activity;

    public SaveClickListener(EditFrameActivity editFrameActivity) {
        this.activity = editFrameActivity;
    }

    @Override
    public void onClick(View view) {
        FrameEditUtils.save(this.activity.activity);
    }
}
