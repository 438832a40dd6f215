package androidx.appcompat.widget;

/**
 * Stand-in for the switch-change listener of Samsung's SESL switch bar (not served): told the new
 * state each time the bar's switch is turned by the user or by {@link SeslSwitchBar#setChecked}.
 */
public interface k4_2 {
    void a(boolean checked);
}
