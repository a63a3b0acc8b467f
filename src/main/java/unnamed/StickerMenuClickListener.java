package unnamed;

import android.view.View;

/**
 * Reports the tapped sticker category's position to the menu adapter's listener.
 */
public class StickerMenuClickListener implements View.OnClickListener {
    public final StickerMenuAdapter adapter;
    public final int position;

    public StickerMenuClickListener(StickerMenuAdapter stickerMenuAdapter, int position) {
        this.adapter = stickerMenuAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        this.adapter.listener.onStickerCategorySelected(this.position);
    }
}
