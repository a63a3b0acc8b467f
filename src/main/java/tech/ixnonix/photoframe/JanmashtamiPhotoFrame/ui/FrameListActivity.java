/*
 * Shows a two-column grid of frame items built from ItemLists.createFrameItems, under a toolbar
 * whose up arrow returns to the previous screen. onCreate checks connectivity first. When a
 * network is active it creates the banner AdView inside banner_container and shows the
 * baannnerbottom layout; otherwise it hides that layout and no AdView is created. The grid setup
 * depends on initRecyclerView having run first, and onDestroy releases the AdView only when one
 * exists.
 */
package tech.ixnonix.photoframe.JanmashtamiPhotoFrame.ui;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import tech.ixnonix.photoframe.JanmashtamiPhotoFrame.R;

import unnamed.FrameListAdapter;
import unnamed.FrameListBannerListener;
import unnamed.ItemLists;
import unnamed.SpaceItemDecoration;

/**
 * Activity that displays the full list of available frames in a grid layout.
 * Shows a Facebook banner ad at the bottom if a network connection is available.
 */
public class FrameListActivity extends AppCompatActivity {

    public Activity activity = this;
    public LinearLayout bannerLayout;
    public AdView adView;
    public RecyclerView recyclerView;
    public FrameListAdapter frameAdapter;

    /**
     * Finds and stores a reference to the RecyclerView from the layout.
     */
    public final void initRecyclerView() {
        recyclerView = findViewById(R.id.recyclerView);
    }

    /**
     * Sets up the toolbar with back navigation and screen title.
     */
    public final void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // getSupportActionBar returns the toolbar only because setSupportActionBar ran just above;
        // calling these lines before it would leave no action bar to configure.
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.FrameListActivity));
    }

    /**
     * Populates the RecyclerView with frame thumbnails using a 2-column grid layout.
     */
    public final void setupFrameGrid() {
        // Uses recyclerView, so initRecyclerView must run first; onCreate calls them in that
        // order.
        frameAdapter = new FrameListAdapter(activity, ItemLists.createFrameItems());
        // Two spans give two columns, so a list of five frames fills three rows, and the last row
        // holds one item.
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
        recyclerView.addItemDecoration(new SpaceItemDecoration(2));
        recyclerView.setAdapter(frameAdapter);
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
        adView.setAdListener(new FrameListBannerListener(this));
        adView.loadAd();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frame_list);

        bannerLayout = findViewById(R.id.baannnerbottom);

        // The ad is created only on this branch, so adView stays null when offline, which is what
        // the check in onDestroy allows for.
        if (isNetworkConnected()) {
            loadBannerAd();
            bannerLayout.setVisibility(View.VISIBLE);
        } else {
            bannerLayout.setVisibility(View.GONE);
        }

        setupToolbar();
        initRecyclerView();
        setupFrameGrid();
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            // Releases the banner's resources before the activity goes away.
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            // The toolbar up arrow behaves like the back key; super still runs afterwards, and its
            // result is returned.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
