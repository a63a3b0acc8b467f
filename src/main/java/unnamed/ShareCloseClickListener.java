/*
 * Click handler that closes ShareActivity by calling finish, whichever view it is attached to.
 */
package unnamed;

import android.view.View;

import tech.ixnonix.photoframe.JanmashtamiPhotoFrame.ui.ShareActivity;

public class ShareCloseClickListener implements View.OnClickListener{

    public final ShareActivity activity;

    public ShareCloseClickListener(ShareActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
