package unnamed;

/**
 * One font: the name shown in the font list and its file name under assets/font/.
 */
public class FontItem {

    public final String name;
    public final String file;

    public FontItem(String name, String file) {
        this.name = name;
        this.file = file;
    }

    public String getName() {
        return name;
    }

    /**
     * The file name under assets/font/, read by the editor and the font list.
     */
    public String getFileName() {
        return file;
    }
}
