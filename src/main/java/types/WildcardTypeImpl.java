/*
 * Keeps copies of both bound arrays and hands out copies, so neither array can be changed from
 * outside. Equality goes through $Gson$Types.
 */
package types;

import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.Arrays;

/**
 * A wildcard such as "? extends Number" or "? super Integer".
 */
public final class WildcardTypeImpl implements WildcardType {

    private final Type[] upperBounds;
    private final Type[] lowerBounds;

    public WildcardTypeImpl(Type[] upperBounds, Type[] lowerBounds) {
        this.upperBounds = upperBounds.clone();
        this.lowerBounds = lowerBounds.clone();
    }

    @Override
    public Type[] getUpperBounds() {
        return upperBounds.clone();
    }

    @Override
    public Type[] getLowerBounds() {
        return lowerBounds.clone();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof WildcardType && $Gson$Types.equals(this, (WildcardType) other);
    }

    @Override
    public int hashCode() {
        // Two wildcards with the same bounds give the same hash.
        return Arrays.hashCode(upperBounds) ^ Arrays.hashCode(lowerBounds);
    }

    @Override
    public String toString() {
        // A lower bound takes precedence, so a lower bound of String prints "? super String". With
        // no lower bound, an upper bound of Object prints just "?". In that case upperBounds must
        // hold at least one entry.
        return lowerBounds.length != 0 ? "? super " + $Gson$Types.typeToString(lowerBounds[0])
                : upperBounds[0] == Object.class ? "?" : "? extends " + $Gson$Types.typeToString(upperBounds[0]);
    }
}
