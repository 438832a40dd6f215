package scroll;

import android.view.View;
import android.widget.ListView;

/**
 * Scrolls a list by itself while a drag rests near its edge, one frame at a time, following the
 * speed curve of its scroller.
 */
public abstract class ScrollHolder {
    public final ScrollerState scroller = new ScrollerState();
    public final View target;
    public final ListView scrollTarget;
    public boolean animating;
    public boolean needsReset;
    public boolean needsCancel;

    public ScrollHolder(ListView list) {
        this.target = list;
        this.scrollTarget = list;
    }

    /** Whether the list can still move the way the drag asks. */
    public abstract boolean shouldAnimate();
}
