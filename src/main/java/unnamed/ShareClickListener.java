/*
 * Share button handler that passes the editor's activity field to FrameEditUtils.share; it does no
 * work itself.
 */
package unnamed;

import android.view.View;

import tech.ixnonix.photoframe.JanmashtamiPhotoFrame.ui.EditFrameActivity;

public class ShareClickListener implements View.OnClickListener {
    public final EditFrameActivity activity;

    public ShareClickListener(EditFrameActivity editFrameActivity) {
        this.activity = editFrameActivity;
    }

    @Override
    public void onClick(View view) {
        FrameEditUtils.share(this.activity.activity);
    }
}
