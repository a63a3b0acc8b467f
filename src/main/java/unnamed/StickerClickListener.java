package unnamed;

import android.view.View;

/**
 * Reports the tapped sticker image's position to the sticker adapter's listener.
 */
public class StickerClickListener implements View.OnClickListener {
    public final StickerAdapter adapter;
    public final int position;

    public StickerClickListener(StickerAdapter stickerAdapter, int position) {
        this.adapter = stickerAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        this.adapter.listener.onStickerSelected(this.position);
    }
}
