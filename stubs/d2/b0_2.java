package d2;

/**
 * Stand-in for the newer lottie's LottieResult (not served): a is the value of a finished task,
 * b its error when there is no value.
 */
public final class b0_2 {
    public final Object a;
    public final Throwable b;

    public b0_2(Object value) {
        this.a = value;
        this.b = null;
    }

    public b0_2(Throwable error) {
        this.a = null;
        this.b = error;
    }
}
