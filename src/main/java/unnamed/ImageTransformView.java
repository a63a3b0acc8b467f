/*
 * Custom view that shows one bitmap the user can drag, pinch-zoom and twist with up to two
 * fingers, with brightness and contrast applied through a color matrix when drawn. onTouch feeds
 * each MotionEvent to touchTracker and turns the motion into changes to centerPoint, scale and
 * rotation, then invalidates. onDraw rebuilds transformMatrix and the color filter from those
 * fields and draws the bitmap plus finger markers. The context must be an EditFrameActivity,
 * because every touch ends with showSaveFab.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import tech.ixnonix.photoframe.JanmashtamiPhotoFrame.ui.EditFrameActivity;

public class ImageTransformView extends View implements View.OnTouchListener{

    public Context context;
    /**
     * brightness is added to each RGB channel. contrast feeds the scale formula in onDraw and must
     * stay below 259, where that formula divides by zero.
     */
    public int brightness;
    public int contrast;

    public Matrix transformMatrix = new Matrix();
    public PointF2D centerPoint = new PointF2D();
    public float scale = 1.0f;
    public float rotation = 0.0f;
    public Bitmap bitmap;
    public TouchTracker touchTracker = new TouchTracker(2);
    /**
     * Size of the constructor's bitmap. onDraw uses it as the pivot even after setFilterProgress
     * swaps in another bitmap.
     */
    public final int width;
    public final int height;
    public boolean centered = false;
    public ColorMatrix colorMatrix;
    public ColorMatrixColorFilter colorFilter;

    public PointF2D fingerOne = null;
    public PointF2D fingerTwo = null;
    public PointF2D handleStart = null;
    public PointF2D handleEnd = null;

    public ImageTransformView(Context context, Bitmap bitmap) {
        super(context);
        this.context = context;
        this.bitmap = bitmap;

        width = bitmap.getWidth();
        height = bitmap.getHeight();
        this.setOnTouchListener(this);

        colorMatrix = new ColorMatrix();
        colorFilter = new ColorMatrixColorFilter(colorMatrix);
    }

    public static float toDegrees(float radians) {
        return (float)(radians * 180.0 / Math.PI);
    }

    @Override
    @SuppressLint("DrawAllocation")
    public void onDraw(Canvas canvas) {

        super.onDraw(canvas);

        // The view size is only known after layout, so the bitmap is centred on the first draw.
        // The locals shadow the bitmap-size width and height fields.
        if (!centered) {
            int width = this.getWidth();
            int height = this.getHeight();
            this.centerPoint.set(width / 2, height / 2);
            this.centered = true;
        }

        //contrast
        float contrast = this.contrast;
        // At contrast 0, scale is 259*255/(255*259) = 1 and translate is 0, so colors are
        // unchanged. At contrast 128, scale is 99197/33405 ≈ 2.97 and translate ≈ 128 - 380.1 =
        // -252.1, which stretches values away from 128.
        float scale = 259 * (contrast + 255) / (255 * (259 - contrast));
        float translate = 128 + 128 * -scale;

        // contrast scale on R, G, B plus brightness offset
        float[] array = {
                scale, 0, 0, 0, this.brightness+translate,
                0, scale, 0, 0, this.brightness + translate,
                0, 0, scale, 0, this.brightness + translate,
                0, 0, 0, 1, 0};
        colorMatrix.set(array);

        colorFilter = new ColorMatrixColorFilter(colorMatrix);

        Paint paint = new Paint();
        // The order matters: move the bitmap centre to the origin, rotate and scale about it, then
        // move it to centerPoint. Any other order would rotate or zoom around a corner.
        this.transformMatrix.reset();
        this.transformMatrix.postTranslate(-width / 2.0f, -height / 2.0f);

        this.transformMatrix.postRotate(toDegrees(this.rotation));

        this.transformMatrix.postScale(this.scale, this.scale);
        this.transformMatrix.postTranslate(this.centerPoint.getX(), this.centerPoint.getY());
        paint.setColorFilter(colorFilter);
        canvas.drawBitmap(this.bitmap, this.transformMatrix, paint);


        // The markers reuse the filtered paint and rely on a NullPointerException to stop at the
        // first missing point. With no touch nothing is drawn; with one finger only the first
        // circle is drawn, because fingerTwo is null.
        try{
            // Draw finger one circle
            paint.setColor(Color.parseColor("#303F9F"));
            canvas.drawCircle(this.fingerOne.getX(), this.fingerOne.getY(),
                    64, paint);

            // Draw finger two circle
            paint.setColor(Color.parseColor("#303F9F"));
            canvas.drawCircle(this.fingerTwo.getX(), this.fingerTwo.getY(),
                    64, paint);

            // Draw line between the handles
            paint.setColor(Color.parseColor("#222222"));
            canvas.drawLine(this.handleStart.getX(), this.handleStart.getY(),
                    this.handleEnd.getX(), this.handleEnd.getY(), paint);

            // Draw line between the fingers
            paint.setColor(Color.parseColor("#222222"));
            canvas.drawLine(this.fingerOne.getX(), this.fingerOne.getY(),
                    this.fingerTwo.getX(), this.fingerTwo.getY(), paint);

        }catch(NullPointerException e){

        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event){
        this.fingerOne = null;
        this.fingerTwo = null;
        this.handleStart = null;
        this.handleEnd = null;

        // Any Throwable from tracking or the math is swallowed, so the method still reaches
        // showSaveFab and returns true.
        try {
            this.touchTracker.update(event);
            if (this.touchTracker.getPointerCount() == 1) {
                this.fingerOne = this.touchTracker.getPoint(0);
                this.handleStart = this.touchTracker.getPreviousPoint(0);
                this.centerPoint.add(this.touchTracker.getMoveDelta(0));

            } else if (this.touchTracker.getPointerCount() == 2) {
                this.fingerOne = this.touchTracker.getPoint(0);
                this.handleStart = this.touchTracker.getPreviousPoint(0);
                this.fingerTwo = this.touchTracker.getPoint(1);
                this.handleEnd = this.touchTracker.getPreviousPoint(1);

                PointF2D startPoint = this.touchTracker.getVector(0, 1);
                PointF2D endPoint = this.touchTracker.getPreviousVector(0, 1);
                float distOne = startPoint.getLength();
                float distTwo = endPoint.getLength();
                // Zoom is the ratio of the current finger spacing to the previous one: 200 px now
                // over 100 px before doubles scale. A previous spacing of zero is skipped to avoid
                // dividing by it.
                if (distTwo != 0.0f) {
                    this.scale *= distOne / distTwo;
                }

                this.rotation -= PointF2D.angleBetween(startPoint, endPoint);
            }
            this.invalidate();

        }catch(Throwable e){

        }

        ((EditFrameActivity)context).showSaveFab();
        return true;
    }

    public void setFilterProgress(Bitmap bitmap){
        this.bitmap = bitmap;
        this.invalidate();
    }
}
