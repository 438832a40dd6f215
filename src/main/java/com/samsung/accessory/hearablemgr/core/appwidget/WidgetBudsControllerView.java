/*
 * Builds the home-screen widget for the earbuds controller as a single RemoteViews that holds one
 * layout for landscape and one for portrait. The constructor reads the widget's size options and
 * looks up its stored WidgetInfo. It then sorts the size into one landscape and one portrait
 * WidgetType and caches the colours and shadow flag. getRemoteView inflates a layout for each type
 * and runs the same fill pass on each copy: text, click intents, background, visibility, padding
 * and scaled bitmaps. The option setters must be called before getRemoteView for their values to
 * appear. Size and colour state is fixed at construction, so a resized widget needs a new
 * instance.
 */
package com.samsung.accessory.hearablemgr.core.appwidget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.content.ContextCompat;

import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.R;
import com.samsung.accessory.hearablemgr.core.appwidget.util.WidgetConstants;
import com.samsung.accessory.hearablemgr.core.appwidget.util.WidgetInfo;
import com.samsung.accessory.hearablemgr.core.appwidget.util.WidgetInfoManager;
import com.samsung.accessory.hearablemgr.core.appwidget.util.WidgetSizeManager;
import com.samsung.accessory.hearablemgr.core.appwidget.util.WidgetType;
import com.samsung.accessory.hearablemgr.core.appwidget.util.WidgetUtil;

import seccompat.android.util.Log;

public class WidgetBudsControllerView {
    private static final String TAG = "Popcorn_WidgetBudsControllerView";

    /**
     * Used for resources, strings and PendingIntents, and passed to WidgetUtil for the connection,
     * colour and alpha lookups.
     */
    private final Context context;
    private final int widgetId;
    /**
     * Looked up once in the constructor for this widgetId; the colour, background-alpha and shadow
     * lookups all read it.
     */
    private final WidgetInfo widgetInfo;
    /**
     * Receives every broadcast PendingIntent built here, and is also the key WidgetInfoManager
     * uses to find this widget's stored info.
     */
    private final Class<?> targetClass;
    /**
     * Sizes read from the launcher's option bundle, in dp. Landscape rules use maxWidth and
     * minHeight; portrait rules use minWidth and maxHeight.
     */
    private int minWidth, maxWidth, minHeight, maxHeight;
    private WidgetType landType;
    private WidgetType portType;
    /**
     * Optional extra text. When non-null it fills the action view, shows the action container and,
     * for several sizes, hides the device name row.
     */
    private String action;

    /**
     * Null until setOptionText is called; getDefaultRemoteViews never calls it, so its widgets get
     * spannables built from null text.
     */
    private String option1Text, option1ContentDescText;
    private String option2Text, option2ContentDescText;
    private String option3Text, option3ContentDescText;

    /**
     * Stays widget_bg_off until setOptionDrawable replaces it, so an unconfigured widget draws the
     * off background in place of an icon.
     */
    private int option1DrawableResId = R.drawable.widget_bg_off;
    private int option2DrawableResId = R.drawable.widget_bg_off;
    private int option3DrawableResId = R.drawable.widget_bg_off;

    /**
     * Read only while connected, where each flag picks widget_bg_on or widget_bg_off for that
     * option's background.
     */
    private boolean option1On, option2On, option3On;

    /**
     * widgetBgColor tints the background image; widgetColor is compared against WIDGET_COLOR_WHITE
     * to choose between the black or dark assets and the white ones.
     */
    int widgetBgColor;
    int widgetColor;

    /**
     * Height thresholds in dp. The first and third split one-row from two-row layouts; the tablet
     * value only gates extra padding in optimizeViews.
     */
    private static final int LAND_MIN_HEIGHT_2_CELL = 88;
    private static final int LAND_MIN_HEIGHT_2_CELL_TABLET = 115;
    private static final int PORT_MIN_HEIGHT_2_CELL = 176;

    /**
     * When true, every text pair writes to its shadow view and hides the plain one; when false,
     * the reverse.
     */
    boolean isNeedShadow;

    /**
     * The widget info is fetched before init because init passes it to the colour and shadow
     * lookups.
     */
    public WidgetBudsControllerView(Context context, int widgetId, Class<?> targetClass, String action) {
        this.context = context;
        this.widgetId = widgetId;
        this.targetClass = targetClass;
        // A fresh WidgetInfoManager is built on each construction.
        this.widgetInfo = new WidgetInfoManager(context, targetClass).getWidgetInfo(widgetId);

        this.action = action;
        init();
    }

