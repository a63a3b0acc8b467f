/*
 * Dialog button handler for MyCreationActivity. The positive button calls deleteAllImages and then
 * dismisses the dialog; the negative button only dismisses it.
 */
package unnamed;

import android.content.DialogInterface;

import tech.ixnonix.photoframe.JanmashtamiPhotoFrame.ui.MyCreationActivity;

public class ConfirmDeleteClickListener implements DialogInterface.OnClickListener {

    public final MyCreationActivity activity;

    public ConfirmDeleteClickListener(MyCreationActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any other button value, such as the neutral button, falls through the switch and does
        // nothing.
        switch (which){
            case DialogInterface.BUTTON_POSITIVE:
                activity.deleteAllImages();
                dialog.dismiss();
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                dialog.dismiss();
                break;
        }
    }
}
