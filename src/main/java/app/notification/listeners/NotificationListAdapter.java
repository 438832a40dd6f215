package app.notification.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.accessory.popcornmgr.R;

import java.util.ArrayList;

import app.bluetooth.CommonUtils;
import app.broadcast.AlertDialogBuilder;
import app.notify.NotificationAppItem;
import app.notify.NotificationServiceHolder;
import app.notify.NotificationSettings;
import search.SearchFilter;

/**
 * Rows of the apps whose notifications can be read aloud: icon, name, read-out mode and the
 * on/off switch. items is the list shown: the apps of allItems that searchFilter leaves for the
 * search text, handed in as filteredItems and query before refresh(). A row switched on that first
 * needs a permission or the listener's access is kept in position, switchView and viewHolder until
 * the screen hears the answer.
 */
public final class NotificationListAdapter extends RecyclerView.Adapter<NotificationViewHolder> {
    public final Context context;
    public final CheckedItemUpdater updater;
    public ArrayList<NotificationAppItem> allItems = new ArrayList<>();
    public final ArrayList<NotificationAppItem> items = new ArrayList<>();
    public ArrayList<NotificationAppItem> filteredItems;
    public String query = "";
    public final SearchFilter searchFilter = new SearchFilter(this);
    public ArrayList<String> permissions;
    public int position = -1;
    public SwitchCompat switchView;
    public NotificationViewHolder viewHolder;
    public Dialog allowAccessDialog;

    public NotificationListAdapter(Context context, CheckedItemUpdater updater) {
        this.context = context;
        this.updater = updater;
    }

    /** A new list, so a search still running on the filter's thread keeps the one it reads. */
    public void setItems(ArrayList<NotificationAppItem> appList) {
        allItems = new ArrayList<>(appList);
        searchFilter.filter(query);
    }

    /** Shows the search's result; items stays the same list, which the screen's row updaters hold. */
    public void refresh() {
        items.clear();
        items.addAll(filteredItems);
        notifyDataSetChanged();
    }

    public CheckedItemUpdater getCheckedItemUpdater() {
        return updater;
    }

    public int getCheckedCount() {
        int count = 0;
        for (NotificationAppItem item : allItems) {
            if (item.enabled) {
                count++;
            }
        }
        return count;
    }

    public int getTotalCount() {
        return allItems.size();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public NotificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.notification_list_item, parent, false);
        return new NotificationViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(NotificationViewHolder holder, int position) {
        NotificationAppItem item = items.get(position);
        holder.titleView.setText(item.label);
        holder.iconView.setImageDrawable(NotificationServiceHolder.getAppIcon(context, item.packageName, item.builtIn, item.iconId));
        boolean summary = "summary".equals(NotificationSettings.getReadOutMode(item.packageName));
        holder.subtitleView.setText(summary ? R.string.voice_notification_details01 : R.string.voice_notification_details02);
        holder.subtitleView.setVisibility(item.enabled ? View.VISIBLE : View.GONE);
        holder.thirdTextView.setVisibility(View.GONE);
        // The switch is set without its listener, which would take a bound state for a user's
        // choice.
        holder.switchView.setOnCheckedChangeListener(null);
        holder.switchView.setChecked(item.enabled);
        holder.switchView.setOnCheckedChangeListener(new NotificationSwitchListener(holder, this));
        holder.divider.setVisibility(position == items.size() - 1 ? View.GONE : View.VISIBLE);
        // A changed row is bound to a new holder, so the waiting row's answer goes to the switch shown now.
        if (position == this.position) {
            switchView = holder.switchView;
            viewHolder = holder;
        }
    }

    public void updateItem(int position, NotificationViewHolder holder) {
        notifyItemChanged(position);
    }

    public boolean hasCalendarPermission() {
        return CommonUtils.ensurePermissionsGranted(context, new String[]{"android.permission.READ_CALENDAR"});
    }

    /** The switch of the row that waits for an answer. */
    public SwitchCompat getPendingSwitch() {
        return switchView;
    }

    /**
     * Asks the user to allow the listener's notification access, without which apps can't be read
     * out; OK opens the phone's access list.
     */
    public void openAppSettings() {
        if (allowAccessDialog != null && allowAccessDialog.isShowing()) {
            return;
        }
        AlertDialogBuilder builder = new AlertDialogBuilder(context);
        builder.setTitle(R.string.notification_access_title);
        builder.setMessage(R.string.notification_access_message);
        builder.setPositiveButton(R.string.ok, new NotificationListDialogClickListener(this, 0));
        builder.setNegativeButton(R.string.cancel, new NotificationListDialogClickListener(this, 1));
        allowAccessDialog = builder.show();
        allowAccessDialog.setOnDismissListener(new NotificationDismissListener(1, this));
        allowAccessDialog.setOnCancelListener(new NotificationCancelListener());
    }

    /**
     * Keeps the row waiting and asks for the permissions: through the system dialog the first
     * time, through the app's settings page once the user has refused it.
     */
    public static void requestPermissions(NotificationListAdapter adapter, int position, boolean systemDialog, String[] permissions, SwitchCompat switchView, NotificationViewHolder viewHolder) {
        adapter.position = position;
        adapter.switchView = switchView;
        adapter.viewHolder = viewHolder;
        switchView.setChecked(false);
        if (systemDialog) {
            ((Activity) adapter.context).requestPermissions(permissions, 0);
            return;
        }
        com.bumptech.glide.e_2.D0("request_permission_from_setting", Boolean.TRUE);
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(android.net.Uri.parse("package:" + adapter.context.getPackageName()));
        adapter.context.startActivity(intent);
    }

    /**
     * Applies the answer for the waiting row: switched on when granted, left off otherwise.
     */
    public void onPermissionResult(boolean granted) {
        if (position < 0 || position >= items.size()) {
            return;
        }
        if (granted) {
            switchView.setChecked(true);
        }
        position = -1;
    }
}
