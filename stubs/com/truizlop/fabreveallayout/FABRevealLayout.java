// Stand-in for the FAB reveal layout: a RelativeLayout whose XML children are a
// FloatingActionButton, a main view and a secondary view. It switches between them without
// animation: revealMainView() shows the main view, revealSecondaryView() shows the FAB and the
// secondary view.
package com.truizlop.fabreveallayout;

import android.content.Context;
import android.support.design.widget.FloatingActionButton;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * Holds a FAB, a main view and a secondary view, and shows either the main view or the FAB with
 * the secondary view. A tap on the FAB goes back to the main view.
 */
public class FABRevealLayout extends RelativeLayout {

    /**
     * Told when the layout switches between its two states.
     */
    public interface OnRevealChangeListener {

        /**
         * The FAB and the secondary view are shown.
         */
        void onSecondaryViewAppeared(FABRevealLayout fabRevealLayout, View revealView);

        /**
         * The main view is shown.
         */
        void onMainViewAppeared(FABRevealLayout fabRevealLayout, View revealView);
    }

    public FloatingActionButton fab;
    public View mainView;
    public View secondaryView;
    public OnRevealChangeListener onRevealChangeListener;

    public FABRevealLayout(Context context) {
        super(context);
    }

    public FABRevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Finds the FAB (the child that is a FloatingActionButton), the main view (the first other
     * child) and the secondary view (the second), and starts with the main view shown.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (fab == null && child instanceof FloatingActionButton) {
                fab = (FloatingActionButton) child;
            } else if (mainView == null) {
                mainView = child;
            } else if (secondaryView == null) {
                secondaryView = child;
            }
        }
        if (fab != null) {
            fab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    revealMainView();
                }
            });
        }
        showMain();
    }

    /**
     * Sets the listener told about each switch.
     */
    public void setOnRevealChangeListener(OnRevealChangeListener onRevealChangeListener) {
        this.onRevealChangeListener = onRevealChangeListener;
    }

    /**
     * Shows the main view, hides the FAB and the secondary view, and tells the listener
     * onMainViewAppeared with the main view.
     */
    public void revealMainView() {
        showMain();
        if (onRevealChangeListener != null) {
            onRevealChangeListener.onMainViewAppeared(this, mainView);
        }
    }

    /**
     * Hides the main view, shows the FAB and the secondary view, and tells the listener
     * onSecondaryViewAppeared with the secondary view.
     */
    public void revealSecondaryView() {
        setShown(mainView, false);
        setShown(fab, true);
        setShown(secondaryView, true);
        if (onRevealChangeListener != null) {
            onRevealChangeListener.onSecondaryViewAppeared(this, secondaryView);
        }
    }

    private void showMain() {
        setShown(mainView, true);
        setShown(fab, false);
        setShown(secondaryView, false);
    }

    private static void setShown(View view, boolean shown) {
        if (view != null) {
            view.setVisibility(shown ? View.VISIBLE : View.GONE);
        }
    }
}
