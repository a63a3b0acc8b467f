/*
 * Lists the images that MediaStore reports in a bucket named after the app, in a two-column grid,
 * and offers a menu action that deletes every file in the matching external storage folder.
 * onCreate sets up the optional banner ad, the toolbar and the views, then fills imagePaths from a
 * MediaStore query before passing that list to CreationAdapter. The confirmation dialog's buttons
 * go to ConfirmDeleteClickListener. deleteAllImages removes files one by one and calls
 * onFileDeleted for each one removed, which rescans media and empties the grid. The delete item is toggled
 * through optionsMenu, which exists only after onPrepareOptionsMenu has run.
 */
package tech.ixnonix.photoframe.JanmashtamiPhotoFrame.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import java.io.File;
import java.util.ArrayList;

import tech.ixnonix.photoframe.JanmashtamiPhotoFrame.R;

import unnamed.ConfirmDeleteClickListener;
import unnamed.CreationAdapter;
import unnamed.MyCreationBannerListener;
import unnamed.MyCreationScanListener;
import unnamed.SpaceItemDecoration;

/**
 * Activity that displays all the saved photos from the user's "My Creations" album.
 *
 * Photos are stored in a folder named after the app in the device's external
 * storage directory. The user can delete all photos at once.
 *
 * A Facebook banner ad is shown at the bottom if there's an internet connection.
 */
public class MyCreationActivity extends AppCompatActivity {

    public Activity activity = this;

    // List of file paths for all saved photos found in the folder
    public ArrayList<String> imagePaths = new ArrayList<>();

    // UI components
    public RecyclerView imageRecycler;
    /**
     * Made visible by setupImageGrid, showEmptyMessage and onFileDeleted whenever the list is
     * empty.
     */
    public TextView noImageText;
    public CreationAdapter imageAdapter;
    /**
     * Captured in onPrepareOptionsMenu; updateMenuVisibility dereferences it, so calling that
     * method earlier throws a NullPointerException.
     */
    public Menu optionsMenu;

    // Banner ad
    public LinearLayout bannerLayout;
    /**
     * Created only when online, which is why onDestroy checks it for null.
     */
    public AdView adView;

    /**
     * MediaStore projection — specifies which columns to retrieve from the query.
     * We need _ID (for row ID), BUCKET_DISPLAY_NAME (folder name),
     * DISPLAY_NAME (file name), and DATA (full file path).
     */
    public String[] projection = new String[]{MediaStore.Images.ImageColumns._ID, MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
            MediaStore.Images.ImageColumns.DISPLAY_NAME, MediaStore.Images.ImageColumns.DATA};

    // WHERE clause — filter to only show images from our app's folder
    public String selection = MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME + " = ?";

    /**
     * Finds and stores references to the RecyclerView and the "no images" text view.
     */
    public final void initViews() {
        imageRecycler = findViewById(R.id.recyclerView);
        noImageText = findViewById(R.id.noImage);
    }

