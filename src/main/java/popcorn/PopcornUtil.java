/*
 * A static forwarding layer with no state of its own, so its calls need no order. Each method
 * except getManagerPackageName passes its arguments unchanged to the same-named method of
 * feature.PopcornUtil and returns that result, so what a check means and how it treats null input
 * is up to that delegate. The class is abstract, so it is used through its static members rather
 * than by creating instances.
 */
package popcorn;

import android.app.KeyguardManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

/**
 * The analytics, package and device helpers of popcorn.util.PopcornUtil, which it inherits, with
 * the spatial-audio and connection checks of feature.PopcornUtil, under the names the widgets,
 * search and about screens call them by.
 */
public abstract class PopcornUtil extends analytics.Analytics {

    /**
     * Unlike the other methods, this one goes to the inherited getUhmPackageName2, not to
     * feature.PopcornUtil.
     */
    public static String getManagerPackageName() {
        return getUhmPackageName2();
    }

    public static boolean isDeviceConnected() {
        return feature.PopcornUtil.isDeviceConnected();
    }

    public static boolean isSpatialAudioEnabled() {
        return feature.PopcornUtil.isSpatialAudioEnabled();
    }

    /**
     * The boxed Boolean is passed back untouched, so unboxing it into a boolean throws if the
     * delegate returns null.
     */
    public static Boolean getHeadTrackingState() {
        return feature.PopcornUtil.getHeadTrackingState();
    }

    public static int getSpatialIconRes() {
        return feature.PopcornUtil.getSpatialIconRes();
    }

    public static void toggleSpatialAudio(Context context) {
        feature.PopcornUtil.toggleSpatialAudio(context);
    }

    public static void calibrateIfNeeded() {
        feature.PopcornUtil.calibrateIfNeeded();
    }

    public static boolean isPackageInstalled(String packageName) {
        return feature.PopcornUtil.isPackageInstalled(packageName);
    }

    public static void launchMainActivity(Context context) {
        feature.PopcornUtil.launchMainActivity(context);
    }

    /**
     * All three arguments keep their order; the delegate decides what runs once the keyguard is
     * dismissed.
     */
    public static void setPendingIntentAfterUnlock(KeyguardManager keyguardManager, PendingIntent pendingIntent, Intent keyguardLockedIntent) {
        feature.PopcornUtil.setPendingIntentAfterUnlock(keyguardManager, pendingIntent, keyguardLockedIntent);
    }

    public static void wakeUpSystem2(Context context) {
        feature.PopcornUtil.wakeUpSystem2(context);
    }
}
