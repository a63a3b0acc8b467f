/*
 * Decline button of the rate dialog: closes the dialog, then calls
 * EditFrameActivity.goToShareFromActivity; rateDialog must already exist.
 */
package unnamed;

import android.view.View;

import tech.ixnonix.photoframe.JanmashtamiPhotoFrame.ui.EditFrameActivity;

public class RateDeclineClickListener implements View.OnClickListener {

    public final EditFrameActivity activity;

    public RateDeclineClickListener(EditFrameActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.rateDialog.dismiss();
        EditFrameActivity.goToShareFromActivity(activity);
    }
}
