/*
 * Starts a service in the foreground where the platform version allows it. It returns null instead
 * of a ComponentName when the start cannot happen.
 */
package rentevik;

import android.app.ForegroundServiceStartNotAllowedException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import seccompat.android.util.Log;

class StartForegroundServiceCompat {

    private static final String TAG = "Popcorn_StartForegroundServiceCompat";

    static ComponentName start(Context context, Intent service) {
        // From Android 12 (S) the start can be refused with
        // ForegroundServiceStartNotAllowedException, which is logged and turned into null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            try {
                return context.startForegroundService(service);
            } catch (ForegroundServiceStartNotAllowedException e) {
                Log.w(TAG, "start() : Exception : " + e);
                return null;
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return context.startForegroundService(service);
        } else {
            // Below Android O, startForegroundService does not exist, so nothing is started.
            Log.w(TAG, "start() : not supported");
            return null;
        }
    }
}
