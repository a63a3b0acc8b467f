/*
 * Drives the splash screen and the home screen under Robolectric on the main looper, with every
 * test built from a few shared steps. idle moves the clock, home builds a resumed MainActivity,
 * and tap clicks a button and returns the next activity it started. answer plays back a permission
 * request's result the way the system delivers it, and clickInDialog checks the latest alert's
 * message before pressing one of its buttons. Permissions granted on the shadow application last
 * for the whole test, even across new home() instances, so a test that needs asking again must
 * deny them first.
 */
package tech.ixnonix.photoframe.JanmashtamiPhotoFrame;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.*;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.*;
import java.time.Duration;
import java.util.Arrays;
import tech.ixnonix.photoframe.JanmashtamiPhotoFrame.ui.*;
import unnamed.AppConstants;

/** The splash, the home screen's four buttons, Back and the launch count. */
@RunWith(RobolectricTestRunner.class)
public class SplashAndHomeTest {

    private static final String PKG = "tech.ixnonix.photoframe.JanmashtamiPhotoFrame";
    private static final String STORE = "https://play.google.com/store/";
    private static final String ASK = "android.content.pm.action.REQUEST_PERMISSIONS";
    private static final String NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";
    /**
     * The Robolectric application; its shadow holds granted permissions and its package manager
     * holds resolvable activities, both of which the tests change.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Lets ms pass in frames of 16 ms (a paused Choreographer draws one frame per step). */
    private static void idle(long ms) {
        // For ms = 750 the loop runs t = 0, 16, …, 736, which is 47 steps or 752 ms. For ms = 0 it
        // skips the loop, and the final idle() only runs tasks already due.
        for (long t = 0; t < ms; t += 16) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static MainActivity home() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static Intent tap(MainActivity main, View button) {
        button.performClick();
        idle(0);
        // The shadow pops started intents from a queue, so each call returns a new intent or null;
        // later assertNull checks depend on earlier ones being consumed.
        return shadowOf(main).getNextStartedActivity();
    }

    /** The user's answer to the system request, delivered back as the system does. */
    private void answer(MainActivity main, Intent asked, boolean granted) {
        assertEquals(ASK, asked.getAction());
        // The result arrays are sized from the names the activity asked for, so the reply matches
        // its request one for one.
        String[] names = asked.getStringArrayExtra(NAMES);
        int[] results = new int[names.length];
        // 0 and -1 are PackageManager.PERMISSION_GRANTED and PERMISSION_DENIED.
        Arrays.fill(results, granted ? 0 : -1);
        // Granting on the shadow as well as in the result makes later permission checks pass, so
        // the second tap in the storage test opens its screen without asking.
        if (granted) shadowOf(app).grantPermissions(names);
        // The result is routed back through the request intent itself, so the activity receives it
        // under the request code it used.
        shadowOf(main).receiveResult(asked, Activity.RESULT_OK, new Intent().putExtra(NAMES, names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
        idle(0);
    }

    private static void assertOpens(Class<?> screen, Intent started) {
        // Only the target class name is compared; extras and flags on the intent are not checked.
        assertEquals(screen.getName(), started.getComponent().getClassName());
    }

    private static void clickInDialog(int button, int message) {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The message is compared against the string resource, so the expected dialog text follows
        // the app's strings.
        assertEquals(dialog.getContext().getString(message), shadowOf(dialog).getMessage().toString());
        dialog.getButton(button).performClick();
        idle(0);
        assertFalse(dialog.isShowing());
    }

    private static void back(MainActivity main) {
        // A whole press is sent, a key down and then a key up, as hardware Back would produce.
        for (int action : new int[]{KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP})
            main.dispatchKeyEvent(new KeyEvent(action, KeyEvent.KEYCODE_BACK));
        idle(0);
    }

    @Test
    public void splashAnimatesLogoThenOpensHomeAndFinishes() {
        ShadowChoreographer.setPaused(true); // frames only as the clock moves
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        View logo = splash.logoImage;
        // After about 752 ms the logo must be between its start and end values in alpha, scale and
        // lift.
        idle(750);
        assertTrue(logo.getAlpha() > 0f && logo.getAlpha() < 1f);
        assertTrue(logo.getScaleX() > 0.5f && logo.getScaleY() < 1f);
        assertTrue(logo.getTranslationY() < 0f && logo.getTranslationY() > -200f);
        // This adds 864 ms (54 frames), for about 1616 ms in all: the animation has ended but home
        // has not opened yet. The next idle(1000) brings the total to about 2624 ms.
        idle(850);
        assertEquals(1f, logo.getAlpha(), 0f);
        assertEquals(1f, logo.getScaleY(), 0f);
        assertEquals(0f, logo.getTranslationY(), 0f);
        assertNull(shadowOf(splash).getNextStartedActivity());
        idle(1000);
        assertOpens(MainActivity.class, shadowOf(splash).getNextStartedActivity());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void startAndMyCreationsAskForStorageThenOpenTheirScreens() {
        MainActivity main = home();
        answer(main, tap(main, main.startLayout), true);
        assertOpens(FrameListActivity.class, shadowOf(main).getNextStartedActivity());
        // The permission is already granted here, so the tap starts the screen directly and no
        // request intent is queued.
        assertOpens(FrameListActivity.class, tap(main, main.startLayout)); // granted: no asking

        // The first half of the test granted storage; revoking it makes the My Creations button
        // ask again.
        shadowOf(app).denyPermissions(AppConstants.STORAGE_PERMISSIONS);
        main = home();
        answer(main, tap(main, main.creationLayout), true);
        assertOpens(MyCreationActivity.class, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void anInterruptedRequestDoesNothing() {
        MainActivity main = home();
        // A cancelled result with null data must neither start a screen nor show a dialog.
        shadowOf(main).receiveResult(tap(main, main.creationLayout), Activity.RESULT_CANCELED, null);
        idle(0);
        assertNull(shadowOf(main).getNextStartedActivity());
        assertNull(ShadowAlertDialog.getLatestDialog());
    }

    @Test
    public void deniedWithRationaleYesAsksAgainNoCloses() {
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(AppConstants.STORAGE_PERMISSION, true);
        MainActivity main = home();
        answer(main, tap(main, main.startLayout), false);
        clickInDialog(AlertDialog.BUTTON_POSITIVE, R.string.permission_storage_save);
        // After Yes, the next started intent is a second permission request; answer asserts its
        // action.
        answer(main, shadowOf(main).getNextStartedActivity(), false); // asked again
        clickInDialog(AlertDialog.BUTTON_NEGATIVE, R.string.permission_storage_save);
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void deniedForGoodGoToSettingsOpensAppDetailsCancelCloses() {
        MainActivity main = home(); // no rationale: the user chose not to be asked again
        answer(main, tap(main, main.creationLayout), false);
        clickInDialog(AlertDialog.BUTTON_POSITIVE, R.string.permission_storage_save_settings);
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings screen is opened for this app's own package through a package: URI.
        assertEquals("package:" + PKG, settings.getDataString());

        answer(main, tap(main, main.creationLayout), false);
        clickInDialog(AlertDialog.BUTTON_NEGATIVE, R.string.permission_storage_save_settings);
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void moreAndRateOpenStorePagesOrTheWebWithoutAStore() {
        MainActivity main = home();
        Intent more = tap(main, main.moreLayout);
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        // Robolectric by default lets any intent start, so the market: form is the one used first.
        assertEquals("market://search?q=pub:Ixnonix", more.getDataString());
        assertEquals("market://details?id=" + PKG, tap(main, main.rateLayout).getDataString());

        // With activity checks on, the market: intent no longer resolves; only the browser
        // registered below accepts https, so both buttons fall back to the web store URLs.
        shadowOf(app).checkActivities(true); // no store app; a browser takes https
        ComponentName browser = new ComponentName("org.browser", "org.browser.Main");
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("https");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, web);
        assertEquals(STORE + "search?q=pub:Ixnonix", tap(main, main.moreLayout).getDataString());
        assertEquals(STORE + "apps/details?id=" + PKG, tap(main, main.rateLayout).getDataString());
    }

    @Test
    public void backTwiceExitsAndEachStartCountsALaunch() throws InterruptedException {
        MainActivity main = home();
        back(main);
        assertEquals("Please click Back again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        back(main);
        assertTrue(main.isFinishing());

        // Mode 0 is MODE_PRIVATE.
        SharedPreferences prefs = app.getSharedPreferences("rateus", 0);
        assertEquals(1L, prefs.getLong("launch_count", 0));
        long first = prefs.getLong("date_firstlaunch", 0);
        assertTrue(first > 0);
        // The pause makes a new timestamp differ from the first, so the equality check below shows
        // the second launch kept the original date.
        Thread.sleep(5);
        home();
        assertEquals(2L, prefs.getLong("launch_count", 0));
        assertEquals(first, prefs.getLong("date_firstlaunch", 0));
    }
}
