/*
 * Wraps a reflective Type for the generic parameter T, canonicalizing it once at construction and
 * caching its raw class and hash code. Equality and printing hand the stored type to
 * ViewDragCallback helpers.
 */
package app.reflect;

import java.lang.reflect.Type;

import app.bluetooth.ViewDragCallback;

public class TypeToken<T> {
    public final Type type;
    public final Class rawClass;
    public final int cachedHash;

    public TypeToken(final Type type) {
        // throws on a null type
        type.getClass();
        this.type = ViewDragCallback.canonicalize(type);
        this.rawClass = ViewDragCallback.getRawClass(this.type);
        // The hash is fixed here from the canonical type, so hashCode never recomputes it.
        this.cachedHash = this.type.hashCode();
    }

    @Override
    public final boolean equals(final Object o) {
        // A null or non-TypeToken argument fails instanceof and falls through to false.
        if (o instanceof TypeToken) {
            Type otherType = ((TypeToken<?>) o).type;
            if (ViewDragCallback.equalsType(this.type, otherType)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.cachedHash;
    }

    @Override
    public final String toString() {
        return ViewDragCallback.typeName(this.type);
    }
}
