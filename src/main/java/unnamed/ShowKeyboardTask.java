/*
 * Runnable that opens the soft keyboard for the editor's text input and then gives that input
 * focus.
 */
package unnamed;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import tech.ixnonix.photoframe.JanmashtamiPhotoFrame.ui.EditFrameActivity;

public class ShowKeyboardTask implements Runnable {
    public final EditFrameActivity activity;

    public ShowKeyboardTask(EditFrameActivity activity) {
        this.activity = activity;
    }

    /**
     * Shown with SHOW_FORCED; a hide flag of 0 adds nothing.
     */
    @Override
    public void run() {
        ((InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInputFromWindow(this.activity.textInput.getApplicationWindowToken(), InputMethodManager.SHOW_FORCED, 0);
        // toggleSoftInputFromWindow toggles, so running this while the keyboard is already shown
        // can close it instead.
        this.activity.textInput.requestFocus();
    }
}
