/*
 * Shows the app logo full screen with an entry animation, then hands control to SplashStopListener
 * once the animation stops.
 */
package tech.ixnonix.photoframe.JanmashtamiPhotoFrame.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;

import tech.ixnonix.photoframe.JanmashtamiPhotoFrame.R;

import unnamed.AnimatorFactory;
import unnamed.SplashStopListener;
import unnamed.ViewPropertyAnimator;

public class SplashActivity extends AppCompatActivity {

    public final int splashDuration = 1000;

    public ImageView logoImage;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /*
         * To make it launch in fullscreen
         * */
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // requestWindowFeature must be called before setContentView or the framework throws; the
        // fullscreen flag hides the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_splash);

        logoImage = findViewById(R.id.imgLogo);

        // The logo fades in from alpha 0 to 1, grows from half to full size and moves from 200
        // pixels up down into place, using an accelerating curve over 1500 ms.
        ViewPropertyAnimator animator = AnimatorFactory.animate(logoImage);
        animator.alpha(new float[]{0f, 1f});
        animator.scale(0.5f, 1.0f);
        animator.chain();
        animator.translationY(-200f, 0f);
        animator.interpolator(new AccelerateInterpolator());
        animator.duration(1500L);
        // The stop listener is given this activity, so whatever follows the splash runs only after
        // the animation ends.
        animator.start().onStop(new SplashStopListener(this));


    }
}
