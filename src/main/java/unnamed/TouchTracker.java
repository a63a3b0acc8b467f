package unnamed;

import android.view.MotionEvent;

/**
 * Keeps the current and previous position of up to maxPointers touching fingers, in the order of
 * their pointer index in the latest event. A finger's previous position is where it was at the
 * event before, matched by pointer id, so it survives index shifts when another finger lifts; on
 * its first event previous equals current, so its first move delta is zero.
 */
public class TouchTracker {

    public final int maxPointers;
    public PointF2D[] points;
    public PointF2D[] previousPoints;
    public int[] pointerIds;
    public int pointerCount = 0;

    public TouchTracker(int maxPointers) {
        this.maxPointers = maxPointers;
        this.points = new PointF2D[maxPointers];
        this.previousPoints = new PointF2D[maxPointers];
        this.pointerIds = new int[maxPointers];
    }

    /**
     * Reads the fingers of an event. UP and CANCEL leave no finger; on POINTER_UP the lifted
     * finger is left out; DOWN starts a new gesture.
     */
    public void update(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            pointerCount = 0;
            return;
        }
        if (action == MotionEvent.ACTION_DOWN) {
            pointerCount = 0;
        }
        int liftedIndex = action == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;

        PointF2D[] newPoints = new PointF2D[maxPointers];
        PointF2D[] newPrevious = new PointF2D[maxPointers];
        int[] newIds = new int[maxPointers];
        int count = 0;
        for (int i = 0; i < event.getPointerCount() && count < maxPointers; i++) {
            if (i == liftedIndex) {
                continue;
            }
            int id = event.getPointerId(i);
            PointF2D current = new PointF2D(event.getX(i), event.getY(i));
            PointF2D previous = null;
            for (int j = 0; j < pointerCount; j++) {
                if (pointerIds[j] == id) {
                    previous = points[j];
                    break;
                }
            }
            if (previous == null) {
                previous = new PointF2D(current.getX(), current.getY());
            }
            newPoints[count] = current;
            newPrevious[count] = previous;
            newIds[count] = id;
            count++;
        }
        points = newPoints;
        previousPoints = newPrevious;
        pointerIds = newIds;
        pointerCount = count;
    }

    public int getPointerCount() {
        return pointerCount;
    }

    public PointF2D getPoint(int i) {
        return points[i];
    }

    public PointF2D getPreviousPoint(int i) {
        return previousPoints[i];
    }

    /**
     * How far finger i moved since the previous event: current - previous.
     */
    public PointF2D getMoveDelta(int i) {
        return new PointF2D(points[i].getX() - previousPoints[i].getX(),
                points[i].getY() - previousPoints[i].getY());
    }

    /**
     * The vector from finger i to finger j now.
     */
    public PointF2D getVector(int i, int j) {
        return new PointF2D(points[j].getX() - points[i].getX(), points[j].getY() - points[i].getY());
    }

    /**
     * The vector from finger i to finger j at the previous event.
     */
    public PointF2D getPreviousVector(int i, int j) {
        return new PointF2D(previousPoints[j].getX() - previousPoints[i].getX(),
                previousPoints[j].getY() - previousPoints[i].getY());
    }
}
