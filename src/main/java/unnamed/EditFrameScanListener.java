/*
 * Media-scan callback that holds an EditFrameActivity.SaveImageTask but ignores the scanned path
 * and uri when the scan completes.
 */
package unnamed;

import android.media.MediaScannerConnection;
import android.net.Uri;

import tech.ixnonix.photoframe.JanmashtamiPhotoFrame.ui.EditFrameActivity;

public class EditFrameScanListener implements MediaScannerConnection.OnScanCompletedListener{

    public final EditFrameActivity.SaveImageTask task;

    public EditFrameScanListener(EditFrameActivity.SaveImageTask task){
        this.task = task;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {

    }
}
