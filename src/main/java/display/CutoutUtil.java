package display;

/**
 * The shared request queue of the account requests, and the check that lets fatal errors
 * through callbacks that catch everything.
 */
public final class CutoutUtil {

    /** Created on first use by PopcornWorker. */
    public static network.RequestDispatcher requestQueue;

    /** Rethrows errors the app can't recover from; anything else is left to the caller. */
    public static void throwIfFatal(Throwable throwable) {
        if (throwable instanceof VirtualMachineError) {
            throw (VirtualMachineError) throwable;
        }
        if (throwable instanceof ThreadDeath) {
            throw (ThreadDeath) throwable;
        }
        if (throwable instanceof LinkageError) {
            throw (LinkageError) throwable;
        }
    }
}
