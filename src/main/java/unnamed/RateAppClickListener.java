package unnamed;

import android.view.View;

import tech.ixnonix.photoframe.JanmashtamiPhotoFrame.ui.EditFrameActivity;

/**
 * Closes the activity's rate dialog, then opens the app's store page. The rateDialog must
 * already exist when this runs.
 */
public class RateAppClickListener implements View.OnClickListener {

    public final EditFrameActivity activity;

    public RateAppClickListener(EditFrameActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.rateDialog.dismiss();
        FrameEditUtils.rateApp(activity);
    }
}
