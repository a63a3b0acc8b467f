/*
 * Exercises the frame list and the photo editor: picking a frame, bringing in a photo from the
 * gallery or the camera through the crop screen, dragging and pinching it, opening the frame strip
 * and side panels, and backing out. Small helpers stand in for user actions. source taps the image
 * button and picks a dialog row, cropped fakes the crop screen's answer, touch builds
 * multi-pointer MotionEvents, and idle drains the main looper after each step. Photos pass between
 * screens through static AppConstants fields, so each test sets the ones it reads.
 */
package tech.ixnonix.photoframe.JanmashtamiPhotoFrame;

import static android.app.Activity.RESULT_CANCELED;
import static android.app.Activity.RESULT_OK;
import static android.view.MotionEvent.*;
import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static tech.ixnonix.photoframe.JanmashtamiPhotoFrame.R.id.*;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.*;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.*;
import android.support.v7.widget.Toolbar;
import android.view.*;
import android.widget.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.*;

import tech.ixnonix.photoframe.JanmashtamiPhotoFrame.ui.*;
import unnamed.AppConstants;
import unnamed.ImageTransformView;

/** The frame list, and the editor's photo, crop, frame strip and button bar. */
@RunWith(RobolectricTestRunner.class)
public class FrameEditorTest {

    /**
     * Runs every task queued on the paused main looper, so posted view updates and results land
     * before the next assertion.
     */
    static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

    static int vis(Activity a, int id) { return a.findViewById(id).getVisibility(); }

    static void click(Activity a, int id) { a.findViewById(id).performClick(); }

    /**
     * Gives the resource id that the frame ImageView's drawable was loaded from, which lets a test
     * name the frame being shown.
     */
    static int frameRes(Activity a) {
        return shadowOf(((ImageView) a.findViewById(imageView)).getDrawable()).getCreatedFromResId();
    }

    static EditFrameActivity editor() {
        // The field is static and survives between tests, so it is reset here. setup() then takes
        // the editor through create, start, resume and visible.
        AppConstants.frameIndex = 0;
        return Robolectric.buildActivity(EditFrameActivity.class).setup().get();
    }

    /** Taps layImage and picks entry i of its dialog. */
    static ListView source(EditFrameActivity ed, int i) {
        click(ed, layImage);
        idle();
        // The row click passes i as both position and id. The row is looked up as the i-th child
        // of the list, so this relies on every row being laid out.
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        list.performItemClick(list.getChildAt(i), i, i);
        idle();
        return list;
    }

