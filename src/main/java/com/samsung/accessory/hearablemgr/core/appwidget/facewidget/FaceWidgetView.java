/*
 * Builds the RemoteViews for a widget from the face_widget_view layout, showing whether the device
 * is connected, the battery levels for left, right and case, and three quick-control options. The
 * caller first sets each option's text, content description, icon and on/off state with the
 * setters. It then calls getRemoteView or getAODRemoteView, which run updateBaseRemoteView to
 * combine those fields with live state read from WidgetUtil. Theme fields are chosen in the
 * constructor from the device dark mode, and getAODRemoteView overwrites them. Every click is a
 * broadcast PendingIntent to targetClass, told apart by its action string.
 */
package com.samsung.accessory.hearablemgr.core.appwidget.facewidget;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.content.ContextCompat;

import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.R;
import com.samsung.accessory.hearablemgr.core.appwidget.util.WidgetConstants;
import com.samsung.accessory.hearablemgr.core.appwidget.util.WidgetUtil;

/**
 * Instances are mutable: getAODRemoteView rewrites needDarkFont, backgroundColor and unlockIntent,
 * so a later getRemoteView on the same instance keeps the AOD look and unlock action.
 */
public class FaceWidgetView {
    private static final String TAG = "Popcorn_FaceWidgetBuilder";
    /**
     * These opaque ARGB colours are applied as a colour filter on the background image, and
     * updateBackgroundColor sets the image's transparency separately.
     */
    private final int FACE_WIDGET_BACKGROUND_COLOR_WHITE = 0xFFFAFAFA;
    private final int FACE_WIDGET_BACKGROUND_COLOR_BLACK = 0xFF010101;
    private final int FACE_WIDGET_BACKGROUND_COLOR_AOD = 0xFF171717;
    private final Context context;
    private final Class<?> targetClass;
    private int backgroundColor;
    /**
     * True when the device is not in dark mode; it selects the light background, the *_style_white
     * and *_white colour resources and the white charging icon.
     */
    private boolean needDarkFont;
    /**
     * Action sent by the title and battery areas, and by every option and the whole container
     * while disconnected.
     */
    private String unlockIntent = WidgetConstants.WIDGET_ACTION_OPEN_AFTER_UNLOCK;
    private String option1Text;
    private String option1ContentDescText;
    /**
     * Each option shows widget_bg_off as its icon until setOptionDrawable replaces it.
     */
    private int option1DrawableResId = R.drawable.widget_bg_off;
    private boolean option1On;
    private String option2Text;
    private String option2ContentDescText;
    private int option2DrawableResId = R.drawable.widget_bg_off;
    private boolean option2On;
    private String option3Text;
    private String option3ContentDescText;
    private int option3DrawableResId = R.drawable.widget_bg_off;
    private boolean option3On;

    /**
     * Dark mode is read once here, for example light mode gives needDarkFont true and background
     * 0xFFFAFAFA, dark mode gives false and 0xFF010101; a later theme change needs a new instance.
     */
    public FaceWidgetView(Class<?> targetClass) {
        this.context = Application.getContext();
        this.targetClass = targetClass;
        this.needDarkFont = !WidgetUtil.isDeviceDarkMode(Application.getContext());
        this.backgroundColor = needDarkFont ? FACE_WIDGET_BACKGROUND_COLOR_WHITE : FACE_WIDGET_BACKGROUND_COLOR_BLACK;
    }

    /**
     * Each step writes different view properties, so their order does not change the result; all
     * live state is read again on every build.
     */
    private void updateBaseRemoteView(RemoteViews remoteViews) {
        updateConnected(remoteViews);
        updateText(remoteViews);
        updateBackgroundColor(remoteViews);
        updatePendingIntent(remoteViews);
        updateChargingDrawable(remoteViews);
        updateButtonDrawable(remoteViews);
        updateVisibility(remoteViews);
    }

    /**
     * Exactly one of the battery and disconnect containers is visible at a time.
     */
    private void updateConnected(RemoteViews remoteViews) {
        boolean isConnected = WidgetUtil.isConnected();
        remoteViews.setViewVisibility(R.id.widget_battery_container, isConnected ? View.VISIBLE : View.GONE);
        remoteViews.setViewVisibility(R.id.widget_disconnect_container, isConnected ? View.GONE : View.VISIBLE);
    }

