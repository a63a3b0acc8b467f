package unnamed;

import android.view.View;

/**
 * Tells the frame strip's listener which entry was tapped; the listener maps position p to frame
 * p - 1.
 */
public class FrameThumbnailClickListener implements View.OnClickListener {
    public final FrameAdapter adapter;
    public final int position;

    public FrameThumbnailClickListener(FrameAdapter frameAdapter, int position) {
        this.adapter = frameAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        this.adapter.listener.onFrameSelected(this.position);
    }
}
