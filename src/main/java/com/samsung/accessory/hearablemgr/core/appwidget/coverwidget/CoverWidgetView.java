/*
 * Builds the RemoteViews for a cover-screen widget that shows left, right and case battery, three
 * quick-control options and an optional action row. Callers first store per-option texts, content
 * descriptions, icons, on/off flags and the action label through the setters, then call
 * getRemoteView, which inflates a layout and runs updateBaseRemoteView over it. Connection,
 * battery, charging, spatial-audio and head-tracking state is read from WidgetUtil at build time,
 * while option values come from the stored fields. Setter calls made after getRemoteView only show
 * up in the next build. Each click target gets a broadcast PendingIntent aimed at targetClass and
 * carrying a widget action string.
 */
package com.samsung.accessory.hearablemgr.core.appwidget.coverwidget;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.content.ContextCompat;

import com.samsung.accessory.hearablemgr.R;
import com.samsung.accessory.hearablemgr.core.appwidget.util.WidgetConstants;
import com.samsung.accessory.hearablemgr.core.appwidget.util.WidgetUtil;

public class CoverWidgetView{
    private static final String TAG = "Popcorn_CoverWidgetView";
    private final Context context;
    private final Class<?> targetClass;
    private final int widgetId;

    /**
     * Shown in the details row when non-null; null hides that row entirely.
     */
    private String action;
    private String option1Text;
    private String option2Text;
    private String option3Text;

    private String option1ContentDescText;
    private String option2ContentDescText;
    private String option3ContentDescText;

    private boolean option1On;
    private boolean option2On;
    private boolean option3On;

    /**
     * Default icon for each option until setOptionDrawable replaces it.
     */
    private int option1DrawableResId = R.drawable.widget_bg_off;
    private int option2DrawableResId = R.drawable.widget_bg_off;
    private int option3DrawableResId = R.drawable.widget_bg_off;


    public CoverWidgetView(Context context, int appWidgetId, Class<?> target) {
        this.context = context;
        this.targetClass = target;
        this.widgetId = appWidgetId;
    }

    /**
     * A new RemoteViews is built on every getRemoteView, so each of these steps must set every
     * view it owns; nothing carries over from an earlier build.
     */
    private void updateBaseRemoteView(RemoteViews views) {
        updateText(views);
        updatePendingIntent(views);
        updateChargingDrawable(views);
        updateButtonDrawable(views);
    }


    /**
     * When disconnected, only the two containers are toggled and the texts and content
     * descriptions keep the layout defaults. Click intents, charging icons and option icons are
     * still applied by updateBaseRemoteView in both cases.
     */
    private void updateText(RemoteViews views) {
        if (WidgetUtil.isConnected()) {
            views.setViewVisibility(R.id.widget_container, View.VISIBLE);
            views.setViewVisibility(R.id.widget_disconnect_container, View.GONE);
            // This colour resource differs from the one updateBattery uses and is only passed to
            // the head-tracking description.
            int darkGrayColor = ContextCompat.getColor(context, R.color.widget_battery_text_color_black);

            updateTitle(views);
            updateBattery(views);
            updateAction(views);
            updateOption(views);
            updateOption3Desc(views, darkGrayColor);
            updateContentDesc(views);
        } else {
            views.setViewVisibility(R.id.widget_container, View.GONE);
            views.setViewVisibility(R.id.widget_disconnect_container, View.VISIBLE);
        }
    }

    private void updateTitle(RemoteViews views) {
        views.setTextViewText(R.id.widget_text_device_bt_name, WidgetUtil.getDeviceAliasName(context));
    }

    private void updateBattery(RemoteViews views) {
        // Each part is coloured on its own, so with only the left side low, the left text uses the
        // low colour while right and case stay dark gray.
        int darkGrayColor = ContextCompat.getColor(context, R.color.widget_title_color_style_black);
        int lowBatteryTextColor = ContextCompat.getColor(context, R.color.color_battery_text_low);
        // low battery text is shown in the low battery color
        updateLeftBattery(views, WidgetUtil.isLowBatteryLeft() ? lowBatteryTextColor : darkGrayColor);
        updateRightBattery(views,WidgetUtil.isLowBatteryRight() ? lowBatteryTextColor : darkGrayColor);
        updateCaseBattery(views,WidgetUtil.isLowBatteryCase() ? lowBatteryTextColor : darkGrayColor);
    }

