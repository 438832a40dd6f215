/*
 * Renders a quick-control widget with two toggles and handles that widget's broadcasts. onReceive
 * passes each intent to handleAction, which runs the base receiver and maps the action string to a
 * small code. For that code it launches the main app, flips a toggle by writing a field on
 * Application.coreService.deviceState and sending a ModeToggleMessage, or only redraws.
 * createRemoteViews picks landscape and portrait layouts from the widget size and fills both
 * through updateQuickControlViews, which reads connection, call and toggle state through
 * PopcornUtil and WidgetUpdater. While no device is connected, tapping a switch launches the app
 * instead of toggling.
 */
package com.samsung.accessory.popcornmgr.core.appwidget;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Build;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.RemoteViews;

import androidx.picker.widget.l_2;

import com.bumptech.glide.e_2;
import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.popcornmgr.R;

import common.CommonUtil;

import compat.ContextColors;

import app.support2.WidgetUpdater;

import feature.PopcornUtil;

import app.fota.message.ModeToggleMessage;

import settings.WidgetSettingsStore;

import app.popcorn.live.Callback;

import app.popcorn.settings.BaseWidgetProvider;

public class WidgetMasterProvider extends BaseWidgetProvider {
    /**
     * Runs the base receiver first, since onReceive is overridden to call here. Actions map to
     * codes 0 to 5 and unknown ones to -1, which the second switch ignores.
     */
    public final void handleAction(Context context, Intent intent) {
        super.onReceive(context, intent);

        String action = intent.getAction();
        e_2.r("Popcorn_WidgetQuickControlProvider", "onReceive : " + action);
        int actionType;
        boolean enabled;
        switch (action) {
            case "com.samsung.accessory.appwidget.WIDGET_ACTION_START_LAUNCH_ACTIVITY":
                actionType = 0;
                break;
            case "com.samsung.accessory.appwidget.WIDGET_ACTION_UPDATE_QUICK_CONTROL_OPTION_1":
                actionType = 1;
                break;
            case "com.samsung.accessory.appwidget.WIDGET_ACTION_UPDATE_QUICK_CONTROL_OPTION_2":
                actionType = 2;
                break;
            case "com.samsung.accessory.appwidget.WIDGET_ACTION_UPDATE_BLOCK_TOUCHES":
                actionType = 3;
                break;
            case "com.samsung.accessory.appwidget.WIDGET_ACTION_UPDATE_NOISE_CONTROL":
                actionType = 4;
                break;
            case "android.appwidget.action.APPWIDGET_UPDATE":
                actionType = 5;
                break;
            default:
                actionType = -1;
                break;
        }

        switch (actionType) {
            case 0: {
                // Launching needs no connected device; the app opens only if the package from
                // CommonUtil.getUhmPackageName2 is installed, otherwise a toast is shown.
                if(!PopcornUtil.isPackageInstalled(CommonUtil.getUhmPackageName2())) {
                    e_2.r("Popcorn_WidgetQuickControlProvider", "it's not installed galaxy wearable");
                    Callback.showToast(context, Application.instance.getString(R.string.cant_open_galaxy_wearable));
                } else {
                    PopcornUtil.launchMainActivity(context);
                    updateAll(context);
                }
                break;
            }

            // Option 1 toggles ambient sound only when connected and not in a call. The new value
            // is the inverse of WidgetUpdater.isPrimaryFlagSet, stored in deviceState and sent
            // with mode 1; the event carries "b" when turning on and "a" when turning off.
            case 1: {
                if(PopcornUtil.isDeviceConnected()) {
                    if(PopcornUtil.isInCall()) {
                        Callback.showToast(context, context.getResources().getString(R.string.cant_change_settings_during_a_call));
                    } else {
                        enabled = !WidgetUpdater.isPrimaryFlagSet();
                        Application.coreService.deviceState.ambientSound = enabled;
                        Application.coreService.sendBuffer2(new ModeToggleMessage(1, enabled));
                        CommonUtil.sendEvent2("6676", "681", null, (String)(!enabled ? "a" : "b"));
                    }
                }

                // Redraws in every outcome, including a refused toggle, so the widget shows
                // whatever the flags now report.
                updateAll(context);
                break;
            }

            // Option 2 sets touchpadLocked and sends mode 0. It has no in-call check, which
            // matches the view code dimming only option 1 during a call.
            case 2: {
                if(PopcornUtil.isDeviceConnected()) {
                    enabled = !WidgetUpdater.isSecondaryFlagSet();
                    Application.coreService.deviceState.touchpadLocked = enabled;
                    Application.coreService.sendBuffer2(new ModeToggleMessage(0, enabled));
                    CommonUtil.sendEvent2("6677", "681", null, (String)(!enabled ? "a" : "b"));
                }

                updateAll(context);
                break;
            }
            // These three actions only redraw every instance.
            case 3:
            case 4:
            case 5: {
                updateAll(context);
            }
        }
    }

