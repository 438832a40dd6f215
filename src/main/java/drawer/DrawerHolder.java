package drawer;

import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.core.view.ViewCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import drag.DragHelper;

/**
 * One edge of a drawer layout, as its drag callback sees it: the drawer sliding in from that edge
 * (gravity 3 left, 5 right) peeks out when the edge is held.
 */
public final class DrawerHolder {
    public final DrawerLayout drawer;
    public final DragHelper dragHelper;
    public final int gravity;
    /** Set once the children were sent a cancel for the peek, so they get it only once. */
    public boolean childrenCanceled;

    public DrawerHolder(DrawerLayout drawer, DragHelper dragHelper, int gravity) {
        this.drawer = drawer;
        this.dragHelper = dragHelper;
        this.gravity = gravity;
    }

    /** The drawer child that slides in from the given side, or null. */
    public View findDrawer(int gravity) {
        int side = GravityCompat.getAbsoluteGravity(gravity, ViewCompat.getLayoutDirection(drawer)) & 7;
        for (int i = 0; i < drawer.getChildCount(); i++) {
            View child = drawer.getChildAt(i);
            int childGravity = ((DrawerLayout.LayoutParams) child.getLayoutParams()).gravity;
            if ((GravityCompat.getAbsoluteGravity(childGravity, ViewCompat.getLayoutDirection(child)) & 7) == side) {
                return child;
            }
        }
        return null;
    }
}