    private void updateText(RemoteViews remoteViews) {
        // The *_style_white colours are used when needDarkFont is true, i.e. on the white
        // background.
        int textColor = ContextCompat.getColor(context, needDarkFont ? R.color.widget_title_color_style_white : R.color.widget_title_color_style_black);
        // The three colours are resolved once and passed down: textColor for the title,
        // disconnected label and option labels, secondaryTextColor for the battery texts and the
        // option-3 description.
        int secondaryTextColor = ContextCompat.getColor(context, needDarkFont ? R.color.widget_battery_text_color_white : R.color.widget_battery_text_color_black);
        int dividerColor = ContextCompat.getColor(context, needDarkFont ? R.color.widget_divider_color_white : R.color.widget_divider_color_black);
        updateTitle(remoteViews, textColor);
        updateDisconnected(remoteViews, textColor);
        updateBattery(remoteViews, secondaryTextColor);
        updateDivider(remoteViews, dividerColor);
        updateOption1(remoteViews, textColor);
        updateOption2(remoteViews, textColor);
        updateOption3(remoteViews, textColor);
        updateOption3Desc(remoteViews, secondaryTextColor);
        updateContentDesc(remoteViews);
    }

    private void updateTitle(RemoteViews remoteViews, int color) {
        remoteViews.setTextViewText(R.id.widget_text_device_bt_name,
                WidgetUtil.getSpannableString(WidgetUtil.getDeviceAliasName(context), color, 1f));
    }

    private void updateDisconnected(RemoteViews remoteViews, int color) {
        remoteViews.setTextViewText(R.id.text_widget_disconnected, context.getString(R.string.widget_disconnected));
        remoteViews.setTextColor(R.id.text_widget_disconnected, color);
    }

    /**
     * The low-battery colour replaces the secondary colour per unit, so with only the left earbud
     * low the left text uses color_battery_text_low while right and case keep secondaryTextColor.
     */
    private void updateBattery(RemoteViews remoteViews, int secondaryTextColor) {
        int lowBatteryColor = ContextCompat.getColor(context, R.color.color_battery_text_low);
        updateLeftBattery(remoteViews, WidgetUtil.isLowBatteryLeft() ? lowBatteryColor : secondaryTextColor);
        updateRightBattery(remoteViews, WidgetUtil.isLowBatteryRight() ? lowBatteryColor : secondaryTextColor);
        updateCaseBattery(remoteViews, WidgetUtil.isLowBatteryCase() ? lowBatteryColor : secondaryTextColor);
    }

    private void updateLeftBattery(RemoteViews remoteViews, int color) {
        remoteViews.setTextViewText(R.id.text_widget_left_battery, WidgetUtil.getLeftBatteryFormat(color, 1f));
    }

    private void updateRightBattery(RemoteViews remoteViews, int color) {
        remoteViews.setTextViewText(R.id.text_widget_right_battery, WidgetUtil.getRightBatteryFormat(color, 1f));
    }

    private void updateCaseBattery(RemoteViews remoteViews, int color) {
        remoteViews.setTextViewText(R.id.text_widget_case_battery, WidgetUtil.getCaseBatteryFormat(color, 1f));
        // INVISIBLE rather than GONE keeps the case text's space in the layout; updateVisibility
        // separately hides the whole case container when no case is connected.
        remoteViews.setViewVisibility(R.id.text_widget_case_battery, WidgetUtil.isConnectedCase() ? View.VISIBLE : View.INVISIBLE);
    }

    private void updateDivider(RemoteViews remoteViews, int color) {
        // RemoteViews calls View.setBackgroundColor by name on the divider.
        remoteViews.setInt(R.id.widget_quick_control_divider, "setBackgroundColor", color);
    }

    private void updateOption1(RemoteViews remoteViews, int color) {
        // Option labels come from setOptionText, which must be called before building for the
        // label to be set.
        remoteViews.setTextViewText(R.id.text_widget_option1, WidgetUtil.getSpannableString(option1Text, color, 1f));
    }

