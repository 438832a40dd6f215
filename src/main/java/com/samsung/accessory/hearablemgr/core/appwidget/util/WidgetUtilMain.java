package com.samsung.accessory.hearablemgr.core.appwidget.util;

import android.appwidget.AppWidgetManager;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

import androidx.core.content.ContextCompat;

import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.Feature;
import com.samsung.accessory.hearablemgr.FeatureManager;
import com.samsung.accessory.hearablemgr.R;
import com.samsung.accessory.hearablemgr.common.util.Util;
import com.samsung.accessory.hearablemgr.core.EarBudsInfo;

import seccompat.android.util.Log;

/**
 * Device state and styling that every widget reads: connection and battery of each bud and the
 * case, spatial audio, and the colours chosen in a widget's settings.
 */
public class WidgetUtilMain {
    private static final String TAG = "Popcorn_WidgetUtilMain";

    /**
     * Below this battery percentage a level is shown in the low-battery colour.
     */
    private static final int LOW_BATTERY = 10;
    /**
     * Placement the earbuds report for a bud that sits in the open case, which is where it
     * charges; 4 is the closed case.
     */
    private static final int PLACEMENT_IN_CASE = 3;
    /**
     * Below this background opacity the widget is see-through, so its text needs a shadow to stay
     * readable on the wallpaper.
     */
    private static final int OPAQUE_ENOUGH_ALPHA = 50;

    private static EarBudsInfo info() {
        return Application.getCoreService().getEarBudsInfo();
    }

    public static boolean isConnected() {
        return Application.getCoreService() != null && Application.getCoreService().isConnected();
    }

    public static boolean isConnected(Context context) {
        return isConnected();
    }

    public static boolean isConnectedLeftDevice() {
        return isConnected() && info().batteryL > 0;
    }

    public static boolean isConnectedLeftDevice(Context context) {
        return isConnectedLeftDevice();
    }

    public static boolean isConnectedRightDevice() {
        return isConnected() && info().batteryR > 0;
    }

    public static boolean isConnectedRightDevice(Context context) {
        return isConnectedRightDevice();
    }

    /**
     * The case reports a level only while a bud sits in it and the case lid is in range.
     */
    public static boolean isConnectedCase() {
        return isConnected() && info().batteryCase > 0
                && (info().placementL >= PLACEMENT_IN_CASE || info().placementR >= PLACEMENT_IN_CASE);
    }

    public static boolean isConnectedCradle(Context context) {
        return isConnectedCase();
    }

    /**
     * Models with one shared battery report it as batteryI and no per-bud levels.
     */
    public static boolean isCommonBattery() {
        return isConnected() && info().batteryI > 0 && info().batteryL <= 0 && info().batteryR <= 0;
    }

    public static boolean isCommonBattery(Context context) {
        return isCommonBattery();
    }

    public static int getBatteryGaugeLeft() {
        return info().batteryL;
    }

    public static int getBatteryGaugeLeft(Context context) {
        return getBatteryGaugeLeft();
    }

    public static int getBatteryGaugeRight() {
        return info().batteryR;
    }

    public static int getBatteryGaugeRight(Context context) {
        return getBatteryGaugeRight();
    }

    public static int getBatteryGaugeCommon() {
        return info().batteryI;
    }

    public static int getBatteryGaugeCommon(Context context) {
        return getBatteryGaugeCommon();
    }

    public static int getBatteryGaugeCradle(Context context) {
        return info().batteryCase;
    }

    public static boolean isLowBatteryLeft() {
        return isConnectedLeftDevice() && getBatteryGaugeLeft() < LOW_BATTERY;
    }

    public static boolean isLowBatteryRight() {
        return isConnectedRightDevice() && getBatteryGaugeRight() < LOW_BATTERY;
    }

    public static boolean isLowBatteryCase() {
        return isConnectedCase() && info().batteryCase < LOW_BATTERY;
    }

    public static boolean isChargingLeftDevice() {
        return isConnectedLeftDevice() && info().placementL == PLACEMENT_IN_CASE;
    }

    public static boolean isChargingRightDevice() {
        return isConnectedRightDevice() && info().placementR == PLACEMENT_IN_CASE;
    }

    /**
     * The case charges the buds; it is shown charging while a bud sits in it.
     */
    public static boolean isChargingCase() {
        return isConnectedCase() && (info().placementL == PLACEMENT_IN_CASE || info().placementR == PLACEMENT_IN_CASE);
    }

    public static CharSequence getLeftBatteryFormat(int color, float proportion) {
        return getBatteryFormat("L", isConnectedLeftDevice(), getBatteryGaugeLeft(), color, proportion);
    }

    public static CharSequence getRightBatteryFormat(int color, float proportion) {
        return getBatteryFormat("R", isConnectedRightDevice(), getBatteryGaugeRight(), color, proportion);
    }

    public static CharSequence getCaseBatteryFormat(int color, float proportion) {
        if (!isConnectedCase()) {
            return getSpannableString(Application.getContext().getString(R.string.widget_cradle), color, proportion);
        }
        return getSpannableString(String.format(Util.getLocale(), "%d%%", info().batteryCase), color, proportion);
    }

    /**
     * A full battery drops the space so "L100%" fits where "L 57%" does; a part that is not
     * connected shows its letter alone.
     */
    private static CharSequence getBatteryFormat(String side, boolean connected, int level, int color, float proportion) {
        if (!connected) {
            return getSpannableString(side, color, proportion);
        }
        String format = level == 100 ? "%s%d%%" : "%s %d%%";
        return getSpannableString(String.format(Util.getLocale(), format, side, level), color, proportion);
    }

