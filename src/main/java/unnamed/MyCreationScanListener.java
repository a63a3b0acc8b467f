/*
 * Media-scan callback for MyCreationActivity. It holds the activity, but onScanCompleted ignores
 * the scanned path and uri, so a finished scan triggers nothing.
 */
package unnamed;

import android.media.MediaScannerConnection;
import android.net.Uri;

import tech.ixnonix.photoframe.JanmashtamiPhotoFrame.ui.MyCreationActivity;

public class MyCreationScanListener implements MediaScannerConnection.OnScanCompletedListener {

    public final MyCreationActivity activity;

    public MyCreationScanListener(MyCreationActivity activity){
        this.activity = activity;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {

    }
}
