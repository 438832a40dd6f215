/*
 * Shared base for home-screen earbud battery widgets: it answers widget broadcasts and rebuilds
 * RemoteViews showing the device name and the battery levels of the left bud, the right bud, the
 * combined gauge and the case. getRemoteView reads the host's size options, builds a landscape and
 * a portrait layout, scales their text by height and returns both as one RemoteViews the host
 * switches by orientation. Colors, shadow choice and background alpha come from the per-widget
 * WidgetInfo through WidgetUtil. Subclasses supply updateRemoteViews, the last step of each
 * layout's build.
 */
package com.samsung.accessory.hearablemgr.core.appwidget;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.R;
import com.samsung.accessory.hearablemgr.common.uhm.UhmFwUtil;
import com.samsung.accessory.hearablemgr.common.ui.SingleToast;
import com.samsung.accessory.hearablemgr.common.util.Util;
import com.samsung.accessory.hearablemgr.core.appwidget.base.WidgetBaseProvider;
import com.samsung.accessory.hearablemgr.core.appwidget.util.WidgetConstants;
import com.samsung.accessory.hearablemgr.core.appwidget.util.WidgetInfo;
import com.samsung.accessory.hearablemgr.core.appwidget.util.WidgetInfoManager;
import com.samsung.accessory.hearablemgr.core.appwidget.util.WidgetUtil;
import com.samsung.accessory.hearablemgr.core.bigdata.SamsungAnalyticsUtil;

import java.util.Locale;

import seccompat.android.util.Log;

public abstract class WidgetBatteryBaseProvider extends WidgetBaseProvider {
    private static final String TAG = "Popcorn_WidgetBatteryBaseProvider";

    @Override
    public void onReceive(Context context, Intent intent) {
        // The base class handles the broadcast first; the switch below only adds battery-widget
        // behavior, and actions it does not list have no further effect.
        super.onReceive(context, intent);

        String action = intent.getAction();
        switch (action) {
            case WidgetConstants.WIDGET_ACTION_START_LAUNCH_ACTIVITY:
                Log.d(TAG, "onReceive : WIDGET_ACTION_START_LAUNCH_ACTIVITY");
                // If the companion app is not installed, a toast explains why, and the method
                // returns before launching, redrawing or sending the analytics event.
                if (!WidgetUtil.isInstalledPackage(UhmFwUtil.getUhmPackageName())) {
                    Log.d(TAG, "it's not installed galaxy wearable");
                    SingleToast.show(context, Application.getContext().getString(R.string.cant_open_galaxy_wearable), Toast.LENGTH_SHORT);
                    return;
                }

                WidgetUtil.startActivity(context);
                // The widget is redrawn after the launch, and the analytics event is sent only
                // when the package check passed.
                updateUI(context);
                SamsungAnalyticsUtil.sendEvent("6672", "680");
                break;
            case WidgetConstants.WIDGET_ACTION_UPDATE_BATTERY:
            // An explicit battery update and the system's widget update both just redraw the
            // widget.
            case AppWidgetManager.ACTION_APPWIDGET_UPDATE:
                updateUI(context);
                break;
        }
    }

    /**
     * Convenience overload that passes a null action.
     */
    public RemoteViews getRemoteView(Context context, int widgetId) {
        return getRemoteView(context, widgetId, null);
    }

