/*
 * Closes MainActivity's adDialog, starts MyCreationActivity from activity.activity, and then shows
 * the shared interstitial. MainInterstitialListener reloads the interstitial once it is dismissed.
 */
package unnamed;

import android.content.Intent;

import tech.ixnonix.photoframe.JanmashtamiPhotoFrame.ui.MainActivity;
import tech.ixnonix.photoframe.JanmashtamiPhotoFrame.ui.MyCreationActivity;

public class OpenMyCreationsRunnable implements Runnable {

    public final MainActivity activity;

    public OpenMyCreationsRunnable(MainActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.adDialog.dismiss();
        activity.startActivity(new Intent(activity.activity, MyCreationActivity.class));
        MainActivity.getInterstitialAd(activity).show();
    }
}
