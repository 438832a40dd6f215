/*
 * Renders a home-screen widget showing earbud, integrated and case battery levels, and handles
 * that widget's broadcasts. onReceive hands each intent to handleAction, which runs the base
 * receiver first. It then either opens the main app, or shows a toast when the companion package
 * is absent, or redraws every instance through updateAll. createRemoteViews builds a landscape and
 * a portrait layout from the widget's reported size and fills both through updateBatteryViews.
 * updateBatteryViews reads battery flags and levels from PopcornUtil, WidgetUtil and
 * Application.coreService.deviceState on each run, and takes its styling from per-widget settings
 * loaded through WidgetSettingsStore.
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

import feature.PopcornUtil;

import settings.WidgetSettingsStore;

import app.popcorn.live.Callback;

import app.popcorn.settings.BaseWidgetProvider;

import com.samsung.accessory.hearablemgr.core.appwidget.util.WidgetUtil;

import java.util.Locale;

public class WidgetBatteryProvider extends BaseWidgetProvider {
    /**
     * Calls super.onReceive itself, because onReceive below is overridden to come here, so the
     * base handling still runs before any action is matched; actions not listed fall out of the
     * switch with nothing further done.
     */
    public final void handleAction(Context context, Intent intent) {
        super.onReceive(context, intent);
        switch (intent.getAction()) {
            case "com.samsung.accessory.appwidget.WIDGET_ACTION_START_LAUNCH_ACTIVITY": {
                e_2.r("Popcorn_WidgetBatteryBaseProvider", "onReceive : WIDGET_ACTION_START_LAUNCH_ACTIVITY");
                // The launch is refused with a toast unless the package named by
                // CommonUtil.getUhmPackageName2 is installed; on success every widget instance is
                // redrawn and an event is sent.
                if (!PopcornUtil.isPackageInstalled(CommonUtil.getUhmPackageName2())) {
                    e_2.r("Popcorn_WidgetBatteryBaseProvider", "it's not installed galaxy wearable");
                    Callback.showToast(context, Application.instance.getString(R.string.cant_open_galaxy_wearable));
                } else {
                    PopcornUtil.launchMainActivity(context);
                    updateAll(context);
                    CommonUtil.sendEvent2("6672", "680", null, (String)null);
                }
                break;
            }
            // A system update request and the custom battery broadcast are handled the same way:
            // every instance is rebuilt, so new levels held in deviceState appear.
            case "android.appwidget.action.APPWIDGET_UPDATE":
            case "com.samsung.accessory.appwidget.WIDGET_ACTION_UPDATE_BATTERY": {
                updateAll(context);
                break;
            }
        }
    }

    /**
     * Builds both orientations at once and returns them as one combined RemoteViews, which lets
     * the launcher switch between landscape and portrait on rotation without another rebuild.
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
        e_2.r("Popcorn_WidgetBatteryBaseProvider", "getRemoteView minWidth : " + minWidth + ", maxWidth : " + maxWidth + ", minHeight : " + minHeight + ", maxHeight : " + maxHeight + ", orientation : " + orientation);
        WidgetSettingsStore widgetSettingsStore = new WidgetSettingsStore(context, this.getClass());
        // The settings stored for this widgetId drive the background colour, background alpha,
        // text theme and shadow choice inside updateBatteryViews.
        l_2 properties = widgetSettingsStore.getSettings(widgetId);

        RemoteViews remoteViewsLandscape = new RemoteViews(context.getPackageName(), R.layout.widget_view_battery_land);
        RemoteViews remoteViewsPortrait;
        // On SDK levels above 34 a single portrait layout is used regardless of size; on older
        // levels a maxHeight under 80 switches to the compact layout.
        if (Build.VERSION.SDK_INT > 34) {
            remoteViewsPortrait = new RemoteViews(context.getPackageName(), R.layout.widget_view_battery_port_ui7);
        } else if (maxHeight >= 80) {
            remoteViewsPortrait = new RemoteViews(context.getPackageName(), R.layout.widget_view_battery_port);
        } else {
            remoteViewsPortrait = new RemoteViews(context.getPackageName(), R.layout.widget_view_battery_port_70);
        }

        // Text scale grows with the widget height in steps. Landscape uses minHeight, so 70 gives
        // 1.3 and 39 gives 1.0. Portrait uses maxHeight, so 115 gives 1.1, 85 gives 0.9, and
        // anything under 80 gives 0.8.
        float landscapeScale = minHeight >= 100 ? 1.7f : (minHeight >= 80 ? 1.5f : (minHeight >= 60 ? 1.3f : (minHeight >= 40 ? 1.1f : 1.0f)));
        float portraitScale = maxHeight >= 130 ? 1.3f : (maxHeight >= 120 ? 1.2f : (maxHeight >= 110 ? 1.1f : (maxHeight >= 90 ? 1.0f : (maxHeight >= 80 ? 0.9f : 0.8f))));

        // Both layouts receive the same data; only the scale differs, so every view ID touched
        // below must exist in each battery layout.
        updateBatteryViews(remoteViewsLandscape, context, properties, landscapeScale);
        updateBatteryViews(remoteViewsPortrait, context, properties, portraitScale);

        return new RemoteViews(remoteViewsLandscape, remoteViewsPortrait);
    }

    /**
     * Fills one layout and is called once per orientation. Each text view has a shadow twin, and
     * only one of each pair is shown; the theme value picks dark or light text and icons.
     */
    public final void updateBatteryViews(RemoteViews remoteViews, Context context, l_2 properties, float scale) {
        final int backgroundColor = PopcornUtil.getItemBackgroundColor(context, properties);
        final int theme = PopcornUtil.getItemLevel(context, properties);
        final boolean applyTextShadow = PopcornUtil.isDefaultLevel(context, properties);
        boolean showShadow = applyTextShadow;
        remoteViews.setInt(R.id.widget_background, "setColorFilter", backgroundColor);
        // Scales the stored value by 255/100 into an image alpha, so 40 becomes 102 and 100
        // becomes 255; the integer division truncates, so 33 gives 84.
        remoteViews.setInt(R.id.widget_background, "setImageAlpha", properties.a * 255 / 100);

        int titleDeviceName = R.id.widget_text_device_bt_name;
        int batteryIntegrated = R.id.text_widget_battery_integrated;
        int batteryLeft = R.id.text_widget_battery_left;
        int batteryRight = R.id.text_widget_battery_right;
        int batteryCase = R.id.text_widget_battery_case;

        // For each of the five texts, shows the shadow copy and hides the plain one, or the
        // reverse; the ID variables are redirected below so text and colour land on whichever copy
        // is visible.
        remoteViews.setViewVisibility(R.id.widget_text_device_bt_name_shadow, showShadow ? View.VISIBLE : View.GONE);
        remoteViews.setViewVisibility(R.id.widget_text_device_bt_name, showShadow ? View.GONE : View.VISIBLE);

        remoteViews.setViewVisibility(R.id.text_widget_battery_integrated_shadow, showShadow ? View.VISIBLE : View.GONE);
        remoteViews.setViewVisibility(R.id.text_widget_battery_integrated, showShadow ? View.GONE : View.VISIBLE);

        remoteViews.setViewVisibility(R.id.text_widget_battery_left_shadow, showShadow ? View.VISIBLE : View.GONE);
        remoteViews.setViewVisibility(R.id.text_widget_battery_left, showShadow ? View.GONE : View.VISIBLE);

        remoteViews.setViewVisibility(R.id.text_widget_battery_right_shadow, showShadow ? View.VISIBLE : View.GONE);
        remoteViews.setViewVisibility(R.id.text_widget_battery_right, showShadow ? View.GONE : View.VISIBLE);

        remoteViews.setViewVisibility(R.id.text_widget_battery_case_shadow, showShadow ? View.VISIBLE : View.GONE);
        remoteViews.setViewVisibility(R.id.text_widget_battery_case, showShadow ? View.GONE : View.VISIBLE);

        int batteryTextColor;
        if (theme != 20) { // not black
            batteryTextColor = ContextColors.getColor(context, R.color.widget_title_color_style_white);
        } else {
            batteryTextColor = ContextColors.getColor(context, R.color.widget_title_color_style_black);
        }

        // This redirection must come after the defaults above and before any setTextViewText or
        // setTextColor call, or the hidden copy would be filled instead.
        if (showShadow) {
            titleDeviceName = R.id.widget_text_device_bt_name_shadow;
            batteryIntegrated = R.id.text_widget_battery_integrated_shadow;
            batteryLeft = R.id.text_widget_battery_left_shadow;
            batteryRight = R.id.text_widget_battery_right_shadow;
            batteryCase = R.id.text_widget_battery_case_shadow;
        }

        // These four flags are read once and reused for text, colour and image alpha below;
        // hasRight also chooses the integrated layout over separate left and right readings.
        boolean leftBudBattery = PopcornUtil.hasLeftBattery();
        boolean rightBudBattery = PopcornUtil.hasEarbudBattery();
        boolean caseBattery = PopcornUtil.isFirmwareReady();
        boolean hasRight = WidgetUtil.isCommonBattery();

        SpannableString deviceName = new SpannableString(PopcornUtil.getDeviceAliasName(context));
        // Every text gets a RelativeSizeSpan over its full length so the orientation scale applies
        // to the whole string.
        deviceName.setSpan(new RelativeSizeSpan(scale), 0, deviceName.length(), 33);
        remoteViews.setTextViewText(titleDeviceName, deviceName);

        SpannableString integratedBettery;
        Locale locale = PopcornUtil.getLocale2();
        // Formatted with the locale from PopcornUtil.getLocale2, so digits follow that locale; a
        // level of 57 gives "57%".
        String formattedBudBattery = String.format(locale, "%d%%", Application.coreService.deviceState.integratedBatteryLevel);
        integratedBettery = new SpannableString(formattedBudBattery);
        integratedBettery.setSpan(new RelativeSizeSpan(scale), 0, integratedBettery.length(), 33);
        remoteViews.setTextViewText(batteryIntegrated, integratedBettery);

        // Without a left reading only the letter is shown; with level 57 it reads "L 57%". The
        // right side and the case follow the same pattern, the case falling back to the
        // widget_cradle string.
        SpannableString leftBattery = new SpannableString(leftBudBattery? String.format(locale, "L %d%%", new Object[]{Integer.valueOf(PopcornUtil.getLeftBatteryLevel())}) : "L");
        leftBattery.setSpan(new RelativeSizeSpan(scale), 0, leftBattery.length(), 33);
        remoteViews.setTextViewText(batteryLeft, leftBattery);

        SpannableString rightBattery = new SpannableString(rightBudBattery? String.format(locale, "R %d%%", new Object[]{Integer.valueOf(PopcornUtil.getRightBatteryLevel())}) : "R");
        rightBattery.setSpan(new RelativeSizeSpan(scale), 0, rightBattery.length(), 33);
        remoteViews.setTextViewText(batteryRight, rightBattery);

        SpannableString caseBatteryText = new SpannableString(caseBattery ? String.format(locale, "%d%%", Application.coreService.deviceState.caseBatteryLevel) : context.getString(R.string.widget_cradle));
        caseBatteryText.setSpan(new RelativeSizeSpan(scale), 0, caseBatteryText.length(), 33);
        remoteViews.setTextViewText(batteryCase, caseBatteryText);

        // Each reading turns to the low colour only when its flag is set and its level is under
        // 10. A level of 9 shows low and 10 does not, and a missing reading keeps the normal
        // colour whatever level is stored.
        int batteryTextLowColor = ContextColors.getColor(context, R.color.color_battery_text_low);

        // Update BluetoothName title Color
        remoteViews.setInt(titleDeviceName, "setTextColor", batteryTextColor);

        // Update Integrated Battery Color
        remoteViews.setInt(batteryIntegrated, "setTextColor", (hasRight && Application.coreService.deviceState.integratedBatteryLevel < 10) ? batteryTextLowColor : batteryTextColor);

        // Update Left Battery Color
        remoteViews.setInt(batteryLeft, "setTextColor", (leftBudBattery && PopcornUtil.getLeftBatteryLevel() < 10) ? batteryTextLowColor : batteryTextColor);

        // Update Right Battery Color
        remoteViews.setInt(batteryRight, "setTextColor", (rightBudBattery && PopcornUtil.getRightBatteryLevel() < 10) ? batteryTextLowColor : batteryTextColor);

        // Update Case Battery Color
        remoteViews.setInt(batteryCase, "setTextColor", (caseBattery && Application.coreService.deviceState.caseBatteryLevel < 10) ? batteryTextLowColor : batteryTextColor);

        // Set content descriptions
        if(PopcornUtil.isDeviceConnected()) {
            // With the integrated layout the description goes on that layout. Otherwise it goes on
            // the device layout, naming both buds, one side, or an empty string when neither bud
            // reports.
            if (hasRight) {
                // Format the string with the battery level
                String batteryPercent = context.getString(R.string.battery_percent, Application.coreService.deviceState.integratedBatteryLevel);
                remoteViews.setContentDescription(R.id.layout_widget_battery_integrated, batteryPercent);
            } else {
                // Handle individual battery descriptions
                String caseBatteryDescription = PopcornUtil.hasLeftBattery() && PopcornUtil.hasEarbudBattery()
                        ? String.format(context.getString(R.string.remaining_battery_both), PopcornUtil.getLeftBatteryLevel(), PopcornUtil.getRightBatteryLevel())
                        : PopcornUtil.hasLeftBattery()
                        ? String.format(context.getString(R.string.remaining_battery_left_only), PopcornUtil.getLeftBatteryLevel())
                        : PopcornUtil.hasEarbudBattery()
                        ? String.format(context.getString(R.string.remaining_battery_right_only), PopcornUtil.getRightBatteryLevel())
                        : "";

                remoteViews.setContentDescription(R.id.layout_widget_battery_device, caseBatteryDescription);
            }

            // Set content description for the case battery
            String caseDescription = caseBattery
                    ? context.getString(R.string.case_d_percent, Application.coreService.deviceState.caseBatteryLevel)
                    : context.getString(R.string.widget_cradle)
                    + ", "
                    + context.getString(R.string.va_disabled);

            // caseDescription adds the comma and va_disabled only on the no-reading branch,
            // because + binds tighter than ?:, so a case reading of 80 gives just the
            // case_d_percent text.
            remoteViews.setContentDescription(R.id.layout_widget_case, caseDescription);
        } else {
            // Set generic content descriptions when the device is disconnected
            String earbudsDescription = context.getString(R.string.earbuds) + ", " + context.getString(R.string.va_disabled);
            // When disconnected, the device and case layouts get fixed texts; the integrated
            // layout gets no description in this branch.
            remoteViews.setContentDescription(R.id.layout_widget_battery_device, earbudsDescription);

            String caseDescription = context.getString(R.string.widget_cradle) + ", " + context.getString(R.string.va_disabled);
            remoteViews.setContentDescription(R.id.layout_widget_case, caseDescription);
        }

        // The whole container sends the same launch action that handleAction checks for the
        // installed package.
        remoteViews.setOnClickPendingIntent(R.id.layout_widget_battery_container, createActionIntent(context, "com.samsung.accessory.appwidget.WIDGET_ACTION_START_LAUNCH_ACTIVITY"));
        // A missing reading dims its image to 102 of 255, about 40% opacity, while a present one
        // stays fully opaque.
        int imageAlphaLeft = !leftBudBattery ? 102 : 255;
        remoteViews.setInt(R.id.image_widget_device_left, "setAlpha", imageAlphaLeft);
        int imageAlphaRight = !rightBudBattery ? 102 : 255;
        remoteViews.setInt(R.id.image_widget_device_right, "setAlpha", imageAlphaRight);
        int imageAlphaCase = !caseBattery ? 102 : 255;
        remoteViews.setInt(R.id.image_widget_case, "setAlpha", imageAlphaCase);

        // Exactly one of the two battery layouts is visible, chosen by hasRight.
        remoteViews.setViewVisibility(R.id.layout_widget_battery_integrated, hasRight ? View.VISIBLE : View.GONE);
        remoteViews.setViewVisibility(R.id.layout_widget_battery_device, hasRight ? View.GONE : View.VISIBLE);

        int budLeftWhite = R.drawable.widget_buds_left_white;
        int budLeftDark = R.drawable.widget_buds_left_dark;
        int budRightWhite = R.drawable.widget_buds_right_white;
        int budRightDark = R.drawable.widget_buds_right_dark;
        int budCaseWhite = R.drawable.widget_buds_cradle_white;
        int budCaseDark = R.drawable.widget_buds_cradle_dark;
        // Icons for both layouts are set even though one is hidden, so the visible layout always
        // matches the theme; theme 20 takes the dark set.
        if (theme == 20) {
            remoteViews.setImageViewResource(R.id.image_widget_device_left, budLeftDark);
            remoteViews.setImageViewResource(R.id.image_widget_device_right, budRightDark);
            remoteViews.setImageViewResource(R.id.image_widget_integrated_left, budLeftDark);
            remoteViews.setImageViewResource(R.id.image_widget_integrated_right, budRightDark);
            remoteViews.setImageViewResource(R.id.image_widget_case, budCaseDark);
        } else {
            remoteViews.setImageViewResource(R.id.image_widget_device_left, budLeftWhite);
            remoteViews.setImageViewResource(R.id.image_widget_device_right, budRightWhite);
            remoteViews.setImageViewResource(R.id.image_widget_integrated_left, budLeftWhite);
            remoteViews.setImageViewResource(R.id.image_widget_integrated_right, budRightWhite);
            remoteViews.setImageViewResource(R.id.image_widget_case, budCaseWhite);
        }
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Routes every broadcast through handleAction, which invokes the base onReceive itself.
        handleAction(context, intent);
    }
}
