package sheet;

import android.view.View;

/**
 * Keeps a bottom sheet settling towards its target state: each frame posts the next step until
 * the sheet has arrived. pending stops a second post while one waits.
 */
public final class DelayedTask {
    public final Object behavior;
    public final View sheet;
    public int targetState;
    public boolean pending;
    private final Runnable step;

    public DelayedTask(Object behavior, View sheet) {
        this.behavior = behavior;
        this.sheet = sheet;
        this.step = new androidx.activity.e_2(18, this);
    }

    public void schedule(int targetState) {
        this.targetState = targetState;
        if (!pending) {
            sheet.postOnAnimation(step);
            pending = true;
        }
    }
}
