package app.widget;

import android.widget.PopupWindow;

import app.notification.listeners.NotificationDetailClickListener;

/**
 * Dismissal of the call repeat popup on the read-out detail screen (kind 2): the screen forgets
 * the popup, so a configuration change has nothing left to close.
 */
public final class ClickListener implements PopupWindow.OnDismissListener {
    public final int kind;
    public final Object target;

    public ClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onDismiss() {
        ((NotificationDetailClickListener) target).activity.listItemView = null;
    }
}