    private void updateOption2(RemoteViews remoteViews, int color) {
        remoteViews.setTextViewText(R.id.text_widget_option2, WidgetUtil.getSpannableString(option2Text, color, 1f));
    }

    private void updateOption3(RemoteViews remoteViews, int color) {
        remoteViews.setTextViewText(R.id.text_widget_option3, WidgetUtil.getSpannableString(option3Text, color, 1f));
    }

    /**
     * Head tracking has three states; null hides the description, and Boolean.TRUE.equals keeps a
     * null from being unboxed when choosing the text.
     */
    private void updateOption3Desc(RemoteViews remoteViews, int color) {
        Boolean isHeadTrackingOn = WidgetUtil.getHeadTracking();
        remoteViews.setTextViewText(R.id.text_widget_option3_desc, context.getString(Boolean.TRUE.equals(isHeadTrackingOn) ?
                R.string.head_tracking_on : R.string.head_tracking_off));
        remoteViews.setTextColor(R.id.text_widget_option3_desc, color);
        // Shown only when connected, spatial audio is on and head tracking is known.
        remoteViews.setViewVisibility(R.id.text_widget_option3_desc, (WidgetUtil.isConnected() && WidgetUtil.getSpatialAudio() && isHeadTrackingOn != null) ?
                View.VISIBLE : View.GONE);
    }

    private void updateContentDesc(RemoteViews remoteViews) {
        updateBatteryContentDesc(remoteViews);
        // Strings come from setOptionContentDescText and are read by accessibility services for
        // each option container.
        remoteViews.setContentDescription(R.id.widget_option1_container, option1ContentDescText);
        remoteViews.setContentDescription(R.id.widget_option2_container, option2ContentDescText);
        remoteViews.setContentDescription(R.id.widget_option3_container, option3ContentDescText);
    }

    /**
     * The third option and the divider never show together: with spatial audio supported the
     * option appears and the divider is gone, otherwise the reverse.
     */
    private void updateVisibility(RemoteViews remoteViews) {
        boolean isSupportedSpatialAudio = WidgetUtil.isSupportedSpatialAudio();
        remoteViews.setViewVisibility(R.id.widget_option3_container, isSupportedSpatialAudio ? View.VISIBLE : View.GONE);
        remoteViews.setViewVisibility(R.id.widget_quick_control_divider, isSupportedSpatialAudio ? View.GONE : View.VISIBLE);
        remoteViews.setViewVisibility(R.id.widget_case_battery_container, WidgetUtil.isConnectedCase() ? View.VISIBLE : View.GONE);
    }

    /**
     * Picks one announcement: a single common percentage; otherwise both gauges when both earbuds
     * are connected; else left only; else right only; else an empty string. For example, without a
     * common battery and with only the left earbud connected, remaining_battery_left_only is
     * filled with the left gauge.
     */
    private void updateBatteryContentDesc(RemoteViews remoteViews) {
        remoteViews.setContentDescription(R.id.widget_battery_container, WidgetUtil.isCommonBattery() ?
                context.getString(R.string.battery_percent, WidgetUtil.getBatteryGaugeCommon()) :
                (WidgetUtil.isConnectedLeftDevice() && WidgetUtil.isConnectedRightDevice()) ?
                        String.format(context.getString(R.string.remaining_battery_both), WidgetUtil.getBatteryGaugeLeft(), WidgetUtil.getBatteryGaugeRight()) :
                        WidgetUtil.isConnectedLeftDevice() ? String.format(context.getString(R.string.remaining_battery_left_only), WidgetUtil.getBatteryGaugeLeft()) :
                                WidgetUtil.isConnectedRightDevice() ? String.format(context.getString(R.string.remaining_battery_right_only), WidgetUtil.getBatteryGaugeRight()) : "");
    }

    private void updateBackgroundColor(RemoteViews remoteViews) {
        remoteViews.setInt(R.id.widget_background, "setColorFilter", backgroundColor);
        // The cast truncates, giving an image alpha of 229 (0.9 × 255) on the light background and
        // 153 (0.6 × 255) on dark or AOD.
        remoteViews.setInt(R.id.widget_background, "setImageAlpha", (int) ((needDarkFont ? 0.9f : 0.6f) * 255f));
    }

