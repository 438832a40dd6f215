package widgets;

import java.util.ArrayList;
import java.util.HashSet;

import popcorn.util.PopcornUtil;
import support.Dispatcher;

/**
 * One side of a widget that can be constrained to another widget's side, at a margin.
 */
public class WidgetAnchor {

    public final Widget owner;
    public WidgetAnchor target;
    public int margin;
    /** The solver's variable for this side's position, once created. */
    public Object variable;
    /** Anchors constrained to this one. */
    public final HashSet<WidgetAnchor> dependents = new HashSet<>();

    public WidgetAnchor(Widget owner) {
        this.owner = owner;
    }

    public void connect(WidgetAnchor to, int margin) {
        this.target = to;
        this.margin = margin;
        to.dependents.add(this);
    }

    /** Puts every widget constrained to this side into the group of that orientation. */
    public void collectDependents(int orientation, Dispatcher group, ArrayList<Dispatcher> groups) {
        for (WidgetAnchor anchor : dependents) {
            PopcornUtil.addToWidgetGroup(anchor.owner, orientation, groups, group);
        }
    }
}