    /**
     * Uses the same size rules as WidgetBatteryProvider: above SDK 34 the ui7 portrait layout is
     * used, otherwise a maxHeight under 80 takes the compact one, and the combined RemoteViews
     * lets the launcher switch orientation itself.
     */
    @Override
    public final RemoteViews createRemoteViews(int widgetId, Context context) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        BaseBundle options = appWidgetManager.getAppWidgetOptions(widgetId);
        int minWidth = options.getInt("appWidgetMinWidth");
        int maxWidth = options.getInt("appWidgetMaxWidth");
        int minHeight = options.getInt("appWidgetMinHeight");
        int maxHeight = options.getInt("appWidgetMaxHeight");
        int orientation = context.getResources().getConfiguration().orientation;
        e_2.r("Popcorn_WidgetQuickControlProvider", "getRemoteView minWidth : " + minWidth + ", maxWidth : " + maxWidth + ", minHeight : " + minHeight + ", maxHeight : " + maxHeight + ", orientation : " + orientation);
        WidgetSettingsStore widgetSettingsStore = new WidgetSettingsStore(context, this.getClass());
        l_2 properties = widgetSettingsStore.getSettings(widgetId);

        RemoteViews remoteViewsLandscape = new RemoteViews(context.getPackageName(), R.layout.widget_view_quick_control_land);
        RemoteViews remoteViewsPortrait;
        if (Build.VERSION.SDK_INT > 34) {
            remoteViewsPortrait = new RemoteViews(context.getPackageName(), R.layout.widget_view_quick_control_port_ui7);
        } else if (maxHeight >= 80) {
            remoteViewsPortrait = new RemoteViews(context.getPackageName(), R.layout.widget_view_quick_control_port);
        } else {
            remoteViewsPortrait = new RemoteViews(context.getPackageName(), R.layout.widget_view_quick_control_port_70);
        }

        // Example: minHeight 60 gives a landscape scale of 1.3, and maxHeight 125 gives a portrait
        // scale of 1.2; any maxHeight under 80 gives 0.8.
        float landscapeScale = minHeight >= 100 ? 1.7f : (minHeight >= 80 ? 1.5f : (minHeight >= 60 ? 1.3f : (minHeight >= 40 ? 1.1f : 1.0f)));
        float portraitScale = maxHeight >= 130 ? 1.3f : (maxHeight >= 120 ? 1.2f : (maxHeight >= 110 ? 1.1f : (maxHeight >= 90 ? 1.0f : (maxHeight >= 80 ? 0.9f : 0.8f))));

        updateQuickControlViews(remoteViewsLandscape, context, properties, landscapeScale);
        updateQuickControlViews(remoteViewsPortrait, context, properties, portraitScale);

