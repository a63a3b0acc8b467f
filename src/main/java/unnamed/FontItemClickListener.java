/*
 * Built per font row with that row's position; a tap passes that fixed position, not the view, to
 * the adapter's listener.
 */
package unnamed;

import android.view.View;

/**
 * Tells the font list's listener which font was tapped.
 */
public class FontItemClickListener implements View.OnClickListener {
    public final FontAdapter adapter;
    public final int position;

    public FontItemClickListener(FontAdapter fontAdapter, int position) {
        this.adapter = fontAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        this.adapter.listener.onFontSelected(this.position);
    }
}
