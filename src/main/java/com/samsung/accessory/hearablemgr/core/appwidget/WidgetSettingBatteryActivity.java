/*
 * Shows a preview of the battery widget while its settings are edited, and pushes the saved
 * settings to the placed widget. onCreate inflates a portrait or landscape layout into
 * previewContainer and caches its views. It then takes one snapshot of connection flags and
 * battery levels from PopcornUtil, WidgetUtil and the core service's device state, and fills in
 * the texts and alphas. refreshPreview, called at the end of onCreate, redraws only the
 * colour-dependent parts from currentSettings: background tint and opacity, dark or white device
 * images, and text colours with a low-battery warning. It reads the snapshot fields for that
 * warning, so they must be set before it first runs.
 */
package com.samsung.accessory.hearablemgr.core.appwidget;

import feature.PopcornUtil;

import android.appwidget.AppWidgetManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.bumptech.glide.e_2;
import resources.ContextColors;
import app.popcorn.settings.WidgetSettingBaseActivity;
import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.core.appwidget.util.WidgetInfo;
import com.samsung.accessory.hearablemgr.core.appwidget.util.WidgetUtil;
import com.samsung.accessory.popcornmgr.R;
import com.samsung.accessory.popcornmgr.core.appwidget.WidgetBatteryProvider;

import java.util.Locale;

public class WidgetSettingBatteryActivity extends WidgetSettingBaseActivity {
    /**
     * These view references are found inside previewContainer in onCreate. They stay null until
     * then, so refreshPreview cannot run before onCreate has set them.
     */
    public ImageView backgroundImage;
    public TextView btNameText;
    public TextView leftBatteryText;
    public TextView rightBatteryText;
    public TextView integratedBatteryText;
    public TextView caseBatteryText;
    public ImageView leftDeviceImage;
    public ImageView rightDeviceImage;
    public ImageView integratedLeftImage;
    public ImageView integratedRightImage;
    public ImageView caseImage;
    public View integratedLayout;
    public View deviceLayout;

    private static final String TAG = "Popcorn_WidgetSettingBatteryActivity";

    /**
     * Flags and levels are captured once in onCreate. refreshPreview reads them for the warning
     * colour, and nothing in this class updates them afterwards.
     */
    public boolean hasIntegrated = false;
    public boolean leftConnected = false;
    public boolean rightConnected = false;
    public boolean caseConnected = false;
    public int integratedBattery;
    public int leftBattery;
    public int rightBattery;
    public int caseBattery;

    /**
     * Builds the widget's RemoteViews through WidgetBatteryProvider and hands them to
     * AppWidgetManager for the given id, so the placed widget is redrawn after saving.
     */
    @Override
    public final void onSettingsSaved(int widgetId) {
        RemoteViews views = new WidgetBatteryProvider().createRemoteViews(widgetId, this);
        AppWidgetManager.getInstance(this).updateAppWidget(widgetId, views);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        e_2.r(TAG, "onCreate()");

        int orientation = getResources().getConfiguration().orientation;
        // Landscape picks widget_view_battery_land, and any other orientation value picks the
        // portrait layout.
        int layoutId = (orientation == Configuration.ORIENTATION_LANDSCAPE) ? R.layout.widget_view_battery_land : R.layout.widget_view_battery_port;
        LayoutInflater.from(this).inflate(layoutId, previewContainer);
        // The text shadow depends on whether isDefaultLevel reports the current settings as the
        // default level. It is applied to the whole inflated preview before the single views are
        // looked up.
        PopcornUtil.applyTextShadow(previewContainer, PopcornUtil.isDefaultLevel(getApplicationContext(), this.currentSettings));
        this.backgroundImage = (ImageView) previewContainer.findViewById(R.id.widget_background);
        this.btNameText = (TextView) previewContainer.findViewById(R.id.widget_text_device_bt_name);
        this.leftBatteryText = (TextView) previewContainer.findViewById(R.id.text_widget_battery_left);
        this.rightBatteryText = (TextView) previewContainer.findViewById(R.id.text_widget_battery_right);
        this.caseBatteryText = (TextView) previewContainer.findViewById(R.id.text_widget_battery_case);
        this.integratedBatteryText = (TextView) previewContainer.findViewById(R.id.text_widget_battery_integrated);
        this.leftDeviceImage = (ImageView) previewContainer.findViewById(R.id.image_widget_device_left);
        this.rightDeviceImage = (ImageView) previewContainer.findViewById(R.id.image_widget_device_right);
        this.integratedLeftImage = (ImageView) previewContainer.findViewById(R.id.image_widget_integrated_left);
        this.integratedRightImage = (ImageView) previewContainer.findViewById(R.id.image_widget_integrated_right);
        this.caseImage = (ImageView) previewContainer.findViewById(R.id.image_widget_case);

        this.hasIntegrated = WidgetUtil.isCommonBattery();
        this.leftConnected = PopcornUtil.hasLeftBattery();
        this.rightConnected = PopcornUtil.hasEarbudBattery();
        this.caseConnected = PopcornUtil.isFirmwareReady();
        this.integratedBattery = Application.coreService.deviceState.integratedBatteryLevel;
        this.leftBattery = PopcornUtil.getLeftBatteryLevel();
        this.rightBattery = PopcornUtil.getRightBatteryLevel();
        this.caseBattery = Application.coreService.deviceState.batteryCase;
        this.integratedLayout = previewContainer.findViewById(R.id.layout_widget_battery_integrated);
        this.deviceLayout = previewContainer.findViewById(R.id.layout_widget_battery_device);

        this.btNameText.setText(PopcornUtil.getDeviceAliasName(getApplicationContext()));
        // Parts that are not connected are dimmed to 40% alpha rather than hidden.
        this.leftDeviceImage.setAlpha(this.leftConnected ? 1.0f : 0.4f);
        this.rightDeviceImage.setAlpha(this.rightConnected ? 1.0f : 0.4f);
        this.caseImage.setAlpha(this.caseConnected ? 1.0f : 0.4f);

        Locale locale = PopcornUtil.getLocale2();
        // A disconnected earbud shows just "L" or "R" with no number. A connected left earbud at
        // level 85 gives "L 85%", because %% in the format writes a literal percent sign.
        this.leftBatteryText.setText(this.leftConnected ? String.format(locale, "L %d%%", PopcornUtil.getLeftBatteryLevel()) : "L");
        this.rightBatteryText.setText(this.rightConnected ? String.format(locale, "R %d%%", PopcornUtil.getRightBatteryLevel()) : "R");
        // A disconnected case shows the widget_cradle string instead of a percentage.
        this.caseBatteryText.setText(this.caseConnected ? String.format(locale, "%d%%", Application.coreService.deviceState.batteryCase) : getApplicationContext().getString(R.string.widget_cradle));
        // The integrated text is always filled in, even when its layout ends up hidden below.
        this.integratedBatteryText.setText(String.format(locale, "%d%%", Application.coreService.deviceState.integratedBatteryLevel));

        // Exactly one of the two layouts is shown, and isCommonBattery() decides which: the
        // integrated layout when true, the device layout when false.
        this.integratedLayout.setVisibility(WidgetUtil.isCommonBattery() ? View.VISIBLE : View.GONE);
        this.deviceLayout.setVisibility(WidgetUtil.isCommonBattery() ? View.GONE : View.VISIBLE);
        // Runs last, once the texts and snapshot fields are in place, so the colour settings apply
        // over them.
        refreshPreview();
    }

