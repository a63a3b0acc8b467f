/*
 * Banner ad callbacks for SlideShowActivity. Only failure does anything: onError logs the ad
 * error's message and code under the tag "Banner Error:: ". The loaded, clicked and impression
 * callbacks are empty.
 */
package unnamed;

import android.util.Log;

import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

import tech.ixnonix.photoframe.JanmashtamiPhotoFrame.ui.SlideShowActivity;

public class SlideShowBannerListener implements AdListener {

    public final SlideShowActivity activity;

    public SlideShowBannerListener(SlideShowActivity activity){
        this.activity = activity;
    }

    @Override
    public void onError(com.facebook.ads.Ad ad, AdError adError) {
        Log.e("Banner Error:: ",""+adError.getErrorMessage()+" "+adError.getErrorCode());
    }

    @Override
    public void onAdLoaded(com.facebook.ads.Ad ad) {

    }

    @Override
    public void onAdClicked(com.facebook.ads.Ad ad) {

    }

    @Override
    public void onLoggingImpression(com.facebook.ads.Ad ad) {

    }
}
