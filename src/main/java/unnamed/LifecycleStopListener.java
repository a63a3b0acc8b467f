package unnamed;

/**
 * Told when an animation built by AnimatorFactory ends.
 */
public interface LifecycleStopListener {
    void onStop();
}
