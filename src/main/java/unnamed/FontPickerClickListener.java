package unnamed;

import android.view.View;

import tech.ixnonix.photoframe.JanmashtamiPhotoFrame.ui.EditFrameActivity;

/**
 * Calls the editor's showImageSourceFromActivity; no font is chosen here.
 */
public class FontPickerClickListener implements View.OnClickListener {
    public final EditFrameActivity activity;

    public FontPickerClickListener(EditFrameActivity editFrameActivity) {
        this.activity = editFrameActivity;
    }

    @Override
    public void onClick(View view) {
        EditFrameActivity.showImageSourceFromActivity(this.activity);
    }
}
