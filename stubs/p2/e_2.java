package p2;

/**
 * Stand-in for the newer lottie's LottieValueAnimator (not served): d is its current progress.
 */
public interface e_2 {
    float d();
}
