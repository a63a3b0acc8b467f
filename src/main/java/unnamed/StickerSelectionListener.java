/*
 * Moves a tapped text sticker into the editor's text panel. It sets textEditMode to 1 and stores
 * the sticker as selectedTextSticker, which TextStickerSaveClickListener later reads to update
 * that sticker rather than add a new one. The sticker's color, text and typeface are copied into
 * the editor fields and textInput, and the font list is shown instead of the color panel.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.view.View;

import tech.ixnonix.photoframe.JanmashtamiPhotoFrame.sticker.StickerView;
import tech.ixnonix.photoframe.JanmashtamiPhotoFrame.ui.EditFrameActivity;

/**
 * Sticker callback where only onStickerClicked acts, and only for a TextSticker.
 */
public class StickerSelectionListener implements StickerView.OnStickerOperationListener {
    public final EditFrameActivity activity;

    public StickerSelectionListener(EditFrameActivity editFrameActivity) {
        this.activity = editFrameActivity;
    }

    @Override
    public void onStickerClicked(@NonNull Sticker sticker) {
        // Load the chosen text sticker into the text editing panel.
        if (sticker instanceof TextSticker) {
            this.activity.textEditMode = 1;
            this.activity.selectedTextSticker = (TextSticker) sticker;
            this.activity.textTabLayout.setVisibility(View.VISIBLE);
            this.activity.fontRecycler.setVisibility(View.VISIBLE);
            this.activity.colorPanelLayout.setVisibility(View.GONE);
            // Copying color and typeface means a save with no new choice keeps them; a null
            // typeface is then skipped by the save, and a color of 0 is saved as white.
            this.activity.textColor = this.activity.selectedTextSticker.getTextColor();
            String text = this.activity.selectedTextSticker.getText();
            this.activity.currentTypeface = this.activity.selectedTextSticker.getTypeface();
            this.activity.textInput.setTextColor(this.activity.textColor);
            this.activity.textInput.setText(text);
            // Puts the cursor after the last character; the text Hello gives selection 5.
            this.activity.textInput.setSelection(text.length());
            this.activity.textInput.setTypeface(this.activity.currentTypeface);
        }
    }

    @Override
    public void onStickerAdded(@NonNull Sticker sticker) {

    }

    @Override
    public void onStickerDeleted(@NonNull Sticker sticker) {

    }

    @Override
    public void onStickerDragFinished(@NonNull Sticker sticker) {

    }

    @Override
    public void onStickerZoomFinished(@NonNull Sticker sticker) {

    }

    @Override
    public void onStickerTouchedDown(@NonNull Sticker sticker) {

    }

    @Override
    public void onStickerDoubleTapped(@NonNull Sticker sticker) {

    }

    @Override
    public void onStickerFlipped(@NonNull Sticker sticker) {

    }
}
