/*
 * Writes textInput into a text sticker on the editor's StickerView. With textEditMode 0 it builds
 * a new TextSticker and adds it; otherwise it edits selectedTextSticker, updates it and sets the
 * mode back to 0. Either way it sets background, text, centered alignment, typeface, color and
 * size, then hides the text tab.
 */
package unnamed;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.Layout;
import android.view.View;
import android.widget.Toast;

import tech.ixnonix.photoframe.JanmashtamiPhotoFrame.R;
import tech.ixnonix.photoframe.JanmashtamiPhotoFrame.ui.EditFrameActivity;

public class TextStickerSaveClickListener implements View.OnClickListener {
    public final EditFrameActivity activity;

    public TextStickerSaveClickListener(EditFrameActivity editFrameActivity) {
        this.activity = editFrameActivity;
    }

    @Override
    public void onClick(View view) {
        // Only an exactly empty string is refused; the toast returns early, so mode and panel stay
        // as they are.
        if (this.activity.textInput.getText().toString().equals("")) {
            Toast.makeText(this.activity.activity, "Please enter text", Toast.LENGTH_SHORT).show();
            return;
        }
        // 0 creates a new sticker, otherwise the selected sticker is edited.
        if (this.activity.textEditMode == 0) {
            this.activity.textSticker = new TextSticker(this.activity.activity);
        } else {
            // Here textSticker and selectedTextSticker are the same object, so the setters below
            // change the sticker already in the view.
            this.activity.textSticker = this.activity.selectedTextSticker;
        }
        this.activity.textSticker.setDrawable(ContextCompat.getDrawable(this.activity.activity, R.drawable.xml_sticker_background));
        this.activity.textSticker.setText(this.activity.textInput.getText().toString());
        this.activity.textSticker.setAlignment(Layout.Alignment.ALIGN_CENTER);
        if (this.activity.currentTypeface != null) {
            this.activity.textSticker.setTypeface(this.activity.currentTypeface);
        }
        // A textColor of 0, which is also the int for fully transparent, is drawn as white.
        if (this.activity.textColor != 0) {
            this.activity.textSticker.setTextColor(this.activity.textColor);
        } else {
            this.activity.textSticker.setTextColor(Color.WHITE);
        }
        this.activity.textSticker.resizeText();
        // A new sticker is added to the view; an edited one goes to stickerView.updateSticker and
        // edit mode returns to 0.
        if (this.activity.textEditMode == 0) {
            this.activity.stickerView.addSticker(this.activity.textSticker);
        } else {
            this.activity.stickerView.updateSticker(this.activity.selectedTextSticker);
            this.activity.textEditMode = 0;
        }
        this.activity.textTabLayout.setVisibility(View.GONE);
    }
}
