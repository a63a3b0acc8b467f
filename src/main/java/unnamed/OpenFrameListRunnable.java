/*
 * Closes MainActivity's adDialog, starts FrameListActivity from activity.activity, and then shows
 * the shared interstitial. MainInterstitialListener reloads the interstitial once it is dismissed.
 */
package unnamed;

import android.content.Intent;

import tech.ixnonix.photoframe.JanmashtamiPhotoFrame.ui.FrameListActivity;
import tech.ixnonix.photoframe.JanmashtamiPhotoFrame.ui.MainActivity;

public class OpenFrameListRunnable implements Runnable {

    public final MainActivity activity;

    public OpenFrameListRunnable(MainActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.adDialog.dismiss();
        activity.startActivity(new Intent(activity.activity, FrameListActivity.class));
        MainActivity.getInterstitialAd(activity).show();
    }
}
