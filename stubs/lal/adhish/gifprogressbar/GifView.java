// Stand-in for the GIF progress view: a View that plays a GIF resource with android.graphics.Movie.
// Where the GIF cannot be decoded (Movie gives null, as under Robolectric) it draws nothing.
package lal.adhish.gifprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

/**
 * Plays the GIF resource given to {@link #setImageResource(int)} in a loop, measured to the GIF's
 * size and scaled down to fit when the view is smaller.
 */
public class GifView extends View {

    public Movie movie;
    public long movieStart;

    public GifView(Context context) {
        super(context);
        init();
    }

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Movie draws through the software canvas.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    /**
     * Decodes the GIF resource and starts playing it from its first frame.
     */
    public void setImageResource(int resId) {
        movie = decode(resId);
        movieStart = 0;
        requestLayout();
        invalidate();
    }

    private Movie decode(int resId) {
        try (InputStream in = getResources().openRawResource(resId)) {
            return Movie.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = movie != null ? movie.width() : 0;
        int height = movie != null ? movie.height() : 0;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (movie == null || movie.width() <= 0 || movie.height() <= 0) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        if (movieStart == 0) {
            movieStart = now;
        }
        int duration = movie.duration();
        movie.setTime(duration > 0 ? (int) ((now - movieStart) % duration) : 0);

        float scale = Math.min(1f, Math.min((float) getWidth() / movie.width(),
                (float) getHeight() / movie.height()));
        canvas.save();
        canvas.scale(scale, scale);
        movie.draw(canvas, 0, 0);
        canvas.restore();

        invalidate();
    }
}
