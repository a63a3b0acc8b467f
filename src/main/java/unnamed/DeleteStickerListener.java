/*
 * Touch handler that removes the StickerView's current sticker when the touch is released; press
 * and move are ignored, so removal happens on lift rather than on contact.
 */
package unnamed;

import android.view.MotionEvent;

import tech.ixnonix.photoframe.JanmashtamiPhotoFrame.sticker.StickerView;

public class DeleteStickerListener implements StickerTouchListener {

    @Override
    public void onDown(StickerView view, MotionEvent event) {

    }

    @Override
    public void onUp(StickerView view, MotionEvent event) {
        view.removeCurrentSticker();
    }

    @Override
    public void onMove(StickerView view, MotionEvent event) {

    }
}
