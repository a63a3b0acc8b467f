/*
 * Handles a tap on a FrameListAdapter thumbnail. The position is an index into that adapter's
 * frames with no offset.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import tech.ixnonix.photoframe.JanmashtamiPhotoFrame.ui.EditFrameActivity;

/**
 * Picks a frame through the static AppConstants.frameIndex and opens the editor.
 */
public class FrameItemClickListener implements View.OnClickListener {
    public final FrameListAdapter adapter;
    public final int position;

    public FrameItemClickListener(FrameListAdapter frameListAdapter, int position) {
        this.adapter = frameListAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Written before startActivity is called; the static field keeps this value until the next
        // tap.
        AppConstants.frameIndex = this.position;
        Activity activity = this.adapter.activity;
        activity.startActivity(new Intent(activity, EditFrameActivity.class));
    }
}
