/*
 * Exercises the sticker panel and the StickerView canvas inside EditFrameActivity. openEditor
 * fills the AppConstants statics, builds the activity and delivers a result, then finds the
 * canvas. pick opens the panel, clicks a grid cell and returns the canvas's current sticker. touch
 * and drag dispatch raw MotionEvents straight to the canvas, so positions are in the canvas's own
 * pixels. Tests check placement, dragging, two-finger scale and rotation, deletion, locking, edge
 * limits and click reporting.
 */
package tech.ixnonix.photoframe.JanmashtamiPhotoFrame;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.*;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.*;

import tech.ixnonix.photoframe.JanmashtamiPhotoFrame.sticker.StickerView;
import tech.ixnonix.photoframe.JanmashtamiPhotoFrame.ui.EditFrameActivity;
import unnamed.AppConstants;
import unnamed.Sticker;
import unnamed.StickerSelectionListener;

/** The sticker panel and the sticker canvas (a 320 x 320 view here). */
@RunWith(RobolectricTestRunner.class)
public class StickerCanvasTest {

    private EditFrameActivity activity;
    private StickerView canvas;

    @Before
    public void openEditor() {
        // The statics are set before the activity is built, so every test starts from the same
        // values whatever an earlier test left there.
        AppConstants.frameIndex = 0;
        activity = Robolectric.buildActivity(EditFrameActivity.class).setup().get();
        AppConstants.croppedBitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        // The cropped bitmap is set first, then request code 4 is delivered with RESULT_OK and no
        // data intent.
        activity.onActivityResult(4, Activity.RESULT_OK, null);
        idle();
        canvas = activity.findViewById(R.id.stickerView);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View cell(RecyclerView list, int position) {
        // The holder is null if that row is not laid out, so position must be within the visible
        // part of the list.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private Sticker pick(int position) {
        activity.findViewById(R.id.laySticker).performClick();
        idle();
        cell((RecyclerView) activity.findViewById(R.id.recyclerViewSticker), position).performClick();
        idle();
        // The sticker just placed is returned, as the placement test confirms by finding it on the
        // canvas.
        return canvas.getCurrentSticker();
    }

    /** One event of a gesture on the canvas; xy holds x, y of each finger. */
    private void touch(int action, float... xy) {
        // Coordinates come in x, y pairs; for example touch(action, 130, 160, 190, 160) gives two
        // pointers with ids 0 and 1.
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long now = SystemClock.uptimeMillis();
        // Down time and event time are equal; meta and button state are 0, precision is 1 on both
        // axes, and device, edge flags, source and flags are 0.
        canvas.dispatchTouchEvent(MotionEvent.obtain(now, now, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    private void drag(float fromX, float fromY, float toX, float toY) {
        touch(MotionEvent.ACTION_DOWN, fromX, fromY);
        // A single MOVE jumps to the target, so the whole offset is applied in one step.
        touch(MotionEvent.ACTION_MOVE, toX, toY);
        touch(MotionEvent.ACTION_UP, toX, toY);
    }

    private static int color(View view) {
        // This assumes the cell's background is a ColorDrawable, which is how category selection
        // is shown.
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    private Bitmap picture() {
        Bitmap bitmap = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);
        // The view is drawn into a fresh bitmap of its own size; the pixels are only compared in
        // NATIVE graphics mode tests.
        canvas.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void stickerButtonOpensPanelOfCategoriesAndFiveColumnGrid() throws Exception {
        activity.findViewById(R.id.laySticker).performClick();
        idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layStickerTab).getVisibility());

        RecyclerView menu = activity.findViewById(R.id.recyclerViewStickerMenu);
        RecyclerView grid = activity.findViewById(R.id.recyclerViewSticker);
        assertEquals(5, menu.getAdapter().getItemCount());
        assertEquals(5, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        int chosen = activity.getResources().getColor(R.color.background);
        int other = activity.getResources().getColor(R.color.stickerSelection);
        // The selected category carries the background colour and every other one carries
        // stickerSelection; clicking category 2 swaps them.
        assertEquals(chosen, color(cell(menu, 0)));
        assertEquals(other, color(cell(menu, 2)));

        cell(menu, 2).performClick();
        idle();
        assertEquals(other, color(cell(menu, 0)));
        assertEquals(chosen, color(cell(menu, 2)));
        // Category 2 is backed by the "bubble" asset folder: the grid holds one cell per file, and
        // the first cell shows the first file's decoded image.
        String[] files = activity.getAssets().list("bubble");
        assertEquals(files.length, grid.getAdapter().getItemCount());
        Bitmap shown = ((BitmapDrawable) ((ImageView) cell(grid, 0)).getDrawable()).getBitmap();
        assertTrue(shown.sameAs(BitmapFactory.decodeStream(activity.getAssets().open("bubble/" + files[0]))));
    }

    @Test
    public void pickingAnImagePutsItOnCanvasAndClosesPanel() {
        Sticker sticker = pick(1);
        assertEquals(View.GONE, activity.findViewById(R.id.layStickerTab).getVisibility());
        assertEquals(1, canvas.stickers.size());
        assertSame(activity.stickerBitmaps.get(1), ((BitmapDrawable) sticker.getDrawable()).getBitmap());
        // The canvas is 320 × 320, so a new sticker is centred at (160, 160).
        assertEquals(new PointF(160, 160), sticker.getMappedCenter());
    }

    @Test
    public void moreThanOneStickerCanBePlaced() {
        pick(0);
        Sticker second = pick(2);
        assertEquals(2, canvas.stickers.size());
        assertSame(second, canvas.stickers.get(1));
    }

    @Test
    public void oneFingerDragsTheSticker() {
        Sticker sticker = pick(0);
        // Dragging by (+40, −30) moves the centre from (160, 160) to (200, 130).
        drag(160, 160, 200, 130);
        assertEquals(new PointF(200, 130), sticker.getMappedCenter());
    }

    @Test
    public void twoFingersScaleAndTurnTheSticker() {
        Sticker sticker = pick(0);
        // This puts pointer index 1 into the action bits, so the event below is the second
        // finger's down.
        int finger2 = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        touch(MotionEvent.ACTION_DOWN, 130, 160);
        touch(MotionEvent.ACTION_POINTER_DOWN | finger2, 130, 160, 190, 160);
        // The fingers go from a horizontal 60 px apart to a vertical 120 px apart, with their
        // midpoint fixed at (160, 160). That gives scale × 2 and a 90° turn, and leaves the
        // centre's x at 160.
        touch(MotionEvent.ACTION_MOVE, 160, 100, 160, 220);
        touch(MotionEvent.ACTION_POINTER_UP | finger2, 160, 100, 160, 220);
        touch(MotionEvent.ACTION_UP, 160, 100);
        // Fingers twice as far apart and a quarter turn: the 128 px top edge now runs 256 px down.
        float[] c = sticker.getMappedCorners();
        assertEquals(0, c[2] - c[0], 0.5);
        assertEquals(256, c[3] - c[1], 0.5);
        assertEquals(160, sticker.getMappedCenter().x, 0.5);
    }

    @Test
    public void deleteIconRemovesOnlyTheSelectedSticker() {
        Sticker first = pick(0);
        Sticker second = pick(1);
        float[] corners = second.getMappedCorners();
        // The first two mapped values are the top-left corner; a tap there hits the delete icon of
        // the selected sticker, which is the second one.
        touch(MotionEvent.ACTION_DOWN, corners[0], corners[1]);
        touch(MotionEvent.ACTION_UP, corners[0], corners[1]);
        assertEquals(1, canvas.stickers.size());
        assertSame(first, canvas.stickers.get(0));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void lockedCanvasIgnoresTouchAndDrawsStickersAlone() {
        Sticker sticker = pick(0);
        Bitmap selected = picture();
        canvas.setLocked(true);
        Bitmap locked = picture();
        canvas.setLocked(false);
        // A tap on empty space at (5, 5) deselects the sticker. The locked picture must match this
        // unselected one, so locking hides selection decorations.
        touch(MotionEvent.ACTION_DOWN, 5, 5);
        touch(MotionEvent.ACTION_UP, 5, 5);
        Bitmap unselected = picture();
        assertFalse(locked.sameAs(selected));
        assertTrue(locked.sameAs(unselected));

        canvas.setLocked(true);
        Matrix before = new Matrix(sticker.getMatrix());
        // While locked, a drag over the sticker must leave its matrix unchanged.
        drag(160, 160, 220, 220);
        assertEquals(before, sticker.getMatrix());
    }

    @Test
    public void constrainedCanvasKeepsTheStickerInside() {
        Sticker sticker = pick(0);
        // The drag aims far past the top-right corner; the centre stops at (width, 0), the nearest
        // point inside the canvas.
        drag(160, 160, 900, -600);
        assertEquals(new PointF(canvas.getWidth(), 0), sticker.getMappedCenter());
    }

    @Test
    public void tapOnStickerTellsTheListenerItWasClicked() {
        Sticker sticker = pick(0);
        final List<Sticker> tapped = new ArrayList<>();
        canvas.setStickerListener(new StickerSelectionListener(activity) {
            @Override
            public void onStickerClicked(Sticker s) {
                tapped.add(s);
            }
        });
        touch(MotionEvent.ACTION_DOWN, 150, 150);
        touch(MotionEvent.ACTION_UP, 150, 150);
        // The drag after the tap is not reported as a click, so the listener receives the sticker
        // exactly once.
        drag(150, 150, 190, 190);
        assertEquals(Collections.singletonList(sticker), tapped);
    }
}