        return new RemoteViews(remoteViewsLandscape, remoteViewsPortrait);
    }

    /**
     * Fills one layout per call. leftBattery and rightBattery hold the option-1 and option-2 text
     * IDs and are redirected to the shadow copies when showShadow is set, so text and colour reach
     * the visible copy.
     */
    public final void updateQuickControlViews(RemoteViews remoteViews, Context context, l_2 properties, float scale) {
        int bgColor = PopcornUtil.getItemBackgroundColor(context, properties);
        int level = PopcornUtil.getItemLevel(context, properties);
        boolean applyTextShadow = PopcornUtil.isDefaultLevel(context, properties);
        boolean showShadow = applyTextShadow;
        remoteViews.setInt(R.id.widget_background, "setColorFilter", bgColor);
        // Scales the stored value by 255/100 with integer division, so 50 becomes 127.
        remoteViews.setInt(R.id.widget_background, "setImageAlpha", properties.a * 255 / 100);

        int titleDeviceName = R.id.widget_text_device_bt_name;
        int dividerColorId = R.id.widget_quick_control_divider;
        int leftBattery = R.id.text_widget_quick_control_option_1;
        int rightBattery = R.id.text_widget_quick_control_option_2;

        remoteViews.setViewVisibility(R.id.widget_text_device_bt_name_shadow, showShadow ? View.VISIBLE : View.GONE);
        remoteViews.setViewVisibility(R.id.widget_text_device_bt_name, showShadow ? View.GONE : View.VISIBLE);

        remoteViews.setViewVisibility(R.id.text_widget_quick_control_option_1_shadow, showShadow ? View.VISIBLE : View.GONE);
        remoteViews.setViewVisibility(R.id.text_widget_quick_control_option_1, showShadow ? View.GONE : View.VISIBLE);

        remoteViews.setViewVisibility(R.id.text_widget_quick_control_option_2_shadow, showShadow ? View.VISIBLE : View.GONE);
        remoteViews.setViewVisibility(R.id.text_widget_quick_control_option_2, showShadow ? View.GONE : View.VISIBLE);

        int tvTitleColor;
        int divider;
        // The divider colour follows the same theme test as the text colour.
        if (level != 20) { // not black
            tvTitleColor = ContextColors.getColor(context, R.color.widget_title_color_style_white);
            divider = ContextColors.getColor(context, R.color.widget_divider_color_white);
        } else {
            tvTitleColor = ContextColors.getColor(context, R.color.widget_title_color_style_black);
            divider = ContextColors.getColor(context, R.color.widget_divider_color_black);
        }
        if (showShadow) {
            titleDeviceName = R.id.widget_text_device_bt_name_shadow;
            leftBattery = R.id.text_widget_quick_control_option_1_shadow;
            rightBattery = R.id.text_widget_quick_control_option_2_shadow;
        }

        SpannableString deviceName = new SpannableString(PopcornUtil.getDeviceAliasName(context));
        deviceName.setSpan(new RelativeSizeSpan(scale), 0, deviceName.length(), 33);
        remoteViews.setTextViewText(titleDeviceName, deviceName);

        // Option labels are fixed strings; only the title, switch backgrounds, alpha and
        // descriptions change with the device.
        SpannableString option1Name = new SpannableString(context.getString(R.string.settings_ambient_sound));
        option1Name.setSpan(new RelativeSizeSpan(scale), 0, option1Name.length(), 33);
        remoteViews.setTextViewText(leftBattery, option1Name);

        SpannableString option2Name = new SpannableString(context.getString(R.string.settings_touchpad_menu1));
        option2Name.setSpan(new RelativeSizeSpan(scale), 0, option2Name.length(), 33);
        remoteViews.setTextViewText(rightBattery, option2Name);

        remoteViews.setInt(titleDeviceName, "setTextColor", tvTitleColor);
        remoteViews.setInt(leftBattery, "setTextColor", tvTitleColor);
        remoteViews.setInt(rightBattery, "setTextColor", tvTitleColor);
        remoteViews.setInt(dividerColorId, "setBackgroundColor", divider);
        // When connected, the switches send their toggle actions and the container's click is
        // cleared, so taps between them do nothing. When disconnected, all three launch the app
        // and the switch images drop to 102 of 255.
        if(PopcornUtil.isDeviceConnected()) {
            remoteViews.setOnClickPendingIntent(R.id.switch_widget_quick_control_option_1, createActionIntent(context, "com.samsung.accessory.appwidget.WIDGET_ACTION_UPDATE_QUICK_CONTROL_OPTION_1"));
            remoteViews.setOnClickPendingIntent(R.id.switch_widget_quick_control_option_2, createActionIntent(context, "com.samsung.accessory.appwidget.WIDGET_ACTION_UPDATE_QUICK_CONTROL_OPTION_2"));
            remoteViews.setOnClickPendingIntent(R.id.layout_widget_quick_control_container, null);
            remoteViews.setInt(R.id.image_widget_quick_control_option_1, "setAlpha", 255);
            remoteViews.setInt(R.id.image_widget_quick_control_option_1_bg, "setAlpha", 255);
            remoteViews.setInt(R.id.image_widget_quick_control_option_2, "setAlpha", 255);
            remoteViews.setInt(R.id.image_widget_quick_control_option_2_bg, "setAlpha", 255);
        } else {
            remoteViews.setOnClickPendingIntent(R.id.switch_widget_quick_control_option_1, createActionIntent(context, "com.samsung.accessory.appwidget.WIDGET_ACTION_START_LAUNCH_ACTIVITY"));
            remoteViews.setOnClickPendingIntent(R.id.switch_widget_quick_control_option_2, createActionIntent(context, "com.samsung.accessory.appwidget.WIDGET_ACTION_START_LAUNCH_ACTIVITY"));
            remoteViews.setOnClickPendingIntent(R.id.layout_widget_quick_control_container, createActionIntent(context, "com.samsung.accessory.appwidget.WIDGET_ACTION_START_LAUNCH_ACTIVITY"));
            remoteViews.setInt(R.id.image_widget_quick_control_option_1, "setAlpha", 102);
            remoteViews.setInt(R.id.image_widget_quick_control_option_1_bg, "setAlpha", 102);
            remoteViews.setInt(R.id.image_widget_quick_control_option_2, "setAlpha", 102);
            remoteViews.setInt(R.id.image_widget_quick_control_option_2_bg, "setAlpha", 102);
        }

        // The title always opens the app, whatever the connection state.
        remoteViews.setOnClickPendingIntent(R.id.widget_title_container, createActionIntent(context, "com.samsung.accessory.appwidget.WIDGET_ACTION_START_LAUNCH_ACTIVITY"));

        if(PopcornUtil.isDeviceConnected()) {
            int bgOff = R.drawable.widget_bg_off;
            int bgOn = R.drawable.widget_bg_on;
            int commonAlpha = 255;
            int opaqueAlpha = 102;

            // Switch backgrounds follow WidgetUpdater's two flags, on or off.
            remoteViews.setImageViewResource(R.id.image_widget_quick_control_option_1_bg, WidgetUpdater.isPrimaryFlagSet() ? bgOn : bgOff); // AmbientSound Switch
            remoteViews.setImageViewResource(R.id.image_widget_quick_control_option_2_bg, WidgetUpdater.isSecondaryFlagSet() ? bgOn : bgOff); // Touch Pad Menu 1 Switch
            // These calls override the full alpha set above, so they must come after it; during a
            // call option 1 is dimmed, matching handleAction refusing that toggle.
            remoteViews.setInt(R.id.image_widget_quick_control_option_1, "setAlpha", PopcornUtil.isInCall() ? opaqueAlpha : commonAlpha);
            remoteViews.setInt(R.id.image_widget_quick_control_option_1_bg, "setAlpha", PopcornUtil.isInCall() ? opaqueAlpha : commonAlpha);
            // Set Content Descriptions
            String option1Description = context.getString(R.string.settings_ambient_sound)
                    + ", "
                    + context.getString(WidgetUpdater.isPrimaryFlagSet() ? R.string.va_on : R.string.va_off);
            // Each description pairs the label with the va_on or va_off text, so the announced
            // state tracks the same flags as the backgrounds.
            remoteViews.setContentDescription(R.id.switch_widget_quick_control_option_1, option1Description);

            String option2Description = context.getString(R.string.settings_touchpad_menu1)
                    + ", "
                    + context.getString(WidgetUpdater.isSecondaryFlagSet() ? R.string.va_on : R.string.va_off);
            remoteViews.setContentDescription(R.id.switch_widget_quick_control_option_2, option2Description);
        } else {
            // Handle disconnected state
            remoteViews.setImageViewResource(R.id.image_widget_quick_control_option_1_bg, R.drawable.widget_bg_off);
            // A disconnected widget always shows both switches as off, whatever the stored flags
            // say.
            remoteViews.setImageViewResource(R.id.image_widget_quick_control_option_2_bg, R.drawable.widget_bg_off);

            // Set content descriptions for disconnected state
            String option1Description = context.getString(R.string.settings_ambient_sound)
                    + ", "
                    + context.getString(R.string.va_off);
            remoteViews.setContentDescription(R.id.switch_widget_quick_control_option_1, option1Description);

            String option2Description = context.getString(R.string.settings_touchpad_menu1)
                    + ", "
                    + context.getString(R.string.va_off);
            remoteViews.setContentDescription(R.id.switch_widget_quick_control_option_2, option2Description);
        }
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Routes every broadcast through handleAction, which invokes the base onReceive itself.
        handleAction(context, intent);
    }
}
