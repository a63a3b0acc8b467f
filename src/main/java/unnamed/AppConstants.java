package unnamed;

import android.Manifest;
import android.graphics.Bitmap;

/**
 * Static state shared between screens: the storage permissions, the picture handed to and from
 * the crop screen, the chosen frame, the editor's button-bar state and the slideshow's start.
 */
public class AppConstants {

    // The permission checked before opening the frame list or the saved pictures.
    public static final String STORAGE_PERMISSION = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    // The permissions requested together with request code 102.
    public static final String[] STORAGE_PERMISSIONS = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    // Key of the image path list that SlideShowActivity reads from its Intent extras.
    public static final String imagePathsKey = "imagePaths";

    // A plain file path: the picture to crop, then the last saved picture.
    public static String imagePath;

    // The crop screen's result, read by the editor when request code 4 returns.
    public static Bitmap croppedBitmap;

    // Index into ItemLists.createFrameItems of the frame the editor opens on.
    public static int frameIndex = 0;

    // 0 while the editor's button bar shows, 1 once it is folded into its FAB.
    public static int fabState = 0;

    // The slideshow page to open on.
    public static int startPosition = 0;
}
