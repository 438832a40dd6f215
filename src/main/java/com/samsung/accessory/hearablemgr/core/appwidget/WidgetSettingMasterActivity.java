/*
 * Previews the quick-control widget while its settings are edited, and pushes the saved settings
 * to the placed widget through WidgetMasterProvider. onCreate inflates a portrait or landscape
 * layout into previewContainer, caches its views, and sets each option's background and alpha once
 * from the connection state and the two WidgetUpdater flags. refreshPreview then applies the parts
 * that follow currentSettings: background tint, opacity, and the text and divider colours. It runs
 * at the end of onCreate, after every view it touches has been found.
 */
package com.samsung.accessory.hearablemgr.core.appwidget;

import feature.PopcornUtil;

import android.appwidget.AppWidgetManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.bumptech.glide.e_2;
import resources.ContextColors;
import app.popcorn.settings.WidgetSettingBaseActivity;
import app.support2.WidgetUpdater;
import com.samsung.accessory.hearablemgr.core.appwidget.util.WidgetInfo;
import com.samsung.accessory.popcornmgr.R;
import com.samsung.accessory.popcornmgr.core.appwidget.WidgetMasterProvider;

public class WidgetSettingMasterActivity extends WidgetSettingBaseActivity {
    /**
     * These view references are found inside previewContainer in onCreate and stay null until the
     * layout has been inflated there.
     */
    public ImageView backgroundImage;
    public TextView btNameText;
    public TextView option1Text;
    public TextView option2Text;
    public ImageView option1Image;
    public ImageView option2Image;
    public ImageView option1Background;
    public ImageView option2Background;
    public ImageView dividerView;

    /**
     * Builds RemoteViews through WidgetMasterProvider and hands them to AppWidgetManager for the
     * given widget id, so the placed widget is redrawn after saving.
     */
    @Override
    public final void onSettingsSaved(int widgetId) {
        RemoteViews views = new WidgetMasterProvider().createRemoteViews(widgetId, this);
        AppWidgetManager.getInstance(this).updateAppWidget(widgetId, views);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        e_2.r("Popcorn_WidgetSettingQuickControlActivity", "onCreate()");

        // Landscape uses widget_view_quick_control_land, and any other orientation uses the
        // portrait layout.
        int layoutId = (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) ? R.layout.widget_view_quick_control_land : R.layout.widget_view_quick_control_port;
        LayoutInflater.from(this).inflate(layoutId, previewContainer);
        PopcornUtil.applyTextShadow(previewContainer, PopcornUtil.isDefaultLevel(getApplicationContext(), this.currentSettings));
        this.backgroundImage = (ImageView) previewContainer.findViewById(R.id.widget_background);
        this.btNameText = (TextView) previewContainer.findViewById(R.id.widget_text_device_bt_name);
        this.option1Text = (TextView) previewContainer.findViewById(R.id.text_widget_quick_control_option_1);
        this.option2Text = (TextView) previewContainer.findViewById(R.id.text_widget_quick_control_option_2);
        this.option1Image = (ImageView) previewContainer.findViewById(R.id.image_widget_quick_control_option_1);
        this.option2Image = (ImageView) previewContainer.findViewById(R.id.image_widget_quick_control_option_2);
        this.option1Background = (ImageView) previewContainer.findViewById(R.id.image_widget_quick_control_option_1_bg);
        this.option2Background = (ImageView) previewContainer.findViewById(R.id.image_widget_quick_control_option_2_bg);
        this.dividerView = (ImageView) previewContainer.findViewById(R.id.widget_quick_control_divider);

        this.btNameText.setText(PopcornUtil.getDeviceAliasName(getApplicationContext()));
        this.option1Text.setText(R.string.settings_ambient_sound);

        // When a device is connected, each option's background follows its own flag: the primary
        // flag for option 1 and the secondary flag for option 2. Images and backgrounds are fully
        // opaque.
        if (PopcornUtil.isDeviceConnected()) {
            option1Background.setImageDrawable(getDrawable(WidgetUpdater.isPrimaryFlagSet() ? R.drawable.widget_bg_on : R.drawable.widget_bg_off));
            option2Background.setImageDrawable(getDrawable(WidgetUpdater.isSecondaryFlagSet() ? R.drawable.widget_bg_on : R.drawable.widget_bg_off));
            option1Image.setAlpha(1.0f);
            option2Image.setAlpha(1.0f);
            option1Background.setAlpha(1.0f);
            option2Background.setAlpha(1.0f);
        } else {
            // While disconnected, both options show the off background and are dimmed to 40%
            // alpha, whatever the flags say.
            option1Background.setImageDrawable(getDrawable(R.drawable.widget_bg_off));
            option2Background.setImageDrawable(getDrawable(R.drawable.widget_bg_off));
            option1Image.setAlpha(0.4f);
            option2Image.setAlpha(0.4f);
            option1Background.setAlpha(0.4f);
            option2Background.setAlpha(0.4f);
        }
        // Called last, so the colour settings apply over the freshly inflated and filled views.
        refreshPreview();
    }

    @Override
    public final void refreshPreview() {
        int currentColor = PopcornUtil.getItemBackgroundColor(this, currentSettings);
        int currentMode = PopcornUtil.getItemLevel(this, currentSettings);
        int currentOpacity = currentSettings.a;

        backgroundImage.setColorFilter(currentColor);
        // Integer scaling: a value of 30 gives 30 * 255 / 100 = 76, because the fraction is
        // dropped.
        backgroundImage.setImageAlpha(currentOpacity * 255 / 100);

        // WIDGET_COLOR_BLACK uses black text, WIDGET_COLOR_WHITE white text; other levels keep the
        // current colors
        switch (currentMode) {
            // The name, both option labels and the divider change together, so they always share
            // one style.
            case WidgetInfo.WIDGET_COLOR_BLACK: {
                btNameText.setTextColor(ContextColors.getColor(getApplicationContext(), R.color.widget_title_color_style_black));
                option1Text.setTextColor(ContextColors.getColor(getApplicationContext(), R.color.widget_title_color_style_black));
                option2Text.setTextColor(ContextColors.getColor(getApplicationContext(), R.color.widget_title_color_style_black));
                dividerView.setBackgroundColor(ContextColors.getColor(getApplicationContext(), R.color.widget_divider_color_black));
                break;
            }

            case WidgetInfo.WIDGET_COLOR_WHITE: {
                btNameText.setTextColor(ContextColors.getColor(getApplicationContext(), R.color.widget_title_color_style_white));
                option1Text.setTextColor(ContextColors.getColor(getApplicationContext(), R.color.widget_title_color_style_white));
                option2Text.setTextColor(ContextColors.getColor(getApplicationContext(), R.color.widget_title_color_style_white));
                dividerView.setBackgroundColor(ContextColors.getColor(getApplicationContext(), R.color.widget_divider_color_white));
                break;
            }
        }
    }

    @Override
    public final Class getWidgetClass() {
        return WidgetMasterProvider.class;
    }
}
