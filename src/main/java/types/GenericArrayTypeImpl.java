/*
 * Holds one component type and leaves equality and text to $Gson$Types. It therefore compares
 * equal to any other GenericArrayType whose component is equal.
 */
package types;

import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;

/**
 * An array of a generic component type, such as List&lt;String&gt;[].
 */
public final class GenericArrayTypeImpl implements GenericArrayType {

    public final Type componentType;

    public GenericArrayTypeImpl(Type componentType) {
        this.componentType = componentType;
    }

    @Override
    public Type getGenericComponentType() {
        return componentType;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof GenericArrayType && $Gson$Types.equals(this, (GenericArrayType) other);
    }

    @Override
    public int hashCode() {
        // Hashes only the component, so equal components hash the same; a null component would
        // throw here.
        return componentType.hashCode();
    }

    @Override
    public String toString() {
        // For a component of List<String>, this gives List<String>[].
        return $Gson$Types.typeToString(componentType) + "[]";
    }
}
