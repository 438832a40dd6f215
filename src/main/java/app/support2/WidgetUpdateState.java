/*
 * Static state shared by timed widget updates: a pending-task slot, one Timer and a map of pending
 * updates.
 */
package app.support2;

import java.util.HashMap;
import java.util.Timer;

public abstract class WidgetUpdateState {
    public static WidgetUpdateTask pendingTask;
    public static final Timer timer = new Timer();
    public static final HashMap pendingUpdates = new HashMap();
}
