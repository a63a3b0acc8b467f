/*
 * Handles the choice in the image source dialog by comparing the chosen label: Take Photo checks
 * the camera permission, Choose From Gallery opens the gallery, Cancel only closes the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import tech.ixnonix.photoframe.JanmashtamiPhotoFrame.ui.EditFrameActivity;

public class ImageSourceClickListener implements DialogInterface.OnClickListener {
    public final EditFrameActivity activity;
    public final CharSequence[] options;

    public ImageSourceClickListener(EditFrameActivity activity, CharSequence[] options) {
        this.activity = activity;
        this.options = options;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // which indexes options, so the array must be in the dialog's item order; any other label
        // leaves the dialog open.
        if (this.options[which].equals("Take Photo")) {
            dialogInterface.dismiss();
            this.activity.checkCameraPermission();
        } else if (this.options[which].equals("Choose From Gallery")) {
            dialogInterface.dismiss();
            EditFrameActivity.openGalleryFromActivity(this.activity);
        } else if (this.options[which].equals("Cancel")) {
            dialogInterface.dismiss();
        }
    }
}
