/*
 * Shows the picture at AppConstants.imagePath in a crop view with a button that hands the crop
 * back to the editor through CropSaveClickListener. onCreate checks connectivity first. When a
 * network is active it creates the banner AdView inside banner_container and shows the
 * baannnerbottom layout; otherwise it hides that layout and no AdView is created. onDestroy
 * releases the AdView only when one exists.
 */
package tech.ixnonix.photoframe.JanmashtamiPhotoFrame.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.edmodo.cropper.CropImageView;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import tech.ixnonix.photoframe.JanmashtamiPhotoFrame.R;

import unnamed.AppConstants;
import unnamed.CropBannerListener;
import unnamed.CropSaveClickListener;

/**
 * Activity that lets the user crop the picture chosen in the editor.
 * Shows a Facebook banner ad at the bottom if a network connection is available.
 */
public class CropActivity extends AppCompatActivity {

    public Activity activity = this;
    public LinearLayout bannerLayout;
    public AdView adView;
    public CropImageView cropImageView;
    public Button cropButton;

    /**
     * Finds the crop view and its button, and wires the button to CropSaveClickListener.
     */
    public final void initViews() {
        cropImageView = findViewById(R.id.cropImageView);
        cropButton = findViewById(R.id.btnCrop);
        cropButton.setOnClickListener(new CropSaveClickListener(this));
    }

    /**
     * Shows the picture to crop. The path comes through the shared AppConstants.imagePath, which
     * the editor sets before starting this screen, not through the Intent.
     */
    public final void loadImage() {
        // decodeFile returns null for a missing or unreadable file; the crop view is then left
        // empty.
        Bitmap bitmap = BitmapFactory.decodeFile(AppConstants.imagePath);
        if (bitmap != null) {
            cropImageView.setImageBitmap(bitmap);
        }
    }

    /**
     * Checks if there is an active network connection.
     *
     * @return true if connected or connecting to a network, false otherwise
     */
    public boolean isNetworkConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // A null NetworkInfo means there is no default network, which counts as offline; a link
        // that is still being set up counts as connected.
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    /**
     * Loads a Facebook banner ad and places it inside the banner container.
     * Includes a listener to handle ad lifecycle events.
     */
    public final void loadBannerAd() {
        adView = new AdView(getApplicationContext(), getResources().getString(R.string.banner_fb), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        // The AdView goes into banner_container, while onCreate separately toggles the visibility
        // of the baannnerbottom layout.
        adContainer.addView(adView);
        adView.setAdListener(new CropBannerListener(this));
        adView.loadAd();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);

        bannerLayout = findViewById(R.id.baannnerbottom);

        // The ad is created only on this branch, so adView stays null when offline, which is what
        // the check in onDestroy allows for.
        if (isNetworkConnected()) {
            loadBannerAd();
            bannerLayout.setVisibility(View.VISIBLE);
        } else {
            bannerLayout.setVisibility(View.GONE);
        }

        initViews();
        loadImage();
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            // Releases the banner's resources before the activity goes away.
            adView.destroy();
        }
        super.onDestroy();
    }
}
