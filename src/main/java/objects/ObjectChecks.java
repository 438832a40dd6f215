/*
 * True when both are null, or when a equals b.
 */
package objects;

import java.util.Objects;

/**
 * Null-safe equality.
 */
public final class ObjectChecks {

    public static boolean equal(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
