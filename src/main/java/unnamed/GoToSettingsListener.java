package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import tech.ixnonix.photoframe.JanmashtamiPhotoFrame.ui.MainActivity;

/**
 * Opens this app's page in the system settings, where a permission denied for good can be
 * granted.
 */
public class GoToSettingsListener implements DialogInterface.OnClickListener {

    public final MainActivity activity;

    public GoToSettingsListener(MainActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The "package:" Uri names the app whose details page opens.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
