package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;

/**
 * Something drawn on the sticker canvas. Its content spans (0, 0) to (getWidth(), getHeight()) in
 * its own space, and its matrix maps that space onto the canvas: the StickerView moves, scales and
 * turns a sticker by changing this matrix, and draw applies it.
 */
public abstract class Sticker {

    private final Matrix matrix = new Matrix();

    /**
     * The matrix that places the sticker on the canvas. It is the sticker's own instance, so
     * changes to it move the sticker.
     */
    @NonNull
    public Matrix getMatrix() {
        return matrix;
    }

    /**
     * Copies the given matrix into the sticker's own.
     */
    @NonNull
    public Sticker setMatrix(@NonNull Matrix matrix) {
        this.matrix.set(matrix);
        return this;
    }

    @NonNull
    public abstract Drawable getDrawable();

    public abstract int getWidth();

    public abstract int getHeight();

    public abstract void draw(@NonNull Canvas canvas);

    /**
     * The four corners on the canvas, clockwise from the top left of the sticker's own space:
     * x0, y0 (top left), x1, y1 (top right), x2, y2 (bottom right), x3, y3 (bottom left).
     */
    @NonNull
    public float[] getMappedCorners() {
        float w = getWidth();
        float h = getHeight();
        float[] corners = {0, 0, w, 0, w, h, 0, h};
        matrix.mapPoints(corners);
        return corners;
    }

    /**
     * The sticker's centre on the canvas.
     */
    @NonNull
    public PointF getMappedCenter() {
        float[] center = {getWidth() / 2f, getHeight() / 2f};
        matrix.mapPoints(center);
        return new PointF(center[0], center[1]);
    }

    /**
     * Whether the canvas point lies on the sticker, turned shape included: the point is mapped
     * back into the sticker's own space and checked against its size.
     */
    public boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        if (!matrix.invert(inverse)) {
            return false;
        }
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[0] <= getWidth() && point[1] >= 0 && point[1] <= getHeight();
    }
}
