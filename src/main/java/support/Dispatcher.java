package support;

import java.util.ArrayList;

import widgets.Widget;

/**
 * A group of widgets whose positions depend on each other in one orientation, so the solver can
 * solve them together.
 */
public class Dispatcher {

    private static int nextId;

    public final int id;
    public final int orientation;
    public final ArrayList<Widget> members = new ArrayList<>();

    public Dispatcher(int orientation) {
        this.id = nextId++;
        this.orientation = orientation;
    }

    /** Moves every member into the other group, so the two become one. */
    public void mergeInto(int orientation, Dispatcher other) {
        for (Widget widget : members) {
            if (!other.members.contains(widget)) {
                other.members.add(widget);
            }
            if (orientation == 0) {
                widget.horizontalGroupId = other.id;
            } else {
                widget.verticalGroupId = other.id;
            }
        }
        members.clear();
    }
}
