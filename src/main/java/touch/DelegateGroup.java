package touch;

import android.view.View;

import java.util.ArrayDeque;
import java.util.Queue;

/**
 * Touch areas collected for the children of one view (h), applied together later (i).
 */
public final class DelegateGroup {
    public final View h;
    public final Queue<DelegateEntry> i = new ArrayDeque<>();

    public DelegateGroup(View host) {
        this.h = host;
    }
}
