package threading;

import java.util.concurrent.ThreadFactory;

/**
 * Names the threads of a manager's executor after the manager, so they can be told apart.
 */
public final class ManagerThreadFactory implements ThreadFactory {
    private final Object manager;

    public ManagerThreadFactory(Object manager) {
        this.manager = manager;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(runnable, manager.getClass().getSimpleName() + "_worker");
    }
}
