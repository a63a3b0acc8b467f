/*
 * A DrawableSticker that also acts as a StickerTouchListener, passing each down, up and move event
 * on to an optional delegate. It also carries an alpha value, an origin point and size limits for
 * the code that places or draws it.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import tech.ixnonix.photoframe.JanmashtamiPhotoFrame.sticker.StickerView;

public class ListenedDrawableSticker extends DrawableSticker implements StickerTouchListener {

    /**
     * Null until setListener is called; while it is null, every touch callback does nothing.
     */
    public StickerTouchListener listener;
    public float minSize=30f, maxSize=10f;
    public int alpha=0;
    public float originX, originY;

    public ListenedDrawableSticker(Drawable drawable, int alpha){
        super(drawable);
        // Stored only in this field and read back by getAlpha; nothing here applies it to the
        // drawable.
        this.alpha = alpha;
    }

    public void setOriginX(float originX){
        this.originX = originX;
    }

    public void setOriginY(float originY){
        this.originY = originY;
    }


    @Override
    public void onDown(StickerView view, MotionEvent event) {
        if(listener!=null)
            listener.onDown(view, event);
    }

    @Override
    public void onUp(StickerView view, MotionEvent event) {
        if(listener!=null)
            listener.onUp(view, event);
    }

    @Override
    public void onMove(StickerView view, MotionEvent event) {
        if(listener!=null)
            listener.onMove(view, event);
    }

    public void setListener(StickerTouchListener listener){
        this.listener = listener;
    }

    public float getMinSize(){
        return this.minSize;
    }


    public int getAlpha(){
        return alpha;
    }

    public float getOriginX(){
        return originX;
    }
    public float getOriginY(){
        return originY;
    }
}
