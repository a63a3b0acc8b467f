/*
 * Ad listener for the crop screen's banner that only logs load failures, giving the error message
 * followed by the numeric code; the load, click and impression callbacks do nothing.
 */
package unnamed;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

import tech.ixnonix.photoframe.JanmashtamiPhotoFrame.ui.CropActivity;

public class CropBannerListener implements AdListener {

    public final CropActivity activity;

    public CropBannerListener(CropActivity activity){
        this.activity = activity;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.e("Banner Error:: ", adError.getErrorMessage()+" "+adError.getErrorCode());
    }

    @Override
    public void onAdLoaded(Ad ad) {

    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