    private void updatePendingIntent(RemoteViews remoteViews) {
        // While connected, option taps broadcast their own update actions and the container click
        // is cleared with null; while disconnected, every option and the container send
        // unlockIntent instead.
        if (WidgetUtil.isConnected(context)) {
            remoteViews.setOnClickPendingIntent(R.id.widget_option1_container, getPendingIntent(context, WidgetConstants.WIDGET_ACTION_UPDATE_QUICK_CONTROL_OPTION_1));
            remoteViews.setOnClickPendingIntent(R.id.widget_option2_container, getPendingIntent(context, WidgetConstants.WIDGET_ACTION_UPDATE_QUICK_CONTROL_OPTION_2));
            remoteViews.setOnClickPendingIntent(R.id.widget_option3_container, getPendingIntent(context, WidgetConstants.WIDGET_ACTION_UPDATE_QUICK_CONTROL_OPTION_3));
            remoteViews.setOnClickPendingIntent(R.id.widget_container, null);
        } else {
            remoteViews.setOnClickPendingIntent(R.id.widget_option1_container, getPendingIntent(context, unlockIntent));
            remoteViews.setOnClickPendingIntent(R.id.widget_option2_container, getPendingIntent(context, unlockIntent));
            remoteViews.setOnClickPendingIntent(R.id.widget_option3_container, getPendingIntent(context, unlockIntent));
            remoteViews.setOnClickPendingIntent(R.id.widget_container, getPendingIntent(context, unlockIntent));
        }
        // Title and battery areas send unlockIntent whether or not the device is connected.
        remoteViews.setOnClickPendingIntent(R.id.widget_title_container, getPendingIntent(context, unlockIntent));
        remoteViews.setOnClickPendingIntent(R.id.widget_battery_container, getPendingIntent(context, unlockIntent));
    }

