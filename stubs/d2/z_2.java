package d2;

/**
 * Stand-in for the newer lottie's LottieListener (not served): a gets a task's result, or its
 * error.
 */
public interface z_2 {
    void a(Object result);
}
