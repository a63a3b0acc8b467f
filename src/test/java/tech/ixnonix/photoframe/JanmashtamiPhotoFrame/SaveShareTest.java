/*
 * Tests saving the edited picture and the share screen. setUp makes the save's background work run
 * on the calling thread and clears FileProvider's cached roots. addPhotoAndSticker builds an
 * editor with a blue photo and one sticker, and save taps a save button, checks the progress
 * dialog, drains the looper and returns the newest dialog. The saved file is checked by name,
 * media scan and pixel colors, and the dialogs that follow lead to the store or to the share
 * screen. The share tests start that screen on a file written the way a save leaves it, with
 * AppConstants.imagePath pointing at it.
 */
package tech.ixnonix.photoframe.JanmashtamiPhotoFrame;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.*;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.widget.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

import java.io.*;
import java.util.Map;

import tech.ixnonix.photoframe.JanmashtamiPhotoFrame.ui.*;
import unnamed.AppConstants;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaveShareTest {
    /**
     * The app's package name; the store addresses and the FileProvider authority are built from
     * it.
     */
    static final String PKG = "tech.ixnonix.photoframe.JanmashtamiPhotoFrame";
    /**
     * Where saved pictures go; the failing-save test puts a plain file at this path.
     */
    final File folder = new File(Environment.getExternalStorageDirectory(), "Janmashtami Photo Frame");

    @Before
    public void setUp() {
        // The save's background part runs in place; its result waits for the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // A shared static field, reset so every editor opens on the first frame.
        AppConstants.frameIndex = 0;
        // FileProvider caches its roots statically; each test has its own storage.
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
    }

    static <T extends Activity> T start(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A 200 px blue photo back from the crop screen, then the panel's first sticker. */
    static EditFrameActivity addPhotoAndSticker(EditFrameActivity editor) {
        // The photo is a solid blue 200x200 bitmap and arrives as a successful result on request
        // code 4. The sticker panel is then opened and its first entry tapped, with the looper
        // drained after each step.
        AppConstants.croppedBitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        AppConstants.croppedBitmap.eraseColor(Color.BLUE);
        editor.onActivityResult(4, Activity.RESULT_OK, null);
        editor.findViewById(R.id.laySticker).performClick();
        idle();
        editor.stickerRecycler.getChildAt(0).findViewById(R.id.imageView).performClick();
        idle();
        return editor;
    }

    /** A save button shows a progress dialog while saving, then the preview. */
    static Dialog save(EditFrameActivity editor, int button) {
        editor.findViewById(button).performClick();
        // Right after the click, the newest dialog must be a ProgressDialog that is showing. After
        // idle it must be closed, and the newest dialog is then the preview, or still the progress
        // dialog if no preview opened.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog && progress.isShowing());
        idle();
        assertFalse(progress.isShowing());
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void saveWritesWhatTheCanvasShowsAndRateOpensTheStore() {
        EditFrameActivity editor = addPhotoAndSticker(start(EditFrameActivity.class));
        Dialog preview = save(editor, R.id.laySave);

        String[] files = folder.list();
        // Exactly one file must exist, named eight digits, an underscore, six digits and .png. Its
        // absolute path becomes AppConstants.imagePath and is handed to the media scanner.
        assertTrue(files.length == 1 && files[0].matches("\\d{8}_\\d{6}\\.png"));
        String path = new File(folder, files[0]).getAbsolutePath();
        assertEquals(path, AppConstants.imagePath);
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(path));
        // 320 px canvas: red frame edge, white canvas, blue photo at 60..260, yellow sticker at
        // 96..224 whose transparent corners show the photo, with no border or icons over them.
        Bitmap saved = BitmapFactory.decodeFile(path);
        assertEquals(Color.rgb(217, 43, 43), saved.getPixel(10, 10));
        assertEquals(Color.WHITE, saved.getPixel(45, 45));
        // These points lie inside the photo but off the sticker's opaque middle, including its
        // corners at 97 and 223, so they must be pure blue.
        for (int[] xy : new int[][]{{70, 160}, {97, 97}, {96, 160}, {223, 223}})
            assertEquals(Color.BLUE, saved.getPixel(xy[0], xy[1]));
        int middle = saved.getPixel(160, 160);
        // The center only needs to be yellowish: red above 200, green above 150 and blue under
        // 100.
        assertTrue(Color.red(middle) > 200 && Color.green(middle) > 150 && Color.blue(middle) < 100);
        assertNotNull(((ImageView) preview.findViewById(R.id.imageView)).getDrawable());

        // The preview's save button leads to a rate dialog. Its rate button must open the store
        // page for PKG and close the dialog.
        preview.findViewById(R.id.btn_save).performClick();
        Dialog rate = ShadowDialog.getLatestDialog();
        rate.findViewById(R.id.btn_rate).performClick();
        assertEquals(Uri.parse("market://details?id=" + PKG), shadowOf(editor).getNextStartedActivity().getData());
        assertFalse(rate.isShowing());
    }

    @Test
    public void aSaveThatCannotWriteSaysSoAndShowsNoPreview() throws Exception {
        EditFrameActivity editor = addPhotoAndSticker(start(EditFrameActivity.class));
        // A plain file stands where the folder goes, so the picture can't be written.
        assertTrue(folder.createNewFile());
        // Cleared first, so the null checked afterwards shows the failed save did not set it.
        AppConstants.imagePath = null;
        // No preview opens, so the newest dialog is still the progress dialog, and no path reaches
        // the scanner.
        assertTrue(save(editor, R.id.laySave) instanceof ProgressDialog);
        assertEquals("Image not saved", ShadowToast.getTextOfLatestToast());
        assertNull(AppConstants.imagePath);
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().isEmpty());
    }

    @Test
    public void fabAndAnimatedIconSaveOnlyWithAPhotoAndDeclineGoesToShare() {
        EditFrameActivity editor = start(EditFrameActivity.class);
        // Without a photo, the animated rate icon only shows a toast, and no folder is created.
        editor.findViewById(R.id.imgRate).performClick();
        assertEquals("Choose Image First", ShadowToast.getTextOfLatestToast());
        assertFalse(folder.exists());

        // layClose folds the menu bar so the floating save button shows. The picture is saved once
        // through it and once more through imgRate, and declining the rate dialog must start the
        // share screen and finish the editor.
        addPhotoAndSticker(editor).findViewById(R.id.layClose).performClick();
        save(editor, R.id.fabSave).dismiss();
        // After the first save, exactly one path has been scanned.
        assertEquals(1, ShadowMediaScannerConnection.getSavedPaths().size());
        save(editor, R.id.imgRate).findViewById(R.id.btn_save).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_decline).performClick();
        assertEquals(ShareActivity.class.getName(),
                shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        assertTrue(editor.isFinishing());
    }

    /** The share screen on a 60x40 picture left as the save leaves it. */
    ShareActivity shareScreen() throws Exception {
        // Writes a 60x40 PNG under a name of the saved form and points imagePath at it before
        // starting the screen.
        folder.mkdirs();
        File file = new File(folder, "20240815_143005.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        AppConstants.imagePath = file.getAbsolutePath();
        return start(ShareActivity.class);
    }

    @Test
    public void shareScreenShowsThePictureAndSharesItWithTheCaption() throws Exception {
        ShareActivity share = shareScreen();
        assertEquals(AppConstants.imagePath, ((TextView) share.findViewById(R.id.txtPath)).getText().toString());
        // Both the main and the background image views must show the picture at its 60 px width.
        for (int id : new int[]{R.id.shareImg, R.id.blurImg})
            assertEquals(60, ((ImageView) share.findViewById(id)).getDrawable().getIntrinsicWidth());

        ((EditText) share.findViewById(R.id.edtText)).setText("Happy Janmashtami");
        share.findViewById(R.id.sharebtn).performClick();
        Intent send = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The file goes out as a content Uri under PKG plus the provider suffix. The caption typed
        // in the box must be the last line of EXTRA_TEXT.
        assertEquals(PKG + ".my.package.name.provider", stream.getAuthority());
        assertEquals("20240815_143005.png", stream.getLastPathSegment());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("\nHappy Janmashtami"));
    }

    @Test
    public void appButtonsShareStraightToTheirAppOrAskToInstallIt() throws Exception {
        ShareActivity share = shareScreen();
        int[] buttons = {R.id.whatsapp_btn, R.id.instagram_btn, R.id.fb_btn};
        String[][] apps = {{"WhatsApp", "com.whatsapp"}, {"Instagram", "com.instagram.android"},
                {"Facebook", "com.facebook.katana"}};
        // Each of the three app buttons is checked twice. With its package absent, a toast asks
        // the user to install the app and nothing starts. Once a PackageInfo with that name is
        // installed in the shadow package manager, the click must start an intent aimed at that
        // package.
        for (int i = 0; i < 3; i++) {
            share.findViewById(buttons[i]).performClick();
            assertEquals("Install " + apps[i][0] + " first", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(share).getNextStartedActivity());
            PackageInfo info = new PackageInfo();
            info.packageName = apps[i][1];
            shadowOf(share.getPackageManager()).installPackage(info);
            share.findViewById(buttons[i]).performClick();
            assertEquals(apps[i][1], shadowOf(share).getNextStartedActivity().getPackage());
        }
    }

    @Test
    public void homeClearsTheScreensAboveAndBackClosesTheShareScreen() throws Exception {
        ShareActivity share = shareScreen();
        share.findViewById(R.id.imgHome).performClick();
        Intent home = shadowOf(share).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // Home must start the main screen with FLAG_ACTIVITY_CLEAR_TOP and finish the share
        // screen.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 && share.isFinishing());

        // A fresh share screen; imagePath still points at the file written by shareScreen.
        share = start(ShareActivity.class);
        share.findViewById(R.id.imgBack).performClick();
        assertTrue(share.isFinishing());
    }

    @Test
    public void editorShareIconOffersTheStoreAddress() {
        EditFrameActivity editor = start(EditFrameActivity.class);
        editor.findViewById(R.id.imgAd).performClick();
        Intent chooser = shadowOf(editor).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The send intent is plain text, and its body must be the public store page address for
        // PKG.
        assertEquals(Intent.ACTION_SEND + " text/plain", send.getAction() + " " + send.getType());
        assertEquals("https://play.google.com/store/apps/details?id=" + PKG, send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
