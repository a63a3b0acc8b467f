/*
 * Drives the photo-frame editing screen: the user picks or shoots a photo, crops it, places it
 * behind a frame, applies filters, stickers and text, and saves the composed layout as a PNG. A
 * new photo always goes to a single temp file, then to the crop screen, and the cropped result
 * comes back through AppConstants.croppedBitmap to become both originalBitmap and currentBitmap.
 * The filter, sticker and text panels are all gated on currentBitmap being non-null. Saving
 * captures captureLayout's drawing cache on a background task, writes it under the app-named
 * folder on external storage and records the path in AppConstants.imagePath. Banner and
 * interstitial ads are loaded at creation, and the interstitial decides whether goToShare shows a
 * waiting dialog before moving on.
 */
package tech.ixnonix.photoframe.JanmashtamiPhotoFrame.ui;

import android.Manifest;
import android.animation.AnimatorInflater;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.truizlop.fabreveallayout.FABRevealLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import lal.adhish.gifprogressbar.GifView;

import tech.ixnonix.photoframe.JanmashtamiPhotoFrame.R;
import tech.ixnonix.photoframe.JanmashtamiPhotoFrame.sticker.StickerView;

import unnamed.ShareLaunchTask;
import unnamed.SectionTitleIndicator;
import unnamed.ImageSourceClickListener;
import unnamed.ShowKeyboardTask;
import unnamed.EditFrameInterstitialListener;
import unnamed.FilterAdapter;
import unnamed.EditFrameBannerListener;
import unnamed.ShareClickListener;
import unnamed.FontAdapter;
import unnamed.SaveClickListener;
import unnamed.ChooseImageClickListener;
import unnamed.FrameAdapter;
import unnamed.SaveImageClickListener;
import unnamed.StickerSelectionListener;
import unnamed.TextStickerSaveClickListener;
import unnamed.ShowFontListClickListener;
import unnamed.ShowColorPanelClickListener;
import unnamed.StickerAdapter;
import unnamed.EditFrameScanListener;
import unnamed.StickerMenuAdapter;
import unnamed.ColorPalette;
import unnamed.ImageFilterBuilder;
import unnamed.AppConstants;
import unnamed.ImageTransformView;
import unnamed.ItemLists;
import unnamed.FallbackUri;
import unnamed.FrameEditUtils;
import unnamed.DrawableSticker;
import unnamed.TextSticker;
import unnamed.ColorAdapter;
import unnamed.EditFrameFabListener;
import unnamed.SaveDialogClickListener;
import unnamed.RateDeclineClickListener;
import unnamed.RateAppClickListener;

import xyz.danoz.recyclerviewfastscroller.vertical.VerticalRecyclerViewFastScroller;

/**
 * A single activity acts as the click listener for the bottom menu and as the callback target for
 * every picker adapter; each callback forwards to a method here that works on the shared editor
 * fields.
 */
