package unnamed;

/**
 * The colour groups of the text palette, in the order the colour list shows them. The ordinal is
 * the section index and toString is the section title.
 */
public enum ColorCategory {
    WHITE("White"),
    GREY("Grey"),
    RED("Red"),
    PINK("Pink"),
    ORANGE("Orange"),
    YELLOW("Yellow"),
    GREEN("Green"),
    BLUE("Blue"),
    PURPLE("Purple"),
    BROWN("Brown"),
    BLACK("Black");

    public final String title;

    ColorCategory(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return title;
    }
}
