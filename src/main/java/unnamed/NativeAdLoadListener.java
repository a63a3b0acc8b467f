/*
 * Fills MainActivity's native ad slot once its native ad has loaded. onAdLoaded inflates
 * native_ad_layout into native_ad_container and stores it through MainActivity's static accessors.
 * It then copies the ad's texts into the layout and registers the layout with the ad for media,
 * icon and clicks. Errors are only logged; the clicked, impression and media callbacks are empty.
 */
package unnamed;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdListener;

import java.util.ArrayList;
import java.util.List;

import tech.ixnonix.photoframe.JanmashtamiPhotoFrame.R;
import tech.ixnonix.photoframe.JanmashtamiPhotoFrame.ui.MainActivity;

public class NativeAdLoadListener implements NativeAdListener{

    public final MainActivity activity;

    public NativeAdLoadListener(MainActivity activity){
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(com.facebook.ads.Ad ad) {
        // Acts only when the callback's ad is the same instance MainActivity currently holds.
        // Callbacks from any other ad object are ignored.
        if (MainActivity.getNativeAd(activity) != null && MainActivity.getNativeAd(activity) == ad) {
            // Unregister last ad
            MainActivity.getNativeAd(activity).unregisterView();
            MainActivity.setNativeAdContainer(activity, activity.findViewById(R.id.native_ad_container));
            LayoutInflater adsInflater = LayoutInflater.from(activity.getApplicationContext());
            // With attachToRoot false, the container supplies layout params but the view is not
            // added yet; the addView below adds it. Each load therefore appends one more layout to
            // the container.
            MainActivity.setAdLayout(activity, (LinearLayout) adsInflater.inflate(R.layout.native_ad_layout, MainActivity.getNativeAdContainer(activity), false));
            MainActivity.getNativeAdContainer(activity).addView(MainActivity.getAdLayout(activity));

            // Add the Ad Choices icon
            LinearLayout adChoicesContainer = activity.findViewById(R.id.ad_choices_container);
            AdChoicesView adChoicesView = new AdChoicesView(activity.getApplicationContext(), MainActivity.getNativeAd(activity), true);
            // Index 0 places the AdChoices icon first in its container.
            adChoicesContainer.addView(adChoicesView, 0);

            // Create native UI using the ad metadata.
            AdIconView nativeAdIcon = MainActivity.getAdLayout(activity).findViewById(R.id.native_ad_icon);
            TextView nativeAdTitle = MainActivity.getAdLayout(activity).findViewById(R.id.native_ad_title);
            MediaView nativeAdMedia = MainActivity.getAdLayout(activity).findViewById(R.id.native_ad_media);
            TextView nativeAdSocialContext = MainActivity.getAdLayout(activity).findViewById(R.id.native_ad_social_context);
            TextView nativeAdBody = MainActivity.getAdLayout(activity).findViewById(R.id.native_ad_body);
            TextView sponsoredLabel = MainActivity.getAdLayout(activity).findViewById(R.id.native_ad_sponsored_label);
            Button nativeAdCallToAction = MainActivity.getAdLayout(activity).findViewById(R.id.native_ad_call_to_action);

            // Set the Text.
            nativeAdTitle.setText(MainActivity.getNativeAd(activity).getAdvertiserName());
            nativeAdBody.setText(MainActivity.getNativeAd(activity).getAdBodyText());
            nativeAdSocialContext.setText(MainActivity.getNativeAd(activity).getAdSocialContext());
            // When the ad has no call to action, the button is hidden with INVISIBLE, which keeps
            // its space in the layout.
            nativeAdCallToAction.setVisibility(MainActivity.getNativeAd(activity).hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
            nativeAdCallToAction.setText(MainActivity.getNativeAd(activity).getAdCallToAction());
            sponsoredLabel.setText(MainActivity.getNativeAd(activity).getSponsoredTranslation());


            // Only the title and the call-to-action button are registered as clickable views.
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(nativeAdTitle);
            clickableViews.add(nativeAdCallToAction);


            MainActivity.getNativeAd(activity).registerViewForInteraction(
                    MainActivity.getAdLayout(activity),
                    nativeAdMedia,
                    nativeAdIcon,
                    clickableViews
            );
        }
    }

    @Override
    public void onError(com.facebook.ads.Ad ad, AdError adError) {
        Log.e("Native Error:: ",""+adError.getErrorMessage()+" "+adError.getErrorCode());
    }

    @Override
    public void onAdClicked(com.facebook.ads.Ad ad) {

    }

    @Override
    public void onLoggingImpression(com.facebook.ads.Ad ad) {

    }

    @Override
    public void onMediaDownloaded(com.facebook.ads.Ad ad) {

    }
}