@SuppressLint("RestrictedApi")
public class EditFrameActivity extends AppCompatActivity implements View.OnClickListener,
        FrameAdapter.FrameListener, FilterAdapter.FilterListener, FontAdapter.FontListener,
        StickerAdapter.OnStickerClickListener, StickerMenuAdapter.OnStickerMenuClickListener,
        ColorAdapter.OnColorSelectedListener {

    public ImageView frameImage, adImage, rateImage;
    public RelativeLayout imageRelativeLayout, captureLayout;
    public RecyclerView frameRecycler, filterRecycler, stickerRecycler, stickerCategoryRecycler, fontRecycler, colorRecycler;
    public Activity activity = EditFrameActivity.this;

    public FABRevealLayout fabRevealLayout;
    public LinearLayout closeLayout, imageLayout, frameLayout, filterLayout, stickerLayout, textLayout, saveLayout,
            menuTabLayout;
    public LinearLayout frameTabLayout, filterTabLayout, stickerTabLayout, textTabLayout, colorLayout, fontTypeLayout,
            doneLayout;
    public RelativeLayout colorPanelLayout;
    public FloatingActionButton saveFab;
    public File tempPhotoFile;
    public FrameAdapter frameAdapter;
    public FilterAdapter filterAdapter;
    public ColorAdapter colorAdapter;

    /**
     * Holds the bitmaps of the sticker category currently shown in the grid; applyStickerBitmap
     * indexes into it, so it must stay the same list the current StickerAdapter was built from.
     */
    public ArrayList<Bitmap> stickerBitmaps = new ArrayList<>();

    public int selectedTab = 0;
    public AlertDialog rateDialog, adDialog;
    public StickerView stickerView;
    public StickerAdapter stickerAdapter;
    public StickerMenuAdapter stickerCategoryAdapter;
    public TextSticker textSticker,selectedTextSticker;
    public InterstitialAd interstitialAd;

    /**
     * originalBitmap is the unfiltered crop result and currentBitmap is what is displayed; filters
     * are always computed from originalBitmap, so they replace each other rather than stack. Both
     * stay null until the first crop returns.
     */
    public Bitmap currentBitmap = null, originalBitmap;
    public ImageTransformView framePreview;
    /**
     * Text-panel state: the chosen typeface and color int, with null and 0 meaning nothing chosen
     * yet; showTab(2) resets both each time the panel opens.
     */
    public Typeface currentTypeface = null;
    public int textColor = 0;

    public EditText textInput;
    public FontAdapter fontAdapter;
    public SectionTitleIndicator sectionIndicator;
    public VerticalRecyclerViewFastScroller colorFastScroller;
    public LinearLayout bannerBottomLayout;
    public AdView bannerAdView;

    public int textEditMode = 0;

    /**
     * Static forwarders for the listener classes that hold an EditFrameActivity reference.
     */
    public static void showTabFromActivity(EditFrameActivity activity, int tab) {
        activity.showTab(tab);
    }

    public static void showImageSourceFromActivity(EditFrameActivity activity) {
        activity.showImageSourceDialog();
    }

    public static void openGalleryFromActivity(EditFrameActivity activity) {
        activity.openGallery();
    }

    public static void showRateDialogFromActivity(EditFrameActivity activity) {
        activity.showRateDialog();
    }

    public static void goToShareFromActivity(EditFrameActivity activity) {
        activity.goToShare();
    }

    public static InterstitialAd getInterstitialAd(EditFrameActivity activity) {
        return activity.interstitialAd;
    }


    @Override
    public void onClick(View view) {

        handleClick(view);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Order matters here: bindViews must run before initState and setupAnimationsAndListeners,
        // because both read the view fields it assigns.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_edit_frame);

        bannerBottomLayout = findViewById(R.id.baannnerbottom);

        // load ad
        if (isNetworkAvailable()) {
            loadBannerAd();
            bannerBottomLayout.setVisibility(View.VISIBLE);
        } else {
            bannerBottomLayout.setVisibility(View.GONE);
        }

        loadInterstitialAd();
        bindViews();
        initState();
        setupAnimationsAndListeners();

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

    }

    @Override
    public void onDestroy() {
        // Both ad objects are released before the activity is torn down; the null checks cover the
        // offline path, where no banner was made.
        if (bannerAdView != null) {
            bannerAdView.destroy();
        }

        if (interstitialAd != null) {
            interstitialAd.destroy();
        }

        super.onDestroy();
    }

    //load audience network banner ad
    public final void loadBannerAd() {
        // Built on the application context, sized at the 50dp banner height, and attached to
        // banner_container before loading, so the view is in the layout by the time the listener
        // hears back.
        bannerAdView = new AdView(getApplicationContext(),
                getResources().getString(R.string.banner_fb), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(bannerAdView);
        com.facebook.ads.AdListener adListener = new EditFrameBannerListener(this);
        bannerAdView.setAdListener(adListener);
        bannerAdView.loadAd();
    }


    public void showAdDialog() {
        // The dialog cannot be dismissed by back or an outside touch, and its window background is
        // made transparent so only the inflated layout with the animated image shows.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.dialog_ad, null);
        builder.setView(view);
        builder.setCancelable(false);

        GifView gifView = view.findViewById(R.id.gifView);
        gifView.setImageResource(R.mipmap.ad);
        adDialog = builder.create();
        adDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        adDialog.setCancelable(false);
        adDialog.show();
    }

    //load audience network interstitial ad
    public final void loadInterstitialAd() {
        // Loaded once at creation; goToShare later reads isAdLoaded and isAdInvalidated on this
        // same instance.
        interstitialAd = new InterstitialAd(getApplicationContext(),
                getResources().getString(R.string.interstitial_fb));
        interstitialAd.setAdListener(new EditFrameInterstitialListener(this));
        interstitialAd.loadAd();
    }


    @Override
    public void onBackPressed() {


        // Closes only the first visible panel, checked in the order filter, sticker, text, frame,
        // so each press peels off one panel. The activity is left only when none is visible.
        if (filterTabLayout.getVisibility() == View.VISIBLE) {
            filterTabLayout.setVisibility(View.GONE);
        } else if (stickerTabLayout.getVisibility() == View.VISIBLE) {
            stickerTabLayout.setVisibility(View.GONE);
        } else if (textTabLayout.getVisibility() == View.VISIBLE) {
            textTabLayout.setVisibility(View.GONE);
        } else if (frameTabLayout.getVisibility() == View.VISIBLE) {
            frameTabLayout.setVisibility(View.GONE);
        }
        else {
            super.onBackPressed();
        }
    }

    public final void initState() {

        // The starting frame comes from the shared AppConstants.frameIndex, used as a direct index
        // into the frame item list.
        frameImage.setImageResource(ItemLists.createFrameItems().get(AppConstants.frameIndex).getFrameResource());

        setRevealListener(fabRevealLayout);

        // Puts the reveal layout in its starting state and sets fabState to 0 with the save button
        // hidden; showSaveFab relies on fabState being 0 to switch it exactly once.
        fabRevealLayout.revealMainView();
        saveFab.setVisibility(View.GONE);
        AppConstants.fabState = 0;

        // Every new photo goes through this one path: the camera writes to it, gallery picks are
        // copied into it, and launchCrop hands it to the crop screen. It falls back to internal
        // storage when external storage is not mounted.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            tempPhotoFile = new File(Environment.getExternalStorageDirectory(), "temp_photo.jpg");
        } else {
            tempPhotoFile = new File(this.getFilesDir(), "temp_photo.jpg");
        }

        int widthDp = 25;

        // Converts 25dp to pixels with the screen density; for example, at a density of 2.0 this
        // gives 50px of side margin on tablets, while phones get no margin.
        int widthPixel = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                widthDp, getResources().getDisplayMetrics());

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) captureLayout.getLayoutParams();
        if (FrameEditUtils.isTablet(this)) {
            params.setMargins(widthPixel, 0, widthPixel, 0);
        } else {
            params.setMargins(0, 0, 0, 0);
        }

        captureLayout.setLayoutParams(params);

        filterTabLayout.setVisibility(View.GONE);
        stickerTabLayout.setVisibility(View.GONE);
        textTabLayout.setVisibility(View.GONE);
        frameTabLayout.setVisibility(View.GONE);

        // The sticker canvas starts with a white background, unlocked so stickers can be moved,
        // and constrained. SaveImageTask locks it only for the duration of a capture.
        stickerView.setBackgroundColor(Color.WHITE);
        stickerView.setLocked(false);
        stickerView.setConstrained(true);
    }

    public final void bindViews() {

        frameImage = findViewById(R.id.imageView);
        rateImage = findViewById(R.id.imgRate);
        adImage = findViewById(R.id.imgAd);

        imageRelativeLayout = findViewById(R.id.relImage);
        captureLayout = findViewById(R.id.layCapture);
        fabRevealLayout = findViewById(R.id.fab_reveal_layout);
        closeLayout = findViewById(R.id.layClose);
        imageLayout = findViewById(R.id.layImage);
        frameLayout = findViewById(R.id.layFrame);
        saveLayout = findViewById(R.id.laySave);
        filterLayout = findViewById(R.id.layFilter);
        stickerLayout = findViewById(R.id.laySticker);
        textLayout = findViewById(R.id.layText);
        menuTabLayout = findViewById(R.id.layMenuTab);
        saveFab = findViewById(R.id.fabSave);

        // Only these five views route through onClick and handleClick; the other buttons get their
        // own listener objects in setupAnimationsAndListeners.
        closeLayout.setOnClickListener(EditFrameActivity.this);
        frameLayout.setOnClickListener(EditFrameActivity.this);
        filterLayout.setOnClickListener(EditFrameActivity.this);
        stickerLayout.setOnClickListener(EditFrameActivity.this);
        textLayout.setOnClickListener(EditFrameActivity.this);


        frameTabLayout = findViewById(R.id.layFrameTab);
        frameRecycler = findViewById(R.id.recyclerViewFrame);
        frameRecycler.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        // Frame and filter adapters are built from fresh item lists, while changeFrame and
        // onFilterSelected rebuild the lists to look items up, so the lists must come out in the
        // same order on every call.
        frameAdapter = new FrameAdapter(activity, ItemLists.createFrameItems());
        frameRecycler.setAdapter(frameAdapter);


        filterTabLayout = findViewById(R.id.layFilterTab);
        filterRecycler = findViewById(R.id.recyclerViewFilter);
        filterRecycler.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        filterAdapter = new FilterAdapter(activity, ItemLists.createFilterItems(activity));
        filterRecycler.setAdapter(filterAdapter);


        stickerTabLayout = findViewById(R.id.layStickerTab);
        stickerView = findViewById(R.id.stickerView);
        stickerCategoryRecycler = findViewById(R.id.recyclerViewStickerMenu);
        stickerCategoryRecycler.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        stickerCategoryAdapter = new StickerMenuAdapter(activity, ItemLists.createStickerItems());
        stickerCategoryRecycler.setAdapter(stickerCategoryAdapter);


        stickerRecycler = findViewById(R.id.recyclerViewSticker);
        // The sticker grid starts on the first sticker category, loaded from that category's asset
        // folder; loadStickerCategory later swaps both the list and the adapter.
        stickerRecycler.setLayoutManager(new GridLayoutManager(activity, 5));

        stickerBitmaps.clear();
        stickerBitmaps = ItemLists.loadAssetBitmaps(activity, ItemLists.createStickerItems().get(0).getFolderName());

        stickerAdapter = new StickerAdapter(activity, stickerBitmaps);
        stickerRecycler.setAdapter(stickerAdapter);


        colorPanelLayout = findViewById(R.id.relColor);
        textTabLayout = findViewById(R.id.layTextTab);
        textInput = findViewById(R.id.editText);
        fontTypeLayout = findViewById(R.id.layFontType);
        colorLayout = findViewById(R.id.layColor);
        doneLayout = findViewById(R.id.layDone);
        fontRecycler = findViewById(R.id.recyclerViewFont);
        fontRecycler.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        fontAdapter = new FontAdapter(activity, ItemLists.createFontItems());
        fontRecycler.setAdapter(fontAdapter);


        colorRecycler = findViewById(R.id.recyclerViewColor);
        colorFastScroller = findViewById(R.id.fastScroller);
        sectionIndicator = findViewById(R.id.sectionTitleIndicator);

        // The color list is wired to the fast scroller in both directions: the scroller drives the
        // recycler, and the recycler's scroll events update the scroller and its section title
        // indicator.
        colorAdapter = new ColorAdapter(activity, new ColorPalette());
        colorRecycler.setAdapter(colorAdapter);

        colorFastScroller.setRecyclerView(colorRecycler);
        colorRecycler.setOnScrollListener(colorFastScroller.getOnScrollListener());

        colorFastScroller.setSectionIndicator(sectionIndicator);
        // The color recycler has no layout manager yet at this point, so this installs a vertical
        // LinearLayoutManager starting at position 0.
        resetLayoutManager(colorRecycler);
    }

    public final void setupAnimationsAndListeners() {
        Animation animRotate = AnimationUtils.loadAnimation(activity, R.anim.rotate);
        rateImage.startAnimation(animRotate);

        // The flip animator loaded from resources is retargeted to adImage and given a fixed
        // 1.5-second duration before it starts.
        ObjectAnimator flipanimator = (ObjectAnimator) AnimatorInflater.loadAnimator(activity, R.animator.flip);
        flipanimator.setTarget(adImage);
        flipanimator.setDuration(1500);
        flipanimator.start();

        // Each of these buttons gets a separate listener object that keeps a reference to this
        // activity.
        adImage.setOnClickListener(new ShareClickListener(this));

        rateImage.setOnClickListener(new SaveClickListener(this));

        saveFab.setOnClickListener(new SaveImageClickListener(this));

        imageLayout.setOnClickListener(new ChooseImageClickListener(this));

        saveLayout.setOnClickListener(new SaveImageClickListener(this));

        stickerView.setStickerListener(new StickerSelectionListener(this));
        doneLayout.setOnClickListener(new TextStickerSaveClickListener(this));


        colorLayout.setOnClickListener(new ShowColorPanelClickListener(this));
        fontTypeLayout.setOnClickListener(new ShowFontListClickListener(this));
    }

    public final void setRevealListener(FABRevealLayout revealLayout) {
        // All reveal and hide changes of the FAB layout are reported to one listener holding this
        // activity.
        revealLayout.setOnRevealChangeListener(
                new EditFrameFabListener(this));
    }


    public final void showRateDialog() {

        // Reads a launch counter (incremented by one in memory only, never written back here) and
        // a first-launch time from the "rateus" preferences; with no stored values these are 1 and
        // 0.
        SharedPreferences prefs = getSharedPreferences("rateus", Context.MODE_PRIVATE);
        long launch_count = prefs.getLong("launch_count", 0) + 1;
        Long date_firstlaunch = prefs.getLong("date_firstlaunch", 0);
        if (launch_count >= 0) {
            if (System.currentTimeMillis() >= date_firstlaunch + 0) {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                View view = getLayoutInflater().inflate(R.layout.dialog_rate, null);
                view.setBackgroundResource(android.R.color.transparent);
                builder.setView(view);
                builder.setCancelable(false);
                rateDialog = builder.create();


                GifView gifView = view.findViewById(R.id.gif1);
                Button btnRate = view.findViewById(R.id.btn_rate);
                Button btnNo = view.findViewById(R.id.btn_decline);

                gifView.setImageResource(R.mipmap.rate);

                // The decline and rate buttons are wired to listeners that receive the activity,
                // so they can dismiss rateDialog and go on from there.
                btnNo.setOnClickListener(new RateDeclineClickListener(this));
                btnRate.setOnClickListener(new RateAppClickListener(this));

                rateDialog.show();
            } else {
                // Only reached when the stored first-launch time is later than the current clock.
                goToShare();
            }
        }
    }

    public final void goToShare() {

        // Leaves for ShareActivity at once, finishing this screen, unless a loaded interstitial is
        // still valid. In that case the waiting dialog is shown and ShareLaunchTask is posted to
        // run after 3000 ms on the main thread.
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            if (interstitialAd.isAdInvalidated()) {
                startActivity(new Intent(activity, ShareActivity.class));
                finish();
            } else {
                showAdDialog();
                new Handler().postDelayed(new ShareLaunchTask(this), 3000);
            }
        } else {
            startActivity(new Intent(activity, ShareActivity.class));
            finish();
        }
    }

    /**
     * Guarded by fabState so repeated calls leave the FAB alone after the first switch from state
     * 0 to 1. handleClick's close case makes the same switch without this check.
     */
    public void showSaveFab() {

        if (AppConstants.fabState == 0) {

            fabRevealLayout.revealSecondaryView();

            AppConstants.fabState = 1;
            saveFab.setVisibility(View.VISIBLE);
        }
    }

    public void refreshStickerLayout() {

        // Posted rather than run directly, so ShowKeyboardTask runs after the current layout pass,
        // once the text panel made visible in showTab(2) is on screen.
        new Handler().post(new ShowKeyboardTask(this));

    }

    public final void openGallery() {
        // Request code 2 makes onActivityResult copy the picked content into tempPhotoFile.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, 2);
    }

    public void checkCameraPermission() {
        // Request code 102 asks for the camera permission; only an already granted permission
        // leads straight to openCamera here.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) !=
                PackageManager.PERMISSION_GRANTED) {
            // Permission is not granted
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA},
                    102);
        } else {
            // Permission has already been granted
            openCamera();
        }
    }

    public final void openCamera() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        try {
            Uri mImageCaptureUri = null;
            String state = Environment.getExternalStorageState();

            // With external storage mounted, the camera writes straight into tempPhotoFile, so
            // request code 3 needs no copy step. Otherwise FallbackUri.OUTPUT_URI is given as the
            // output target.
            if (Environment.MEDIA_MOUNTED.equals(state)) {
                mImageCaptureUri = Uri.fromFile(tempPhotoFile);
            } else {
                mImageCaptureUri = FallbackUri.OUTPUT_URI;
            }
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, mImageCaptureUri);
            startActivityForResult(takePictureIntent, 3);


        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "No camera app found", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results are ignored entirely, so the previous photo and preview stay
        // as they were.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode){
                case 2: // picked from gallery
                    try {
                        // The picked content Uri is copied into tempPhotoFile so the crop screen
                        // always reads from one file path, whatever the source. Both streams are
                        // closed before cropping starts, and also when the copy fails.
                        try (InputStream inputStream = getContentResolver().openInputStream(data.getData());
                             FileOutputStream fileOutputStream = new FileOutputStream(tempPhotoFile)) {
                            copyStream(inputStream, fileOutputStream);
                        }
                        launchCrop();
                    } catch (Exception e) {
                        Toast.makeText(activity, "Image not loaded", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 3: // taken with camera
                    launchCrop();
                    break;
                case 4: // returned from crop
                    // Code 4 depends on AppConstants.croppedBitmap being set before the crop
                    // screen returns RESULT_OK. The new bitmap resets both original and current,
                    // so any earlier filter is dropped, and the preview view is rebuilt around it.
                    originalBitmap = AppConstants.croppedBitmap;
                    currentBitmap = AppConstants.croppedBitmap;
                    imageRelativeLayout.removeAllViews();
                    framePreview = new ImageTransformView(activity, currentBitmap);
                    imageRelativeLayout.addView(framePreview);
                    break;
                default:

                    break;
            }
        }
    }

    public static void copyStream(InputStream inputStream, OutputStream outputStream)
            throws IOException {
        // Copies in 1 KB chunks until read returns -1, writing only the bytesRead actually filled.
        // For example, a 2500-byte stream takes writes of 1024, 1024 and 452. Neither stream is
        // closed here; the caller owns them.
        byte[] buffer = new byte[1024];
        int bytesRead;
        while ((bytesRead = inputStream.read(buffer)) != -1) {
            outputStream.write(buffer, 0, bytesRead);
        }
    }

    public final void launchCrop() {

        // The crop screen is not given the path in the Intent; it is passed through the shared
        // AppConstants.imagePath, which must be set before the start. The result returns with
        // request code 4.
        AppConstants.imagePath = tempPhotoFile.getPath();
        Intent i=new Intent(activity, CropActivity.class);

        startActivityForResult(i
                , 4);


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    @Override
    public void onFrameSelected(int position) {
        changeFrame(position);
    }

    public final void changeFrame(int position) {

        // Position 0 is ignored. Any other position p shows frame item p − 1; for example,
        // position 3 shows the item at index 2. When a photo is loaded, its preview view is
        // replaced by a new one built from currentBitmap.
        if (position != 0) {
            frameImage.setImageResource(ItemLists.createFrameItems().get(position - 1).getFrameResource());
            if (currentBitmap != null) {
                imageRelativeLayout.removeAllViews();
                framePreview = new ImageTransformView(activity, currentBitmap);
                imageRelativeLayout.addView(framePreview);
            }
        }

    }

    @Override
    public void onFilterSelected(int position) {

        // Position p applies filter item p − 1 to originalBitmap and pushes the result into the
        // existing preview. Position 0 instead closes the filter panel. framePreview is non-null
        // here because the panel opens only after a crop has set currentBitmap and built the
        // preview.
        if (position != 0) {
            ImageFilterBuilder filterBuilder = new ImageFilterBuilder(activity);
            filterBuilder.setImage(originalBitmap);
            filterBuilder.setFilter(ItemLists.createFilterItems(activity).get(position - 1).getFilter());

            currentBitmap = filterBuilder.getFilteredBitmap();
            framePreview.setFilterProgress(currentBitmap);
        } else {
            filterTabLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public void onFontSelected(int position) {

        applyFont(position);

    }

    public final void applyFont(int position) {
        // Fonts and colors are refused until some text is typed, so currentTypeface and textColor
        // change only while the input is non-empty.
        if (textInput.getText().toString().equals("")) {
            Toast.makeText(activity, "Please enter text", Toast.LENGTH_SHORT).show();
        } else {
            // The font is loaded from the assets "font" folder by the item's file name; for an
            // item named x.ttf the asset path becomes font/x.ttf.
            String url = "font" + File.separator + ItemLists.createFontItems().get(position).getFileName();
            Typeface selectedFont = Typeface.createFromAsset(activity.getAssets(), url);
            textInput.setTypeface(selectedFont);

            currentTypeface = selectedFont;
        }
    }

    @Override
    public void onStickerCategorySelected(int position) {

        loadStickerCategory(position);

    }

    @Override
    public void onStickerSelected(int position) {
        applyStickerBitmap(position);

    }

    public final void loadStickerCategory(int position) {
        String stickerNumber = ItemLists.createStickerItems().get(position).getFolderName();

        // The old list is emptied before the field moves to the newly loaded one, and a new
        // adapter is built on the new list. This keeps applyStickerBitmap's index matched to what
        // the grid shows. The category list then highlights the chosen entry.
        stickerBitmaps.clear();
        stickerBitmaps = ItemLists.loadAssetBitmaps(activity, stickerNumber);

        stickerAdapter = new StickerAdapter(activity, stickerBitmaps);
        stickerRecycler.setAdapter(stickerAdapter);
        stickerCategoryAdapter.setSelectedIndex(position);

    }

    public void hideFrameTab() {

        frameTabLayout.setVisibility(View.GONE);
    }

    public final void applyStickerBitmap(int position) {

        // Wraps the chosen bitmap in a DrawableSticker, adds it to the canvas and closes the
        // sticker panel, so each pick adds exactly one sticker.
        Bitmap bmpSticker = stickerBitmaps.get(position);

        Drawable drawableSticker = new BitmapDrawable(getResources(), bmpSticker);

        DrawableSticker dSticker = new DrawableSticker(drawableSticker);
        stickerView.addSticker(dSticker);

        stickerTabLayout.setVisibility(View.GONE);

    }

    @Override
    public void onColorSelected(int position) {

        applyTextColor(position);
    }

    public final void applyTextColor(int position) {
        if (textInput.getText().toString().equals("")) {
            Toast.makeText(activity, "Please enter text", Toast.LENGTH_SHORT).show();
        } else {
            // The value passed in is used directly as an ARGB color int, both for the input text
            // and for textColor, not as an index into the palette.
            textInput.setTextColor(position);
            textColor = position;
        }
    }

    public final void showImageSourceDialog() {
        final CharSequence[] items = {"Take Photo", "Choose From Gallery", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Select Option");
        // The listener gets the same label array, so it can map the clicked index to its option.
        builder.setItems(items, new ImageSourceClickListener(this, items));
        builder.show();
    }

    public void resetLayoutManager(RecyclerView recycler_view) {

        // Keeps the first fully visible item when a layout manager already exists, then installs a
        // new vertical LinearLayoutManager and scrolls back to that position. With no manager, it
        // starts at 0.
        int pos = 0;
        if (recycler_view.getLayoutManager() != null) {
            pos = ((LinearLayoutManager) recycler_view.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
        }

        recycler_view.setLayoutManager(new LinearLayoutManager(activity));

        recycler_view.scrollToPosition(pos);
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo ni = cm.getActiveNetworkInfo();

        // A network that is still connecting also counts as available; with no active network,
        // this returns false.
        return ni != null && ni.isConnectedOrConnecting();
    }

    public final void handleClick(View view) {

        switch (view.getId()) {
            // Switches to the save-FAB state directly, setting fabState to 1 without the
            // showSaveFab guard.
            case R.id.layClose:

                fabRevealLayout.revealSecondaryView();

                AppConstants.fabState = 1;
                saveFab.setVisibility(View.VISIBLE);


                break;

            case R.id.layFrame:

                // The frame panel opens even without a photo; filter, sticker and text go through
                // showTab, which requires one.
                frameTabLayout.setVisibility(View.VISIBLE);

                break;

            case R.id.layFilter:
                showTab(0);

                break;

            case R.id.laySticker:
                showTab(1);

                break;

            case R.id.layText:
                showTab(2);

                break;

        }
    }

    // 0 = filter, 1 = sticker, 2 = text, 3 = save; requires an image to be chosen first
    public final void showTab(int tab) {
        if (currentBitmap != null) {
            if (tab == 0) {
                filterTabLayout.setVisibility(View.VISIBLE);
            } else if (tab == 1) {
                stickerTabLayout.setVisibility(View.VISIBLE);
            } else if (tab == 2) {
                textTabLayout.setVisibility(View.VISIBLE);
                // Opening the text panel starts a fresh entry each time: empty text, white color,
                // default typeface, and null and 0 for the stored typeface and color. The font
                // list is shown and the color panel hidden.
                textInput.setText("");
                textInput.setTextColor(Color.WHITE);
                textInput.setTypeface(null, Typeface.NORMAL);
                currentTypeface = null;
                textColor = 0;
                // A sticker tapped for editing earlier is let go, so Done adds a new one.
                textEditMode = 0;
                fontRecycler.setVisibility(View.VISIBLE);
                colorPanelLayout.setVisibility(View.GONE);
                refreshStickerLayout();
            } else if (tab == 3) {
                // Saving runs on an AsyncTask; execute is given no files, and the task does not
                // read its params.
                new SaveImageTask().execute();
            }
        } else {
            Toast.makeText(activity, "Choose Image First", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Captures captureLayout as a PNG: the drawing cache is built on the UI thread before the work
     * starts, read and written in the background, and released afterwards.
     */
    public class SaveImageTask extends AsyncTask<File, String, File> {
        public ProgressDialog progressDialog;


        @Override
        public void onPreExecute() {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setTitle("Please wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();

            // Locking the sticker canvas during the capture keeps stickers from being moved while
            // the cache is taken; onPostExecute unlocks it.
            stickerView.setLocked(true);
            captureLayout.buildDrawingCache();


        }

        @Override
        public File doInBackground(File... params) {

            File saveFile = null;
            Bitmap bitmapImage = captureLayout.getDrawingCache();

            // Output goes to a folder named after the app string at the external storage root.
            String root = Environment.getExternalStorageDirectory().toString()
                    + File.separator + getResources().getString(R.string.app_name) + File.separator;
            // The file name is a timestamp down to the second with a .png extension, so two saves
            // within the same second share a name and the later one overwrites the earlier.
            String fnameWithTimeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss")
                    .format(new Date());

            String fname = fnameWithTimeStamp + ".png";
            saveFile = new File(root, fname);

            File myDir = new File(root);
            // mkdir creates only this last directory level, which is enough here because its
            // parent is the storage root.
            if (!myDir.exists()) {
                myDir.mkdir();
            }

            try (FileOutputStream fos = new FileOutputStream(saveFile)) {
                // PNG is lossless, so the quality argument of 100 has no effect on the output.
                bitmapImage.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();

            } catch (Exception ex) {
                return null;
            }

            // The path is recorded only once the file is written, and showSaveDialog later displays
            // the image from this shared path.
            AppConstants.imagePath = saveFile.getAbsolutePath();
            return saveFile;
        }

        @Override
        public void onPostExecute(File resultFile) {
            progressDialog.dismiss();
            // Disabling the drawing cache also drops the captured bitmap; the canvas is unlocked
            // for more edits.
            captureLayout.setDrawingCacheEnabled(false);
            stickerView.setLocked(false);
            if (resultFile == null) {
                Toast.makeText(activity, "Image not saved", Toast.LENGTH_SHORT).show();
                return;
            }

            // Asks the media scanner to index the new file so it shows up in the device's media
            // collections; "this" here is the task, not the activity.
            MediaScannerConnection.scanFile(activity,
                    new String[]{resultFile.toString()}, null,
                    new EditFrameScanListener(this));

            showSaveDialog();

        }
    }

    public final void showSaveDialog() {
        // A cancelable, untitled dialog previews the saved file through a Uri parsed from the
        // plain path in AppConstants.imagePath, and its button closes it through a listener
        // holding the dialog.
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_save_image);
        dialog.setCancelable(true);

        ImageView imageView = dialog.findViewById(R.id.imageView);
        Button saveButton = dialog.findViewById(R.id.btn_save);

        imageView.setImageURI(Uri.parse(AppConstants.imagePath));
        saveButton.setOnClickListener(new SaveDialogClickListener(this, dialog));
        dialog.show();
    }



}
