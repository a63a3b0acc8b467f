/*
 * Listens to the editor's interstitial ad: after it is dismissed the same ad is loaded again,
 * errors are logged with message and code, and every other callback does nothing.
 */
package unnamed;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import tech.ixnonix.photoframe.JanmashtamiPhotoFrame.ui.EditFrameActivity;

public class EditFrameInterstitialListener implements InterstitialAdListener {
    public final EditFrameActivity activity;

    public EditFrameInterstitialListener(EditFrameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onAdLoaded(Ad ad) {

    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // Reloading here keeps an ad ready for the next show, such as the one ShareLaunchTask
        // triggers.
        EditFrameActivity.getInterstitialAd(this.activity).loadAd();
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.e("Interstitial Error:: ", adError.getErrorMessage() + " " + adError.getErrorCode());
    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
