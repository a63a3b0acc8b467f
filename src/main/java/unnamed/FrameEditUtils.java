package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;

import tech.ixnonix.photoframe.JanmashtamiPhotoFrame.ui.EditFrameActivity;

/**
 * Helpers for the home screen and the editor: the device size check, the store pages, and the
 * editor's animated save and share icons.
 */
public class FrameEditUtils {

    // The publisher whose apps "More" lists in the store.
    public static final String PUBLISHER = "Ixnonix";

    /**
     * True on large and extra-large screens.
     */
    public static boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * Opens the store's list of the publisher's apps.
     */
    public static void openMoreApps(Activity activity) {
        openStore(activity, "market://search?q=pub:" + PUBLISHER,
                "https://play.google.com/store/search?q=pub:" + PUBLISHER);
    }

    /**
     * Opens this app's store page.
     */
    public static void rateApp(Activity activity) {
        String packageName = activity.getPackageName();
        openStore(activity, "market://details?id=" + packageName,
                "https://play.google.com/store/apps/details?id=" + packageName);
    }

    /**
     * Does what the editor's save buttons do; activity must be an EditFrameActivity.
     */
    public static void save(Activity activity) {
        EditFrameActivity.showTabFromActivity((EditFrameActivity) activity, 3);
    }

    /**
     * Sends the app's store address as text through the system chooser.
     */
    public static void share(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT,
                "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        activity.startActivity(Intent.createChooser(intent, "Share via"));
    }

    /**
     * Tries the market:// address first; when no store app takes it, the https address opens in
     * whatever handles web links.
     */
    private static void openStore(Activity activity, String marketUrl, String webUrl) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(webUrl)));
        }
    }
}
