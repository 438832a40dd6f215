package app.common;

import app.notification.listeners.NotificationDetailClickListener;
import app.ui.ItemSelectListener;
import app.ui.ListItemView;

import com.samsung.accessory.hearablemgr.module.notification.NotificationDetailActivity;
import com.samsung.accessory.popcornmgr.R;

/**
 * Choice in the call repeat popup of the read-out detail screen (kind 12). Item 0 repeats the
 * caller's name once, item 1 does not repeat; the choice is stored and shown under the row.
 */
public final class Callback implements ItemSelectListener {
    public final int kind;
    public final Object target;

    public Callback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onItemSelected(ListItemView view, int itemIndex) {
        NotificationDetailActivity activity = ((NotificationDetailClickListener) target).activity;
        boolean repeat = itemIndex == 0;
        com.bumptech.glide.e_2.D0("preference_notification.call_repeat", Boolean.valueOf(repeat));
        activity.repeatSubtext.setText(activity.getString(repeat ? R.string.repeat_once : R.string.do_not_repeat));
        view.dismiss();
    }
}
