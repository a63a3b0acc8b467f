package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Passes the end of a ViewPropertyAnimator's set on to its stop listener.
 */
public class AnimationEndListener extends AnimatorListenerAdapter {

    public final ViewPropertyAnimator animator;

    public AnimationEndListener(ViewPropertyAnimator animator){
        this.animator = animator;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        animator.notifyStop();
    }
}
