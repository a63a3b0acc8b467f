/*
 * Dialog click handler that requests AppConstants.STORAGE_PERMISSIONS for any button pressed. The
 * answer comes back through the activity's onRequestPermissionsResult with request code 102.
 */
package unnamed;

import android.content.DialogInterface;
import android.support.v4.app.ActivityCompat;

import tech.ixnonix.photoframe.JanmashtamiPhotoFrame.ui.MainActivity;

public class PermissionRequestClickListener implements DialogInterface.OnClickListener {

    public final MainActivity activity;

    public PermissionRequestClickListener(MainActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ActivityCompat.requestPermissions(activity.activity, AppConstants.STORAGE_PERMISSIONS, 102);
    }
}
