/*
 * A sticker that draws a background drawable and, over it, wrapped text, both under the sticker's
 * matrix. Its size is the drawable's intrinsic size. resizeText fits the text into textBounds by
 * shrinking the font, and may cut the text with an ellipsis, before building the StaticLayout that
 * draw uses. Setters only store values, so resizeText must run after the text, typeface or
 * drawable changes, and before the first draw.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import tech.ixnonix.photoframe.JanmashtamiPhotoFrame.R;

public class TextSticker extends Sticker {

    public final Context context;
    public float lineSpacingMultiplier = 1.0f;
    public float lineSpacingExtra = 0.0f;
    public Drawable drawable;
    public StaticLayout layout;
    public final TextPaint textPaint;
    public final Rect drawableBounds;
    public final Rect textBounds;
    public float minTextSize;
    public float textSize;
    public Layout.Alignment alignment;
    public String text;

    public TextSticker(@NonNull Context context) {
        this(context, null);
    }

    public TextSticker(@NonNull Context context, @Nullable Drawable drawable) {
        this.context = context;

        // The drawable must be set before the bounds below, since getWidth and getHeight read its
        // intrinsic size.
        this.drawable = drawable;
        if (this.drawable == null) {
            this.drawable = ContextCompat.getDrawable(context, R.drawable.xml_sticker_background);
        }

        this.textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        this.drawableBounds = new Rect(0, 0, getWidth(), getHeight());
        this.textBounds = new Rect(0, 0, getWidth(), getHeight());

        // Sizes are in scaled pixels; e.g. with scaledDensity 2, text starts at 64px and may
        // shrink to 12px.
        this.minTextSize = dpToPx(6);
        this.textSize = dpToPx(32);
        this.alignment = Layout.Alignment.ALIGN_CENTER;
        this.textPaint.setTextSize(textSize);

    }

    @NonNull
    @Override
    public Drawable getDrawable() {
        return drawable;
    }

    @Override
    public int getHeight() {
        return drawable.getIntrinsicHeight();
    }

    @Override
    public int getWidth() {
        return drawable.getIntrinsicWidth();
    }

    public TextSticker setDrawable(@NonNull Drawable drawable) {
        this.drawable = drawable;
        // Both rectangles are reset to the new drawable's full size, which sends draw back to its
        // full-height centering branch.
        drawableBounds.set(0, 0, getWidth(), getHeight());
        textBounds.set(0, 0, getWidth(), getHeight());
        return this;
    }

    @NonNull
    public TextSticker setText(@Nullable String text) {
        this.text = text;
        return this;
    }

    @Nullable
    public String getText() {
        return text;
    }

    @NonNull
    public TextSticker setTextColor(@ColorInt int color) {
        textPaint.setColor(color);
        return this;
    }

    @NonNull
    public int getTextColor() {
        return textPaint.getColor();
    }

    @NonNull
    public TextSticker setTypeface(@Nullable Typeface typeface) {
        textPaint.setTypeface(typeface);
        return this;
    }

    @NonNull
    public Typeface getTypeface() {
        return textPaint.getTypeface();
    }

    @NonNull
    public TextSticker setAlignment(@NonNull Layout.Alignment alignment) {
        this.alignment = alignment;
        return this;
    }

    public int measureTextHeight(@NonNull CharSequence source, int textWidth, float textSize) {
        // Leaves textPaint at the measured size as a side effect; resizeText sets the final size
        // afterwards.
        textPaint.setTextSize(textSize);
        StaticLayout layout = new StaticLayout(source, textPaint, textWidth,
                Layout.Alignment.ALIGN_NORMAL, lineSpacingMultiplier, lineSpacingExtra, true);
        return layout.getHeight();
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        Matrix matrix = getMatrix();
        canvas.save();
        canvas.concat(matrix);

        if (drawable != null) {
            drawable.setBounds(drawableBounds);
            drawable.draw(canvas);
        }

        canvas.restore();
        canvas.save();
        canvas.concat(matrix);

        // When textBounds spans the full width, the text is centered vertically in the whole
        // sticker; otherwise it is offset to textBounds and centered in its height. This uses
        // integer division, e.g. height 101 and layout 40 give 50 - 20 = 30.
        if (textBounds.width() == getWidth()) {
            canvas.translate(0, getHeight() / 2 - layout.getHeight() / 2);
        } else {
            canvas.translate(textBounds.left, textBounds.top + textBounds.height() / 2 - layout.getHeight() / 2);
        }

        layout.draw(canvas);
        canvas.restore();
    }

    @NonNull
    public TextSticker resizeText() {
        int containerHeight = textBounds.height();
        int containerWidth = textBounds.width();

        CharSequence text = getText();

        if (text == null || text.length() <= 0 || containerHeight <= 0 || containerWidth <= 0 || textSize <= 0) {
            return this;
        }

        // A local copy, so this.textSize keeps the starting size and every call starts shrinking
        // from it again.
        float textSize = this.textSize;

        int textHeight = measureTextHeight(text, containerWidth, textSize);
        // Steps down 2px at a time, clamped at minTextSize; e.g. a 64px start and a 12px minimum
        // try 64, 62, ... 12, which is at most 27 measurements.
        while (textHeight > containerHeight && textSize > minTextSize) {
            textSize = Math.max(textSize - 2, minTextSize);
            textHeight = measureTextHeight(text, containerWidth, textSize);
        }

        // Text still too tall at the minimum size: cut it at the last visible line and add an ellipsis
        if (textSize == minTextSize && textHeight > containerHeight) {
            TextPaint textPaint = new TextPaint(this.textPaint);
            textPaint.setTextSize(textSize);
            StaticLayout layout = new StaticLayout(text, textPaint, containerWidth,
                    Layout.Alignment.ALIGN_NORMAL, lineSpacingMultiplier, lineSpacingExtra, false);

            if (layout.getLineCount() > 0) {
                // getLineForVertical gives the line at the container's bottom edge, and one line
                // earlier is the last line fully inside.
                int lastLine = layout.getLineForVertical(containerHeight) - 1;

                if (lastLine >= 0) {
                    int start = layout.getLineStart(lastLine);
                    int end = layout.getLineEnd(lastLine);
                    float lineWidth = layout.getLineWidth(lastLine);
                    float ellipseWidth = textPaint.measureText("\u2026");

                    // Drops characters from the end of that line, one per pass, until the line
                    // plus the ellipsis fits the container width.
                    while (containerWidth < lineWidth + ellipseWidth) {
                        lineWidth = textPaint.measureText(text.subSequence(start, --end + 1).toString());
                    }

                    setText(text.subSequence(0, end) + "\u2026");
                }
            }
        }

        this.textPaint.setTextSize(textSize);

        // Built from this.text, which may now carry the ellipsis, and with the caller's alignment,
        // unlike the left-aligned measuring layouts.
        this.layout = new StaticLayout(this.text, this.textPaint, this.textBounds.width(), this.alignment, this.lineSpacingMultiplier, this.lineSpacingExtra, true);

        return this;
    }

    public final float dpToPx(float dp) {
        // Uses scaledDensity, so the user's font-size setting scales these sizes as well.
        return (dp * context.getResources().getDisplayMetrics().scaledDensity);
    }
}
