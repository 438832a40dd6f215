package resources;

import android.util.TypedValue;

/**
 * Per-thread scratch value for resource lookups.
 */
public final class ThreadCache {

    public static final ThreadLocal<TypedValue> local = new ThreadLocal<>();
}
