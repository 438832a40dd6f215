package rentevik;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import com.samsung.accessory.popcornmgr.R;

/**
 * Starts a service on the app's behalf when the platform does not let a background app start
 * one. It comes up in the foreground for a moment, which lifts that limit, starts the intent
 * that e_2.startInstantForegroundService packed into its extras, and stops again. Started
 * without that action it only stops, which tells the caller that a plain start is allowed.
 */
public class InstantForegroundService extends Service {

    private static final String TAG = "Popcorn_InstantForegroundService";
    private static final String ACTION_START_SERVICE = "rentevik.InstantForegroundService.action.START_SERVICE";
    private static final String CHANNEL_ID = "instant_foreground_service";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && ACTION_START_SERVICE.equals(intent.getAction())) {
            startInForeground();
            Intent target = new Intent();
            Bundle extras = intent.getExtras();
            if (extras != null) {
                target.putExtras(extras);
            }
            String action = intent.getStringExtra("start_action");
            String packageName = intent.getStringExtra("start_package_name");
            String component = intent.getStringExtra("start_component_name");
            target.removeExtra("start_action");
            target.removeExtra("start_package_name");
            target.removeExtra("start_component_name");
            target.setAction(action);
            target.setPackage(packageName);
            if (component != null) {
                target.setComponent(ComponentName.unflattenFromString(component));
            }
            try {
                startService(target);
            } catch (Exception e) {
                Log.w(TAG, "onStartCommand() : Exception : " + e);
            }
            stopForeground(true);
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    private void startInForeground() {
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = getSystemService(NotificationManager.class);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, getString(R.string.instant_foreground_service_channel), NotificationManager.IMPORTANCE_MIN));
            builder = new Notification.Builder(this, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(this);
        }
        builder.setSmallIcon(android.R.drawable.stat_sys_data_bluetooth);
        startForeground(1, builder.build());
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
