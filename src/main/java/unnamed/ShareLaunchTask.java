/*
 * Leaves the editor for ShareActivity: dismisses adDialog, starts ShareActivity, finishes the
 * editor, then shows the interstitial ad.
 */
package unnamed;

import android.content.Intent;

import tech.ixnonix.photoframe.JanmashtamiPhotoFrame.ui.EditFrameActivity;
import tech.ixnonix.photoframe.JanmashtamiPhotoFrame.ui.ShareActivity;

public class ShareLaunchTask implements Runnable {
    public final EditFrameActivity activity;

    public ShareLaunchTask(EditFrameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // adDialog is dismissed before finish() so the dialog does not outlive its activity.
        this.activity.adDialog.dismiss();
        this.activity.startActivity(new Intent(this.activity.activity, ShareActivity.class));
        this.activity.finish();
        EditFrameActivity.getInterstitialAd(this.activity).show();
    }
}
