/*
 * Drives the editor's filter panel through Robolectric and checks the list of filters the editor
 * builds. openEditor puts the editor on the first frame, can feed a crop result through
 * onActivityResult so a photo is present, and then drains the main looper so posted work has run.
 * The tests open the strip and read its entries through their view holders. They also inspect the
 * built filters' shaders and overlay bitmaps through public getters and one private field read by
 * reflection.
 */
package tech.ixnonix.photoframe.JanmashtamiPhotoFrame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageScreenBlendFilter;
import tech.ixnonix.photoframe.JanmashtamiPhotoFrame.ui.EditFrameActivity;
import unnamed.AppConstants;
import unnamed.BrannanFilter;
import unnamed.FilterItem;
import unnamed.ItemLists;

/** The editor's filter strip. GL rendering (entry p > 0) cannot run on this host. */
@RunWith(RobolectricTestRunner.class)
public class FilterStripTest {

    /**
     * The frame index is a static field that outlives each test, so it is reset here. With
     * withPhoto a 40x30 bitmap is put where the crop screen leaves its output, then delivered as a
     * successful result on request code 4.
     */
    private EditFrameActivity openEditor(boolean withPhoto) {
        AppConstants.frameIndex = 0;
        EditFrameActivity activity = Robolectric.buildActivity(EditFrameActivity.class).setup().get();
        if (withPhoto) {
            AppConstants.croppedBitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
            activity.onActivityResult(4, Activity.RESULT_OK, null);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * findViewHolderForAdapterPosition returns null for a position that is not laid out, and the
     * call would then throw here.
     */
    private static View entry(RecyclerView strip, int position) {
        return strip.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void filterButtonOpensStripWhoseFirstEntryClosesIt() {
        EditFrameActivity activity = openEditor(true);
        View tab = activity.findViewById(R.id.layFilterTab);
        assertEquals(View.GONE, tab.getVisibility());

        activity.findViewById(R.id.layFilter).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, tab.getVisibility());

        RecyclerView strip = activity.findViewById(R.id.recyclerViewFilter);
        // 16 entries: the closing entry at position 0 plus the 15 filters counted in the last
        // test.
        assertEquals(16, strip.getAdapter().getItemCount());
        View first = entry(strip, 0);
        assertEquals(View.VISIBLE, first.findViewById(R.id.relBack).getVisibility());
        // Entry p shows the thumbnail of filter p - 1.
        View second = entry(strip, 1);
        assertEquals(View.GONE, second.findViewById(R.id.relBack).getVisibility());
        ImageView thumb = second.findViewById(R.id.imageView);
        // getCreatedFromResId gives the resource the thumbnail drawable was loaded from.
        assertEquals(R.drawable.thumb0, shadowOf(thumb.getDrawable()).getCreatedFromResId());

        first.findViewById(R.id.imageView).performClick();
        assertEquals(View.GONE, tab.getVisibility());
    }

    @Test
    public void filterButtonWithoutPhotoKeepsStripClosed() {
        // Without a photo the filter button leaves the tab hidden and only shows a toast.
        EditFrameActivity activity = openEditor(false);
        activity.findViewById(R.id.layFilter).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.layFilterTab).getVisibility());
        assertEquals("Choose Image First", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void fifteenFiltersAreBuiltWithTheirTextures() throws Exception {
        EditFrameActivity activity = openEditor(false);
        List<FilterItem> items = ItemLists.createFilterItems(activity);
        assertEquals(15, items.size());

        // Index 2 is expected to be a BrannanFilter, and all five of its texture bitmaps must be
        // decoded.
        BrannanFilter brannan = (BrannanFilter) items.get(2).getFilter();
        assertEquals(5, brannan.textureBitmaps.length);
        for (Bitmap texture : brannan.textureBitmaps) {
            assertNotNull(texture);
        }

        // The five GPUImage filters and Brannan: each its own shader, none the plain pass-through.
        Field shader = GPUImageFilter.class.getDeclaredField("fragmentShader");
        // setAccessible is needed because the field is not public. A HashSet of the six sources
        // ending with size six means no two of them are equal.
        shader.setAccessible(true);
        Set<Object> shaders = new HashSet<>();
        for (int i = 0; i < 6; i++) {
            Object source = shader.get(items.get(i).getFilter());
            assertNotEquals(GPUImageFilter.NO_FILTER_FRAGMENT_SHADER, source);
            shaders.add(source);
        }
        assertEquals(6, shaders.size());

        // The nine blends each carry their own decoded overlay.
        Set<Bitmap> overlays = new HashSet<>();
        for (int i = 6; i < 15; i++) {
            // Items 6 to 14 are cast to the screen-blend type, so any other filter type at those
            // positions fails the cast. A set size of nine shows that no two of them share an
            // overlay.
            Bitmap overlay = ((GPUImageScreenBlendFilter) items.get(i).getFilter()).getBitmap();
            assertNotNull(overlay);
            overlays.add(overlay);
        }
        assertEquals(9, overlays.size());
    }
}
