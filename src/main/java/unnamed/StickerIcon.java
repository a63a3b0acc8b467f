package unnamed;

/**
 * One sticker category: the folder under assets/ that holds its sticker images and the icon that
 * stands for it in the category menu.
 */
public class StickerIcon {

    public final String folderName;
    public final int imageResource;

    public StickerIcon(String folderName, int imageResource) {
        this.folderName = folderName;
        this.imageResource = imageResource;
    }

    /**
     * The folder under assets/ that ItemLists.loadAssetBitmaps reads.
     */
    public String getFolderName() {
        return folderName;
    }

    /**
     * The drawable shown for this category in the sticker menu.
     */
    public int getImageResource() {
        return imageResource;
    }
}
