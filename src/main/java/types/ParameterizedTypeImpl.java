/*
 * Stores the owner, the raw type and the arguments, copying the argument array on the way in and
 * on the way out. Equality and text go through $Gson$Types, so it can match other
 * ParameterizedType implementations.
 */
package types;

import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;

/**
 * A generic type such as List&lt;String&gt;, comparable with any other ParameterizedType.
 */
public final class ParameterizedTypeImpl implements ParameterizedType {

    public final Type ownerType;
    public final Type rawType;
    public final Type[] actualTypeArguments;

    public ParameterizedTypeImpl(Type ownerType, Type rawType, Type... typeArguments) {
        this.ownerType = ownerType;
        this.rawType = rawType;
        // The copy keeps later writes to the caller's array from changing this type.
        this.actualTypeArguments = typeArguments.clone();
    }

    @Override
    public Type[] getActualTypeArguments() {
        // A copy is returned, so the stored arguments cannot be changed through it.
        return actualTypeArguments.clone();
    }

    @Override
    public Type getRawType() {
        return rawType;
    }

    @Override
    public Type getOwnerType() {
        return ownerType;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ParameterizedType && $Gson$Types.equals(this, (ParameterizedType) other);
    }

    @Override
    public int hashCode() {
        // Combines the three hashes with XOR. A null owner, as for a top-level class, adds 0, but
        // rawType must be non-null.
        return Arrays.hashCode(actualTypeArguments) ^ rawType.hashCode() ^ (ownerType != null ? ownerType.hashCode() : 0);
    }

    @Override
    public String toString() {
        return $Gson$Types.typeToString(this);
    }
}
