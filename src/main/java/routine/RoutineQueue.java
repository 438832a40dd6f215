package routine;

import java.util.ArrayList;

/**
 * Routine actions that arrived before the earbuds were ready. They run once, in order, when the
 * extended status is ready (EventReceiver kind 3) or after a fixed wait (DispatchRunnable kind 12),
 * whichever comes first.
 */
public final class RoutineQueue {
    /**
     * The queue waiting now; cleared when it is dropped, so a late wait starts nothing.
     */
    public static RoutineQueue instance;

    public boolean started = false;
    private final ArrayList<Runnable> mActions = new ArrayList<>();

    public final void add(Runnable action) {
        mActions.add(action);
    }

    public final void processQueue() {
        com.bumptech.glide.e_2.r("Popcorn_RoutineQueue", "processQueue() : " + mActions.size());
        ArrayList<Runnable> actions = new ArrayList<>(mActions);
        mActions.clear();
        for (Runnable action : actions) {
            action.run();
        }
        if (instance == this) {
            instance = null;
        }
    }

    public final void startQueueAction() {
        processQueue();
    }
}
