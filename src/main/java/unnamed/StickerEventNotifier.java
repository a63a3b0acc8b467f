/*
 * Touch handler whose press hands the event to the StickerView's own handleDown, and whose release
 * reports the current sticker as clicked to the view's operation listener, if one is set. Moves
 * are ignored.
 */
package unnamed;

import android.view.MotionEvent;

import tech.ixnonix.photoframe.JanmashtamiPhotoFrame.sticker.StickerView;

public class StickerEventNotifier implements StickerTouchListener {

    @Override
    public void onDown(StickerView view, MotionEvent event) {
        view.handleDown(event);
    }

    @Override
    public void onUp(StickerView view, MotionEvent event) {
        if (view.getOnStickerOperationListener() != null) {
            view.getOnStickerOperationListener().onStickerClicked(view.getCurrentSticker());
        }
    }

    @Override
    public void onMove(StickerView view, MotionEvent event) {

    }
}
