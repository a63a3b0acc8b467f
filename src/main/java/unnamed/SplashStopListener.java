package unnamed;

import android.os.Handler;

import tech.ixnonix.photoframe.JanmashtamiPhotoFrame.ui.SplashActivity;

public class SplashStopListener implements LifecycleStopListener{

    public final SplashActivity activity;

    public SplashStopListener(SplashActivity activity){
        this.activity = activity;
    }

    @Override
    public void onStop() {
        // Opens MainActivity after the splash duration. new Handler() binds to the calling thread's
        // Looper.
        new Handler().postDelayed(new StartMainRunnable(this), activity.splashDuration);
    }
}
