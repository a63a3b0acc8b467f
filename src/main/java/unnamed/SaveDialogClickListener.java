package unnamed;

import android.app.Dialog;
import android.view.View;

import tech.ixnonix.photoframe.JanmashtamiPhotoFrame.ui.EditFrameActivity;

/**
 * Dismisses the given save preview dialog first, then asks the activity to show the rate dialog, so the two are
 * not shown together.
 */
public class SaveDialogClickListener implements View.OnClickListener {

    public final EditFrameActivity activity;
    public final Dialog dialog;

    public SaveDialogClickListener(EditFrameActivity activity, Dialog dialog){
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        EditFrameActivity.showRateDialogFromActivity(activity);
    }
}
