package tasks;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

/**
 * A weak entry of a table of resources in use: once the resource is only weakly held, the entry
 * lands in the table's queue under its key.
 */
public final class Task extends WeakReference<Object> {
    public final Object key;

    public Task(Object key, Object resource, ReferenceQueue<Object> queue) {
        super(resource, queue);
        this.key = key;
    }
}
