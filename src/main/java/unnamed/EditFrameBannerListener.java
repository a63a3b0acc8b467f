/*
 * Holds the editor activity, which no method here reads; the ad SDK calls these methods as a
 * banner loads, is clicked and is counted as seen.
 */
package unnamed;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

import tech.ixnonix.photoframe.JanmashtamiPhotoFrame.ui.EditFrameActivity;

/**
 * Banner listener that only logs errors with message and code; the other callbacks do nothing.
 */
public class EditFrameBannerListener implements AdListener {

    public final EditFrameActivity activity;

    public EditFrameBannerListener(EditFrameActivity editFrameActivity) {
        this.activity = editFrameActivity;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Message and code are joined with one space, so a failed load appears as a single log
        // line under the tag.
        Log.e("Banner Error:: ", adError.getErrorMessage() + " " + adError.getErrorCode());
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
