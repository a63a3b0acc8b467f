/*
 * Binds a StickerView, a sticker and an index so that view.runStickerAction can run later, for
 * example when posted to a Handler or through View.post.
 */
package unnamed;

import tech.ixnonix.photoframe.JanmashtamiPhotoFrame.sticker.StickerView;

public class StickerRunnable implements Runnable {

    public final StickerView view;
    public final Sticker sticker;
    public final int index;

    public StickerRunnable(StickerView view, Sticker sticker, int index){
        this.view=view;
        this.sticker=sticker;
        this.index=index;
    }

    @Override
    public void run() {
        view.runStickerAction(sticker, index);
    }
}
