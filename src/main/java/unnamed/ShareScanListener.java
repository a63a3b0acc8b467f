/*
 * Media-scan callback that stores the uri the scanner reports for the scanned file in
 * ShareActivity.imageUri. The path argument is ignored.
 */
package unnamed;

import android.media.MediaScannerConnection;
import android.net.Uri;

import tech.ixnonix.photoframe.JanmashtamiPhotoFrame.ui.ShareActivity;

public class ShareScanListener implements MediaScannerConnection.OnScanCompletedListener {

    public final ShareActivity activity;

    public ShareScanListener(ShareActivity activity){
        this.activity = activity;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        activity.imageUri = uri;
    }
}
