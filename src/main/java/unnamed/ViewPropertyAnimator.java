package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.view.View;

import java.util.ArrayList;

/**
 * Collects property animations of one view and plays them together as one AnimatorSet, with a
 * shared interpolator and duration. chain() only joins the properties that follow to the ones
 * before it, so they all run at the same time. The stop listener is told when the set ends.
 */
public class ViewPropertyAnimator {

    public final View view;
    public final ArrayList<Animator> animators = new ArrayList<>();
    public final AnimatorSet animatorSet = new AnimatorSet();
    public LifecycleStopListener stopListener;

    public ViewPropertyAnimator(View view) {
        this.view = view;
    }

    /**
     * Fades through the given alpha values, for example {0, 1} fades in.
     */
    public ViewPropertyAnimator alpha(float[] values) {
        animators.add(ObjectAnimator.ofFloat(view, View.ALPHA, values));
        return this;
    }

    /**
     * Scales both axes from one size to another, 1 being the view's own size.
     */
    public ViewPropertyAnimator scale(float from, float to) {
        animators.add(ObjectAnimator.ofFloat(view, View.SCALE_X, from, to));
        animators.add(ObjectAnimator.ofFloat(view, View.SCALE_Y, from, to));
        return this;
    }

    /**
     * The properties added after this call play together with those added before it.
     */
    public ViewPropertyAnimator chain() {
        return this;
    }

    /**
     * Moves the view vertically, in pixels from its laid-out place.
     */
    public ViewPropertyAnimator translationY(float from, float to) {
        animators.add(ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, from, to));
        return this;
    }

    public ViewPropertyAnimator interpolator(TimeInterpolator interpolator) {
        animatorSet.setInterpolator(interpolator);
        return this;
    }

    public ViewPropertyAnimator duration(long duration) {
        animatorSet.setDuration(duration);
        return this;
    }

    /**
     * Plays every property at once; onStop can be set afterwards, since the end comes later.
     */
    public ViewPropertyAnimator start() {
        animatorSet.playTogether(animators);
        animatorSet.addListener(new AnimationEndListener(this));
        animatorSet.start();
        return this;
    }

    public ViewPropertyAnimator onStop(LifecycleStopListener listener) {
        this.stopListener = listener;
        return this;
    }

    /**
     * Called once the set ends; tells the stop listener.
     */
    public void notifyStop() {
        if (stopListener != null) {
            stopListener.onStop();
        }
    }
}
