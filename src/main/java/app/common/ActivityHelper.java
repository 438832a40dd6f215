package app.common;

import android.view.View;

import app.notification.listeners.NotificationViewHolder;

/**
 * Click on the switch area of a notification list row (kind 9): flips the row's switch, whose
 * listener then applies the change.
 */
public final class ActivityHelper implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ActivityHelper(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        ((NotificationViewHolder) target).switchView.toggle();
    }
}
