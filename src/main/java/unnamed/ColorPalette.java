package unnamed;

import java.util.ArrayList;

/**
 * The text colours, grouped by ColorCategory and listed in category order, so the swatches of a
 * category sit next to each other and the categories come in ordinal order.
 */
public class ColorPalette {

    public final ArrayList<ColorSwatch> swatches = new ArrayList<>();

    public ColorPalette() {
        add(ColorCategory.WHITE, 0xFFFFFFFF, 0xFFFAFAFA, 0xFFF5F5DC);
        add(ColorCategory.GREY, 0xFFE0E0E0, 0xFFBDBDBD, 0xFF9E9E9E, 0xFF757575, 0xFF424242);
        add(ColorCategory.RED, 0xFFFFCDD2, 0xFFEF9A9A, 0xFFF44336, 0xFFD32F2F, 0xFFB71C1C);
        add(ColorCategory.PINK, 0xFFF8BBD0, 0xFFF48FB1, 0xFFE91E63, 0xFFC2185B, 0xFF880E4F);
        add(ColorCategory.ORANGE, 0xFFFFE0B2, 0xFFFFB74D, 0xFFFF9800, 0xFFF57C00, 0xFFE65100);
        add(ColorCategory.YELLOW, 0xFFFFF9C4, 0xFFFFF176, 0xFFFFEB3B, 0xFFFBC02D, 0xFFF57F17);
        add(ColorCategory.GREEN, 0xFFC8E6C9, 0xFF81C784, 0xFF4CAF50, 0xFF388E3C, 0xFF1B5E20);
        add(ColorCategory.BLUE, 0xFFBBDEFB, 0xFF64B5F6, 0xFF2196F3, 0xFF1976D2, 0xFF0D47A1);
        add(ColorCategory.PURPLE, 0xFFE1BEE7, 0xFFBA68C8, 0xFF9C27B0, 0xFF7B1FA2, 0xFF4A148C);
        add(ColorCategory.BROWN, 0xFFD7CCC8, 0xFFA1887F, 0xFF795548, 0xFF5D4037, 0xFF3E2723);
        add(ColorCategory.BLACK, 0xFF212121, 0xFF000000);
    }

    /**
     * Appends the given colours to the palette under one category.
     */
    private void add(ColorCategory category, int... colors) {
        for (int color : colors) {
            swatches.add(new ColorSwatch(color, category));
        }
    }

    public ColorSwatch getSwatch(int position) {
        return swatches.get(position);
    }

    public int getSwatchCount() {
        return swatches.size();
    }
}
