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
        // Opens MainActivity after 1000 ms. new Handler() binds to the calling thread's Looper.
        new Handler().postDelayed(new StartMainRunnable(this),1000);
    }
}
