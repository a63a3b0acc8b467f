/*
 * Task posted by SplashStopListener after splashDuration. It opens MainActivity from the splash
 * activity, then finishes the splash so Back does not return to it.
 */
package unnamed;

import android.content.Intent;

import tech.ixnonix.photoframe.JanmashtamiPhotoFrame.ui.MainActivity;

public class StartMainRunnable implements Runnable {

    public final SplashStopListener splash;

    public StartMainRunnable(SplashStopListener stop){
        splash = stop;
    }

    @Override
    public void run() {
        Intent i = new Intent(splash.activity, MainActivity.class);
        splash.activity.startActivity(i);
        splash.activity.finish();
    }
}
