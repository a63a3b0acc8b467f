/*
 * On tap, crops the image, leaves it in the static AppConstants.croppedBitmap, and closes the crop
 * screen with RESULT_OK and no result Intent, so the caller reads the bitmap from that field.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import tech.ixnonix.photoframe.JanmashtamiPhotoFrame.ui.CropActivity;

public class CropSaveClickListener implements View.OnClickListener {

    public final CropActivity activity;

    public CropSaveClickListener(CropActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppConstants.croppedBitmap = activity.cropImageView.getCroppedImage();
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