    /** The crop screen's answer to request code 4. */
    static ImageTransformView cropped(EditFrameActivity ed, int resultCode) {
        // A 20x10 bitmap stands in as the crop output, and onActivityResult is called directly.
        // The returned view is the first child of relImage, where the editor puts the photo view.
        AppConstants.croppedBitmap = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888);
        ed.onActivityResult(4, resultCode, null);
        idle();
        return (ImageTransformView) ((ViewGroup) ed.findViewById(relImage)).getChildAt(0);
    }

    /**
     * Writes a solid-color w-by-h PNG and closes the stream, so callers hand over ownership of
     * out.
     */
    static void picture(OutputStream out, int w, int h, int color) throws IOException {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        b.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }

    /** Sends a touch with pointers 0, 1, ... at x0, y0, x1, y1, ... */
    static void touch(View v, int action, float... xy) {
        // Pointer i gets id i and the coordinates xy[2i] and xy[2i+1]. An odd trailing value is
        // dropped by the integer halving, so (130, 120, 130, 320) builds exactly two pointers.
        PointerProperties[] p = new PointerProperties[xy.length / 2];
        PointerCoords[] c = new PointerCoords[p.length];
        for (int i = 0; i < p.length; i++) {
            (p[i] = new PointerProperties()).id = i;
            (c[i] = new PointerCoords()).x = xy[2 * i];
            c[i].y = xy[2 * i + 1];
        }
        // Down time and event time are both 0, and precision is 1 on each axis. The event goes
        // through dispatchTouchEvent, so the view's own touch handling runs.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, p.length, p, c, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    @Test
    public void frameListOpensEditorOnTappedFrame() {
        FrameListActivity list = Robolectric.buildActivity(FrameListActivity.class).setup().get();
        Toolbar bar = list.findViewById(toolbar);
        assertEquals(list.getString(R.string.FrameListActivity), bar.getTitle());
        assertNotNull(bar.getNavigationIcon());
        RecyclerView grid = list.findViewById(recyclerView);
        // Twelve frames are laid out two per row.
        assertEquals(12, grid.getAdapter().getItemCount());
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());

        // Tapping grid position 3 must open the editor on frame4, so position p maps to the
        // drawable frame p+1.
        grid.findViewHolderForAdapterPosition(3).itemView.performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        EditFrameActivity ed = Robolectric.buildActivity(EditFrameActivity.class, open).setup().get();
        assertEquals(R.drawable.frame4, frameRes(ed));

        // The toolbar's up item must finish the frame list.
        shadowOf(list).clickMenuItem(android.R.id.home);
        assertTrue(list.isFinishing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void galleryPhotoIsCroppedShownUnderFrameMovedAndFoldsTheBar() throws Exception {
        // Picks the gallery row (index 1) and answers with a 120x80 red PNG in a temp file. It
        // then runs the real crop screen on the intent the editor started, so the cropped bitmap's
        // first pixel must be red.
        EditFrameActivity ed = editor();
        source(ed, 1);
        IntentForResult pick = shadowOf(ed).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());
        File photo = File.createTempFile("pick", ".png");
        picture(new FileOutputStream(photo), 120, 80, Color.RED);
        shadowOf(ed).receiveResult(pick.intent, RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        idle();
        IntentForResult crop = shadowOf(ed).getNextStartedActivityForResult();
        CropActivity cropper = Robolectric.buildActivity(CropActivity.class, crop.intent).setup().get();
        idle();
        click(cropper, btnCrop);
        assertEquals(Color.RED, AppConstants.croppedBitmap.getPixel(0, 0));

        shadowOf(ed).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), null);
        idle();
        // relImage must come before the frame ImageView in their shared parent, so it is drawn
        // first and the frame covers the photo.
        ViewGroup rel = ed.findViewById(relImage), canvas = (ViewGroup) rel.getParent();
        ImageTransformView view = (ImageTransformView) rel.getChildAt(0);
        assertSame(AppConstants.croppedBitmap, view.bitmap);
        assertTrue(canvas.indexOfChild(rel) < canvas.indexOfChild(ed.findViewById(imageView)));

        float x = view.centerPoint.getX(), y = view.centerPoint.getY();
        // A one-finger drag from (100,100) to (130,120) must move the center by exactly (30,20).
        // The first touch also folds the menu bar and shows the save button.
        touch(view, ACTION_DOWN, 100, 100);
        assertEquals(GONE, vis(ed, layMenuTab));
        assertEquals(VISIBLE, vis(ed, fabSave));
        touch(view, ACTION_MOVE, 130, 120);
        assertEquals(x + 30, view.centerPoint.getX(), 0.01f);
        assertEquals(y + 20, view.centerPoint.getY(), 0.01f);
        // The second finger goes down as pointer index 1, which is encoded into the action bits.
        // The pointers then sit at (130,120) and (230,120), so the vector between them is (100,0).
        // Moving pointer 1 to (130,320) makes it (0,200): its length doubles, giving scale 2, and
        // its angle goes from 0 to pi/2.
        touch(view, ACTION_POINTER_DOWN | (1 << ACTION_POINTER_INDEX_SHIFT), 130, 120, 230, 120);
        touch(view, ACTION_MOVE, 130, 120, 130, 320); // spacing 100 -> 200, a quarter turn clockwise
        assertEquals(2f, view.scale, 0.01f);
        assertEquals(Math.PI / 2, view.rotation, 0.01f);

        ViewGroup reveal = ed.findViewById(fab_reveal_layout);
        // Clicks every floating button inside the reveal layout, which must bring back the menu
        // bar and hide the save button. layClose then folds the bar again.
        for (int i = 0; i < reveal.getChildCount(); i++) {
            if (reveal.getChildAt(i) instanceof FloatingActionButton) reveal.getChildAt(i).performClick();
        }
        assertEquals(VISIBLE, vis(ed, layMenuTab));
        assertEquals(GONE, vis(ed, fabSave));
        click(ed, layClose);
        assertEquals(GONE, vis(ed, layMenuTab));
        assertEquals(VISIBLE, vis(ed, fabSave));
    }

    @Test
    public void frameStripShowsFramePMinusOneOverSamePhotoAndFirstEntryCloses() {
        EditFrameActivity ed = editor();
        Bitmap photo = cropped(ed, RESULT_OK).bitmap;
        click(ed, layFrame);
        idle();
        assertEquals(VISIBLE, vis(ed, layFrameTab));
        RecyclerView strip = ed.findViewById(recyclerViewFrame);
        // Strip entry 3 must show frame3, one below its position because entry 0 is the closing
        // entry. Switching frames must keep a single photo view holding the same bitmap.
        strip.findViewHolderForAdapterPosition(3).itemView.findViewById(imageView).performClick();
        assertEquals(R.drawable.frame3, frameRes(ed));
        ViewGroup rel = ed.findViewById(relImage);
        assertEquals(1, rel.getChildCount());
        assertSame(photo, ((ImageTransformView) rel.getChildAt(0)).bitmap);

        // The back area of entry 0 closes the strip and leaves the chosen frame in place.
        strip.findViewHolderForAdapterPosition(0).itemView.findViewById(relBack).performClick();
        assertEquals(GONE, vis(ed, layFrameTab));
        assertEquals(R.drawable.frame3, frameRes(ed));
    }

    @Test
    public void panelsNeedAPhotoAndBackClosesThemOneAtATime() {
        EditFrameActivity ed = editor();
        // Before any photo, each of the three panel buttons gives the same toast, three toasts in
        // all.
        for (int b : new int[]{layFilter, laySticker, layText}) click(ed, b);
        assertEquals(3, ShadowToast.shownToastCount());
        assertEquals("Choose Image First", ShadowToast.getTextOfLatestToast());

        cropped(ed, RESULT_OK);
        // Panels open in the order frame, text, sticker, filter, and the array lists them in
        // reverse. After the i-th back press, entries 0 through i must be closed, so each press
        // closes the most recently opened panel that is still open.
        for (int b : new int[]{layFrame, layText, laySticker, layFilter}) click(ed, b);
        idle();
        int[] panels = {layFilterTab, layStickerTab, layTextTab, layFrameTab};
        for (int i = 0; i < panels.length; i++) {
            ed.onBackPressed();
            for (int j = 0; j < panels.length; j++) {
                assertEquals(j <= i ? GONE : VISIBLE, vis(ed, panels[j]));
            }
        }
        assertFalse(ed.isFinishing());
        // Once every panel is closed, one more back press finishes the editor.
        ed.onBackPressed();
        assertTrue(ed.isFinishing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void cameraNeedsPermissionAndWritesWhereTheCropScreenReads() throws Exception {
        EditFrameActivity ed = editor();
        // Row 2 of the source dialog is Cancel and must start nothing.
        assertEquals("Cancel", source(ed, 2).getAdapter().getItem(2));
        assertNull(shadowOf(ed).getNextStartedActivity());
        source(ed, 0);
        // Row 0 without the camera permission requests it with code 102. Clearing the started list
        // afterwards leaves only intents started after the grant.
        assertEquals(102, shadowOf(ed).getLastRequestedPermission().requestCode);
        assertEquals(Manifest.permission.CAMERA, shadowOf(ed).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(ed).clearNextStartedActivities();

        shadowOf(ed.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        source(ed, 0);
        IntentForResult camera = shadowOf(ed).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The test writes a 30x40 blue PNG to the EXTRA_OUTPUT Uri and then reports success. The
        // editor must then start request code 4, and imagePath must decode to a 30-px-wide image,
        // which ties the camera's output Uri to the path the crop screen reads.
        picture(ed.getContentResolver().openOutputStream(output), 30, 40, Color.BLUE);
        shadowOf(ed).receiveResult(camera.intent, RESULT_OK, null);
        idle();
        assertEquals(4, shadowOf(ed).getNextStartedActivityForResult().requestCode);
        assertEquals(30, BitmapFactory.decodeFile(AppConstants.imagePath).getWidth());
    }

    @Test
    public void cancelledResultsKeepThePhoto() {
        EditFrameActivity ed = editor();
        ImageTransformView shown = cropped(ed, RESULT_OK);
        // A cancelled crop keeps the same photo view, and a cancelled result on request code 3
        // starts no activity.
        assertSame(shown, cropped(ed, RESULT_CANCELED));
        ed.onActivityResult(3, RESULT_CANCELED, null);
        assertNull(shadowOf(ed).getNextStartedActivity());
    }
}
