/*
 * Routes widget refreshes to the right widget provider classes and passes widget toggles through
 * to the connected earbuds. A refresh request either goes to every provider in the list or, for a
 * named action, only to the providers that show that data; the per-class update and usage checks
 * come from WidgetUtilMain. Each toggle setter first changes the shared earbud state held by the
 * core service, then sends the matching message so the device follows.
 */
package com.samsung.accessory.hearablemgr.core.appwidget.util;

import android.content.Context;
import android.widget.RemoteViews;

import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.common.util.Util;
import com.samsung.accessory.hearablemgr.core.appwidget.coverwidget.CoverWidgetMasterProvider;
import com.samsung.accessory.hearablemgr.core.appwidget.coverwidget.CoverWidgetMasterProviderB5;
import com.samsung.accessory.hearablemgr.core.appwidget.facewidget.FaceWidgetProvider;
import com.samsung.accessory.hearablemgr.core.bigdata.SamsungAnalyticsUtil;
import com.samsung.accessory.hearablemgr.core.service.message.MsgLockTouchpad;
import com.samsung.accessory.hearablemgr.core.service.message.MsgSetAmbientMode;
import com.samsung.accessory.popcornmgr.core.appwidget.WidgetBatteryProvider;
import com.samsung.accessory.popcornmgr.core.appwidget.WidgetMasterProvider;

public class WidgetUtil extends WidgetUtilMain {
    public static Class<?>[] getWidgetProviderList() {
        // This list decides which providers a full refresh reaches, so a new widget provider must
        // be added here for the no-action overload to update it.
        return new Class<?>[] {WidgetBatteryProvider.class, WidgetMasterProvider.class, CoverWidgetMasterProvider.class, FaceWidgetProvider.class, CoverWidgetMasterProviderB5.class};
    }

    public static Class<?> getWidgetBatteryClass() {
        return WidgetBatteryProvider.class;
    }

    public static Class<?> getWidgetMasterClass() {
        return WidgetMasterProvider.class;
    }

    public static Class getWidgetPrimaryClass() {
        return getWidgetMasterClass();
    }

    public static void updateWidgetProvider(Context context) {
        for (Class<?> providerClass : getWidgetProviderList()) {
            updateWidgetProvider(context, providerClass);
        }
    }

    public static void updateWidgetProvider(Context context, String action) {
        // Battery actions skip the master provider, and noise-control or block-touches actions
        // skip the battery provider, while the cover, B5 cover and face providers receive both
        // kinds. Any other action string matches no case and updates nothing; a null action throws
        // NullPointerException in the string switch.
        switch (action) {
            case WidgetConstants.WIDGET_ACTION_UPDATE_BATTERY:
                updateWidgetProvider(context, getWidgetBatteryClass(), action);
                updateWidgetProvider(context, CoverWidgetMasterProvider.class, action);
                updateWidgetProvider(context, CoverWidgetMasterProviderB5.class, action);
                updateWidgetProvider(context, FaceWidgetProvider.class, action);
                break;
            case WidgetConstants.WIDGET_ACTION_UPDATE_NOISE_CONTROL:
            case WidgetConstants.WIDGET_ACTION_UPDATE_BLOCK_TOUCHES:
                updateWidgetProvider(context, getWidgetMasterClass(), action);
                updateWidgetProvider(context, CoverWidgetMasterProvider.class, action);
                updateWidgetProvider(context, CoverWidgetMasterProviderB5.class, action);
                updateWidgetProvider(context, FaceWidgetProvider.class, action);
                break;
        }
    }

    public static RemoteViews getWidgetMasterRemoteView(Context context, int appWidgetId) {
        // Builds the views from a new provider instance rather than from one the system created.
        return new WidgetMasterProvider().createRemoteViews(appWidgetId, context);
    }

    public static RemoteViews getWidgetBatteryRemoteView(Context context, int appWidgetId) {
        return new WidgetBatteryProvider().createRemoteViews(appWidgetId, context);
    }

    /**
     * The context is ignored; the call state comes from Util alone.
     */
    public static boolean isCalling(Context context) {
        return Util.isCalling();
    }

    public static boolean getAmbientSoundEnabled(Context context) {
        return Application.getCoreService().getEarBudsInfo().ambientSound;
    }

    public static void setAmbientSound(Context context, boolean enabled) {
        // The state is written before the message is sent, so a getter called right afterwards
        // already returns the new value even if the earbuds have not applied it.
        Application.getCoreService().getEarBudsInfo().ambientSound = enabled;
        Application.getCoreService().sendSppMessage(new MsgSetAmbientMode(enabled));
    }

    public static boolean isUsedWidget(Context context) {
        // Only the battery and master widgets count here; the cover and face providers are not
        // checked.
        return isUsedWidget(context, getWidgetBatteryClass()) || isUsedWidget(context, getWidgetMasterClass());
    }

    public static boolean getTouchpadLockEnabled(Context context) {
        return Application.getCoreService().getEarBudsInfo().touchpadLocked;
    }

    public static void setTouchpadLock(Context context, boolean lock) {
        Application.getCoreService().getEarBudsInfo().touchpadLocked = lock;
        Application.getCoreService().sendSppMessage(new MsgLockTouchpad(lock));
    }

    public static void initSamsungAnalytics(Context context) {
        // Records whether the battery widget and the master widget are each in use, as one status
        // string under this key.
        SamsungAnalyticsUtil.setStatusString("6681",
                SamsungAnalyticsUtil.toWhichWidgetInstalledDetails(
                        isUsedWidget(context, WidgetBatteryProvider.class),
                        isUsedWidget(context, WidgetMasterProvider.class)));
    }
}
