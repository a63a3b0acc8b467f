/*
 * Shows a swipeable set of images passed in by the launching intent, with dots marking the current
 * page and, when online, a banner ad at the bottom. onCreate loads the ad or hides the banner,
 * then looks up the pager and indicator, and only then fills the pager, which needs both views to
 * be found first.
 */
package tech.ixnonix.photoframe.JanmashtamiPhotoFrame.ui;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;

import tech.ixnonix.photoframe.JanmashtamiPhotoFrame.R;

import unnamed.AppConstants;
import unnamed.ImagePagerAdapter;
import unnamed.SlideShowBannerListener;

public class SlideShowActivity extends AppCompatActivity {

    /**
     * Stays null when no network was available at creation, which is why onDestroy checks it
     * before destroying.
     */
    public AdView adView;

    public ViewPager viewPager;
    public ImagePagerAdapter pagerAdapter;
    public CirclePageIndicator pageIndicator;
    /**
     * The initial empty list is replaced in setupViewPager by the list from the intent.
     */
    public ArrayList<String> imagePaths = new ArrayList<>();

    public Activity activity = this;
    public LinearLayout bannerBottom;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slide_show);

        bannerBottom = findViewById(R.id.baannnerbottom);
        if (isNetworkConnected()) {
            loadBannerAd();
            bannerBottom.setVisibility(View.VISIBLE);

        } else {
            bannerBottom.setVisibility(View.GONE);
        }
        initViews();
        setupViewPager();
    }

    public final void initViews() {
        viewPager = findViewById(R.id.viewPager);
        pageIndicator = findViewById(R.id.pageIndicator);
    }

    public boolean isNetworkConnected() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

    public final void loadBannerAd() {
        adView = new AdView(getApplicationContext(), getResources().getString(R.string.banner_fb), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.setAdListener(new SlideShowBannerListener(this));
        adView.loadAd();
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    public final void setupViewPager() {
        // Requires the launching intent to carry extras holding a string list under
        // AppConstants.imagePathsKey. Without extras, getExtras() returns null and this line
        // throws.
        imagePaths = getIntent().getExtras().getStringArrayList(AppConstants.imagePathsKey);
        pagerAdapter = new ImagePagerAdapter(activity, imagePaths);
        viewPager.setAdapter(pagerAdapter);
        // Opens on the page index stored in AppConstants.startPosition; for example, 2 shows the
        // third image. The indicator is bound with the same page, so it marks that page.
        viewPager.setCurrentItem(AppConstants.startPosition);
        pageIndicator.setViewPager(viewPager, AppConstants.startPosition);
    }
}
