/*
 * Shows the font list and hides the color panel; ShowColorPanelClickListener does the reverse, so
 * after either tap only one of the two is visible.
 */
package unnamed;

import android.view.View;

import tech.ixnonix.photoframe.JanmashtamiPhotoFrame.ui.EditFrameActivity;

public class ShowFontListClickListener implements View.OnClickListener {
    public final EditFrameActivity activity;

    public ShowFontListClickListener(EditFrameActivity editFrameActivity) {
        this.activity = editFrameActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.fontRecycler.setVisibility(View.VISIBLE);
        this.activity.colorPanelLayout.setVisibility(View.GONE);
    }
}
