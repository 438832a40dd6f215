package reflection;

import java.lang.reflect.Method;

/**
 * Throwable.addSuppressed looked up by reflection, for runtimes that may lack it.
 */
public final class ThrowableCompat {

    /** Null when the runtime has no addSuppressed. */
    public static final Method addSuppressedMethod = find();

    private static Method find() {
        try {
            return Throwable.class.getMethod("addSuppressed", Throwable.class);
        } catch (NoSuchMethodException e) {
            return null;
        }
    }
}
