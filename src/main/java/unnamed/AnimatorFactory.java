package unnamed;

import android.view.View;

/**
 * Entry point for the splash animation: animate(view) starts a ViewPropertyAnimator on the view.
 */
public class AnimatorFactory {

    public static ViewPropertyAnimator animate(View view) {
        return new ViewPropertyAnimator(view);
    }
}
