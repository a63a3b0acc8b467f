package unnamed;

/**
 * One colour of the text palette and the group it belongs to.
 */
public class ColorSwatch {

    public final int color;
    public final ColorCategory category;

    public ColorSwatch(int color, ColorCategory category) {
        this.color = color;
        this.category = category;
    }

    /**
     * An opaque ARGB colour int.
     */
    public int getColor() {
        return color;
    }

    public ColorCategory getCategory() {
        return category;
    }
}
