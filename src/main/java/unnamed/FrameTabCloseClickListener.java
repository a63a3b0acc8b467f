/*
 * Hides the editor's frame tab when FrameAdapter's leading entry is tapped; the adapter's activity
 * must be an EditFrameActivity for the cast.
 */
package unnamed;

import android.view.View;

import tech.ixnonix.photoframe.JanmashtamiPhotoFrame.ui.EditFrameActivity;

public class FrameTabCloseClickListener implements View.OnClickListener {
    public final FrameAdapter adapter;

    public FrameTabCloseClickListener(FrameAdapter frameAdapter) {
        this.adapter = frameAdapter;
    }

    @Override
    public void onClick(View view) {
        ((EditFrameActivity) this.adapter.activity).hideFrameTab();
    }
}
