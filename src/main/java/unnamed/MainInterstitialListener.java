/*
 * Interstitial ad callbacks for MainActivity. Errors are logged with their message and code under
 * "Interstitial Error:: ". The displayed, loaded, clicked and impression callbacks are empty.
 */
package unnamed;

import android.util.Log;

import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import tech.ixnonix.photoframe.JanmashtamiPhotoFrame.ui.MainActivity;

public class MainInterstitialListener implements InterstitialAdListener {

    public final MainActivity activity;

    public MainInterstitialListener(MainActivity activity){
        this.activity = activity;
    }

    @Override
    public void onError(com.facebook.ads.Ad ad, AdError adError) {
        Log.e("Interstitial Error:: ",""+adError.getErrorMessage()+" "+adError.getErrorCode());
    }

    @Override
    public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(com.facebook.ads.Ad ad) {
        // Loads a new ad as soon as the shown one is closed, so MainActivity's shared interstitial
        // has content for the next show call, such as those in OpenFrameListRunnable and
        // OpenMyCreationsRunnable.
        MainActivity.getInterstitialAd(activity).loadAd();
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
