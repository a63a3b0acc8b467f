package unnamed;

import android.view.View;

import com.truizlop.fabreveallayout.FABRevealLayout;

import tech.ixnonix.photoframe.JanmashtamiPhotoFrame.ui.EditFrameActivity;

/**
 * When the reveal closes, resets the shared fabState to 0 and hides the save button. Opening
 * does nothing here.
 */
public class EditFrameFabListener implements FABRevealLayout.OnRevealChangeListener {

    public final EditFrameActivity activity;

    public EditFrameFabListener(EditFrameActivity activity){
        this.activity = activity;
    }

    @Override
    public void onSecondaryViewAppeared(FABRevealLayout fabRevealLayout, View revealView) {
    }

    @Override
    public void onMainViewAppeared(FABRevealLayout fabRevealLayout, View revealView) {
        AppConstants.fabState = 0;
        activity.saveFab.setVisibility(View.GONE);
    }
}
