package unnamed;

/**
 * One frame: a small thumbnail drawable for the pickers and the full frame drawable for the
 * editor.
 */
public class FrameItem {

    public final int small;
    public final int frame;

    public FrameItem(int small, int frame) {
        this.small = small;
        this.frame = frame;
    }

    /**
     * The thumbnail shown in the frame list and the editor's frame strip.
     */
    public int getImageResource() {
        return small;
    }

    /**
     * The full frame laid over the photo.
     */
    public int getFrameResource() {
        return frame;
    }
}