    private void updateLeftBattery(RemoteViews views, int color) {
        // The colour chosen by updateBattery is passed into the formatter rather than set on the
        // view.
        views.setTextViewText(R.id.text_widget_left_battery, WidgetUtil.getLeftBatteryFormat(color, 1.0F));
    }

    private void updateRightBattery(RemoteViews views, int color) {
        views.setTextViewText(R.id.text_widget_right_battery, WidgetUtil.getRightBatteryFormat(color, 1.0F));
    }

    private void updateCaseBattery(RemoteViews views, int color) {
        views.setTextViewText(R.id.text_widget_case_battery, WidgetUtil.getCaseBatteryFormat(color, 1.0F));
        // INVISIBLE keeps the case text's space when the case is not connected, so the other
        // battery texts do not shift.
        views.setViewVisibility(R.id.text_widget_case_battery, WidgetUtil.isConnectedCase() ? View.VISIBLE : View.INVISIBLE);
    }

    private void updateAction(RemoteViews views) {
        // An empty string is non-null and still shows the row with blank text.
        if (action != null) {
            views.setTextViewText(R.id.open_phone_for_details, action);
            views.setViewVisibility(R.id.layout_open_phone_for_details, View.VISIBLE);
        } else {
            views.setViewVisibility(R.id.layout_open_phone_for_details, View.GONE);
        }
    }

    private void updateOption(RemoteViews views) {
        // Option 3 texts and click intent are still set when its container is hidden, so supported
        // and unsupported devices follow the same path.
        if (WidgetUtil.isSupportedSpatialAudio()) {
            views.setViewVisibility(R.id.widget_option3_container, View.VISIBLE);
        } else {
            views.setViewVisibility(R.id.widget_option3_container, View.GONE);
        }
        views.setTextViewText(R.id.text_widget_option1, option1Text);
        views.setTextViewText(R.id.text_widget_option2, option2Text);
        views.setTextViewText(R.id.text_widget_option3, option3Text);
    }

    private void updateOption3Desc(RemoteViews views, int darkGrayColor) {
        // Tri-state value where null hides the description. TRUE picks the "on" string and FALSE
        // or null picks "off"; the text is set even when it ends up hidden.
        Boolean isHeadTracking = WidgetUtil.getHeadTracking();
        boolean show = (isHeadTracking != null);
        String headTrackingText = context.getString(Boolean.TRUE.equals(isHeadTracking) ?
                R.string.head_tracking_on : R.string.head_tracking_off);
        views.setTextViewText(R.id.text_widget_option3_desc, headTrackingText);
        views.setTextColor(R.id.text_widget_option3_desc, darkGrayColor);
        // Visible only when connected, spatial audio is on and head tracking is known; for
        // example, spatial audio off with head tracking TRUE still hides it.
        views.setViewVisibility(R.id.text_widget_option3_desc,
                (WidgetUtil.isConnected() && WidgetUtil.getSpatialAudio() && show) ? View.VISIBLE : View.GONE);
    }


    private void updateContentDesc(RemoteViews views) {
        updateBatteryContentDesc(views);
        views.setContentDescription(R.id.widget_option1_container, option1ContentDescText);
        views.setContentDescription(R.id.widget_option2_container, option2ContentDescText);
        views.setContentDescription(R.id.widget_option3_container, option3ContentDescText);
    }

