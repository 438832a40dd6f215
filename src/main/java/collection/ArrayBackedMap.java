package collection;

import androidx.collection.SimpleArrayMap;

/**
 * A small map kept in two sorted arrays, for the few entries a graph or a menu cache holds.
 */
public class ArrayBackedMap extends SimpleArrayMap<Object, Object> {
    public Object getOrDefault(Object key, Object defaultValue) {
        int index = indexOfKey(key);
        return index >= 0 ? valueAt(index) : defaultValue;
    }
}
