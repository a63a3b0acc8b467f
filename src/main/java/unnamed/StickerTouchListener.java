/*
 * Callbacks a sticker control receives for press, move and release, each given the StickerView and
 * the MotionEvent.
 */
package unnamed;

import android.view.MotionEvent;

import tech.ixnonix.photoframe.JanmashtamiPhotoFrame.sticker.StickerView;

public interface StickerTouchListener {

    void onDown(StickerView view, MotionEvent event);

    void onUp(StickerView view, MotionEvent event);

    void onMove(StickerView view, MotionEvent event);

}