    private void updateBatteryContentDesc(RemoteViews views) {
        String batteryContentDescription;
        // A single common gauge takes priority over the per-side checks.
        if (WidgetUtil.isCommonBattery()) {
            batteryContentDescription = context.getString(R.string.battery_percent, WidgetUtil.getBatteryGaugeCommon());
        } else {
            if (WidgetUtil.isConnectedLeftDevice() && WidgetUtil.isConnectedRightDevice()) {
                // For example, left 80 and right 65 fill the "both" template with 80 then 65; with
                // neither side connected the description falls back to an empty string.
                batteryContentDescription = String.format(context.getString(R.string.remaining_battery_both),
                        WidgetUtil.getBatteryGaugeLeft(), WidgetUtil.getBatteryGaugeRight());
            } else if (WidgetUtil.isConnectedLeftDevice()) {
                batteryContentDescription = String.format(context.getString(R.string.remaining_battery_left_only),
                        WidgetUtil.getBatteryGaugeLeft());
            } else if (WidgetUtil.isConnectedRightDevice()) {
                batteryContentDescription = String.format(context.getString(R.string.remaining_battery_right_only),
                        WidgetUtil.getBatteryGaugeRight());
            } else {
                batteryContentDescription = "";
            }
        }
        views.setContentDescription(R.id.widget_battery_container, batteryContentDescription);
    }

    private void updatePendingIntent(RemoteViews views) {
        // Disconnected area and title share one intent; options send their own update actions and
        // the details row sends the dismiss action.
        views.setOnClickPendingIntent(R.id.widget_disconnect_container, getPendingIntent(context, WidgetConstants.WIDGET_ACTION_OPEN_AFTER_UNLOCK));
        views.setOnClickPendingIntent(R.id.widget_title_container, getPendingIntent(context, WidgetConstants.WIDGET_ACTION_OPEN_AFTER_UNLOCK));
        views.setOnClickPendingIntent(R.id.widget_option1_container, getPendingIntent(context, WidgetConstants.WIDGET_ACTION_UPDATE_QUICK_CONTROL_OPTION_1));
        views.setOnClickPendingIntent(R.id.widget_option2_container, getPendingIntent(context, WidgetConstants.WIDGET_ACTION_UPDATE_QUICK_CONTROL_OPTION_2));
        views.setOnClickPendingIntent(R.id.widget_option3_container, getPendingIntent(context, WidgetConstants.WIDGET_ACTION_UPDATE_QUICK_CONTROL_OPTION_3));
        views.setOnClickPendingIntent(R.id.layout_open_phone_for_details, getPendingIntent(context, WidgetConstants.WIDGET_ACTION_DISMISS_TOAST));
    }

    private PendingIntent getPendingIntent(Context context, String action) {
        Intent intent = new Intent(context, targetClass);
        intent.setAction(action);
        // Every intent uses widgetId as request code, but intents that differ by action count as
        // different PendingIntents, so the five distinct actions do not overwrite each other.
        // FLAG_IMMUTABLE keeps receivers from changing the intent.
        return PendingIntent.getBroadcast(context, widgetId, intent,
                PendingIntent.FLAG_IMMUTABLE);
    }


    private void updateChargingDrawable(RemoteViews views) {
        // The icon follows the low-battery state while visibility follows the charging state, so
        // the low icon appears only for a part that is both low and charging.
        views.setImageViewResource(R.id.image_widget_left_charging, getChargingDrawable(WidgetUtil.isLowBatteryLeft()));
        views.setImageViewResource(R.id.image_widget_right_charging, getChargingDrawable(WidgetUtil.isLowBatteryRight()));
        views.setImageViewResource(R.id.image_widget_case_charging, getChargingDrawable(WidgetUtil.isLowBatteryCase()));
        views.setViewVisibility(R.id.image_widget_left_charging, WidgetUtil.isChargingLeftDevice() ? View.VISIBLE : View.GONE);
        views.setViewVisibility(R.id.image_widget_right_charging, WidgetUtil.isChargingRightDevice() ? View.VISIBLE : View.GONE);
        views.setViewVisibility(R.id.image_widget_case_charging, WidgetUtil.isChargingCase() ? View.VISIBLE : View.GONE);
    }

