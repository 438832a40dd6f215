package drag;

import android.view.View;

import androidx.customview.widget.ViewDragHelper;

/**
 * The served ViewDragHelper as drawers and sheets use it: how wide the edge that starts a drag is,
 * sliding a view to a place, settling it frame by frame, and ending a drag.
 */
public final class DragHelper {
    public final ViewDragHelper helper;
    public final int edgeSize;

    public DragHelper(ViewDragHelper helper) {
        this.helper = helper;
        this.edgeSize = helper.getEdgeSize();
    }

    /** Only the idle state (0) is set from outside: it ends any drag in progress. */
    public void setState(int state) {
        if (state == ViewDragHelper.STATE_IDLE) {
            helper.abort();
        }
    }

    public boolean slideViewTo(View view, int left, int top) {
        return helper.smoothSlideViewTo(view, left, top);
    }

    public boolean continueSettling() {
        return helper.continueSettling(true);
    }
}
