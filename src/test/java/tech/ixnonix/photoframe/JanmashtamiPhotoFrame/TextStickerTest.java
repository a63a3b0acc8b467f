/*
 * Exercises the text panel and text stickers in EditFrameActivity. photoInEditor sets the
 * AppConstants statics and delivers a result, as the sticker tests do. addText goes through the
 * panel in order: text, optional font, colour tab, optional colour, then Done. tap selects a
 * sticker at its mapped centre, which reopens the panel for that sticker. Tests cover the panel's
 * initial state, the colour scroller, empty-text warnings, font and colour choice, fitting and
 * ellipsis, and editing versus adding.
 */
package tech.ixnonix.photoframe.JanmashtamiPhotoFrame;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import tech.ixnonix.photoframe.JanmashtamiPhotoFrame.ui.EditFrameActivity;
import unnamed.AppConstants;
import unnamed.FontItem;
import unnamed.ItemLists;
import unnamed.TextSticker;

/** The text panel (fonts, colours) and text stickers. */
@RunWith(RobolectricTestRunner.class)
public class TextStickerTest {
    private EditFrameActivity a;

    @Before
    public void photoInEditor() {
        AppConstants.frameIndex = 0;
        a = Robolectric.buildActivity(EditFrameActivity.class).setup().get();
        AppConstants.croppedBitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        a.onActivityResult(4, Activity.RESULT_OK, null);
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(int id) {
        a.findViewById(id).performClick();
        idle();
    }

    /**
     * A font or colour of −1 skips that pick, leaving the panel's default white and default font.
     */
    private void addText(String text, int font, int colour) {
        click(R.id.layText);
        a.textInput.setText(text);
        if (font >= 0) item(a.fontRecycler, font).performClick();
        click(R.id.layColor);
        if (colour >= 0) item(a.colorRecycler, colour).performClick();
        click(R.id.layDone);
    }

    private static View item(RecyclerView list, int position) {
        // Scrolling first lays the row out, so positions beyond the first screen still have a view
        // holder.
        list.scrollToPosition(position);
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    private static String font(Typeface t) {
        // The family name is the asset path the typeface was loaded from, for example
        // "font/font_12.ttf".
        return shadowOf(t).getFontDescription().getFamilyName();
    }

    private void tap(TextSticker s) {
        PointF c = s.getMappedCenter();
        // The sticker's mapped centre is always inside it, so this tap selects it wherever it was
        // placed.
        touch(a.stickerView, MotionEvent.ACTION_DOWN, c.x, c.y);
        touch(a.stickerView, MotionEvent.ACTION_UP, c.x, c.y);
        idle();
    }

    private TextSticker only() {
        assertEquals(1, a.stickerView.stickers.size());
        return (TextSticker) a.stickerView.stickers.get(0);
    }

    @Test
    public void textButtonOpensEmptyWhitePanelKeyboardAndFonts() {
        a.findViewById(R.id.layText).performClick();
        // These checks run before idle, so the panel's reset happens at the click itself; only the
        // keyboard and focus wait for the posted task.
        assertEquals(View.VISIBLE, a.findViewById(R.id.layTextTab).getVisibility());
        TextView input = a.findViewById(R.id.editText);
        assertEquals("", input.getText().toString());
        assertEquals(0xFFFFFFFF, input.getCurrentTextColor());
        idle(); // ShowKeyboardTask
        assertTrue(input.hasFocus());
        RecyclerView fonts = a.findViewById(R.id.recyclerViewFont);
        assertEquals(View.VISIBLE, fonts.getVisibility());
        // The first 15 font rows each show the item's name in the typeface loaded from "font/"
        // plus its file name.
        for (int i = 0; i < 15; i++) {
            FontItem f = ItemLists.createFontItems().get(i);
            TextView label = (TextView) item(fonts, i);
            assertEquals(f.getName(), label.getText().toString());
            assertEquals("font/" + f.getFileName(), font(label.getTypeface()));
        }
    }

    @Test
    public void colourButtonShowsColoursWithScrollerFontButtonBack() {
        click(R.id.layText);
        click(R.id.layColor);
        assertEquals(View.VISIBLE, a.findViewById(R.id.relColor).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.recyclerViewFont).getVisibility());
        View scroller = a.findViewById(R.id.fastScroller);
        TextView indicator = a.findViewById(R.id.sectionTitleIndicator);
        // A touch on the scroller's last pixel row shows "Black" and scrolls the colour list so
        // position 49 is laid out; moving to the top shows "White".
        touch(scroller, MotionEvent.ACTION_DOWN, 5, scroller.getHeight() - 1);
        idle();
        assertEquals(View.VISIBLE, indicator.getVisibility());
        assertEquals("Black", indicator.getText().toString());
        assertNotNull(a.colorRecycler.findViewHolderForAdapterPosition(49));
        touch(scroller, MotionEvent.ACTION_MOVE, 5, 0);
        assertEquals("White", indicator.getText().toString());
        touch(scroller, MotionEvent.ACTION_UP, 5, 0);
        // Lifting the finger hides the indicator, either INVISIBLE or GONE.
        assertNotEquals(View.VISIBLE, indicator.getVisibility());
        click(R.id.layFontType);
        assertEquals(View.VISIBLE, a.findViewById(R.id.recyclerViewFont).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.relColor).getVisibility());
    }

