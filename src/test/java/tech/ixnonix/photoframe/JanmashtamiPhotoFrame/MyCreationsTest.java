/*
 * Tests the saved-pictures screen and its slideshow against a fake media store. MediaStoreFake is
 * registered under the media authority and answers from a static list of paths, which open fills
 * while writing empty files. Helpers read grid entries by adapter position, and assertShows ties
 * the item count to the empty message and the delete menu item. Deletes go through the fake, which
 * nulls the row instead of removing it, so row ids stay fixed. The slideshow test drives the pager
 * with synthetic swipes and draws frames until it settles.
 */
package tech.ixnonix.photoframe.JanmashtamiPhotoFrame;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.database.*;
import android.graphics.*;
import android.net.Uri;
import android.os.*;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.*;
import android.view.*;
import android.widget.TextView;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.*;

import tech.ixnonix.photoframe.JanmashtamiPhotoFrame.ui.*;
import unnamed.AppConstants;

@RunWith(RobolectricTestRunner.class)
public class MyCreationsTest {

    /** The media store as the phone's scanner would fill it: row _id n is paths[n - 1]. */
    public static class MediaStoreFake extends ContentProvider {
        /**
         * Shared by all tests and cleared in setUp. Index i holds the row with _id i+1, and null
         * marks a deleted row.
         */
        static final List<String> paths = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Only the first selection argument is read, and a row matches when it equals either
            // the full path or the parent folder's name. A picture under a Camera folder therefore
            // has bucket Camera and is skipped when the app asks for its own folder.
            MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "_data", "bucket_display_name"});
            for (int i = 0; i < paths.size(); i++) {
                String path = paths.get(i), bucket = path == null ? null : new File(path).getParentFile().getName();
                // The app asks by bucket name or by path.
                if (path != null && (args[0].equals(path) || args[0].equals(bucket))) cursor.addRow(new Object[]{i + 1, path, bucket});
            }
            return cursor;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Maps the Uri's trailing id back to its index, so _id 1 clears paths[0]. The list
            // keeps its length, so later ids still line up.
            paths.set((int) ContentUris.parseId(uri) - 1, null);
            return 1;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * The app's picture folder under external storage; its name is the bucket the screen asks for.
     */
    final File folder = new File(Environment.getExternalStorageDirectory(), "Janmashtami Photo Frame");

    @Before
    public void setUp() {
        MediaStoreFake.paths.clear();
        // Registers the fake for the media authority, so the screen's media-store queries and
        // deletes reach it.
        Robolectric.setupContentProvider(MediaStoreFake.class, "media");
        // FileProvider caches its roots statically; each test has its own storage.
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
    }

    /** Opens My Creations on pictures written to dir and recorded in the media store. */
    static MyCreationActivity open(File dir, String... names) throws Exception {
        // Each name becomes an empty file in dir plus a row in the fake, in order. Rows from
        // earlier calls in the same test stay in the list.
        dir.mkdirs();
        for (String name : names) {
            new File(dir, name).createNewFile();
            MediaStoreFake.paths.add(new File(dir, name).getPath());
        }
        // idle(0) runs the tasks already due, so any posted loading has finished before the grid
        // is read.
        MyCreationActivity activity = Robolectric.buildActivity(MyCreationActivity.class).setup().get();
        idle(0);
        return activity;
    }

    static void idle(long ms) {
        // Advances the paused looper's clock by ms and runs whatever falls due; with 0, only tasks
        // already due run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static RecyclerView grid(MyCreationActivity activity) {
        return activity.findViewById(R.id.recyclerView);
    }

    static View item(MyCreationActivity activity, int position, int id) {
        return grid(activity).findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    static String date(MyCreationActivity activity, int position) {
        return ((TextView) item(activity, position, R.id.textView)).getText().toString();
    }

    /** The grid's size, with "No image found" and no delete item exactly when it is empty. */
    static void assertShows(MyCreationActivity activity, int pictures) {
        assertEquals(pictures, grid(activity).getAdapter().getItemCount());
        assertEquals(pictures == 0 ? View.VISIBLE : View.GONE, activity.findViewById(R.id.noImage).getVisibility());
        assertEquals(pictures > 0, activity.optionsMenu.findItem(R.id.action_delete).isVisible());
    }

    @Test
    public void listsTheAppsPicturesInTwoColumnsWithDateAndTime() throws Exception {
        // A picture in a sibling Camera folder is added first. It has a row in the fake, but its
        // bucket differs, so the grid of four leaves it out.
        open(new File(folder.getParentFile(), "Camera"), "20240202_101010.png");
        MyCreationActivity activity = open(folder, "20240815_143005.png", "20240101_090000.png",
                "20240815_noon.png", "card.png");
        assertEquals(2, ((GridLayoutManager) grid(activity).getLayoutManager()).getSpanCount());
        assertShows(activity, 4);
        // Names of the form yyyyMMdd_HHmmss show the day as dd/MM/yyyy, a newline, then a 12-hour
        // time with AM or PM. So the time part 143005 gives 02:30 PM and 090000 gives 09:00 AM.
        assertEquals("15/08/2024\n02:30 PM", date(activity, 0));
        assertEquals("01/01/2024\n09:00 AM", date(activity, 1));
        // A name the app did not give leaves out the part it can't read.
        assertEquals("15/08/2024\n", date(activity, 2));
        assertEquals("\n", date(activity, 3));
    }

    @Test
    public void withNoPicturesSaysNoImageFoundAndHidesDelete() throws Exception {
        MyCreationActivity activity = open(folder);
        assertShows(activity, 0);
        // The empty state is checked by its text as well as its visibility.
        assertEquals("No image found", ((TextView) activity.findViewById(R.id.noImage)).getText().toString());
    }

    @Test
    public void shareIconOffersThePictureThroughTheChooser() throws Exception {
        MyCreationActivity activity = open(folder, "20240815_143005.png");
        // Sharing starts a chooser that wraps a send intent. Its stream is a content Uri under the
        // app's FileProvider authority, with the file name as the last path segment.
        item(activity, 0, R.id.imgShare).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(activity.getPackageName() + ".my.package.name.provider", stream.getAuthority());
        assertEquals("20240815_143005.png", stream.getLastPathSegment());
    }

    @Test
    public void deleteIconRemovesThePictureAndTheLastLeavesNoImageFound() throws Exception {
        MyCreationActivity activity = open(folder, "20240815_143005.png", "20240101_090000.png");
        item(activity, 0, R.id.imgDelete).performClick();
        // Each delete is followed by 100 ms of looper time before the grid is checked. The first
        // delete nulls only row 1, and the remaining picture moves up to position 0.
        idle(100);
        assertEquals(Arrays.asList(null, new File(folder, "20240101_090000.png").getPath()), MediaStoreFake.paths);
        assertShows(activity, 1);
        assertEquals("01/01/2024\n09:00 AM", date(activity, 0));

        item(activity, 0, R.id.imgDelete).performClick();
        idle(100);
        assertEquals(Arrays.asList(null, null), MediaStoreFake.paths);
        assertShows(activity, 0);
    }

    @Test
    public void deleteAllAsksFirstYesEmptiesTheFolderNoKeepsIt() throws Exception {
        MyCreationActivity activity = open(folder, "20240815_143005.png", "20240101_090000.png");
        // The negative button runs first and must keep both files, so the loop's second pass still
        // starts from two. The positive button then empties the folder, and the dialog closes
        // after either button.
        for (int button : new int[]{AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_POSITIVE}) {
            assertEquals(2, folder.list().length);
            assertShows(activity, 2);
            activity.optionsMenu.performIdentifierAction(R.id.action_delete, 0);
            AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals("Are you sure to delete all images?",
                    ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
            ask.getButton(button).performClick();
            idle(0);
            assertFalse(ask.isShowing());
        }
        assertEquals(0, folder.list().length);
        assertShows(activity, 0);
    }

    /** A finger drags across the pager; frames are drawn until the page settles. */
    static void swipe(SlideShowActivity show, float fromX, float toX) {
        // Sends eleven events 10 ms apart: DOWN at fromX, nine MOVEs, then UP, with min(i, 10)
        // keeping the UP at toX. From 250 to 30 the x values run 250, 228, 206 and so on down to
        // 30.
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i <= 11; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 11 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            float x = fromX + (toX - fromX) * Math.min(i, 10) / 10;
            show.viewPager.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, action, x, 200, 0));
        }
        View window = show.getWindow().getDecorView();
        // Runs forty idles of 16 ms, about 640 ms in all. Each is followed by a draw of the whole
        // window onto an off-screen canvas, so the pager's settling scroll advances frame by
        // frame.
        Canvas frame = new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 40; i++) {
            idle(16);
            window.draw(frame);
        }
    }

    static void assertPage(SlideShowActivity show, int page) {
        assertEquals(page, show.viewPager.getCurrentItem());
        // The indicator's current page is a private field, so it is read by reflection.
        assertEquals(page, (int) ReflectionHelpers.getField(show.pageIndicator, "mCurrentPage"));
    }

    @Test
    public void tapOpensTheSlideshowOnThatPictureAndSwipingMovesTheDots() throws Exception {
        MyCreationActivity activity = open(folder, "20240815_143005.png", "20240101_090000.png", "20230303_030303.png");
        // Reset first, so the page the slideshow opens on can only come from the tap at position
        // 1.
        AppConstants.startPosition = 0;
        item(activity, 1, R.id.imageView).performClick();
        Intent slides = shadowOf(activity).getNextStartedActivity();
        assertEquals(SlideShowActivity.class.getName(), slides.getComponent().getClassName());
        // The intent carries the screen's own path list under imagePathsKey.
        assertEquals(activity.imagePaths, slides.getStringArrayListExtra(AppConstants.imagePathsKey));

        // Only onCreate has run here, so the indicator is checked before start, resume and the
        // first layout.
        ActivityController<SlideShowActivity> slideshow = Robolectric.buildActivity(SlideShowActivity.class, slides).create();
        // The dots mark the opened picture from the start, before the first layout.
        assertEquals(1, (int) ReflectionHelpers.getField(slideshow.get().pageIndicator, "mCurrentPage"));
        SlideShowActivity show = slideshow.start().postCreate(null).resume().visible().get();
        idle(0);
        assertPage(show, 1);
        // A leftward drag from 250 to 30 moves to page 2. Each rightward drag then moves back one
        // page, reaching page 0 after two.
        swipe(show, 250, 30);
        assertPage(show, 2);
        swipe(show, 30, 250);
        swipe(show, 30, 250);
        assertPage(show, 0);
    }
}
