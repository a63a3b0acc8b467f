/*
 * Base touch handler that, on release, sets the StickerView's operation to the code a subclass
 * returns from getOperation; press and move do nothing unless a subclass overrides them.
 */
package unnamed;

import android.view.MotionEvent;

import tech.ixnonix.photoframe.JanmashtamiPhotoFrame.sticker.StickerView;

public abstract class StickerTouchAdapter implements StickerTouchListener {

    @Override
    public void onDown(StickerView view, MotionEvent event) {

    }

    @Override
    public void onUp(StickerView view, MotionEvent event) {
        view.setOperation(getOperation());
    }

    @Override
    public void onMove(StickerView view, MotionEvent event) {

    }

    abstract public int getOperation();
}
