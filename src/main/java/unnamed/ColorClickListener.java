package unnamed;

import android.view.View;

/**
 * Hands the tapped swatch's colour, not its position, to the colour list's listener.
 */
public class ColorClickListener implements View.OnClickListener {
    public final ColorAdapter adapter;
    public final ColorSwatch swatch;

    public ColorClickListener(ColorAdapter colorAdapter, ColorSwatch swatch) {
        this.adapter = colorAdapter;
        this.swatch = swatch;
    }

    @Override
    public void onClick(View view) {
        this.adapter.listener.onColorSelected(this.swatch.getColor());
    }
}
