/*
 * Click handler for MainActivity dialogs whose onClick is empty, so it adds no action of its own
 * to its button.
 */
package unnamed;

import android.content.DialogInterface;

import tech.ixnonix.photoframe.JanmashtamiPhotoFrame.ui.MainActivity;

public class DismissDialogClickListener implements DialogInterface.OnClickListener {

    public final MainActivity activity;

    public DismissDialogClickListener(MainActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
