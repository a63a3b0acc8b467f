package unnamed;

import android.net.Uri;

/**
 * Where the camera writes when external storage is not mounted: temp_photo.jpg in the app's
 * files folder, as a content Uri served by GenericFileProvider.
 */
public class FallbackUri {

    // "internal_files" matches the <files-path name="internal_files" path="."> entry in res/xml/provider_paths.xml.
    public static final Uri OUTPUT_URI = Uri.parse(
            "content://tech.ixnonix.photoframe.JanmashtamiPhotoFrame.my.package.name.provider/internal_files/temp_photo.jpg");
}
