/*
 * Home screen that routes taps on four layouts: Start and My Creations need storage permission
 * first, while More and Rate call FrameEditUtils directly. A tap stores the destination in
 * pendingTarget. requestStoragePermission then either proceeds at once or asks the system, whose
 * answer reaches onRequestPermissionsResult. openNextScreen reads pendingTarget. When a usable
 * interstitial is loaded, it shows a non-cancelable GIF dialog and posts a runnable 3000 ms later
 * instead of starting the activity itself. onCreate also loads a native ad when online, always
 * requests the interstitial, and counts launches in the rateus preferences.
 */
package tech.ixnonix.photoframe.JanmashtamiPhotoFrame.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAd;

import lal.adhish.gifprogressbar.GifView;

import tech.ixnonix.photoframe.JanmashtamiPhotoFrame.R;

import unnamed.AppConstants;
import unnamed.DismissDialogClickListener;
import unnamed.FrameEditUtils;
import unnamed.GoToSettingsListener;
import unnamed.MainInterstitialListener;
import unnamed.NativeAdLoadListener;
import unnamed.OpenFrameListRunnable;
import unnamed.OpenMyCreationsRunnable;
import unnamed.PermissionRequestClickListener;

/**
 * The main screen (home screen) of the app.
 *
 * It shows four buttons: "Start" (go to frame list), "My Creations" (saved photos),
 * "More" and "Rate".
 *
 * It also manages showing ads (native, interstitial) and requesting
 * storage permissions before navigating to other screens.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    // Reference to this activity
    public Activity activity = this;

    // Main navigation buttons
    public LinearLayout startLayout, creationLayout, moreLayout, rateLayout;

    // Ad-related fields — bottom container, native ad layouts, native ad, interstitial (full-screen), and its dialog
    public LinearLayout bottomLayout, nativeAdContainer, adLayout;
    /**
     * Created only by loadNativeAd when a network is present; it stays null otherwise.
     */
    public NativeAd nativeAd;
    /**
     * Created on every onCreate regardless of connectivity; openNextScreen checks isAdLoaded
     * before relying on it.
     */
    public InterstitialAd interstitialAd;
    /**
     * Holds the most recent dialog from showAdDialog; that dialog is not cancelable by the user,
     * so this reference is the handle for dismissing it in code.
     */
    public AlertDialog adDialog;

    // Current target action when permission is granted (0=Start, 1=My Creations)
    public int pendingTarget = 0;

    /**
     * Flag used for double-tap back to exit.
     * When the user presses back once, we show a toast asking them to press back again.
     * If they press back a second time, we allow the actual back action.
     */
    public boolean backPressedOnce = false;

    /**
     * These static accessors expose the ad fields and layouts to any code holding a MainActivity
     * reference; they read the fields directly and perform no null checks.
     */
    public static InterstitialAd getInterstitialAd(MainActivity activity) {
        return activity.interstitialAd;
    }

    public static NativeAd getNativeAd(MainActivity activity) {
        return activity.nativeAd;
    }

    public static LinearLayout getNativeAdContainer(MainActivity activity) {
        return activity.nativeAdContainer;
    }

    public static LinearLayout getAdLayout(MainActivity activity) {
        return activity.adLayout;
    }

    /**
     * Loads an interstitial (full-screen) ad and sets up a listener for it.
     */
    public final void loadInterstitialAd() {
        // Loading is asynchronous, so the ad counts as ready only once isAdLoaded reports true,
        // which openNextScreen checks.
        interstitialAd = new InterstitialAd(getApplicationContext(), getResources().getString(R.string.interstitial_fb));
        interstitialAd.setAdListener(new MainInterstitialListener(this));
        interstitialAd.loadAd();
    }

    /**
     * Loads a native ad if there is a network connection, otherwise hides the ad container.
     */
    public final void loadNativeAd() {
        // This local lookup shadows the nativeAdContainer field and is used only to hide the
        // container when offline; the field itself is assigned through setNativeAdContainer, not
        // here.
        LinearLayout nativeAdContainer = findViewById(R.id.native_ad_container);

        if (isNetworkConnected()) {
            nativeAd = new NativeAd(this, getResources().getString(R.string.native_fb));
            nativeAd.setAdListener(new NativeAdLoadListener(this));
            nativeAd.loadAd();
        } else {
            nativeAdContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Tracks how many times the user has opened the app.
     * Also saves the date of the first app launch.
     */
    public final void updateLaunchCount() {
        // The rateus file name and the launch_count and date_firstlaunch keys must match wherever
        // these values are read.
        SharedPreferences preferences = getSharedPreferences("rateus", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // Increment launch count by 1
        editor.putLong("launch_count", preferences.getLong("launch_count", 0) + 1);
        // Zero means the date has not been stored yet. For example, on the first launch
        // launch_count goes from 0 to 1 and date_firstlaunch becomes the current epoch millis; on
        // the second launch the count becomes 2 and the stored date is kept.
        Long date_firstLaunch = preferences.getLong("date_firstlaunch", 0);
        if (date_firstLaunch == 0) {
            // Save the current time as first launch date
            date_firstLaunch = System.currentTimeMillis();
            editor.putLong("date_firstlaunch", date_firstLaunch);
        }
        // commit writes synchronously on the calling thread and returns whether it succeeded; that
        // result is ignored here.
        editor.commit();
    }

    /**
     * Shows the ad dialog with a GIF.
     * The dialog cannot be dismissed by the user.
     */
    public void showAdDialog() {
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(MainActivity.this);
        View mView = getLayoutInflater().inflate(R.layout.dialog_ad, null);
        mBuilder.setView(mView);
        mBuilder.setCancelable(false);
        // The GIF comes from a mipmap resource and is shown by the library's GifView inside the
        // inflated dialog_ad layout.
        GifView gif = mView.findViewById(R.id.gifView);
        gif.setImageResource(R.mipmap.ad);
        adDialog = mBuilder.create();
        // A transparent window background lets the dialog layout show without the default dialog
        // frame behind it.
        adDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // With cancelable false, neither a back press nor a touch outside closes the dialog.
        adDialog.setCancelable(false);
        adDialog.show();
    }

    /**
     * Opens the next screen based on the pending target.
     * If a full-screen ad is loaded and valid, it shows the ad dialog and runs
     * the destination task after 3 seconds. Otherwise opens the destination immediately.
     */
    public void openNextScreen() {
        // pendingTarget 0 opens FrameListActivity and 1 opens MyCreationActivity; any other value
        // does nothing.
        if (pendingTarget == 0) {
            if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                // A loaded ad that is already invalidated cannot be shown, so the user goes
                // straight to the destination with no dialog.
                if (interstitialAd.isAdInvalidated()) {
                    startActivity(new Intent(activity, FrameListActivity.class));
                } else {
                    showAdDialog();
                    // new Handler() binds to the current thread's looper, the main thread here, so
                    // the runnable runs on the UI thread after 3000 ms; this branch does not start
                    // an activity itself and leaves that to the posted runnable.
                    new Handler().postDelayed(new OpenFrameListRunnable(MainActivity.this), 3000);
                }
            } else {
                startActivity(new Intent(activity, FrameListActivity.class));
            }
        } else if (pendingTarget == 1) {
            if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                if (interstitialAd.isAdInvalidated()) {
                    startActivity(new Intent(activity, MyCreationActivity.class));
                } else {
                    showAdDialog();
                    // Same delayed path as the Start branch, with OpenMyCreationsRunnable posted
                    // instead.
                    new Handler().postDelayed(new OpenMyCreationsRunnable(MainActivity.this), 3000);
                }
            } else {
                startActivity(new Intent(activity, MyCreationActivity.class));
            }
        }
    }

    /**
     * Handles back button press. Shows "Please click Back again to exit" on the first press.
     * Performs the default back action on the second press.
     */
    @Override
    public void onBackPressed() {
        // Once set, backPressedOnce stays true for this activity instance, so every later press
        // takes the default back action.
        if (backPressedOnce) {
            super.onBackPressed();
        } else {
            Toast.makeText(this, "Please click Back again to exit", Toast.LENGTH_SHORT).show();
            backPressedOnce = true;
        }
    }

    /**
     * Called when the user taps one of the main buttons.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layStart:
                // pendingTarget must be set before requesting permission, because openNextScreen
                // may run later from onRequestPermissionsResult and reads the value at that point.
                pendingTarget = 0;
                requestStoragePermission();
                break;
            case R.id.layCreation:
                pendingTarget = 1;
                requestStoragePermission();
                break;
            case R.id.layMore:
                FrameEditUtils.openMoreApps(activity);
                break;
            case R.id.layRate:
                FrameEditUtils.rateApp(activity);
                break;
        }
    }

    /**
     * Sets up the main screen, loads ads if there is internet, binds buttons,
     * and updates the launch count for the rate-us prompt.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        bottomLayout = findViewById(R.id.bottom);

        // Only the native ad depends on connectivity here; the interstitial is requested below
        // even when offline.
        if (isNetworkConnected()) {
            loadNativeAd();
            bottomLayout.setVisibility(View.VISIBLE);
        } else {
            bottomLayout.setVisibility(View.GONE);
        }
        loadInterstitialAd();
        bindViews();
        // Runs on every onCreate, so an activity recreated after a configuration change is also
        // counted as a launch.
        updateLaunchCount();
    }

    /**
     * Destroys the interstitial ad when the activity is destroyed.
     */
    @Override
    public void onDestroy() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }

    /**
     * Handles the result of the storage permission request.
     * If granted, proceeds to the next screen. If denied, shows an explanation dialog.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array arrives when the request is interrupted; nothing happens then, and
        // the user can tap again. The requestCode is not compared, and only the first result
        // decides the outcome.
        if (grantResults.length <= 0) {
            return;
        }
        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openNextScreen();
        } else {
            showPermissionDeniedDialog();
        }
    }

    /**
     * Each setter stores the layout and returns it, so a caller can assign it and use it in one
     * expression.
     */
    public static LinearLayout setNativeAdContainer(MainActivity activity, LinearLayout nativeAdContainer) {
        activity.nativeAdContainer = nativeAdContainer;
        return nativeAdContainer;
    }

    public static LinearLayout setAdLayout(MainActivity activity, LinearLayout adLayout) {
        activity.adLayout = adLayout;
        return adLayout;
    }

    /**
     * Checks if the storage permission is already granted.
     * If not, requests the permission from the user.
     */
    public void requestStoragePermission() {
        // The single STORAGE_PERMISSION decides whether to ask, but the whole STORAGE_PERMISSIONS
        // array is requested with code 102; the answer comes back through
        // onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, AppConstants.STORAGE_PERMISSION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, AppConstants.STORAGE_PERMISSIONS, 102);
        } else {
            // When permission is already granted, no system dialog appears and the next screen
            // opens right away for the current pendingTarget.
            openNextScreen();
        }
    }

    /**
     * Checks if the device currently has an active network connection.
     */
    public boolean isNetworkConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    /**
     * Shows an explanation dialog if storage permission is denied.
     */
    public void showPermissionDeniedDialog() {
        // After a denial, this returns true while the system will still show the request, so the
        // dialog offers to ask again. It returns false when the user chose not to be asked again,
        // so the dialog sends them to the app settings instead.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, AppConstants.STORAGE_PERMISSION)) {
            AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
            alertBuilder.setTitle(getString(R.string.permission_denied));
            alertBuilder.setMessage(getString(R.string.permission_storage_save));
            alertBuilder.setPositiveButton(getString(R.string.yes), new PermissionRequestClickListener(this));
            alertBuilder.setNegativeButton(getString(R.string.no), new DismissDialogClickListener(this));
            alertBuilder.show();
        } else {
            AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
            alertBuilder.setTitle(getString(R.string.permission_denied));
            alertBuilder.setMessage(getString(R.string.permission_storage_save_settings));
            alertBuilder.setPositiveButton(getString(R.string.goToSettings), new GoToSettingsListener(this));
            // A null listener means Cancel just closes the dialog.
            alertBuilder.setNegativeButton(getString(R.string.cancel), null);
            alertBuilder.show();
        }
    }

    /**
     * Finds all buttons and sets the click listeners on them.
     */
    public final void bindViews() {
        // These IDs must match the cases in onClick, which dispatches on v.getId().
        startLayout = findViewById(R.id.layStart);
        creationLayout = findViewById(R.id.layCreation);
        moreLayout = findViewById(R.id.layMore);
        rateLayout = findViewById(R.id.layRate);

        startLayout.setOnClickListener(this);
        creationLayout.setOnClickListener(this);
        moreLayout.setOnClickListener(this);
        rateLayout.setOnClickListener(this);
    }
}
