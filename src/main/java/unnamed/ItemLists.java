/*
 * Builds the fixed catalogues the editor offers: image filters with preview thumbnails, frames,
 * sticker categories and fonts, plus a helper that decodes every bitmap in an asset folder. Each
 * factory returns a new ArrayList whose order is the display order, so adding or reordering
 * entries changes the position where each item appears. Nothing is cached: every call constructs
 * fresh objects, and createFilterItems decodes its overlay images again each time.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageScreenBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaToneFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageWhiteBalanceFilter;
import tech.ixnonix.photoframe.JanmashtamiPhotoFrame.R;

public class ItemLists {

    /**
     * Ids run 0 to 14 in list order and match the thumbN drawable numbers, so an entry's id equals
     * its position; a new filter should take the next id and thumbnail to keep that true.
     */
    public static ArrayList<FilterItem> createFilterItems(Activity activity){
        ArrayList<FilterItem> list = new ArrayList<>();
        list.add(new FilterItem(0, new GPUImageSepiaToneFilter(), R.drawable.thumb0));
        list.add(new FilterItem(1, new GPUImageGrayscaleFilter(), R.drawable.thumb1));
        list.add(new FilterItem(2, new BrannanFilter(activity), R.drawable.thumb2));
        // A GPUImage saturation of 1.0 leaves colors unchanged, so 1.8 strengthens them.
        list.add(new FilterItem(3, new GPUImageSaturationFilter(1.8f), R.drawable.thumb3));
        list.add(new FilterItem(4, new GPUImageVignetteFilter(), R.drawable.thumb4));
        // Built with temperature 3500 and tint 0, a shift away from GPUImage's neutral temperature
        // of 5000.
        list.add(new FilterItem(5, new GPUImageWhiteBalanceFilter(3500.0f, 0.0f), R.drawable.thumb5));

        // Entries 6 to 14 share one pattern: a screen blend whose second input is the overlay
        // filter_N. Each overlay is decoded at full resource size while the list is built and is
        // held by its filter.
        GPUImageScreenBlendFilter effect_filter_1 = new GPUImageScreenBlendFilter();
        effect_filter_1.setBitmap(BitmapFactory.decodeResource(activity.getResources(), R.drawable.filter_1));
        list.add(new FilterItem(6, effect_filter_1, R.drawable.thumb6));

        GPUImageScreenBlendFilter effect_filter_2 = new GPUImageScreenBlendFilter();
        effect_filter_2.setBitmap(BitmapFactory.decodeResource(activity.getResources(), R.drawable.filter_2));
        list.add(new FilterItem(7, effect_filter_2, R.drawable.thumb7));

        GPUImageScreenBlendFilter effect_filter_3 = new GPUImageScreenBlendFilter();
        effect_filter_3.setBitmap(BitmapFactory.decodeResource(activity.getResources(), R.drawable.filter_3));
        list.add(new FilterItem(8, effect_filter_3, R.drawable.thumb8));

        GPUImageScreenBlendFilter effect_filter_4 = new GPUImageScreenBlendFilter();
        effect_filter_4.setBitmap(BitmapFactory.decodeResource(activity.getResources(), R.drawable.filter_4));
        list.add(new FilterItem(9, effect_filter_4, R.drawable.thumb9));

        GPUImageScreenBlendFilter effect_filter_5 = new GPUImageScreenBlendFilter();
        effect_filter_5.setBitmap(BitmapFactory.decodeResource(activity.getResources(), R.drawable.filter_5));
        list.add(new FilterItem(10, effect_filter_5, R.drawable.thumb10));

        GPUImageScreenBlendFilter effect_filter_6 = new GPUImageScreenBlendFilter();
        effect_filter_6.setBitmap(BitmapFactory.decodeResource(activity.getResources(), R.drawable.filter_6));
        list.add(new FilterItem(11, effect_filter_6, R.drawable.thumb11));

        GPUImageScreenBlendFilter effect_filter_7 = new GPUImageScreenBlendFilter();
        effect_filter_7.setBitmap(BitmapFactory.decodeResource(activity.getResources(), R.drawable.filter_7));
        list.add(new FilterItem(12, effect_filter_7, R.drawable.thumb12));

        GPUImageScreenBlendFilter effect_filter_8 = new GPUImageScreenBlendFilter();
        effect_filter_8.setBitmap(BitmapFactory.decodeResource(activity.getResources(), R.drawable.filter_8));
        list.add(new FilterItem(13, effect_filter_8, R.drawable.thumb13));

        GPUImageScreenBlendFilter effect_filter_9 = new GPUImageScreenBlendFilter();
        effect_filter_9.setBitmap(BitmapFactory.decodeResource(activity.getResources(), R.drawable.filter_9));
        list.add(new FilterItem(14, effect_filter_9, R.drawable.thumb14));

        return list;
    }

    /**
     * Each FrameItem pairs a small preview drawable with the full frame drawable of the same
     * number; the twelve frames are in order 1 to 12.
     */
    public static ArrayList<FrameItem> createFrameItems(){
        ArrayList<FrameItem> frameItems = new ArrayList<>();
        frameItems.add(new FrameItem(R.drawable.small1, R.drawable.frame1));
        frameItems.add(new FrameItem(R.drawable.small2, R.drawable.frame2));
        frameItems.add(new FrameItem(R.drawable.small3, R.drawable.frame3));
        frameItems.add(new FrameItem(R.drawable.small4, R.drawable.frame4));
        frameItems.add(new FrameItem(R.drawable.small5, R.drawable.frame5));
        frameItems.add(new FrameItem(R.drawable.small6, R.drawable.frame6));
        frameItems.add(new FrameItem(R.drawable.small7, R.drawable.frame7));
        frameItems.add(new FrameItem(R.drawable.small8, R.drawable.frame8));
        frameItems.add(new FrameItem(R.drawable.small9, R.drawable.frame9));
        frameItems.add(new FrameItem(R.drawable.small10, R.drawable.frame10));
        frameItems.add(new FrameItem(R.drawable.small11, R.drawable.frame11));
        frameItems.add(new FrameItem(R.drawable.small12, R.drawable.frame12));
        return frameItems;
    }

    /**
     * Each entry pairs a lowercase key with its icon drawable; there are five categories.
     */
    public static ArrayList<StickerIcon> createStickerItems(){
        ArrayList<StickerIcon> items = new ArrayList<>();
        items.add(new StickerIcon("emoji", R.drawable.s_emoji));
        items.add(new StickerIcon("couple", R.drawable.s_couple));
        items.add(new StickerIcon("bubble", R.drawable.s_bubble));
        items.add(new StickerIcon("heart", R.drawable.s_heart));
        items.add(new StickerIcon("glass", R.drawable.s_glass));
        return items;
    }

    /**
     * Lists the asset folder, joins each name onto it with File.separator, and decodes the files
     * in the order AssetManager.list returns them. Any exception from listing, opening or decoding
     * ends the loop, and the bitmaps decoded so far are returned, so a missing or unreadable
     * folder gives an empty list. A file that BitmapFactory cannot decode adds a null entry.
     */
    public static ArrayList<Bitmap> loadAssetBitmaps(Activity activity, String folder){
        ArrayList<Bitmap> bitmaps = new ArrayList<>();
        try {
            String[] filePaths = activity.getAssets().list(folder);
            for(int x = 0; x<filePaths.length; x++){
                String filePath = folder + File.separator + filePaths[x];
                InputStream stream = activity.getAssets().open(filePath);
                Bitmap bitmap = BitmapFactory.decodeStream(stream);
                // Closed before the next file is opened, so at most one asset stream is open at a
                // time.
                stream.close();
                bitmaps.add(bitmap);
            }
        }catch (Exception e){
        }
        return bitmaps;
    }

    /**
     * Each entry pairs a display name with a font file name. Extensions differ between entries
     * (.ttf and .otf), so the full name, extension included, identifies the file.
     */
    public static ArrayList<FontItem> createFontItems(){
        ArrayList<FontItem> list = new ArrayList<>();
        list.add(new FontItem("Akadora", "font_1.ttf"));
        list.add(new FontItem("Atelas", "font_2.ttf"));
        list.add(new FontItem("Beatles", "font_3.otf"));
        list.add(new FontItem("Blkchry", "font_4.ttf"));
        list.add(new FontItem("Corbel", "font_5.ttf"));
        list.add(new FontItem("Damion", "font_6.ttf"));
        list.add(new FontItem("Great Vibes", "font_7.ttf"));
        list.add(new FontItem("Greenpil", "font_8.ttf"));
        list.add(new FontItem("Grinched", "font_9.ttf"));
        list.add(new FontItem("Indie Flower", "font_10.otf"));
        list.add(new FontItem("Libertango", "font_11.ttf"));
        list.add(new FontItem("Lobster", "font_12.ttf"));
        list.add(new FontItem("Niconne", "font_13.otf"));
        list.add(new FontItem("Parry Hotter", "font_14.ttf"));
        list.add(new FontItem("Playball", "font_15.ttf"));
        return list;
    }
}