    /**
     * The dimensions must be read before the two types are chosen, because every classifier reads
     * them. A bundle missing these keys yields 0 for all four. That gives LAND_2x1_MIN_WIDTH (0 <
     * 88, then 0 < 242) and PORT_2x1_MIN_WIDTH (0 is not above 176, then 0 < 100).
     */
    private void init() {
        Bundle bundle = AppWidgetManager.getInstance(this.context).getAppWidgetOptions(this.widgetId);
        minWidth = bundle.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH);
        maxWidth = bundle.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH);
        minHeight = bundle.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT);
        maxHeight = bundle.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT);

        int orientation = this.context.getResources().getConfiguration().orientation;
        Log.d(TAG, "init() widgetId : " + widgetId + ", minWidth : " + minWidth + ", maxWidth : " + maxWidth +
                ", minHeight : " + minHeight + ", maxHeight : " + maxHeight + ", orientation : " + orientation);

        landType = getWidgetTypeLand();
        portType = getWidgetTypePort();

        widgetBgColor = WidgetUtil.getWidgetBgColor(this.context, widgetInfo);
        widgetColor = WidgetUtil.getWidgetColor(this.context, this.widgetInfo);

        // Cached with the colours; every text setter in this instance uses this one value.
        isNeedShadow = WidgetUtil.isNeedTextShadow(this.context, this.widgetInfo);
    }

    /**
     * The same isSupportedNewWidget test picks the table here and for portrait, so both
     * orientations always come from the same generation of layouts.
     */
    private WidgetType getWidgetTypeLand() {
        if (WidgetUtil.isSupportedNewWidget()) {
            return getWidgetTypeLandToNewWidget();
        } else {
            return getWidgetTypeLandToOldWidget();
        }
    }

    /**
     * The height picks the row count and maxWidth picks the bucket; each bound is exclusive. For
     * example, minHeight 100 and maxWidth 400 gives LAND_3x2 (100 ≥ 88, 400 ≥ 373, 400 < 503), and
     * maxWidth exactly 242 gives LAND_2x2.
     */
    private WidgetType getWidgetTypeLandToNewWidget() {
        if (minHeight >= LAND_MIN_HEIGHT_2_CELL) { // two cells high
            if (maxWidth < 242) {
                return WidgetType.LAND_2x2_MIN_WIDTH;
            } else if (maxWidth < 373) {
                return WidgetType.LAND_2x2;
            } else if (maxWidth < 503) {
                return WidgetType.LAND_3x2;
            } else {
                return WidgetType.LAND_4x2;
            }
        } else {
            if (maxWidth < 242) {
                return WidgetType.LAND_2x1_MIN_WIDTH;
            } else if (maxWidth < 373) {
                return WidgetType.LAND_2x1;
            } else if (maxWidth < 503) {
                return WidgetType.LAND_3x1;
            } else {
                return WidgetType.LAND_4x1;
            }
        }
    }

    /**
     * Height is ignored, so the old landscape table only ever yields one-row types: maxWidth 372
     * gives LAND_2x1_OLD and 373 gives LAND_3x1_OLD.
     */
    private WidgetType getWidgetTypeLandToOldWidget() {
        if (maxWidth < 373) {
            return WidgetType.LAND_2x1_OLD;
        } else if (maxWidth < 503) {
            return WidgetType.LAND_3x1_OLD;
        } else {
            return WidgetType.LAND_4x1_OLD;
        }
    }

    private WidgetType getWidgetTypePort() {
        if (WidgetUtil.isSupportedNewWidget()) {
            return getWidgetTypePortToNewWidget();
        } else {
            return getWidgetTypePortToOldWidget();
        }
    }

    /**
     * Two rows need maxHeight strictly above 176, so exactly 176 stays one-row. For example,
     * minWidth 250 and maxHeight 200 gives PORT_3x2 (250 ≥ 240, 250 ≤ 270). The two-row 270 bound
     * is inclusive, so 270 is PORT_3x2 and 271 is PORT_4x2.
     */
    private WidgetType getWidgetTypePortToNewWidget() {
        if (maxHeight > PORT_MIN_HEIGHT_2_CELL) { // two cells high
            if (minWidth < 100) {
                return WidgetType.PORT_2x2_MIN_WIDTH;
            } else if (minWidth < 160) {
                return WidgetType.PORT_2x2;
            } else if (minWidth < 240) {
                return WidgetType.PORT_3x2_MIN_WIDTH;
            } else if (minWidth <= 270) {
                return WidgetType.PORT_3x2;
            } else {
                return WidgetType.PORT_4x2;
            }
        } else {
            if (minWidth < 100) {
                return WidgetType.PORT_2x1_MIN_WIDTH;
            } else if (minWidth < 174) {
                return WidgetType.PORT_2x1;
            } else {
                // without spatial audio, this width range uses the 4x1 layout
                if (minWidth >= 230 && minWidth < 270 && !WidgetUtil.isSupportedSpatialAudio())
                    return WidgetType.PORT_4x1;

                // For example, minWidth 250 without spatial audio returns PORT_4x1 above, while
                // with spatial audio it lands here as PORT_3x1. Exactly 270 skips the check above
                // (< 270) and is PORT_3x1 either way.
                if (minWidth <= 270) {
                    return WidgetType.PORT_3x1;
                } else {
                    return WidgetType.PORT_4x1;
                }
            }
        }
    }

    /**
     * Height is ignored, so only one-row old types result: below 174 gives 2x1, 174 to 270
     * inclusive gives 3x1, above gives 4x1.
     */
    private WidgetType getWidgetTypePortToOldWidget() {
        if (minWidth < 174) {
           return WidgetType.PORT_2x1_OLD;
        } else if (minWidth <= 270) {
           return WidgetType.PORT_3x1_OLD;
        } else {
           return WidgetType.PORT_4x1_OLD;
        }
    }

    /**
     * Several types share a layout: LAND_3x1 reuses the 2x1 layout, and LAND_2x1_MIN_WIDTH reuses
     * the old 2x1 layout. Every value the landscape classifiers return has a case, so none of them
     * reaches the default.
     */
    private RemoteViews makeRemoteViewLand(String packageName) {
        switch (this.landType) {
            case LAND_2x1:
            case LAND_3x1:
                return new RemoteViews(packageName, R.layout.widget_view_buds_controller_land_2x1);
            case LAND_4x1:
                return new RemoteViews(packageName, R.layout.widget_view_buds_controller_land_4x1);
            case LAND_2x2_MIN_WIDTH:
                return new RemoteViews(packageName, R.layout.widget_view_buds_controller_land_2x2_min);
            case LAND_2x2:
                return new RemoteViews(packageName, R.layout.widget_view_buds_controller_land_2x2);
            case LAND_3x2:
                return new RemoteViews(packageName, R.layout.widget_view_buds_controller_land_3x2);
            case LAND_4x2:
                return new RemoteViews(packageName, R.layout.widget_view_buds_controller_land_4x2);
            case LAND_2x1_OLD:
            case LAND_2x1_MIN_WIDTH:
                return new RemoteViews(packageName, R.layout.widget_view_buds_controller_land_2x1_old);
            case LAND_3x1_OLD:
                return new RemoteViews(packageName, R.layout.widget_view_buds_controller_land_3x1_old);
            case LAND_4x1_OLD:
                return new RemoteViews(packageName, R.layout.widget_view_buds_controller_land_4x1_old);
            default:
                return new RemoteViews(packageName, R.layout.widget_view_buds_controller);
        }
    }

    /**
     * The MIN_WIDTH variants of 2x1 and 2x2 share the regular layout; they differ only in padding
     * chosen in optimizeViews. Every type the portrait classifiers return has a case.
     */
    private RemoteViews makeRemoteViewPort(String packageName) {
        switch (this.portType) {
            case PORT_2x1_MIN_WIDTH:
            case PORT_2x1:
                return new RemoteViews(packageName, R.layout.widget_view_buds_controller_port_2x1);
            case PORT_3x1:
                return new RemoteViews(packageName, R.layout.widget_view_buds_controller_port_3x1);
            case PORT_4x1:
                return new RemoteViews(packageName, R.layout.widget_view_buds_controller_port_4x1);
            case PORT_2x2_MIN_WIDTH:
            case PORT_2x2:
                return new RemoteViews(packageName, R.layout.widget_view_buds_controller_port_2x2);
            case PORT_3x2_MIN_WIDTH:
                return new RemoteViews(packageName, R.layout.widget_view_buds_controller_port_3x2_min);
            case PORT_3x2:
                return new RemoteViews(packageName, R.layout.widget_view_buds_controller_port_3x2);
            case PORT_4x2:
                return new RemoteViews(packageName, R.layout.widget_view_buds_controller_port_4x2);
            case PORT_2x1_OLD:
                return new RemoteViews(packageName, R.layout.widget_view_buds_controller_port_2x1_old);
            case PORT_3x1_OLD:
                return new RemoteViews(packageName, R.layout.widget_view_buds_controller_port_3x1_old);
            case PORT_4x1_OLD:
                return new RemoteViews(packageName, R.layout.widget_view_buds_controller_port_4x1_old);
            default:
                return new RemoteViews(packageName, R.layout.widget_view_buds_controller);
        }
    }

    /**
     * Uses the same two dimensions as the portrait classifier. The returned ratio is the
     * proportion that scales portrait text and bitmaps.
     */
    private float getProportionPort() {
        return new WidgetSizeManager(portType, minWidth, maxHeight, WidgetSizeManager.ORIENTATION_PORT).getRatio();
    }

    /**
     * The landscape counterpart, fed maxWidth and minHeight to match the landscape classifier.
     */
    private float getProportionLand() {
        return new WidgetSizeManager(landType, maxWidth, minHeight, WidgetSizeManager.ORIENTATION_LAND).getRatio();
    }

    /**
     * Run once per orientation copy with that copy's ratio and type. Text and intents come first
     * and optimizeViews last, because optimizeViews decides which of the filled views stay visible
     * and sizes the bitmaps.
     */
    private void updateBaseRemoteView(RemoteViews views, float proportion, WidgetType type) {
        updateText(views, proportion);
        this.updatePendingIntent(views);
        this.updateBackgroundColor(views, this.widgetBgColor);

        optimizeViews(views, proportion, type);
    }

    /**
     * Each text element uses this colour and the cached shadow flag.
     */
    private void updateText(RemoteViews remoteViews, float proportion) {
        // Any widgetColor other than WIDGET_COLOR_WHITE selects the black title, battery and
        // divider colours. The same test picks the dark icons elsewhere in this class.
        boolean isLight = this.widgetColor != WidgetInfo.WIDGET_COLOR_WHITE;
        // On new widgets the disconnected and battery text use the title colour; on old widgets
        // they use the battery colour. The head-tracking description always uses the battery
        // colour.
        boolean isNewWidget = WidgetUtil.isSupportedNewWidget();

        int titleColor = ContextCompat.getColor(context, isLight ? R.color.widget_title_color_style_black : R.color.widget_title_color_style_white);
        int batteryColor = ContextCompat.getColor(context, isLight ? R.color.widget_battery_text_color_black : R.color.widget_battery_text_color_white);

        int dividerColor = ContextCompat.getColor(context, isLight ? R.color.widget_divider_color_black : R.color.widget_divider_color_white);

        updateTitle(remoteViews, titleColor, isNeedShadow, proportion);

        updateDummy(remoteViews, titleColor, proportion);
        updateDisconnected(remoteViews, isNewWidget ? titleColor : batteryColor, isNeedShadow, proportion);

        updateBatteryText(remoteViews, isNewWidget?titleColor:batteryColor, proportion);
        updateAction(remoteViews, titleColor, isNeedShadow, proportion);

        updateDivider(remoteViews, dividerColor);

        updateOption1(remoteViews, titleColor, isNeedShadow, proportion);
        updateOption2(remoteViews, titleColor, isNeedShadow, proportion);
        updateOption3(remoteViews, titleColor, isNeedShadow, proportion);
        updateOption3Desc(remoteViews, batteryColor, isNeedShadow, proportion);

        // Descriptions go on the option containers, the same views that carry the click intents.
        updateContentDesc(remoteViews);
    }

    /**
     * Each battery line switches to the low-battery colour on its own, so one low bud recolours
     * only its text. The divider image follows the dark/white choice made from widgetColor.
     */
    private void updateBatteryText(RemoteViews remoteViews, int baseColor, float proportion) {
        boolean isLight = this.widgetColor != WidgetInfo.WIDGET_COLOR_WHITE;
        int lowBatteryColor = ContextCompat.getColor(Application.getContext(), R.color.color_battery_text_low);

        int dividerResId = isLight ? R.drawable.widget_divider_black : R.drawable.widget_divider_white;

        updateLeftBattery(remoteViews, WidgetUtil.isLowBatteryLeft() ? lowBatteryColor : baseColor, isNeedShadow, proportion);
        updateRightBattery(remoteViews, WidgetUtil.isLowBatteryRight() ? lowBatteryColor : baseColor, isNeedShadow, proportion);
        updateCaseBattery(remoteViews, WidgetUtil.isLowBatteryCase() ? lowBatteryColor : baseColor, isNeedShadow, proportion, dividerResId);
    }

    /**
     * With a null action the action view keeps its layout text; optimizeViews hides its container
     * in that case.
     */
    private void updateAction(RemoteViews remoteViews, int textColor, boolean isNeedShadow, float proportion) {
        if (this.action != null) {
            setText(remoteViews, isNeedShadow, R.id.widget_action, R.id.widget_action_shadow, new SpannableStringBuilder(WidgetUtil.getSpannableString(this.action, textColor, proportion)));
        }
    }

    /**
     * The alias name is fetched fresh on every build, so a rename shows after the next update.
     */
    private void updateTitle(RemoteViews remoteViews, int textColor, boolean isNeedShadow, float proportion) {
        String deviceName = WidgetUtil.getDeviceAliasName(context);
        setText(remoteViews, isNeedShadow, R.id.widget_text_device_bt_name, R.id.widget_text_device_bt_name_shadow, new SpannableStringBuilder(WidgetUtil.getSpannableString(deviceName, textColor, proportion)));
    }

    /**
     * Fills the dummy view with the same disconnected string; any exception is printed and
     * swallowed so the remaining updates still run.
     */
    private void updateDummy(RemoteViews remoteViews, int textColor, float proportion) {
        SpannableStringBuilder spannableString = new SpannableStringBuilder(WidgetUtil.getSpannableString(context.getString(R.string.widget_disconnected), textColor, proportion));
        try {
            remoteViews.setTextViewText(R.id.text_widget_dummy, spannableString);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    private void updateLeftBattery(RemoteViews remoteViews, int textColor, boolean isNeedShadow, float proportion) {
        setText(remoteViews, isNeedShadow, R.id.text_widget_left_battery, R.id.text_widget_left_battery_shadow, WidgetUtil.getLeftBatteryFormat(textColor, proportion));
    }

    private void updateRightBattery(RemoteViews remoteViews, int textColor, boolean isNeedShadow, float proportion) {
        setText(remoteViews, isNeedShadow, R.id.text_widget_right_battery, R.id.text_widget_right_battery_shadow, WidgetUtil.getRightBatteryFormat(textColor, proportion));
    }

    private void updateDisconnected(RemoteViews remoteViews, int textColor, boolean isNeedShadow, float proportion) {
        // Written in both states; optimizeViews shows the container only when disconnected.
        setText(remoteViews, isNeedShadow, R.id.text_widget_disconnected, R.id.text_widget_disconnected_shadow, WidgetUtil.getSpannableStringBuilder(context.getString(R.string.widget_disconnected), textColor, proportion));
    }

    /**
     * Sets the divider image together with the case text, so every change to the case line
     * refreshes both.
     */
    private void updateCaseBattery(RemoteViews remoteViews, int textColor, boolean isNeedShadow, float proportion, int dividerResource) {
        setText(remoteViews, isNeedShadow, R.id.text_widget_case_battery, R.id.text_widget_case_battery_shadow, WidgetUtil.getCaseBatteryFormat(textColor, proportion));
        try {
            remoteViews.setImageViewResource(R.id.image_widget_divider, dividerResource);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateDivider(RemoteViews remoteViews, int backgroundColor) {
        try {
            remoteViews.setInt(R.id.divider, "setBackgroundColor", backgroundColor);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateOption1(RemoteViews remoteViews, int textColor, boolean isNeedShadow, float proportion) {
        setText(remoteViews, isNeedShadow, R.id.text_widget_option1, R.id.text_widget_option1_shadow, new SpannableStringBuilder(WidgetUtil.getSpannableString(this.option1Text, textColor, proportion)));
    }

    private void updateOption2(RemoteViews remoteViews, int textColor, boolean isNeedShadow, float proportion) {
        setText(remoteViews, isNeedShadow, R.id.text_widget_option2, R.id.text_widget_option2_shadow, new SpannableStringBuilder(WidgetUtil.getSpannableString(this.option2Text, textColor, proportion)));
    }

    private void updateOption3(RemoteViews remoteViews, int textColor, boolean isNeedShadow, float proportion) {
        setText(remoteViews, isNeedShadow, R.id.text_widget_option3, R.id.text_widget_option3_shadow, new SpannableStringBuilder(WidgetUtil.getSpannableString(this.option3Text, textColor, proportion)));
    }

    private void updateOption3Desc(RemoteViews remoteViews, int textColor, boolean isNeedShadow, float proportion) {
        // Head tracking can be null. Boolean.TRUE.equals treats null as off for the text, while
        // optimizeViews hides this description entirely when the value is null.
        Boolean headTracking = WidgetUtil.getHeadTracking();
        String option3Desc = context.getString(Boolean.TRUE.equals(headTracking) ? R.string.head_tracking_on : R.string.head_tracking_off);
        setText(remoteViews, isNeedShadow, R.id.text_widget_option3_desc, R.id.text_widget_option3_desc_shadow, new SpannableStringBuilder(WidgetUtil.getSpannableString(option3Desc, textColor, proportion)));
    }

    private void updateContentDesc(RemoteViews remoteViews) {
        setContentDesc(remoteViews, R.id.widget_option1_container, this.option1ContentDescText);
        setContentDesc(remoteViews, R.id.widget_option2_container, this.option2ContentDescText);
        setContentDesc(remoteViews, R.id.widget_option3_container, this.option3ContentDescText);
    }

    /**
     * Only the active view of the pair gets the text; the other keeps its old text but is hidden.
     * Both visibilities are set on every call, so turning the shadow on or off between updates
     * swaps the pair cleanly.
     */
    private void setText(RemoteViews remoteViews, boolean isNeedShadow, int view, int shadowView, CharSequence text) {
        int targetView = isNeedShadow ? shadowView : view;

        try {
            remoteViews.setTextViewText(targetView, text);
            remoteViews.setViewVisibility(shadowView, isNeedShadow ? View.VISIBLE : View.GONE);
            remoteViews.setViewVisibility(view, isNeedShadow ? View.GONE : View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setContentDesc(RemoteViews remoteViews, int view, String contentDesc) {
        try {
            remoteViews.setContentDescription(view, contentDesc);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When connected, each option container sends its own quick-control broadcast and the
     * whole-widget click is cleared with null, so taps between options do nothing. When
     * disconnected, every container, including the whole widget, opens the launch activity.
     */
    private void updatePendingIntent(RemoteViews remoteViews) {
        if (WidgetUtil.isConnected(context)){
            remoteViews.setOnClickPendingIntent(R.id.widget_option1_container, getPendingIntent(context, WidgetConstants.WIDGET_ACTION_UPDATE_QUICK_CONTROL_OPTION_1));
            remoteViews.setOnClickPendingIntent(R.id.widget_option2_container, getPendingIntent(context, WidgetConstants.WIDGET_ACTION_UPDATE_QUICK_CONTROL_OPTION_2));
            remoteViews.setOnClickPendingIntent(R.id.widget_option3_container, getPendingIntent(context, WidgetConstants.WIDGET_ACTION_UPDATE_QUICK_CONTROL_OPTION_3));
            remoteViews.setOnClickPendingIntent(R.id.widget_container, null);
        } else {
            remoteViews.setOnClickPendingIntent(R.id.widget_option1_container, getPendingIntent(context, WidgetConstants.WIDGET_ACTION_START_LAUNCH_ACTIVITY));
            remoteViews.setOnClickPendingIntent(R.id.widget_option2_container, getPendingIntent(context, WidgetConstants.WIDGET_ACTION_START_LAUNCH_ACTIVITY));
            remoteViews.setOnClickPendingIntent(R.id.widget_option3_container, getPendingIntent(context, WidgetConstants.WIDGET_ACTION_START_LAUNCH_ACTIVITY));
            remoteViews.setOnClickPendingIntent(R.id.widget_container, getPendingIntent(context, WidgetConstants.WIDGET_ACTION_START_LAUNCH_ACTIVITY));
        }

        // The title and battery areas open the launch activity whatever the connection state.
        remoteViews.setOnClickPendingIntent(R.id.widget_title_container, getPendingIntent(context, WidgetConstants.WIDGET_ACTION_START_LAUNCH_ACTIVITY));
        remoteViews.setOnClickPendingIntent(R.id.widget_battery_container, getPendingIntent(context, WidgetConstants.WIDGET_ACTION_START_LAUNCH_ACTIVITY));
    }

    /**
     * The request code is the widget id, and the intents differ by action. Each action therefore
     * gets its own PendingIntent per widget, while rebuilding the same action for the same widget
     * reuses the existing one. FLAG_IMMUTABLE stops receivers from filling in the intent.
     */
    private PendingIntent getPendingIntent(Context context, String action) {
        Intent intent = new Intent(context, targetClass);
        intent.setAction(action);
        return PendingIntent.getBroadcast(context, this.widgetId, intent, PendingIntent.FLAG_IMMUTABLE);
    }

    private void updateBackgroundColor(RemoteViews remoteViews, int color) {
        remoteViews.setInt(R.id.widget_background, "setColorFilter", color);
        // Converts a 0–100 percentage to the 0–255 image alpha with integer division; for example,
        // 60 gives 60 * 255 / 100 = 153.
        remoteViews.setInt(R.id.widget_background, "setImageAlpha", WidgetUtil.getWidgetBgAlpha(this.context, this.widgetInfo) * 255 / 100);
    }

    /**
     * Padding locals start at -1, meaning leave as inflated. Only containerPadding starts at 0, so
     * the outer container gets new padding only when a case also sets portraitPadding. The switch
     * overrides the connection-based visibilities for particular sizes before everything is
     * applied.
     */
    public void optimizeViews(RemoteViews remoteViews, float ratio, WidgetType type) {
        boolean isConnected = WidgetUtil.isConnected();
        boolean isCaseConnected = WidgetUtil.isConnectedCase();

        int batteryVisibility = isConnected ? View.VISIBLE : View.GONE;
        int caseBatteryVisibility = isCaseConnected ? View.VISIBLE : View.GONE;
        // The disconnected notice is shown exactly when the buds are not connected.
        boolean situationVisibility = !isConnected;

        boolean actionVisibility = false;
        if (this.action != null) {
            actionVisibility = true;
        }

        float portraitPadding = -1;
        float containerPadding = 0;
        float paddingStart = -1;
        float btNamePaddingBottom = -1;
        float optionPadding = -1;
        float contentPadding = -1;
        boolean btNameVisibility = true;
        // Scales the option button bitmaps as ratio * limiter / 80. The default of 36 gives ratio
        // * 0.45, and 31 gives ratio * 0.3875.
        float imageWidgetLimiter = 36f;

        boolean isSupportedSpatialAudio = WidgetUtil.isSupportedSpatialAudio();

        // Controls the third option's container and picks between the three-option and two-option
        // spacer on option 2, so the buttons spread evenly either way.
        boolean dummyVisibility = WidgetUtil.isSupportedSpatialAudio();

        boolean headTrackingVisibility = false;
        // The description appears only when connected, spatial audio is reported on, and a
        // head-tracking value exists.
        if (isConnected && WidgetUtil.getSpatialAudio() && WidgetUtil.getHeadTracking() != null){
            headTrackingVisibility = true;
        }

        switch (type) {
            case LAND_2x1_OLD:
            case LAND_3x1_OLD:
                btNameVisibility = !isCaseConnected;
                imageWidgetLimiter = 31f;
                break;
            case LAND_4x1_OLD:
                btNameVisibility = true;
                imageWidgetLimiter = 31f;
                break;
            case LAND_2x2_MIN_WIDTH:
            case LAND_2x2:
                btNameVisibility = !actionVisibility;
                imageWidgetLimiter = 31f;
                // Two-row landscape sizes below the tablet height (88 to 114) keep both paddings
                // unset, so the outer container is left as inflated.
                if (minHeight >= LAND_MIN_HEIGHT_2_CELL_TABLET) {
                    portraitPadding = context.getResources().getDimension(R.dimen.widget_portrait_padding_top) * Math.min(ratio, 1f);
                    containerPadding = context.getResources().getDimension(R.dimen.widget_padding_start) * Math.min(ratio, 1f);
                }
                break;
            case LAND_3x2:
                btNameVisibility = !actionVisibility;
                if (minHeight >= LAND_MIN_HEIGHT_2_CELL_TABLET) {
                    portraitPadding = context.getResources().getDimension(R.dimen.widget_portrait_padding_top) * Math.min(ratio, 1f);
                    containerPadding = context.getResources().getDimension(R.dimen.widget_padding_start) * Math.min(ratio, 1f);
                }
                break;
            case LAND_2x1_MIN_WIDTH:
            case LAND_2x1:
            case LAND_3x1:
            case LAND_4x1:
                btNameVisibility = false;
                imageWidgetLimiter = 31f;
                // One-row landscape sizes get padding only at minHeight 57 or more; below that the
                // layout's own padding stays.
                if (minHeight >= 57) {
                    portraitPadding = context.getResources().getDimension(R.dimen.widget_portrait_padding_top) * Math.min(ratio, 1f);
                    containerPadding = context.getResources().getDimension(R.dimen.widget_padding_start) * Math.min(ratio, 1f);
                }
                break;
            case LAND_4x2:
                btNameVisibility = true;
                // This size shows both battery rows even when disconnected, overriding the
                // connection-based GONE set above.
                batteryVisibility = View.VISIBLE;
                caseBatteryVisibility = View.VISIBLE;
                if (minHeight >= LAND_MIN_HEIGHT_2_CELL_TABLET) {
                    portraitPadding = context.getResources().getDimension(R.dimen.widget_portrait_padding_top) * Math.min(ratio, 1f);
                    containerPadding = context.getResources().getDimension(R.dimen.widget_padding_start) * Math.min(ratio, 1f);
                }
                break;
            case PORT_2x1_OLD:
                btNameVisibility = !isCaseConnected;
                // The old portrait content padding scales by the full ratio, unlike the new
                // layouts, which cap the ratio at 1 so padding never grows past the dimension.
                contentPadding = context.getResources().getDimension(R.dimen.widget_portrait_content_padding_top_3x1) * ratio;
                imageWidgetLimiter = 44f;
                break;
            case PORT_3x1_OLD:
                btNameVisibility = true;
                contentPadding = context.getResources().getDimension(R.dimen.widget_portrait_content_padding_top_3x1) * ratio;
                imageWidgetLimiter = 44f;
                break;
            case PORT_4x1_OLD:
                contentPadding = context.getResources().getDimension(R.dimen.widget_portrait_content_padding_top_4x1) * ratio;
                btNameVisibility = true;
                imageWidgetLimiter = 44f;
                break;
            case PORT_3x1:
            case PORT_4x1:
                btNameVisibility = !actionVisibility;
                portraitPadding = context.getResources().getDimension(R.dimen.widget_portrait_padding_top) * Math.min(ratio, 1f);
                break;
            case PORT_2x1_MIN_WIDTH:
            case PORT_2x1:
                imageWidgetLimiter = 34f;
                btNameVisibility = !isCaseConnected;
                portraitPadding = context.getResources().getDimension(R.dimen.widget_portrait_padding_top) * Math.min(ratio, 1f);
                // This side padding is not scaled by the ratio; the narrow variant only swaps in a
                // smaller dimension.
                paddingStart = context.getResources().getDimension(type == WidgetType.PORT_2x1_MIN_WIDTH ? R.dimen.widget_padding_start_min_width : R.dimen.widget_padding_start);
                break;
            case PORT_2x2_MIN_WIDTH:
            case PORT_2x2:
                portraitPadding = context.getResources().getDimension(R.dimen.widget_portrait_padding_top) * Math.min(ratio, 1f);
                btNamePaddingBottom = context.getResources().getDimension(R.dimen.widget_portrait_bt_name_padding_bottom_2x2) * Math.min(ratio, 1f);
                optionPadding = context.getResources().getDimension(R.dimen.widget_portrait_option_padding_top) * Math.min(ratio, 1f);
                btNameVisibility = true;
                // INVISIBLE here keeps the battery rows' space when disconnected, so the 2x2
                // layout does not shift; the other sizes use GONE.
                caseBatteryVisibility = isCaseConnected ? View.VISIBLE : View.INVISIBLE;
                batteryVisibility = isConnected ? View.VISIBLE : View.INVISIBLE;
                paddingStart = context.getResources().getDimension(type == WidgetType.PORT_2x2_MIN_WIDTH ? R.dimen.widget_padding_start_min_width : R.dimen.widget_padding_start);
                imageWidgetLimiter = 30f;
                break;
            // Sets the INVISIBLE battery rule, then falls through to share all of the PORT_3x2
            // padding and sizing.
            case PORT_3x2_MIN_WIDTH:
                batteryVisibility = isConnected ? View.VISIBLE : View.INVISIBLE;
                caseBatteryVisibility = isCaseConnected ? View.VISIBLE : View.INVISIBLE;
                // fall through
            case PORT_3x2:
                portraitPadding = context.getResources().getDimension(R.dimen.widget_portrait_padding_top) * Math.min(ratio, 1f);
                btNamePaddingBottom = context.getResources().getDimension(R.dimen.widget_portrait_bt_name_padding_bottom_2x2) * Math.min(ratio, 1f);
                optionPadding = context.getResources().getDimension(R.dimen.widget_portrait_option_padding_top) * Math.min(ratio, 1f);
                btNameVisibility = true;
                imageWidgetLimiter = 30f;
                break;
            case PORT_4x2:
                portraitPadding = context.getResources().getDimension(R.dimen.widget_portrait_padding_top) * Math.min(ratio, 1f);
                optionPadding = context.getResources().getDimension(R.dimen.widget_portrait_option_padding_top) * Math.min(ratio, 1f);
                btNameVisibility = true;
                batteryVisibility = View.VISIBLE;
                caseBatteryVisibility = View.VISIBLE;
                break;
            default:
                // Reached by no type the classifiers return, since every landscape and portrait
                // value has its own case.
                imageWidgetLimiter = 31f;
                break;
        }

        // Every visibility is written on each build, so a view hidden in one update can reappear
        // in the next.
        setViewVisibility(remoteViews, R.id.widget_device_bt_name_container, btNameVisibility);
        setViewVisibility(remoteViews, R.id.widget_disconnect_container, situationVisibility);
        setViewVisibility(remoteViews, R.id.widget_action_container, actionVisibility);
        setViewVisibility(remoteViews, R.id.widget_battery_container, batteryVisibility);
        setViewVisibility(remoteViews, R.id.widget_case_battery_container, caseBatteryVisibility);
        setViewVisibility(remoteViews, R.id.widget_option3_container, dummyVisibility);
        setViewVisibility(remoteViews, R.id.widget_option3_desc_container, headTrackingVisibility);
        setViewVisibility(remoteViews, R.id.view_widget_option3_weight_end, isSupportedSpatialAudio);
        setViewVisibility(remoteViews, R.id.widget_option2_weight_3menu, dummyVisibility);
        setViewVisibility(remoteViews, R.id.widget_option2_weight_2menu, !dummyVisibility);

        // Each charging icon follows its own device's charging state, independent of the battery
        // row's visibility.
        setViewVisibility(remoteViews, R.id.image_widget_left_charging, WidgetUtil.isChargingLeftDevice());
        setViewVisibility(remoteViews, R.id.image_widget_right_charging, WidgetUtil.isChargingRightDevice());
        setViewVisibility(remoteViews, R.id.image_widget_case_charging, WidgetUtil.isChargingCase());

        // Skipped when portraitPadding is -1. For example, PORT_3x1 gives start and end 0 with top
        // and bottom equal to the scaled top padding.
        setViewPadding(remoteViews, R.id.widget_container, containerPadding, portraitPadding, containerPadding, portraitPadding);
        // Applied only for the portrait 2x1 and 2x2 cases, the only ones that set paddingStart.
        setViewPadding(remoteViews, R.id.widget_title_container, paddingStart, 0f, paddingStart, 0f);
        // Only the two-row portrait cases other than 4x2 set a bottom padding here; the rest skip
        // the call.
        setViewPadding(remoteViews, R.id.widget_device_bt_name_container, 0, 0f, 0f, btNamePaddingBottom);
        setViewPadding(remoteViews, R.id.widget_main_container, 0f, contentPadding, 0f, 0f);
        setViewPadding(remoteViews, R.id.widget_option2_container, 0f, optionPadding, 0f, 0f);
        setViewPadding(remoteViews, R.id.widget_option3_container, 0f, optionPadding, 0f, 0f);

        // For example, a ratio of 1.2 with the 30 limiter draws the buttons at 1.2 * 0.375 = 0.45
        // scale.
        updateButtonDrawable(remoteViews, ratio * (imageWidgetLimiter / 80f));
        updateBudsDrawable(remoteViews, ratio);
        updateChargingDrawable(remoteViews, ratio);
    }

    /**
     * Maps false to GONE, never INVISIBLE; callers needing INVISIBLE pass the int directly to the
     * overload below.
     */
    private void setViewVisibility(RemoteViews remoteViews, int viewId, boolean visibility) {
        int targetVisibility = visibility ? View.VISIBLE : View.GONE;
        setViewVisibility(remoteViews, viewId, targetVisibility);
    }

    private void setViewVisibility(RemoteViews remoteViews, int viewId, int visibility) {
        try {
            remoteViews.setViewVisibility(viewId, visibility);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // a padding of -1 leaves the view's padding unchanged
    private void setViewPadding(RemoteViews remoteViews, int view, float paddingStart, float paddingTop, float paddingEnd, float paddingBottom) {
        // A single -1 argument skips the whole call, so a caller cannot change one side alone. The
        // other values are truncated to whole pixels by the int casts.
        if (paddingStart == -1 || paddingTop == -1 ||paddingEnd == -1 ||paddingBottom == -1) {
            return;
        }

        try {
            remoteViews.setViewPadding(view, (int)paddingStart, (int)paddingTop, (int)paddingEnd, (int)paddingBottom);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The buds and case images follow the same dark/white choice as the text, redrawn at the
     * widget's ratio.
     */
    private void updateBudsDrawable(RemoteViews remoteViews, float ratio) {
        boolean isLight = this.widgetColor != WidgetInfo.WIDGET_COLOR_WHITE;
        int resourceCase = isLight ? R.drawable.widget_ic_case_dark : R.drawable.widget_ic_case_white;

        remoteViews.setImageViewBitmap(R.id.image_widget_buds, WidgetUtil.getBitmapFromVectorDrawable(
                isLight ? R.drawable.widget_ic_buds_dark : R.drawable.widget_ic_buds_white,
                ratio));
        remoteViews.setImageViewBitmap(R.id.image_widget_case, WidgetUtil.getBitmapFromVectorDrawable(
                resourceCase, ratio));
    }

    private void updateChargingDrawable(RemoteViews remoteViews, float ratio) {
        // Charging icons are drawn at half the widget ratio; for example, 1.0 gives 0.5.
        float compressedRatio = ratio * 0.5f;
        remoteViews.setImageViewBitmap(R.id.image_widget_left_charging, WidgetUtil.getBitmapFromVectorDrawable(
                getChargingResourceId(WidgetUtil.isLowBatteryLeft()), compressedRatio));
        remoteViews.setImageViewBitmap(R.id.image_widget_right_charging, WidgetUtil.getBitmapFromVectorDrawable(
                getChargingResourceId(WidgetUtil.isLowBatteryRight()), compressedRatio));
        remoteViews.setImageViewBitmap(R.id.image_widget_case_charging, WidgetUtil.getBitmapFromVectorDrawable(
                getChargingResourceId(WidgetUtil.isLowBatteryCase()), compressedRatio));
    }

    /**
     * Low battery takes priority over the colour theme, so a low, charging bud shows the low icon
     * on both light and dark widgets.
     */
    private int getChargingResourceId(boolean isLowBattery) {
        if (isLowBattery)
            return R.drawable.widget_ic_battery_charging_low;

        boolean isLight = this.widgetColor != WidgetInfo.WIDGET_COLOR_WHITE;
        return isLight ? R.drawable.widget_ic_battery_charging_dark : R.drawable.widget_ic_battery_charging_white;
    }

    /**
     * Option icons are always redrawn. When disconnected, the backgrounds are forced off and
     * icons, backgrounds, buds and case drop to alpha 102 of 255, which dims the whole control
     * area.
     */
    private void updateButtonDrawable(RemoteViews remoteViews, float ratio) {
        remoteViews.setImageViewBitmap(R.id.image_widget_option1, WidgetUtil.getBitmapFromVectorDrawable(this.option1DrawableResId, ratio));
        remoteViews.setImageViewBitmap(R.id.image_widget_option2, WidgetUtil.getBitmapFromVectorDrawable(this.option2DrawableResId, ratio));
        remoteViews.setImageViewBitmap(R.id.image_widget_option3, WidgetUtil.getBitmapFromVectorDrawable(this.option3DrawableResId, ratio));
        if (WidgetUtil.isConnected(this.context)) {
            remoteViews.setImageViewBitmap(R.id.image_widget_option1_bg, WidgetUtil.getBitmapFromVectorDrawable(this.option1On ? R.drawable.widget_bg_on : R.drawable.widget_bg_off, ratio));
            remoteViews.setImageViewBitmap(R.id.image_widget_option2_bg, WidgetUtil.getBitmapFromVectorDrawable(this.option2On ? R.drawable.widget_bg_on : R.drawable.widget_bg_off, ratio));
            remoteViews.setImageViewBitmap(R.id.image_widget_option3_bg, WidgetUtil.getBitmapFromVectorDrawable(this.option3On ? R.drawable.widget_bg_on : R.drawable.widget_bg_off, ratio));
            remoteViews.setInt(R.id.image_widget_option1, "setAlpha", 255);
            remoteViews.setInt(R.id.image_widget_option1_bg, "setAlpha", 255);
            remoteViews.setInt(R.id.image_widget_option2, "setAlpha", 255);
            remoteViews.setInt(R.id.image_widget_option2_bg, "setAlpha", 255);
            remoteViews.setInt(R.id.image_widget_option3, "setAlpha", 255);
            remoteViews.setInt(R.id.image_widget_option3_bg, "setAlpha", 255);
            remoteViews.setInt(R.id.image_widget_buds, "setAlpha", 255);
            remoteViews.setInt(R.id.image_widget_case, "setAlpha", 255);
        } else {
            remoteViews.setImageViewBitmap(R.id.image_widget_option1_bg, WidgetUtil.getBitmapFromVectorDrawable(R.drawable.widget_bg_off, ratio));
            remoteViews.setImageViewBitmap(R.id.image_widget_option2_bg, WidgetUtil.getBitmapFromVectorDrawable(R.drawable.widget_bg_off, ratio));
            remoteViews.setImageViewBitmap(R.id.image_widget_option3_bg, WidgetUtil.getBitmapFromVectorDrawable(R.drawable.widget_bg_off, ratio));
            remoteViews.setInt(R.id.image_widget_option1, "setAlpha", 102);
            remoteViews.setInt(R.id.image_widget_option1_bg, "setAlpha", 102);
            remoteViews.setInt(R.id.image_widget_option2, "setAlpha", 102);
            remoteViews.setInt(R.id.image_widget_option2_bg, "setAlpha", 102);
            remoteViews.setInt(R.id.image_widget_option3, "setAlpha", 102);
            remoteViews.setInt(R.id.image_widget_option3_bg, "setAlpha", 102);
            remoteViews.setInt(R.id.image_widget_buds, "setAlpha", 102);
            remoteViews.setInt(R.id.image_widget_case, "setAlpha", 102);
        }
    }

    /**
     * Builds a throwaway instance with no option text, descriptions or drawables set, so the
     * fields keep their defaults.
     */
    public static RemoteViews getDefaultRemoteViews(Context context, int widgetId, Class<?> targetClass, String action) {
        if (action != null)
            Log.d(TAG, "getDefaultRemoteViews action : "+action);

        return new WidgetBudsControllerView(context, widgetId, targetClass, action).getRemoteView();
    }

    /**
     * Landscape and portrait are filled independently, each with its own ratio and type.
     */
    public RemoteViews getRemoteView() {
        String packageName = this.context.getPackageName();

        RemoteViews land = makeRemoteViewLand(packageName);
        RemoteViews port = makeRemoteViewPort(packageName);

        float propLand = getProportionLand();
        float propPort = getProportionPort();

        updateBaseRemoteView(land, propLand, landType);
        updateBaseRemoteView(port, propPort, portType);

        // The two-layout RemoteViews constructor lets the launcher pick the landscape or portrait
        // copy by current orientation without a rebuild.
        return new RemoteViews(land, port);
    }

    /**
     * Affects only later getRemoteView calls; views already returned keep the old action.
     */
    public void setAction(String action) {
        this.action = action;
    }

    /**
     * Used as-is for the three option labels on the next build; there is no null check.
     */
    public void setOptionText(String option1, String option2, String option3) {
        this.option1Text = option1;
        this.option2Text = option2;
        this.option3Text = option3;
    }

    /**
     * Applied to the option containers, so screen readers announce these texts on the clickable
     * areas.
     */
    public void setOptionContentDescText(String option1ContentDesc, String option2ContentDesc, String option3ContentDesc) {
        this.option1ContentDescText = option1ContentDesc;
        this.option2ContentDescText = option2ContentDesc;
        this.option3ContentDescText = option3ContentDesc;
    }

    /**
     * Replaces the widget_bg_off defaults; the icons are drawn at the scaled button size.
     */
    public void setOptionDrawable(int resId1, int resId2, int resId3) {
        this.option1DrawableResId = resId1;
        this.option2DrawableResId = resId2;
        this.option3DrawableResId = resId3;
    }

    /**
     * Ignored while disconnected, when every option background is drawn off.
     */
    public void setOptionOnOff(boolean isOption1On, boolean isOption2On, boolean isOption3On) {
        this.option1On = isOption1On;
        this.option2On = isOption2On;
        this.option3On = isOption3On;
    }
}
