/*
 * Sends widget refresh requests to the app's widget providers and reports which home screen
 * widgets are placed. Each request is a service action sent through PopcornUtil.sendServiceAction
 * to one provider class. updateAllWidgets sends the standard update to five fixed providers, and
 * dispatchWidgetAction routes three custom actions to different subsets of them.
 */
package app.support2;

import android.content.Context;

import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.core.appwidget.coverwidget.CoverWidgetMasterProvider;
import com.samsung.accessory.hearablemgr.core.appwidget.coverwidget.CoverWidgetMasterProviderB5;
import com.samsung.accessory.hearablemgr.core.appwidget.facewidget.FaceWidgetProvider;
import com.samsung.accessory.popcornmgr.core.appwidget.WidgetBatteryProvider;
import com.samsung.accessory.popcornmgr.core.appwidget.WidgetMasterProvider;

import feature.PopcornUtil;

import popcorn.util.PopcornHelper;

public abstract class WidgetUpdater extends PopcornUtil {
    /** Option 1 of the quick-control widgets: ambient sound on. */
    public static boolean isPrimaryFlagSet() {
        return Application.coreService.deviceState.ambientSound;
    }

    /** Option 2 of the quick-control widgets: touches blocked. */
    public static boolean isSecondaryFlagSet() {
        return Application.coreService.deviceState.touchpadLocked;
    }

    /**
     * Reports one letter under key 6681: a when both the battery and master widgets exist, b for
     * battery only, c for master only, and e for neither.
     */
    public static void sendWidgetStatusAnalytics(Context context) {
        boolean hasBatteryWidget = PopcornUtil.hasAppWidget(context, WidgetBatteryProvider.class);
        boolean hasMasterWidget = PopcornUtil.hasAppWidget(context, WidgetMasterProvider.class);
        String value = "e";
        if (hasBatteryWidget && hasMasterWidget) {
            value = "a";
        } else if (hasBatteryWidget) {
            value = "b";
        } else if (hasMasterWidget) {
            value = "c";
        }
        PopcornHelper.setStatusString2("6681", value);
    }

    public static void updateAllWidgets(Context context) {
        Class[] providers = {WidgetBatteryProvider.class, WidgetMasterProvider.class, CoverWidgetMasterProvider.class, FaceWidgetProvider.class, CoverWidgetMasterProviderB5.class};
        // The bound 5 matches the array above, so a provider added to the array also needs this
        // bound raised.
        for (int i = 0; i < 5; i++) {
            PopcornUtil.sendServiceAction(context, providers[i], "android.appwidget.action.APPWIDGET_UPDATE");
        }
    }

    public static void dispatchWidgetAction(Context context, String action) {
        char index;
        // Matches the string by hash and then by equals, so a colliding string cannot match; any
        // action not matched gets 65535.
        int hashCode = action.hashCode();
        if (hashCode == 313700651) {
            if (action.equals("com.samsung.accessory.appwidget.WIDGET_ACTION_UPDATE_BATTERY")) {
                index = 0;
            } else {
                index = 65535;
            }
        } else if (hashCode != 1296493305) {
            if (hashCode == 1551613366 && action.equals("com.samsung.accessory.appwidget.WIDGET_ACTION_UPDATE_NOISE_CONTROL")) {
                index = 2;
            } else {
                index = 65535;
            }
        } else {
            if (action.equals("com.samsung.accessory.appwidget.WIDGET_ACTION_UPDATE_BLOCK_TOUCHES")) {
                index = 1;
            } else {
                index = 65535;
            }
        }
        // Block-touches (1) and noise-control (2) updates go to the master provider, both cover
        // providers and the face provider; unknown actions send nothing.
        if (index != 0) {
            if (index == 1 || index == 2) {
                PopcornUtil.sendServiceAction(context, WidgetMasterProvider.class, action);
                PopcornUtil.sendServiceAction(context, CoverWidgetMasterProvider.class, action);
                PopcornUtil.sendServiceAction(context, CoverWidgetMasterProviderB5.class, action);
                PopcornUtil.sendServiceAction(context, FaceWidgetProvider.class, action);
                return;
            }
            return;
        }
        // Battery updates go to the battery provider instead of the master one, plus both cover
        // providers and the face provider.
        PopcornUtil.sendServiceAction(context, WidgetBatteryProvider.class, action);
        PopcornUtil.sendServiceAction(context, CoverWidgetMasterProvider.class, action);
        PopcornUtil.sendServiceAction(context, CoverWidgetMasterProviderB5.class, action);
        PopcornUtil.sendServiceAction(context, FaceWidgetProvider.class, action);
    }
}