    @Override
    public RemoteViews getRemoteView(Context context, int widgetId, String action) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        // The sizes come from the host's widget options in dp, and a missing key reads as 0.
        Bundle option = appWidgetManager.getAppWidgetOptions(widgetId);
        int minWidth = option.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH);
        int maxWidth = option.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH);
        int minHeight = option.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT);
        int maxHeight = option.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT);
        Log.d(TAG, "getRemoteView minWidth : " + minWidth + ", maxWidth : " + maxWidth + ", minHeight : " + minHeight + ", maxHeight : " + maxHeight
                + ", orientation : " + context.getResources().getConfiguration().orientation);

        WidgetInfoManager widgetInfoManager = new WidgetInfoManager(context, this.getClass());
        WidgetInfo widgetInfo = widgetInfoManager.getWidgetInfo(widgetId);

        // Landscape is sized by minHeight and portrait by maxHeight, following Android's
        // convention that the host reports max height for portrait and min height for landscape.
        RemoteViews remoteViewLand = getRemoteViewLand(context, minHeight);
        RemoteViews remoteViewPort = getRemoteViewPort(context, maxHeight);

        // Both layouts get the same colors and texts; only the text scale differs.
        updateBaseRemoteView(remoteViewLand, context, widgetInfo, getTextRateLand(minHeight));
        updateBaseRemoteView(remoteViewPort, context, widgetInfo, getTextRatePort(maxHeight));

        // The two-layout constructor lets the host choose by the current orientation without
        // calling back into the provider.
        return new RemoteViews(remoteViewLand, remoteViewPort);
    }

    private RemoteViews getRemoteViewLand(Context context, int height) {
        return new RemoteViews(context.getPackageName(), R.layout.widget_view_battery_land);
    }

    private RemoteViews getRemoteViewPort(Context context, int height) {
        // Portrait heights of 80 dp or more use the full layout; smaller hosts, for example 70 dp,
        // get the compact variant.
        if(height >= 80) {
            return new RemoteViews(context.getPackageName(), R.layout.widget_view_battery_port);
        } else {
            return new RemoteViews(context.getPackageName(), R.layout.widget_view_battery_port_70);
        }
    }

    private void updateBaseRemoteView(RemoteViews remoteViews, Context context, WidgetInfo widgetInfo, float textRate) {
        // Colors and the shadow flag are resolved once per layout and shared by the steps below.
        int bgColor = WidgetUtil.getWidgetBgColor(context, widgetInfo);
        int widgetColor = WidgetUtil.getWidgetColor(context, widgetInfo);
        boolean isNeedTextShadow = WidgetUtil.isNeedTextShadow(context, widgetInfo);
        updateBackgroundColor(remoteViews, context, widgetInfo, bgColor);
        updateTextShadow(remoteViews, isNeedTextShadow);
        updateText(remoteViews, context, widgetColor, isNeedTextShadow, textRate);
        // RemoteViews actions replay in the order they were added, so running the subclass hook
        // last lets it override any view set above.
        updateRemoteViews(context, widgetColor, remoteViews);
    }

    private void updateBackgroundColor(RemoteViews remoteViews, Context context, WidgetInfo widgetInfo, int bgColor) {
        remoteViews.setInt(R.id.widget_background, "setColorFilter", bgColor);
        // The alpha is stored as a percentage and scaled to 0..255 with integer division; 50 gives
        // 127.
        remoteViews.setInt(R.id.widget_background, "setImageAlpha", (255 * WidgetUtil.getWidgetBgAlpha(context, widgetInfo)) / 100);
    }

    /**
     * Each text view exists in a shadowed and a plain copy, and exactly one copy of each pair is
     * shown; updateText writes only to the visible one.
     */
    private void updateTextShadow(RemoteViews remoteViews, boolean isNeedTextShadow) {
        remoteViews.setViewVisibility(R.id.widget_text_device_bt_name_shadow, isNeedTextShadow ? View.VISIBLE : View.GONE);
        remoteViews.setViewVisibility(R.id.widget_text_device_bt_name, isNeedTextShadow ? View.GONE : View.VISIBLE);
        remoteViews.setViewVisibility(R.id.text_widget_battery_integrated_shadow, isNeedTextShadow ? View.VISIBLE : View.GONE);
        remoteViews.setViewVisibility(R.id.text_widget_battery_integrated, isNeedTextShadow ? View.GONE : View.VISIBLE);
        remoteViews.setViewVisibility(R.id.text_widget_battery_left_shadow, isNeedTextShadow ? View.VISIBLE : View.GONE);
        remoteViews.setViewVisibility(R.id.text_widget_battery_left, isNeedTextShadow ? View.GONE : View.VISIBLE);
        remoteViews.setViewVisibility(R.id.text_widget_battery_right_shadow, isNeedTextShadow ? View.VISIBLE : View.GONE);
        remoteViews.setViewVisibility(R.id.text_widget_battery_right, isNeedTextShadow ? View.GONE : View.VISIBLE);
        remoteViews.setViewVisibility(R.id.text_widget_battery_case_shadow, isNeedTextShadow ? View.VISIBLE : View.GONE);
        remoteViews.setViewVisibility(R.id.text_widget_battery_case, isNeedTextShadow ? View.GONE : View.VISIBLE);
    }

    private void updateText(RemoteViews remoteViews, Context context, int widgetColor, boolean isNeedTextShadow, float textRate) {
        // WIDGET_COLOR_BLACK selects black text; every other value selects white.
        int textColor = (widgetColor != WidgetInfo.WIDGET_COLOR_BLACK) ?
                ContextCompat.getColor(context, R.color.widget_title_color_style_white) :
                ContextCompat.getColor(context, R.color.widget_title_color_style_black);

        // Picks the id of the copy that updateTextShadow made visible, so text and color land on
        // the view actually shown.
        int deviceName = isNeedTextShadow ? R.id.widget_text_device_bt_name_shadow : R.id.widget_text_device_bt_name;
        int batteryIntegrated = isNeedTextShadow ? R.id.text_widget_battery_integrated_shadow : R.id.text_widget_battery_integrated;
        int batteryLeft = isNeedTextShadow ? R.id.text_widget_battery_left_shadow : R.id.text_widget_battery_left;
        int batteryRight = isNeedTextShadow ? R.id.text_widget_battery_right_shadow : R.id.text_widget_battery_right;
        int batteryCase = isNeedTextShadow ? R.id.text_widget_battery_case_shadow : R.id.text_widget_battery_case;

        boolean isConnectedLeftDevice = WidgetUtil.isConnectedLeftDevice(context);
        boolean isConnectedRightDevice = WidgetUtil.isConnectedRightDevice(context);
        boolean isConnectedCradle = WidgetUtil.isConnectedCradle(context);
        boolean isCommonBattery = WidgetUtil.isCommonBattery(context);

        SpannableString deviceNameString = new SpannableString(WidgetUtil.getDeviceAliasName(context));
        // A RelativeSizeSpan over the whole string multiplies the layout's text size by the
        // height-based rate; every label below repeats this.
        deviceNameString.setSpan(new RelativeSizeSpan(textRate), 0, deviceNameString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        remoteViews.setTextViewText(deviceName, deviceNameString);
        // One locale formats every percentage, so 75 becomes "75%" with that locale's digits.
        Locale locale = Util.getLocale();

        // The combined gauge text is always filled in; the visibility step at the end decides
        // whether it shows.
        SpannableString commonBatteryString = new SpannableString(String.format(locale, "%d%%", WidgetUtil.getBatteryGaugeCommon(context)));
        commonBatteryString.setSpan(new RelativeSizeSpan(textRate), 0, commonBatteryString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        remoteViews.setTextViewText(batteryIntegrated, commonBatteryString);

        // A disconnected bud shows only its letter, with no percentage.
        SpannableString leftBatteryString = new SpannableString(isConnectedLeftDevice ? String.format(locale, "L %d%%", WidgetUtil.getBatteryGaugeLeft(context)) : "L");
        leftBatteryString.setSpan(new RelativeSizeSpan(textRate), 0, leftBatteryString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        remoteViews.setTextViewText(batteryLeft, leftBatteryString);

        SpannableString rightBatteryString = new SpannableString(isConnectedRightDevice ? String.format(locale, "R %d%%", WidgetUtil.getBatteryGaugeRight(context)) : "R");
        rightBatteryString.setSpan(new RelativeSizeSpan(textRate), 0, rightBatteryString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        remoteViews.setTextViewText(batteryRight, rightBatteryString);

        // A disconnected case shows the widget_cradle label instead of a level.
        SpannableString caseBatteryString = new SpannableString(isConnectedCradle ? String.format(locale, "%d%%", WidgetUtil.getBatteryGaugeCradle(context)) : context.getString(R.string.widget_cradle));
        caseBatteryString.setSpan(new RelativeSizeSpan(textRate), 0, caseBatteryString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        remoteViews.setTextViewText(batteryCase, caseBatteryString);

        // Low-level entries switch to this color, while all other text keeps the black or white
        // text color.
        int lowTextColor = ContextCompat.getColor(context, R.color.color_battery_text_low);

        remoteViews.setInt(deviceName, "setTextColor", textColor);
        // Levels below 10 use the low color, but only for a connected part, or for the combined
        // gauge when the common battery applies; the left bud at 9% is highlighted and at 10% is
        // not.
        remoteViews.setInt(batteryIntegrated, "setTextColor", isCommonBattery && WidgetUtil.getBatteryGaugeCommon(context) < 10 ? lowTextColor : textColor);
        remoteViews.setInt(batteryLeft, "setTextColor", isConnectedLeftDevice && WidgetUtil.getBatteryGaugeLeft(context) < 10 ? lowTextColor : textColor);
        remoteViews.setInt(batteryRight, "setTextColor", isConnectedRightDevice && WidgetUtil.getBatteryGaugeRight(context) < 10 ? lowTextColor : textColor);
        remoteViews.setInt(batteryCase, "setTextColor", isConnectedCradle && WidgetUtil.getBatteryGaugeCradle(context) < 10 ? lowTextColor : textColor);

        // Content descriptions give screen readers the same data as the visible text; when
        // disconnected, both groups read as the item name followed by the disabled label.
        if (WidgetUtil.isConnected(context)) {
            if (isCommonBattery) {
                remoteViews.setContentDescription(R.id.layout_widget_battery_integrated, context.getString(R.string.battery_percent, WidgetUtil.getBatteryGaugeCommon(context)));
            } else {
                // With both buds connected the two-value string is used, with one bud its
                // single-value string, and with neither an empty description.
                remoteViews.setContentDescription(R.id.layout_widget_battery_device, WidgetUtil.isConnectedLeftDevice(context) && WidgetUtil.isConnectedRightDevice(context) ?
                        String.format(context.getString(R.string.remaining_battery_both), WidgetUtil.getBatteryGaugeLeft(context), WidgetUtil.getBatteryGaugeRight(context)) :
                        WidgetUtil.isConnectedLeftDevice(context) ?
                                String.format(context.getString(R.string.remaining_battery_left_only), WidgetUtil.getBatteryGaugeLeft(context)) : WidgetUtil.isConnectedRightDevice(context) ?
                                String.format(context.getString(R.string.remaining_battery_right_only), WidgetUtil.getBatteryGaugeRight(context)) : "");
            }
            // The case reads its level when connected, otherwise its label plus the disabled
            // label.
            remoteViews.setContentDescription(R.id.layout_widget_case, isConnectedCradle ?
                    context.getString(R.string.case_d_percent, WidgetUtil.getBatteryGaugeCradle(context)) :
                    context.getString(R.string.widget_cradle) + ", " + context.getString(R.string.va_disabled));
        } else {
            remoteViews.setContentDescription(R.id.layout_widget_battery_device, context.getString(R.string.earbuds) + ", " + context.getString(R.string.va_disabled));
            remoteViews.setContentDescription(R.id.layout_widget_case, context.getString(R.string.widget_cradle) + ", " + context.getString(R.string.va_disabled));
        }

        // A tap anywhere on the container sends WIDGET_ACTION_START_LAUNCH_ACTIVITY, which
        // onReceive above handles.
        remoteViews.setOnClickPendingIntent(R.id.layout_widget_battery_container, getPendingIntent(context, WidgetConstants.WIDGET_ACTION_START_LAUNCH_ACTIVITY));

        // Disconnected parts are dimmed to 102 of 255, about 40% opacity.
        remoteViews.setInt(R.id.image_widget_device_left, "setAlpha", isConnectedLeftDevice ? 255 : 102);
        remoteViews.setInt(R.id.image_widget_device_right, "setAlpha", isConnectedRightDevice ? 255 : 102);

        remoteViews.setInt(R.id.image_widget_case, "setAlpha", isConnectedCradle ? 255 : 102);

        // Exactly one of the combined gauge and the per-bud group is shown, chosen by
        // isCommonBattery.
        remoteViews.setViewVisibility(R.id.layout_widget_battery_integrated, isCommonBattery ? View.VISIBLE : View.GONE);
        remoteViews.setViewVisibility(R.id.layout_widget_battery_device, isCommonBattery ? View.GONE : View.VISIBLE);
    }

    /**
     * Maps landscape height in dp to a text scale: 1.7 from 100, 1.5 from 80, 1.3 from 60, 1.1
     * from 40 and 1.0 below; a height of 75 gives 1.3.
     */
    private float getTextRateLand(int height) {
        if(height >= 100) {
            return 1.7F;
        } else if(height >= 80) {
            return 1.5F;
        } else if(height >= 60) {
            return 1.3F;
        } else if(height >= 40) {
            return 1.1F;
        }
        return 1.0F;
    }

    /**
     * Portrait scale: 1.3 from 130 dp, 1.2 from 120, 1.1 from 110, 1.0 from 90, 0.9 from 80 and
     * 0.8 below; a height of 115 gives 1.1.
     */
    private float getTextRatePort(int height) {
        if(height >= 130) {
            return 1.3F;
        } else if(height >= 120) {
            return 1.2F;
        } else if(height >= 110) {
            return 1.1F;
        } else if(height >= 90) {
            return 1.0F;
        } else  if(height >= 80) {
            return 0.9F;
        }
        return 0.8F;
    }

    /**
     * Called once for each layout with the resolved widget color, after all base updates, so a
     * subclass can set its own views or override the shared ones.
     */
    protected abstract void updateRemoteViews(Context context, int widgetColor, RemoteViews remoteViews);
}
