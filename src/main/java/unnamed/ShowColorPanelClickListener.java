package unnamed;

import android.view.View;

import tech.ixnonix.photoframe.JanmashtamiPhotoFrame.ui.EditFrameActivity;

/**
 * Shows the color panel and hides the font list, the reverse of ShowFontListClickListener.
 */
public class ShowColorPanelClickListener implements View.OnClickListener {
    public final EditFrameActivity activity;

    public ShowColorPanelClickListener(EditFrameActivity editFrameActivity) {
        this.activity = editFrameActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.colorPanelLayout.setVisibility(View.VISIBLE);
        this.activity.fontRecycler.setVisibility(View.GONE);
    }
}
