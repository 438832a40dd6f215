package collection;

import androidx.collection.ArraySet;

import java.util.AbstractSet;
import java.util.Iterator;

/**
 * A memory-light set for small collections. It keeps its items in an ArraySet, which the library
 * declares final, so this class wraps one instead of extending it.
 */
public class CompactSet<E> extends AbstractSet<E> {

    private final ArraySet<E> items;

    public CompactSet(int capacity) {
        items = new ArraySet<>(capacity);
    }

    @Override
    public boolean add(E item) {
        return items.add(item);
    }

    @Override
    public Iterator<E> iterator() {
        return items.iterator();
    }

    @Override
    public int size() {
        return items.size();
    }
}
