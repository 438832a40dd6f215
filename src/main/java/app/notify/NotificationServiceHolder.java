package app.notify;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.samsung.accessory.popcornmgr.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

/**
 * The list the notification screens show: the built-in items, then every launchable app by
 * name. Each entry is a NotificationAppItem with the label, the package (or built-in name) as
 * packageName, enabled whether it is read out, and builtIn whether it is built in.
 */
public final class NotificationServiceHolder {

    private static NotificationServiceHolder instance;

    private final ArrayList<NotificationAppItem> appList = new ArrayList<>();
    /** True once the list has been loaded. */
    public volatile boolean isReady;
    /** Set when the list must be loaded again because installed apps changed. */
    public boolean restartRequested;
    /** Callback of the screen waiting for the list, if any. */
    public Object retrieveListener;

    public static synchronized NotificationServiceHolder getInstance(Context context) {
        if (instance == null) {
            instance = new NotificationServiceHolder();
            instance.reloadNotifications(context.getApplicationContext());
        }
        return instance;
    }

    public static NotificationServiceHolder get(Context context) {
        return getInstance(context);
    }

    public synchronized ArrayList<NotificationAppItem> getAppList() {
        return appList;
    }

    public synchronized void reloadNotifications(Context context) {
        isReady = false;
        appList.clear();
        int[] labels = {R.string.notification_incoming_call, R.string.notification_missed_call, R.string.notification_alarm, R.string.notification_schedule};
        int[] icons = {R.drawable.notification_ic_incoming_call, R.drawable.notification_ic_missed_call, R.drawable.notification_ic_alarm, R.drawable.notification_ic_calendar};
        for (int i = 0; i < labels.length; i++) {
            String name = NotificationConstants.SPECIAL_APPS[i];
            NotificationAppItem item = new NotificationAppItem(context.getString(labels[i]), name, NotificationSettings.isNotificationEnabled(name), true);
            // A built-in entry's iconId is its icon, which its row and detail header show.
            item.iconId = icons[i];
            appList.add(item);
        }
        PackageManager pm = context.getPackageManager();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        HashSet<String> seen = new HashSet<>();
        List<NotificationAppItem> apps = new ArrayList<>();
        for (ResolveInfo info : pm.queryIntentActivities(launcher, 0)) {
            String packageName = info.activityInfo.packageName;
            if (packageName.equals(context.getPackageName()) || !seen.add(packageName)) {
                continue;
            }
            apps.add(new NotificationAppItem(String.valueOf(info.loadLabel(pm)), packageName, NotificationSettings.isNotificationEnabled(packageName), false));
        }
        Collections.sort(apps, (a, b) -> a.label.compareToIgnoreCase(b.label));
        appList.addAll(apps);
        restartRequested = false;
        isReady = true;
    }

    /** Reads the labels again, as after a language change. */
    public synchronized void updateAppNames(Context context) {
        PackageManager pm = context.getPackageManager();
        int[] labels = {R.string.notification_incoming_call, R.string.notification_missed_call, R.string.notification_alarm, R.string.notification_schedule};
        for (NotificationAppItem item : appList) {
            try {
                if (item.builtIn) {
                    for (int i = 0; i < labels.length; i++) {
                        if (NotificationConstants.SPECIAL_APPS[i].equals(item.packageName)) {
                            item.label = context.getString(labels[i]);
                        }
                    }
                } else {
                    item.label = String.valueOf(pm.getApplicationLabel(pm.getApplicationInfo(item.packageName, 0)));
                }
            } catch (PackageManager.NameNotFoundException e) {
                // An app removed since the last load keeps its old label until the next reload.
            }
        }
    }

    public synchronized void setAppEnabled(int index, String packageName, boolean allow) {
        if (index >= 0 && index < appList.size() && appList.get(index).packageName.equals(packageName)) {
            appList.get(index).enabled = allow;
        }
        NotificationSettings.setNotificationState(packageName, allow ? "on" : "off");
    }

    /** A built-in item's own icon, or the app's launcher icon. */
    public static Drawable getAppIcon(Context context, String packageName, boolean builtIn, int iconId) {
        if (builtIn) {
            return iconId != 0 ? ContextCompat.getDrawable(context, iconId) : null;
        }
        try {
            return context.getPackageManager().getApplicationIcon(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