    /**
     * Sets up the toolbar with back button and title.
     */
    public final void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.MyCreationActivity));
    }

    /**
     * Shows a confirmation dialog before deleting all photos.
     * Uses the ConfirmDeleteClickListener to handle Yes/No presses.
     */
    public final void confirmDeleteAll() {
        // One listener instance serves both buttons; a DialogInterface.OnClickListener learns
        // which button was pressed through its which argument.
        final ConfirmDeleteClickListener dialogOption = new ConfirmDeleteClickListener(this);
        new AlertDialog.Builder(activity).
                setMessage("Are you sure to delete all images?").setPositiveButton(
                "Yes", dialogOption).setNegativeButton(
                "No", dialogOption).show();
    }

    /**
     * Deletes all photo files from the app's folder in external storage.
     * After deleting, notifies the media scanner so the photos disappear from the gallery.
     */
    public void deleteAllImages() {
        // The folder is the external storage root plus the app_name string, the same string
        // loadImagePaths matches as the bucket name, so the two refer to the same folder for files
        // placed directly inside it.
        String mPath = Environment.getExternalStorageDirectory().toString() + File.separator + getResources().getString(R.string.app_name);
        File file = new File(mPath);
        // If the folder is missing, is a plain file or can't be listed, nothing is deleted, and the
        // grid and menu stay as they were.
        if (file.isDirectory()) {
            String[] children = file.list();
            int childLength = children == null ? 0 : children.length;
            // onFileDeleted runs once per file, so the list is cleared and the menu item hidden
            // after the first file; with three files the grid empties on the first pass, and three
            // scans are started.
            for (int i = 0; i < childLength; i++) {
                // Delete each file from the folder
                File mFile = new File(file, children[i]);
                // Only a file that was removed goes to the media scanner and empties the grid.
                if (mFile.delete()) {
                    // Tell the media scanner the file is gone
                    onFileDeleted(mFile);
                }
            }
        }
    }

    /**
     * Loads all photo file paths from the device's MediaStore.
     * Only photos whose bucket is named after the app are included.
     * The loaded paths are stored in the imagePaths list.
     */
    public final void loadImagePaths() {
        // Clearing first keeps a repeated call from appending duplicate paths.
        imagePaths.clear();
        // The ? in selection is bound to app_name, so only rows whose BUCKET_DISPLAY_NAME equals
        // it exactly are returned; with no sort order, rows come in the provider's default order.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                selection, new String[]{getResources().getString(R.string.app_name)}, null);
        if (cursor != null) {
            // moveToFirst positions on row 0, and the loop reads getCount rows, calling moveToNext
            // after each one; an empty cursor adds nothing.
            cursor.moveToFirst();
            for (int i = 0; i < cursor.getCount(); i++) {
                // DATA holds the file's absolute path, and that path is what the adapter receives.
                String imagePath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                imagePaths.add(imagePath);
                cursor.moveToNext();
            }
            cursor.close();
        }
    }

    /**
     * Populates the RecyclerView with the loaded photo paths in a 2-column grid.
     * Shows a "No image found" text message if there are no photos.
     */
    public final void setupImageGrid() {
        // Needs initViews to have run, for imageRecycler and noImageText, and loadImagePaths to
        // have filled the list.
        imageAdapter = new CreationAdapter(activity, imagePaths);
        imageRecycler.setLayoutManager(new GridLayoutManager(activity, 2));
        imageRecycler.addItemDecoration(new SpaceItemDecoration(2));
        imageRecycler.setAdapter(imageAdapter);
        // With at least one path, the text keeps the visibility set in the layout.
        if (imagePaths.size() == 0) {
            noImageText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows or hides the delete menu item based on whether photos exist.
     */
    public void updateMenuVisibility(int size) {
        if (size == 0) {
            // Index 0 refers to the first item in optionsMenu.
            optionsMenu.getItem(0).setVisible(false);
        } else {
            optionsMenu.getItem(0).setVisible(true);
        }
    }

    /**
     * Loads a Facebook banner ad and adds it to the banner container.
     * Registers a listener for the ad's events.
     */
    public final void loadBannerAd() {
        adView = new AdView(this.getApplicationContext(), getResources().getString(R.string.banner_fb), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.setAdListener(new MyCreationBannerListener(this));
        adView.loadAd();
    }

    /**
     * Shows the "No image found" message when the photo folder is empty.
     */
    public void showEmptyMessage() {
        noImageText.setVisibility(View.VISIBLE);
    }

    /**
     * Sets up the My Creations screen — loads banner ad if there is internet,
     * initializes views, loads all photo paths, and builds the photo grid.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creation);

        bannerLayout = findViewById(R.id.baannnerbottom);

        // The banner is created only when online, and the baannnerbottom layout is shown or hidden
        // to match.
        if (isNetworkConnected()) {
            loadBannerAd();
            bannerLayout.setVisibility(View.VISIBLE);
        } else {
            bannerLayout.setVisibility(View.GONE);
        }
        setupToolbar();
        initViews();
        // The query runs before setupImageGrid so the adapter starts with the loaded paths.
        loadImagePaths();
        setupImageGrid();
    }

    /**
     * Loads and shows the option menu from the menu_delete.xml resource.
     * Also adjusts the delete menu item visibility based on photo count.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Capturing the menu here is what makes optionsMenu available to updateMenuVisibility and
        // onFileDeleted.
        // Clearing first keeps a repeated call from adding the items twice.
        menu.clear();
        getMenuInflater().inflate(R.menu.menu_delete, menu);
        optionsMenu = menu;
        // The current list size decides the delete item: 0 hides it, and any other size shows it.
        updateMenuVisibility(imagePaths.size());
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Handles menu item clicks — back button and delete all button.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.action_delete:
                confirmDeleteAll();
                break;
        }
        // super runs for every item, even after one of the cases above has handled it.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Destroys the banner ad when the activity is destroyed.
     */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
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
     * Notifies the media scanner about a deleted file, then clears the photo list,
     * refreshes the grid, shows the "No image found" message and hides the delete item.
     */
    public void onFileDeleted(File mFile) {
        // Below KitKat, a media-mounted broadcast for the whole storage root triggers a rescan. On
        // KitKat and later, only the deleted file's path is scanned, and MyCreationScanListener
        // receives the completion callback.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED,
                    Uri.parse("file://" + Environment.getExternalStorageDirectory())));
        } else {
            MediaScannerConnection.scanFile(getApplicationContext(), new String[]{
                    mFile.toString()}, null, new MyCreationScanListener(this));
        }
        // The whole list is emptied rather than only the deleted path, so after any single
        // deletion the grid shows nothing and the empty message appears.
        imagePaths.clear();
        imageAdapter.notifyDataSetChanged();
        noImageText.setVisibility(View.VISIBLE);
        // Passes 0 directly instead of the list size, which always hides the delete item.
        updateMenuVisibility(0);
    }
}