    private void updateButtonDrawable(RemoteViews views) {
        views.setImageViewResource(R.id.image_widget_option1, option1DrawableResId);
        views.setImageViewResource(R.id.image_widget_option2, option2DrawableResId);
        views.setImageViewResource(R.id.image_widget_option3, option3DrawableResId);

        // Connected: backgrounds follow the stored on/off flags at full alpha 0xFF (255).
        // Disconnected: every background is forced off and icons and backgrounds drop to alpha
        // 0x66 (102 of 255), dimming the controls whatever the flags say.
        if(WidgetUtil.isConnected(context)){
            views.setImageViewResource(R.id.image_widget_option1_bg, option1On ? R.drawable.widget_bg_on : R.drawable.widget_bg_off);
            views.setImageViewResource(R.id.image_widget_option2_bg, option2On ? R.drawable.widget_bg_on : R.drawable.widget_bg_off);
            views.setImageViewResource(R.id.image_widget_option3_bg, option3On ? R.drawable.widget_bg_on : R.drawable.widget_bg_off);
            views.setInt(R.id.image_widget_option1, "setAlpha", 0xFF);
            views.setInt(R.id.image_widget_option1_bg, "setAlpha", 0xFF);
            views.setInt(R.id.image_widget_option2, "setAlpha", 0xFF);
            views.setInt(R.id.image_widget_option2_bg, "setAlpha", 0xFF);
            views.setInt(R.id.image_widget_option3, "setAlpha", 0xFF);
            views.setInt(R.id.image_widget_option3_bg, "setAlpha", 0xFF);
        }else {
            views.setImageViewResource(R.id.image_widget_option1_bg, R.drawable.widget_bg_off);
            views.setImageViewResource(R.id.image_widget_option2_bg, R.drawable.widget_bg_off);
            views.setImageViewResource(R.id.image_widget_option3_bg, R.drawable.widget_bg_off);
            views.setInt(R.id.image_widget_option1, "setAlpha", 0x66);
            views.setInt(R.id.image_widget_option1_bg, "setAlpha", 0x66);
            views.setInt(R.id.image_widget_option2, "setAlpha", 0x66);
            views.setInt(R.id.image_widget_option2_bg, "setAlpha", 0x66);
            views.setInt(R.id.image_widget_option3, "setAlpha", 0x66);
            views.setInt(R.id.image_widget_option3_bg, "setAlpha", 0x66);
        }
    }

    public RemoteViews getRemoteView() {
        // The layout choice depends only on isSupportedNewWidget; all update steps run against
        // whichever layout is inflated.
        RemoteViews views = new RemoteViews(context.getPackageName(), WidgetUtil.isSupportedNewWidget() ? R.layout.cover_widget_view_button3 : R.layout.cover_widget_view);
        updateBaseRemoteView(views);
        return views;
    }

    /**
     * Read at the next getRemoteView; pass null to hide the details row.
     */
    public void setAction(String action) {
        this.action = action;
    }

    /**
     * Texts are set even on the option 3 container while it is hidden.
     */
    public void setOptionText(String text1, String text2, String text3) {
        this.option1Text = text1;
        this.option2Text = text2;
        this.option3Text = text3;
    }

    /**
     * Applied as accessibility descriptions of the option containers, separate from the battery
     * description built from live state.
     */
    public void setOptionContentDescText(String text1, String text2, String text3){
        this.option1ContentDescText = text1;
        this.option2ContentDescText = text2;
        this.option3ContentDescText = text3;
    }

    /**
     * Resource ids used as the option icons; background drawables are chosen separately from the
     * on/off flags.
     */
    public void setOptionDrawable(int drawable1, int drawable2, int drawable3) {
        this.option1DrawableResId = drawable1;
        this.option2DrawableResId = drawable2;
        this.option3DrawableResId = drawable3;
    }

    /**
     * Only takes effect while connected; when disconnected every background shows as off.
     */
    public void setOptionOnOff(boolean on1, boolean on2, boolean on3) {
        this.option1On = on1;
        this.option2On = on2;
        this.option3On = on3;
    }

    /**
     * Low battery selects the low charging icon, otherwise the dark one; visibility is decided by
     * the caller.
     */
    private int getChargingDrawable(boolean isLowBattery) {
        return isLowBattery ? R.drawable.widget_ic_battery_charging_low : R.drawable.widget_ic_battery_charging_dark;
    }
}
