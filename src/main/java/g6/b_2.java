package g6;

/**
 * Results handed on to a suspended piece of work.
 */
public final class b_2 {

    /** A failed result carrying the exception. */
    public static final class Failure {
        public final Throwable exception;

        public Failure(Throwable exception) {
            this.exception = exception;
        }
    }

    public static Object j(Throwable exception) {
        return new Failure(exception);
    }
}