    @Test
    public void fontColourOrDoneWithoutTextAsksForText() {
        click(R.id.layText);
        item(a.fontRecycler, 2).performClick();
        click(R.id.layColor);
        item(a.colorRecycler, 12).performClick();
        click(R.id.layDone);
        // The font pick, the colour pick and Done each warn once while the text is empty, and none
        // of them keeps a choice or adds a sticker.
        assertEquals(3, ShadowToast.shownToastCount());
        assertEquals("Please enter text", ShadowToast.getTextOfLatestToast());
        assertNull(a.currentTypeface);
        assertEquals(0, a.textColor);
        assertTrue(a.stickerView.stickers.isEmpty());
    }

    @Test
    public void doneAddsTextStickerInChosenFontAndColour() {
        // List positions are zero-based and font files one-based: position 11 gives font_12.ttf,
        // and colour 12 is 0xFFB71C1C.
        addText("Jai Shri Krishna", 11, 12); // Lobster, dark red
        TextSticker s = only();
        assertEquals("Jai Shri Krishna", s.getText());
        assertEquals("font/font_12.ttf", font(s.getTypeface()));
        assertEquals(0xFFB71C1C, s.getTextColor());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void doneWithoutChoiceAddsWhiteFittedSticker() {
        // Sixty words do not fit at the base size, so the paint size drops below textSize until
        // the layout fits inside textBounds.
        addText(TextUtils.join(" ", Collections.nCopies(60, "Krishna")), -1, -1);
        TextSticker s = only();
        assertEquals(0xFFFFFFFF, s.getTextColor());
        assertTrue(s.textPaint.getTextSize() < s.textSize);
        assertTrue(s.layout.getHeight() <= s.textBounds.height());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void textTooLongAtSmallestSizeIsCutWithEllipsis() {
        // With 400 words even minTextSize overflows, so the text is cut and ends with "…" (U+2026)
        // while the layout still fits.
        addText(TextUtils.join(" ", Collections.nCopies(400, "Krishna")), -1, -1);
        TextSticker s = only();
        assertEquals(s.minTextSize, s.textPaint.getTextSize(), 0f);
        assertTrue(s.getText().endsWith("\u2026"));
        assertTrue(s.layout.getHeight() <= s.textBounds.height());
    }

    @Test
    public void tapOnStickerOpensItsTextAndDoneChangesIt() {
        addText("Radhe", 2, 12); // Beatles, dark red
        TextSticker s = only();
        click(R.id.layText); // opened and closed again
        // Back closes the panel, so the panel visible after the tap was opened by the tap.
        a.onBackPressed();
        tap(s);
        assertEquals(View.VISIBLE, a.textTabLayout.getVisibility());
        assertEquals("Radhe", a.textInput.getText().toString());
        assertEquals(0xFFB71C1C, a.textInput.getCurrentTextColor());
        assertEquals("font/font_3.otf", font(a.textInput.getTypeface()));
        a.textInput.setText("Radhe Krishna");
        click(R.id.layDone);
        // Done while editing changes the tapped sticker in place and keeps its font and colour,
        // rather than adding a second sticker.
        assertSame(s, only());
        assertEquals("Radhe Krishna", s.getText());
        assertEquals(0xFFB71C1C, s.getTextColor());
        assertEquals("font/font_3.otf", font(s.getTypeface()));
    }

    @Test
    public void textButtonAfterEditingStartsAFreshSticker() {
        addText("Radhe", 2, 12);
        TextSticker first = only();
        tap(first);
        a.onBackPressed();
        // After an edit is dismissed with Back, the Text button resets the input to empty white
        // text, and Done adds a new sticker while the first keeps "Radhe".
        click(R.id.layText);
        assertEquals("", a.textInput.getText().toString());
        assertEquals(0xFFFFFFFF, a.textInput.getCurrentTextColor());
        a.textInput.setText("Govinda");
        click(R.id.layDone);
        assertEquals(2, a.stickerView.stickers.size());
        assertEquals("Radhe", first.getText());
        TextSticker second = (TextSticker) a.stickerView.stickers.get(1);
        assertEquals("Govinda", second.getText());
        assertEquals(0xFFFFFFFF, second.getTextColor());
    }
}
