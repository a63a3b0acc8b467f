package unnamed;

/**
 * A mutable 2-D point or vector with float coordinates.
 */
public class PointF2D {

    public float x;
    public float y;

    public PointF2D() {
        this(0f, 0f);
    }

    public PointF2D(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public void set(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    /**
     * Moves this point by the given vector.
     */
    public void add(PointF2D other) {
        this.x += other.x;
        this.y += other.y;
    }

    public float getLength() {
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * The signed angle in radians that turns vector a onto vector b, in -PI..PI. With screen
     * coordinates (y down) a positive angle is clockwise. Zero when either vector has no length.
     */
    public static float angleBetween(PointF2D a, PointF2D b) {
        if (a.getLength() == 0f || b.getLength() == 0f) {
            return 0f;
        }
        double angle = Math.atan2(b.y, b.x) - Math.atan2(a.y, a.x);
        if (angle > Math.PI) {
            angle -= 2 * Math.PI;
        } else if (angle < -Math.PI) {
            angle += 2 * Math.PI;
        }
        return (float) angle;
    }
}