    public static SpannableString getSpannableString(String text, int color, float proportion) {
        SpannableString spannable = new SpannableString(text == null ? "" : text);
        spannable.setSpan(new ForegroundColorSpan(color), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new RelativeSizeSpan(proportion), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    public static SpannableStringBuilder getSpannableStringBuilder(String text, int color, float proportion) {
        return new SpannableStringBuilder(getSpannableString(text, color, proportion));
    }

    /**
     * RemoteViews cannot scale a drawable, so it is drawn into a bitmap of the scaled size.
     */
    public static Bitmap getBitmapFromVectorDrawable(int drawableId, float ratio) {
        Drawable drawable = ContextCompat.getDrawable(Application.getContext(), drawableId);
        int width = Math.max(1, Math.round(drawable.getIntrinsicWidth() * ratio));
        int height = Math.max(1, Math.round(drawable.getIntrinsicHeight() * ratio));
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    public static String getDeviceAliasName(Context context) {
        BluetoothDevice device = isConnected() ? Application.getCoreService().getConnectedDevice() : null;
        String name = null;
        try {
            if (device != null) {
                name = Build.VERSION.SDK_INT >= 30 ? device.getAlias() : device.getName();
            }
        } catch (SecurityException e) {
            Log.e(TAG, "getDeviceAliasName() : " + e);
        }
        return TextUtils.isEmpty(name) ? context.getString(R.string.earbuds) : name;
    }

    public static boolean isSupportedSpatialAudio() {
        return FeatureManager.has(Feature._360_AUDIO);
    }

    public static boolean getSpatialAudio() {
        return info().spatialAudio;
    }

    /**
     * Null when the earbuds cannot switch head tracking, which the widget shows differently from
     * off.
     */
    public static Boolean getHeadTracking() {
        if (!FeatureManager.has(Feature.HEAD_TRACKING_ON_OFF)) {
            return null;
        }
        return info().spatialAudioHeadTracking;
    }

    /**
     * The resizable multi-row widget layouts came with Android 12's widget sizing.
     */
    public static boolean isSupportedNewWidget() {
        return Build.VERSION.SDK_INT >= 31;
    }

    public static boolean isDeviceDarkMode(Context context) {
        return (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                == Configuration.UI_MODE_NIGHT_YES;
    }

    /**
     * With "match dark mode" on and a dark system theme the background turns black; otherwise it
     * is the chosen colour.
     */
    public static int getWidgetBgColor(Context context, WidgetInfo widgetInfo) {
        if (isDeviceDarkMode(context) && widgetInfo.darkmode && widgetInfo.alpha != 0) {
            return WidgetColor.ONE_UI_4_0_COLOR_BLACK;
        }
        return widgetInfo.color == WidgetInfo.WIDGET_COLOR_WHITE ? WidgetColor.ONE_UI_4_0_COLOR_WHITE : WidgetColor.ONE_UI_4_0_COLOR_BLACK;
    }

    /**
     * The colour the widget's content is drawn for: a see-through widget is drawn as on black
     * (white text), an opaque one as on its own background.
     */
    public static int getWidgetColor(Context context, WidgetInfo widgetInfo) {
        if (isDeviceDarkMode(context) && widgetInfo.darkmode && widgetInfo.alpha != 0) {
            return WidgetInfo.WIDGET_COLOR_BLACK;
        }
        if (widgetInfo.alpha < OPAQUE_ENOUGH_ALPHA) {
            return WidgetInfo.WIDGET_COLOR_BLACK;
        }
        return widgetInfo.color;
    }

    public static int getWidgetBgAlpha(Context context, WidgetInfo widgetInfo) {
        return widgetInfo.alpha;
    }

    public static boolean isNeedTextShadow(Context context, WidgetInfo widgetInfo) {
        return widgetInfo.alpha == 0 && getWidgetColor(context, widgetInfo) == WidgetInfo.WIDGET_COLOR_BLACK;
    }

    public static boolean isInstalledPackage(String packageName) {
        try {
            Application.getContext().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Opens the app's launcher screen from a widget tap.
     */
    public static void startActivity(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) {
            Log.e(TAG, "startActivity() : no launcher activity");
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static boolean isUsedWidget(Context context, Class<?> providerClass) {
        int[] ids = AppWidgetManager.getInstance(context).getAppWidgetIds(new ComponentName(context, providerClass));
        return ids != null && ids.length > 0;
    }

    public static void updateWidgetProvider(Context context, Class<?> providerClass) {
        updateWidgetProvider(context, providerClass, AppWidgetManager.ACTION_APPWIDGET_UPDATE);
    }

    /**
     * Sends the action to the provider itself with its widget ids, as the home screen does for an
     * update, so the provider rebuilds its views in its own onReceive.
     */
    public static void updateWidgetProvider(Context context, Class<?> providerClass, String action) {
        int[] ids = AppWidgetManager.getInstance(context).getAppWidgetIds(new ComponentName(context, providerClass));
        Log.d(TAG, "updateWidgetProvider() : " + providerClass.getSimpleName() + ", " + action + ", ids : " + (ids == null ? 0 : ids.length));
        Intent intent = new Intent(context, providerClass);
        intent.setAction(action);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
        context.sendBroadcast(intent);
    }
}
