/*
 * Shows a finished image, lets the user add a caption, and sends the image to other apps through
 * an ACTION_SEND intent. onCreate first decides by connectivity whether a banner ad is loaded. It
 * then wires the views, loads the image and attaches the back listener, in that order, because
 * setupImages writes into views that initViews looks up. The image location comes from the shared
 * AppConstants.imagePath: it is parsed into imageUri, passed to the media scanner, decoded and
 * blurred for the background, and shown sharp in the foreground. Clicks flow from handleClick to
 * shareToApp, which for a named app checks that its package is installed and, through
 * isAppInstalled, shares straight to it.
 */
package tech.ixnonix.photoframe.JanmashtamiPhotoFrame.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import java.io.File;

import tech.ixnonix.photoframe.JanmashtamiPhotoFrame.R;

import unnamed.AppConstants;
import unnamed.ShareBannerListener;
import unnamed.ShareCloseClickListener;
import unnamed.ShareScanListener;

public class ShareActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Stays null when the device was offline at creation, since only loadBannerAd assigns it;
     * onDestroy checks for that.
     */
    public AdView adView;
    public ImageView backButton;
    public ImageView blurImage;
    public ImageView shareImage;
    public ImageView homeButton;
    public EditText textInput;
    public TextView pathText;
    /**
     * Rebuilt by buildShareMessage on every share, so it always reflects the caption text at that
     * moment.
     */
    public String shareText = "";

    public ImageView shareButton, instagramButton, whatsappButton, facebookButton;
    public String appName;
    public Activity activity = this;
    public LinearLayout bannerBottom;

    /*
     * Uri of the image being shared
     * */
    public Uri imageUri;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);

        bannerBottom = findViewById(R.id.baannnerbottom);
        // The banner container is shown only when a network is active; otherwise it is set to GONE
        // so it takes no layout space.
        if (isNetworkConnected()) {
            loadBannerAd();
            bannerBottom.setVisibility(View.VISIBLE);

        } else {
            bannerBottom.setVisibility(View.GONE);
        }
        // initViews must run before setupImages, which writes into pathText, blurImage and
        // shareImage.
        initViews();
        setupImages();
        initListeners();
    }

    public final void setupImages() {
        // AppConstants.imagePath is treated as a plain file path: the same string is parsed into a
        // Uri, shown as text and, through String.valueOf, passed to decodeFile.
        imageUri = Uri.parse(AppConstants.imagePath);
        scanMediaFile();
        pathText.setText(AppConstants.imagePath);


        appName = getString(R.string.app_name);
        Bitmap bmimage = BitmapFactory.decodeFile(String.valueOf(imageUri));
        // A radius of 24 stays within the 0 to 25 range that ScriptIntrinsicBlur accepts.
        blurImage.setImageBitmap(blurBitmap(bmimage, 24));

        shareImage.setImageURI(imageUri);
    }

    @Override
    public void onClick(View view) {
        handleClick(view);
    }

    public final void initViews() {
        shareButton = findViewById(R.id.sharebtn);
        instagramButton = findViewById(R.id.instagram_btn);
        whatsappButton = findViewById(R.id.whatsapp_btn);
        facebookButton = findViewById(R.id.fb_btn);
        shareImage = findViewById(R.id.shareImg);
        backButton = findViewById(R.id.imgBack);
        blurImage = findViewById(R.id.blurImg);
        homeButton = findViewById(R.id.imgHome);
        pathText = findViewById(R.id.txtPath);
        textInput = findViewById(R.id.edtText);

        // The four share buttons and the home button all route through onClick to handleClick; the
        // back button gets its own listener in initListeners.
        shareButton.setOnClickListener(this);
        instagramButton.setOnClickListener(this);
        whatsappButton.setOnClickListener(this);
        facebookButton.setOnClickListener(this);
        homeButton.setOnClickListener(this);
    }

    public final void initListeners() {
        backButton.setOnClickListener(new ShareCloseClickListener(this));
    }

    public final void loadBannerAd() {
        // Built with the application context and a 50dp-high banner size; the placement id comes
        // from a string resource.
        adView = new AdView(getApplicationContext(), getResources().getString(R.string.banner_fb), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.setAdListener(new ShareBannerListener(this));
        adView.loadAd();
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            // Releases the ad view so it does not outlive the activity.
            adView.destroy();
        }
        super.onDestroy();
    }

    public boolean isNetworkConnected() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        // getActiveNetworkInfo returns null when no network is active, so the null test comes
        // first; isConnectedOrConnecting also counts a connection that is still being set up.
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

    public final void handleClick(View view) {
        // Maps each button to a shareToApp code. The generic share button maps to 6, which shares
        // with no target package, and the three app buttons map to 2, 1 and 3.
        switch (view.getId()) {
            case R.id.sharebtn:
                shareToApp(6);
                break;
            case R.id.instagram_btn:
                shareToApp(2);
                break;
            case R.id.whatsapp_btn:
                shareToApp(1);
                break;
            case R.id.fb_btn:
                shareToApp(3);
                break;
            case R.id.imgHome:
                Intent homeIntent = new Intent(getApplicationContext(), MainActivity.class);
                // FLAG_ACTIVITY_CLEAR_TOP removes any activities above an existing MainActivity in
                // the task, and finish() closes this screen as well.
                homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(homeIntent);
                finish();
                break;
        }
    }

    /**
     * Copies a bitmap pixel by pixel into a new ARGB_8888 bitmap, so the blur input matches the
     * four-byte U8_4 element the blur script is created with. The int array holds one ARGB value
     * per pixel. For example, a 1080 by 1920 image needs 2,073,600 ints, about 8 MB, on top of
     * both bitmaps.
     */
    public final Bitmap copyBitmap(Bitmap source) {
        int[] pixels = new int[source.getWidth() * source.getHeight()];
        source.getPixels(pixels, 0, source.getWidth(), 0, 0, source.getWidth(),
                source.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(
                source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(),
                bitmap.getHeight());
        return bitmap;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The toolbar up arrow behaves like the back key, and the item is still passed on to the
        // superclass.
        if (itemId == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Each numbered case names one target package. The call to isAppInstalled both tests for that
     * package and, when it is present, already performs the share, so the true branches need
     * nothing more. When the package is missing, a short toast tells the user to install it. Code
     * 6 skips any check and shares without a target.
     */
    public void shareToApp(int id) {
        switch (id) {
            case 1:
                if (isAppInstalled("com.whatsapp")) {

                } else {
                    Toast.makeText(ShareActivity.this, "Install WhatsApp first", Toast.LENGTH_SHORT).show();
                }
                break;

            case 2:
                if (isAppInstalled("com.instagram.android")) {
                } else {
                    Toast.makeText(ShareActivity.this, "Install Instagram first", Toast.LENGTH_SHORT).show();
                }
                break;

            case 7:
                if (isAppInstalled("com.twitter.android")) {

                } else {
                    Toast.makeText(ShareActivity.this, "Install Twitter first", Toast.LENGTH_SHORT).show();
                }
                break;

            case 3:
                if (isAppInstalled("com.facebook.katana")) {

                } else {
                    Toast.makeText(ShareActivity.this, "Install Facebook first", Toast.LENGTH_SHORT).show();
                }
                break;

            case 4:
                if (isAppInstalled("com.facebook.orca")) {

                } else {
                    Toast.makeText(ShareActivity.this, "Install Facebook Messenger first", Toast.LENGTH_SHORT).show();
                }
                break;

            case 5:
                if (isAppInstalled("com.bsb.hike")) {

                } else {
                    Toast.makeText(ShareActivity.this, "Install Hike first", Toast.LENGTH_SHORT).show();
                }
                break;

            case 6:
                shareImageToPackage("");
                break;
        }

    }

    /**
     * Builds and starts an ACTION_SEND intent that carries the image as a content Uri along with
     * text. An empty packageName leaves the target open so the system picks the receiving app,
     * while a non-empty one limits delivery to that package.
     */
    public final void shareImageToPackage(String packageName) {
        buildShareMessage();
        final String appPackageName = "https://play.google.com/store/apps/details?id=" + getPackageName();
        // FileProvider turns the image file into a content Uri. The authority must match a
        // provider declared with exactly this string, and the file must lie under a path that
        // provider exposes; otherwise getUriForFile throws IllegalArgumentException.
        Uri contentUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".my.package.name.provider", new File(AppConstants.imagePath));
        final Intent imgIntent = new Intent(Intent.ACTION_SEND);
        imgIntent.setType("*/*");
        if (!packageName.equals(""))
            imgIntent.setPackage(packageName);
        // Without this read grant the receiving app could not open the content Uri.
        imgIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        imgIntent.putExtra(Intent.EXTRA_STREAM, contentUri);

        imgIntent.putExtra(Intent.EXTRA_TEXT, shareText);
        startActivity(imgIntent);
    }

    /**
     * Checks whether a package is installed by asking PackageManager for its info, which throws
     * NameNotFoundException when the package is absent. On success it also starts the share to
     * that package before returning true, so callers must not share again.
     */
    public boolean isAppInstalled(String packageName) {
        try {
            getApplicationContext().getPackageManager().getPackageInfo(packageName, 0);

            shareImageToPackage(packageName);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    public void buildShareMessage() {
        String url = "http://play.google.com/store/apps/details?id=" + activity.getPackageName();
        // The caption typed into textInput is read at share time and appended after the app name
        // and store link.
        shareText = "Created by :- " + getResources().getString(R.string.app_name) + "\n" + url + "\n" + textInput.getText().toString();
    }

    /**
     * Resolves a Uri to a file path by reading the MediaStore DATA column of the first row. When
     * the resolver returns no cursor, it falls back to uri.getPath(), which for a Uri parsed from
     * a plain path is that same path.
     */
    public final String getPathFromUri(Uri uri) {
        Cursor cursor = getContentResolver().query(uri, null, null, null, null);
        if (cursor == null) {
            return uri.getPath();
        }
        cursor.moveToFirst();
        int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
        String filePath = cursor.getString(idx);
        // Closed before returning so the cursor is not leaked.
        cursor.close();
        return filePath;
    }

    public void scanMediaFile() {
        // Let the media scanner index the shared image
        if (imageUri != null) {
            String[] filePath = new String[]{new File(getPathFromUri(imageUri)).toString()};
            // Scanning makes the saved image visible to gallery apps; the scan result is delivered
            // to ShareScanListener, which is given this activity.
            MediaScannerConnection.scanFile(this, filePath, null, new ShareScanListener(this));
        }
    }


    @SuppressLint("NewApi")
    public final Bitmap blurBitmap(Bitmap bitmap, int radius) {
        try {
            bitmap = copyBitmap(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
        RenderScript rs = RenderScript.create(getApplicationContext());
        Bitmap outBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        // Create an Intrinsic Blur Script using the Renderscript
        final Allocation input = Allocation.createFromBitmap(rs, bitmap);
        final Allocation output = Allocation.createFromBitmap(rs, outBitmap);
        ScriptIntrinsicBlur scriptIntrinsicBlur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        scriptIntrinsicBlur.setInput(input);
        scriptIntrinsicBlur.setRadius(radius);
        // Start the ScriptIntrinisicBlur
        scriptIntrinsicBlur.forEach(output);
        // Copy the output to the blurred bitmap
        output.copyTo(outBitmap);

        // Frees the RenderScript context created for this one call; the returned bitmap already
        // holds the copied pixels.
        rs.destroy();

        return outBitmap;
    }
}
