package l2;

/**
 * Stand-in for the newer lottie's CompositionLayer (not served): t moves the layer to a progress.
 */
public interface c_2 {
    void t(float progress);
}
