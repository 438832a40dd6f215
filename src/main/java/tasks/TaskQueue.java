package tasks;

import java.lang.ref.ReferenceQueue;
import java.util.HashMap;
import java.util.Map;

/**
 * A table of resources in use, held weakly. A background runnable takes the entries whose
 * resource is gone from the queue and removes them from the table.
 */
public final class TaskQueue {
    public final ReferenceQueue<Object> queue = new ReferenceQueue<>();
    public final Map<Object, Task> active = new HashMap<>();

    public synchronized void put(Object key, Object resource) {
        active.put(key, new Task(key, resource, queue));
    }

    public synchronized void cleanup(Task task) {
        if (active.get(task.key) == task) {
            active.remove(task.key);
        }
    }
}
