package receiver;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * Handles a package being switched on or off, looked up from the package-changed broadcast it was
 * given (context and intent).
 */
public abstract class PackageReceiver {
    public final Context context;
    public final Intent intent;

    public PackageReceiver(Context context, Intent intent) {
        this.context = context;
        this.intent = intent;
    }

    /** The package's info, or null when it is not installed. */
    public ApplicationInfo findAppInfo(Context context, String packageName) {
        try {
            return context.getPackageManager().getApplicationInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public abstract void onEnabled(Context context, Intent intent);

    public abstract void onDisabled(Context context, Intent intent);
}