    /**
     * With request code 0, intents that differ only by action still count as distinct, so each
     * action gets its own PendingIntent. FLAG_IMMUTABLE stops the receiver's copy from being
     * filled in by the host, and Android 12 and later require a mutability flag.
     */
    private PendingIntent getPendingIntent(Context context, String intentString) {
        Intent intent = new Intent(context, targetClass);
        intent.setAction(intentString);
        return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * The icon depends on low battery and the visibility on charging, so a unit that is not
     * charging hides its icon whatever was chosen.
     */
    private void updateChargingDrawable(RemoteViews remoteViews) {
        remoteViews.setImageViewResource(R.id.image_widget_left_charging, getChargingDrawable(WidgetUtil.isLowBatteryLeft()));
        remoteViews.setImageViewResource(R.id.image_widget_right_charging, getChargingDrawable(WidgetUtil.isLowBatteryRight()));
        remoteViews.setImageViewResource(R.id.image_widget_case_charging, getChargingDrawable(WidgetUtil.isLowBatteryCase()));
        remoteViews.setViewVisibility(R.id.image_widget_left_charging, WidgetUtil.isChargingLeftDevice() ? View.VISIBLE : View.GONE);
        remoteViews.setViewVisibility(R.id.image_widget_right_charging, WidgetUtil.isChargingRightDevice() ? View.VISIBLE : View.GONE);
        remoteViews.setViewVisibility(R.id.image_widget_case_charging, WidgetUtil.isChargingCase() ? View.VISIBLE : View.GONE);
    }

    /**
     * The low-battery icon takes priority over the themed icon.
     */
    private int getChargingDrawable(boolean isLowBattery) {
        return isLowBattery ? R.drawable.widget_ic_battery_charging_low : (needDarkFont ? R.drawable.widget_ic_battery_charging_white : R.drawable.widget_ic_battery_charging_dark);
    }

    private void updateButtonDrawable(RemoteViews remoteViews) {
        remoteViews.setImageViewResource(R.id.image_widget_option1, option1DrawableResId);
        remoteViews.setImageViewResource(R.id.image_widget_option2, option2DrawableResId);
        remoteViews.setImageViewResource(R.id.image_widget_option3, option3DrawableResId);
        // Connected options show widget_bg_on or widget_bg_off from setOptionOnOff at full
        // opacity; disconnected ones always use widget_bg_off at alpha 255 × 40 / 100 = 102 in
        // integer arithmetic.
        if (WidgetUtil.isConnected(context)) {
            remoteViews.setImageViewResource(R.id.image_widget_option1_bg, option1On ? R.drawable.widget_bg_on : R.drawable.widget_bg_off);
            remoteViews.setImageViewResource(R.id.image_widget_option2_bg, option2On ? R.drawable.widget_bg_on : R.drawable.widget_bg_off);
            remoteViews.setImageViewResource(R.id.image_widget_option3_bg, option3On ? R.drawable.widget_bg_on : R.drawable.widget_bg_off);
            remoteViews.setInt(R.id.image_widget_option1, "setAlpha", 255);
            remoteViews.setInt(R.id.image_widget_option1_bg, "setAlpha", 255);
            remoteViews.setInt(R.id.image_widget_option2, "setAlpha", 255);
            remoteViews.setInt(R.id.image_widget_option2_bg, "setAlpha", 255);
            remoteViews.setInt(R.id.image_widget_option3, "setAlpha", 255);
            remoteViews.setInt(R.id.image_widget_option3_bg, "setAlpha", 255);
        } else {
            remoteViews.setImageViewResource(R.id.image_widget_option1_bg, R.drawable.widget_bg_off);
            remoteViews.setImageViewResource(R.id.image_widget_option2_bg, R.drawable.widget_bg_off);
            remoteViews.setImageViewResource(R.id.image_widget_option3_bg, R.drawable.widget_bg_off);
            remoteViews.setInt(R.id.image_widget_option1, "setAlpha", 255 * 40 / 100);
            remoteViews.setInt(R.id.image_widget_option1_bg, "setAlpha", 255 * 40 / 100);
            remoteViews.setInt(R.id.image_widget_option2, "setAlpha", 255 * 40 / 100);
            remoteViews.setInt(R.id.image_widget_option2_bg, "setAlpha", 255 * 40 / 100);
            remoteViews.setInt(R.id.image_widget_option3, "setAlpha", 255 * 40 / 100);
            remoteViews.setInt(R.id.image_widget_option3_bg, "setAlpha", 255 * 40 / 100);
        }
    }

    /**
     * A fresh RemoteViews is built on each call, so setter changes take effect only on the next
     * call.
     */
    public RemoteViews getRemoteView() {
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.face_widget_view);
        updateBaseRemoteView(remoteViews);
        return remoteViews;
    }

    /**
     * Forces light text on the 0xFF171717 background with alpha 153, and makes unlock taps send
     * the AOD action; these fields stay changed for this instance.
     */
    public RemoteViews getAODRemoteView() {
        needDarkFont = false;
        backgroundColor = FACE_WIDGET_BACKGROUND_COLOR_AOD;
        unlockIntent = WidgetConstants.WIDGET_ACTION_OPEN_AFTER_UNLOCK_FROM_AOD;
        return getRemoteView();
    }

    public void setOptionText(String option1Text, String option2Text, String option3Text) {
        this.option1Text = option1Text;
        this.option2Text = option2Text;
        this.option3Text = option3Text;
    }

    public void setOptionContentDescText(String option1ContentDescText, String option2ContentDescText, String option3ContentDescText) {
        this.option1ContentDescText = option1ContentDescText;
        this.option2ContentDescText = option2ContentDescText;
        this.option3ContentDescText = option3ContentDescText;
    }

    public void setOptionDrawable(int option1DrawableResId, int option2DrawableResId, int option3DrawableResId) {
        this.option1DrawableResId = option1DrawableResId;
        this.option2DrawableResId = option2DrawableResId;
        this.option3DrawableResId = option3DrawableResId;
    }

    /**
     * On/off state only changes the option backgrounds while connected.
     */
    public void setOptionOnOff(boolean option1On, boolean option2On, boolean option3On) {
        this.option1On = option1On;
        this.option2On = option2On;
        this.option3On = option3On;
    }
}
