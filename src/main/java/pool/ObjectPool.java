package pool;

import androidx.core.util.Pools;

/**
 * Reuses up to size objects of one kind instead of creating new ones.
 */
public class ObjectPool extends Pools.SimplePool<Object> {
    public final int kind;

    public ObjectPool(int size, int kind) {
        super(size);
        this.kind = kind;
    }
}