    @Override
    public final void refreshPreview() {
        int currentColor = PopcornUtil.getItemBackgroundColor(this, currentSettings);
        int currentMode = PopcornUtil.getItemLevel(this, currentSettings);
        int currentOpacity = currentSettings.a;

        backgroundImage.setColorFilter(currentColor);
        // Integer maths: a value of 50 gives 50 * 255 / 100 = 127, and 100 gives 255.
        backgroundImage.setImageAlpha(currentOpacity * 255 / 100);

        int textColor;
        // WIDGET_COLOR_BLACK uses the dark assets, every other level the white ones
        if (currentMode == WidgetInfo.WIDGET_COLOR_BLACK) {
            textColor = ContextColors.getColor(getApplicationContext(), R.color.widget_title_color_style_black);
            leftDeviceImage.setImageResource(R.drawable.widget_buds_left_dark);
            rightDeviceImage.setImageResource(R.drawable.widget_buds_right_dark);
            integratedLeftImage.setImageResource(R.drawable.widget_buds_left_dark);
            integratedRightImage.setImageResource(R.drawable.widget_buds_right_dark);
            caseImage.setImageResource(R.drawable.widget_buds_cradle_dark);
        } else {
            textColor = ContextColors.getColor(getApplicationContext(), R.color.widget_title_color_style_white);
            leftDeviceImage.setImageResource(R.drawable.widget_buds_left_white);
            rightDeviceImage.setImageResource(R.drawable.widget_buds_right_white);
            integratedLeftImage.setImageResource(R.drawable.widget_buds_left_white);
            integratedRightImage.setImageResource(R.drawable.widget_buds_right_white);
            caseImage.setImageResource(R.drawable.widget_buds_cradle_white);
        }
        int warningColor = ContextColors.getColor(getApplicationContext(), R.color.color_battery_text_low);
        btNameText.setTextColor(textColor);
        // A part uses the warning colour only when it is present and its level is below 10. A
        // connected left earbud at 9 is warned, at 10 it keeps the normal text colour, and a
        // disconnected one never warns whatever its stored level.
        integratedBatteryText.setTextColor(hasIntegrated && integratedBattery < 10 ? warningColor : textColor);
        leftBatteryText.setTextColor(leftConnected && leftBattery < 10 ? warningColor : textColor);
        rightBatteryText.setTextColor(rightConnected && rightBattery < 10 ? warningColor : textColor);
        caseBatteryText.setTextColor(caseConnected && caseBattery < 10 ? warningColor : textColor);
    }

    @Override
    public final Class getWidgetClass() {
        return WidgetBatteryProvider.class;
    }
}
