/*
 * Builds the Android RemoteViews for a home-screen style widget that shows a paired device's name,
 * its connection state, battery levels with charging icons, and three tappable option toggles. A
 * caller constructs the object with a context, a broadcast receiver class, a request code and a
 * layout variant. It then fills the public option fields and calls createViews. createViews
 * inflates the layout for the variant and runs bindAll, which fans out to the status,
 * click-intent, charging-icon and option-icon binders. Most device state is read live from
 * PopcornUtil on each call, while the option texts, descriptions, icons and enabled flags come
 * from the fields.
 */
package widget;

import feature.PopcornUtil;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.core.service.EmptySpatialSensorManager;
import com.samsung.accessory.hearablemgr.core.service.ServiceMarker;
import com.samsung.accessory.hearablemgr.core.service.SpatialSensorManager;
import com.samsung.accessory.popcornmgr.R;

import d0.c_2;

import app.util.WidgetCompat;

import com.samsung.accessory.hearablemgr.core.appwidget.util.WidgetUtil;

/**
 * Every method switches on variant: case 0 serves one layout and default serves the other. Where
 * the two branches match, a change to one usually has to be copied into the other.
 */
public final class CoverWidgetViews {
    /**
     * Labels for the three option buttons, pushed into the views by bindOptionTexts. Set them
     * before createViews, because binding reads them only once per call.
     */
    public String option1Text;
    public String option2Text;
    public String option3Text;
    /**
     * Accessibility content descriptions for the three option containers, applied in
     * bindOptionDescriptions after the battery description.
     */
    public String option1Description;
    public String option2Description;
    public String option3Description;
    /**
     * Each flag selects widget_bg_on when true and widget_bg_off when false for that option's
     * background. In variant 0 the flags only count while the device is connected.
     */
    public boolean option1Enabled;
    public boolean option2Enabled;
    public boolean option3Enabled;
    /**
     * Until the caller assigns a real icon, each option image starts with the off background
     * drawable as its default.
     */
    public int option1Icon = R.drawable.widget_bg_off;
    public int option2Icon = R.drawable.widget_bg_off;
    public int option3Icon = R.drawable.widget_bg_off;
    /**
     * Supplies the package name for inflation, the string lookups and the PendingIntents built by
     * bindClickIntents.
     */
    public final Context context;
    /**
     * Explicit target of every broadcast this widget sends when tapped.
     */
    public final Class receiverClass;
    /**
     * Shared by all PendingIntents built here. They stay distinct because PendingIntent matching
     * compares the intent action, and each click target uses a different action string.
     */
    public final int requestCode;
    /**
     * When null, bindOpenPhoneText hides the whole "open phone" row instead of setting its text.
     */
    public String openPhoneText;
    // 0 selects the cover_widget_view layout, any other value the b5 layout
    public final int variant;

    /**
     * Both branches build the same explicit Intent to receiverClass, carrying only the given
     * action, and wrap it as a broadcast PendingIntent. A tap on a view bound to it delivers that
     * action to the receiver.
     */
    public PendingIntent createPendingIntent(Context context2, String  action) {
        switch (this.variant) {
            case 0:
                Intent intent = new Intent(context2, receiverClass);
                intent.setAction(action);
                // 67108864 is PendingIntent.FLAG_IMMUTABLE
                return PendingIntent.getBroadcast(context2, requestCode, intent, 67108864);
            default:
                Intent intent2 = new Intent(context2, receiverClass);
                intent2.setAction(action);
                return PendingIntent.getBroadcast(context2, requestCode, intent2, 67108864);
        }
    }

    /**
     * Inflates the variant's layout in this app's package and binds all state into it. Each call
     * returns a new RemoteViews, so the caller must push the result to the widget host to see
     * changes.
     */
    public RemoteViews createViews() {
        switch (this.variant) {
            case 0:
                RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.cover_widget_view);
                bindAll(remoteViews);
                return remoteViews;
            default:
                RemoteViews remoteViews2 = new RemoteViews(context.getPackageName(), R.layout.cover_widget_view_b5);
                bindAll(remoteViews2);
                return remoteViews2;
        }
    }

    /**
     * Only these four values are set here. Option texts and descriptions stay null and flags stay
     * false until the caller assigns them.
     */
    public CoverWidgetViews(Context context2, int requestCode, Class receiverCls, int variant) {
        this.variant = variant;
        this.context = context2;
        this.receiverClass = receiverCls;
        this.requestCode = requestCode;
    }

    /**
     * Shows the row with openPhoneText when it is non-null, and removes the row otherwise. The
     * row's tap action is bound separately in bindClickIntents.
     */
    public void bindOpenPhoneText(RemoteViews remoteViews) {
        switch (this.variant) {
            case 0:
                String str = openPhoneText;
                if (str != null) {
                    remoteViews.setTextViewText(R.id.open_phone_for_details, str);
                    // 0 is View.VISIBLE.
                    remoteViews.setViewVisibility(R.id.layout_open_phone_for_details, 0);
                    return;
                }
                // 8 is View.GONE, so the row takes no space rather than showing stale text.
                remoteViews.setViewVisibility(R.id.layout_open_phone_for_details, 8);
                return;
            default:
                String str2 = openPhoneText;
                if (str2 != null) {
                    remoteViews.setTextViewText(R.id.open_phone_for_details, str2);
                    remoteViews.setViewVisibility(R.id.layout_open_phone_for_details, 0);
                    return;
                }
                remoteViews.setViewVisibility(R.id.layout_open_phone_for_details, 8);
                return;
        }
    }

    /**
     * Runs the four binders in a fixed order: status (which also binds names, texts and
     * descriptions), click intents, charging icons, then option icons. Every view the widget uses
     * is refreshed in one pass.
     */
    public void bindAll(RemoteViews remoteViews) {
        switch (this.variant) {
            case 0:
                bindStatus(remoteViews);
                bindClickIntents(remoteViews);
                bindChargingIcons(remoteViews);
                bindOptionIcons(remoteViews);
                return;
            default:
                bindStatus(remoteViews);
                bindClickIntents(remoteViews);
                bindChargingIcons(remoteViews);
                bindOptionIcons(remoteViews);
                return;
        }
    }

    /**
     * Chooses between the connected content and the disconnected panel, then binds text and
     * accessibility data. The two variants differ in how much they bind while disconnected.
     */
    public void bindStatus(RemoteViews remoteViews) {
        String str;
        switch (this.variant) {
            case 0:
                // Variant 0 binds its text content only when connected. When disconnected it just
                // swaps the two containers and returns, leaving the other views as they were.
                if (PopcornUtil.isDeviceConnected()) {
                    remoteViews.setViewVisibility(R.id.widget_container, 0);
                    remoteViews.setViewVisibility(R.id.widget_disconnect_container, 8);
                    // This value is applied to the head-tracking description text below.
                    int color = c_2.a(context, R.color.widget_battery_text_color_black);
                    bindDeviceName(remoteViews);
                    bindTextColors(remoteViews);
                    bindOpenPhoneText(remoteViews);
                    bindOptionTexts(remoteViews);
                    // The state has three values: TRUE, FALSE or null. Boolean.TRUE.equals treats
                    // null like FALSE, so null still yields the "off" string, although the
                    // visibility check below then hides it.
                    Boolean isHeadTrackingEnabled = PopcornUtil.getHeadTrackingState();
                    remoteViews.setTextViewText(R.id.text_widget_option3_desc, context.getString(Boolean.TRUE.equals(isHeadTrackingEnabled) ? R.string.head_tracking_on : R.string.head_tracking_off));
                    remoteViews.setTextColor(R.id.text_widget_option3_desc, color);
                    // The description shows only when the device is connected, spatial audio is on
                    // and the head-tracking state is known. For example, with a non-null state but
                    // spatial audio off, the result is 8 (GONE).
                    remoteViews.setViewVisibility(R.id.text_widget_option3_desc, PopcornUtil.isDeviceConnected() && PopcornUtil.isSpatialAudioEnabled() && isHeadTrackingEnabled != null ? 0 : 8);
                    bindOptionDescriptions(remoteViews);
                    return;
                }
                // Disconnected: the main container is GONE and the disconnect panel is VISIBLE.
                remoteViews.setViewVisibility(R.id.widget_container, 8);
                remoteViews.setViewVisibility(R.id.widget_disconnect_container, 0);
                return;
            default:
                // The default variant swaps the battery container, not the whole widget container,
                // and then binds every text and description whether connected or not.
                if (PopcornUtil.isDeviceConnected()) {
                    remoteViews.setViewVisibility(R.id.widget_battery_container, 0);
                    remoteViews.setViewVisibility(R.id.widget_disconnect_container, 8);
                }else {
                    remoteViews.setViewVisibility(R.id.widget_battery_container, 8);
                    remoteViews.setViewVisibility(R.id.widget_disconnect_container, 0);
                }
                remoteViews.setImageViewResource(R.id.image_widget_buds, com.bumptech.glide.e_2.F());
                bindDeviceName(remoteViews);
                bindTextColors(remoteViews);
                bindOpenPhoneText(remoteViews);
                bindOptionTexts(remoteViews);
                boolean isSpatialAudioEnabled = PopcornUtil.isSpatialAudioEnabled();
                Boolean isHeadTracking = PopcornUtil.getHeadTrackingState();
                // A null state leaves the description text untouched. Only the visibility check
                // further down hides it.
                if (isHeadTracking != null) {
                    if (isHeadTracking.booleanValue()) {
                        str = context.getString(R.string.head_tracking_on);
                    } else {
                        str = context.getString(R.string.head_tracking_off);
                    }
                    remoteViews.setTextViewText(R.id.text_widget_option3_desc, str);
                }
                // SDK 31 is Android 12. Below it, this text keeps the color given by the layout.
                if (Build.VERSION.SDK_INT >= 31) {
                    int optionDescTextColorId = R.color.widget_description_option_text_color;
                    // While disconnected, the opacity_40 color resource replaces the normal
                    // description color.
                    if (!PopcornUtil.isDeviceConnected()) {
                        optionDescTextColorId = R.color.widget_description_option_text_color_opacity_40;
                    }
                    WidgetCompat.setOption3DescTextColor(remoteViews, optionDescTextColorId);
                }
                // The default is 8 (GONE). It becomes 0 only under the same three conditions used
                // by variant 0.
                int headTrackingDescVisibility = 8;
                if (PopcornUtil.isDeviceConnected() && isSpatialAudioEnabled && isHeadTracking != null) {
                    headTrackingDescVisibility = 0;
                }
                remoteViews.setViewVisibility(R.id.text_widget_option3_desc, headTrackingDescVisibility);
                bindOptionDescriptions(remoteViews);
                return;
        }
    }

    /**
     * For each of the left, right and case labels, picks the low-battery color when its
     * PopcornUtil low flag is true and the normal title color otherwise. It passes that color to
     * the matching battery binder, which forwards it to PopcornUtil to build the label text. The
     * variants differ only in the normal color resource.
     */
    public void bindTextColors(RemoteViews remoteViews) {
        int leftColor;
        int rightColor;
        int caseColor;
        switch (this.variant) {
            case 0:
                // The values from c_2.a are only passed on as the color argument of the battery
                // binders.
                int textColor3 = c_2.a(context, R.color.widget_title_color_style_black);
                int textColor4 = c_2.a(context, R.color.color_battery_text_low);
                if (PopcornUtil.isCaseBatteryLow()) {
                    leftColor = textColor4;
                } else {
                    leftColor = textColor3;
                }
                bindLeftBattery(remoteViews, leftColor);
                if (PopcornUtil.isRightBatteryLow()) {
                    rightColor = textColor4;
                } else {
                    rightColor = textColor3;
                }
                bindRightBattery(remoteViews, rightColor);
                if (PopcornUtil.isLowBatteryJ()) {
                    caseColor = textColor4;
                } else {
                    caseColor = textColor3;
                }
                bindCaseBattery(remoteViews, caseColor);
                return;
            default:
                int textColor5 = c_2.a(context, R.color.widget_title_text_color);
                int textColor6 = c_2.a(context, R.color.color_battery_text_low);
                if (PopcornUtil.isCaseBatteryLow()) {
                    leftColor = textColor6;
                } else {
                    leftColor = textColor5;
                }
                bindLeftBattery(remoteViews, leftColor);
                if (PopcornUtil.isRightBatteryLow()) {
                    rightColor = textColor6;
                } else {
                    rightColor = textColor5;
                }
                bindRightBattery(remoteViews, rightColor);
                if (PopcornUtil.isLowBatteryJ()) {
                    caseColor = textColor6;
                } else {
                    caseColor = textColor5;
                }
                bindCaseBattery(remoteViews, caseColor);
                return;
        }
    }

    /**
     * Builds one spoken summary of the battery levels for the battery container. It is a content
     * description only; the visible labels come from bindTextColors.
     */
    public void bindBatteryDescription(RemoteViews remoteViews) {
        switch (this.variant) {
            case 0:
                // The checks run in this order and the first match wins. For example, with one
                // common battery, only that percentage is read out, even if bud levels exist. With
                // no battery info at all, the description becomes an empty string.
                String result2 = "";
                if (WidgetUtil.isCommonBattery()) {
                    Context context2 = context;
                    // The integrated level is read directly from
                    // Application.coreService.deviceState, so coreService must already be set when
                    // this runs. Otherwise this line throws.
                    result2 = context2.getString(R.string.battery_percent, Integer.valueOf(Application.coreService.deviceState.integratedBatteryLevel));
                } else if (PopcornUtil.hasLeftBattery() && PopcornUtil.hasEarbudBattery()) {
                    Context context3 = context;
                    // String.format uses the default locale, so digits in the description follow
                    // the device's locale.
                    result2 = String.format(context3.getString(R.string.remaining_battery_both), Integer.valueOf(PopcornUtil.getLeftBatteryLevel()), Integer.valueOf(PopcornUtil.getRightBatteryLevel()));
                } else if (PopcornUtil.hasLeftBattery()) {
                    Context context4 = context;
                    result2 = String.format(context4.getString(R.string.remaining_battery_left_only), Integer.valueOf(PopcornUtil.getLeftBatteryLevel()));
                } else if (PopcornUtil.hasEarbudBattery()) {
                    Context context5 = context;
                    result2 = String.format(context5.getString(R.string.remaining_battery_right_only), Integer.valueOf(PopcornUtil.getRightBatteryLevel()));
                }
                // An empty string clears any earlier description instead of keeping a stale one.
                remoteViews.setContentDescription(R.id.widget_battery_container, result2);
                return;
            default:
                String result3 = "";
                if (WidgetUtil.isCommonBattery()) {
                    result3 = context.getString(R.string.battery_percent, Integer.valueOf(Application.coreService.deviceState.integratedBatteryLevel));
                } else if (PopcornUtil.hasLeftBattery() && PopcornUtil.hasEarbudBattery()) {
                    result3 = String.format(context.getString(R.string.remaining_battery_both), Integer.valueOf(PopcornUtil.getLeftBatteryLevel()), Integer.valueOf(PopcornUtil.getRightBatteryLevel()));
                } else if (PopcornUtil.hasLeftBattery()) {
                    result3 = String.format(context.getString(R.string.remaining_battery_left_only), Integer.valueOf(PopcornUtil.getLeftBatteryLevel()));
                } else if (PopcornUtil.hasEarbudBattery()) {
                    result3 = String.format(context.getString(R.string.remaining_battery_right_only), Integer.valueOf(PopcornUtil.getRightBatteryLevel()));
                }
                remoteViews.setContentDescription(R.id.widget_battery_container, result3);
                return;
        }
    }

    /**
     * The battery description is refreshed first, then each option container gets its field value
     * as its description. A null field passes straight through to setContentDescription.
     */
    public void bindOptionDescriptions(RemoteViews remoteViews) {
        switch (this.variant) {
            case 0:
                bindBatteryDescription(remoteViews);
                remoteViews.setContentDescription(R.id.widget_option1_container, option1Description);
                remoteViews.setContentDescription(R.id.widget_option2_container, option2Description);
                remoteViews.setContentDescription(R.id.widget_option3_container, option3Description);
                return;
            default:
                bindBatteryDescription(remoteViews);
                remoteViews.setContentDescription(R.id.widget_option1_container, option1Description);
                remoteViews.setContentDescription(R.id.widget_option2_container, option2Description);
                remoteViews.setContentDescription(R.id.widget_option3_container, option3Description);
                return;
        }
    }

    /**
     * Pushes the three option labels into their text views. The default variant also applies a
     * connection-dependent text color on Android 12 and later.
     */
    public void bindOptionTexts(RemoteViews remoteViews) {
        switch (this.variant) {
            case 0:
                Application instance = Application.instance;
                SpatialSensorManager.isSupported(instance);
                // Both branches set the third option's container to GONE on every call. Its text
                // and description are still bound, but stay hidden unless some other code makes
                // the container visible.
                remoteViews.setViewVisibility(R.id.widget_option3_container, 8);
                remoteViews.setTextViewText(R.id.text_widget_option1, option1Text);
                remoteViews.setTextViewText(R.id.text_widget_option2, option2Text);
                remoteViews.setTextViewText(R.id.text_widget_option3, option3Text);
                return;
            default:
                Application instance2 = Application.instance;
                SpatialSensorManager.isSupported(instance2);
                remoteViews.setViewVisibility(R.id.widget_option3_container, 8);
                remoteViews.setTextViewText(R.id.text_widget_option1, option1Text);
                remoteViews.setTextViewText(R.id.text_widget_option2, option2Text);
                remoteViews.setTextViewText(R.id.text_widget_option3, option3Text);
                // All three options share one rule: the normal title color when connected and the
                // opacity_40 color when not. Each is still passed to its own WidgetCompat setter.
                if (Build.VERSION.SDK_INT >= 31) {
                    int optionTextColorId2 = PopcornUtil.isDeviceConnected() ? R.color.widget_title_option_text_color : R.color.widget_title_option_text_color_opacity_40;
                    int optionTextColorId3 = PopcornUtil.isDeviceConnected() ? R.color.widget_title_option_text_color : R.color.widget_title_option_text_color_opacity_40;
                    int optionTextColorId4 = PopcornUtil.isDeviceConnected() ? R.color.widget_title_option_text_color : R.color.widget_title_option_text_color_opacity_40;
                    WidgetCompat.setOption1TextColor(remoteViews, optionTextColorId2);
                    WidgetCompat.setOption2TextColor(remoteViews, optionTextColorId3);
                    WidgetCompat.setOption3TextColor(remoteViews, optionTextColorId4);
                    return;
                }
                return;
        }
    }

    /**
     * Sets each option's icon and on/off background, then dims everything while disconnected.
     * Variant 0 forces every background to "off" when disconnected, whatever the enabled flags
     * say. The default variant keeps showing the flags and only lowers the alpha.
     */
    public void bindOptionIcons(RemoteViews remoteViews) {
        int selectedRes;
        int selectedRes2;
        int selectedRes3;
        switch (this.variant) {
            case 0:
                remoteViews.setImageViewResource(R.id.image_widget_option1, option1Icon);
                remoteViews.setImageViewResource(R.id.image_widget_option2, option2Icon);
                remoteViews.setImageViewResource(R.id.image_widget_option3, option3Icon);
                if (PopcornUtil.isDeviceConnected()) {
                    if (option1Enabled) {
                        selectedRes = R.drawable.widget_bg_on;
                    } else {
                        selectedRes = R.drawable.widget_bg_off;
                    }
                    remoteViews.setImageViewResource(R.id.image_widget_option1_bg, selectedRes);
                    if (option2Enabled) {
                        selectedRes2 = R.drawable.widget_bg_on;
                    } else {
                        selectedRes2 = R.drawable.widget_bg_off;
                    }
                    remoteViews.setImageViewResource(R.id.image_widget_option2_bg, selectedRes2);
                    if (option3Enabled) {
                        selectedRes3 = R.drawable.widget_bg_on;
                    } else {
                        selectedRes3 = R.drawable.widget_bg_off;
                    }
                    remoteViews.setImageViewResource(R.id.image_widget_option3_bg, selectedRes3);
                    // 255 is full opacity for both the icon and its background.
                    remoteViews.setInt(R.id.image_widget_option1, "setAlpha", 255);
                    remoteViews.setInt(R.id.image_widget_option1_bg, "setAlpha", 255);
                    remoteViews.setInt(R.id.image_widget_option2, "setAlpha", 255);
                    remoteViews.setInt(R.id.image_widget_option2_bg, "setAlpha", 255);
                    remoteViews.setInt(R.id.image_widget_option3, "setAlpha", 255);
                    remoteViews.setInt(R.id.image_widget_option3_bg, "setAlpha", 255);
                    return;
                }
                // Disconnected in variant 0, the backgrounds ignore option1Enabled to
                // option3Enabled.
                remoteViews.setImageViewResource(R.id.image_widget_option1_bg, R.drawable.widget_bg_off);
                remoteViews.setImageViewResource(R.id.image_widget_option2_bg, R.drawable.widget_bg_off);
                remoteViews.setImageViewResource(R.id.image_widget_option3_bg, R.drawable.widget_bg_off);
                // 102 of 255 is 40% opacity, which dims the controls while the device is
                // unavailable.
                remoteViews.setInt(R.id.image_widget_option1, "setAlpha", 102);
                remoteViews.setInt(R.id.image_widget_option1_bg, "setAlpha", 102);
                remoteViews.setInt(R.id.image_widget_option2, "setAlpha", 102);
                remoteViews.setInt(R.id.image_widget_option2_bg, "setAlpha", 102);
                remoteViews.setInt(R.id.image_widget_option3, "setAlpha", 102);
                remoteViews.setInt(R.id.image_widget_option3_bg, "setAlpha", 102);
                return;
            default:
                remoteViews.setImageViewResource(R.id.image_widget_option1, option1Icon);
                remoteViews.setImageViewResource(R.id.image_widget_option2, option2Icon);
                remoteViews.setImageViewResource(R.id.image_widget_option3, option3Icon);
                // Unlike variant 0, the on/off background here follows the flags before connection
                // is checked.
                if (option1Enabled) {
                    selectedRes = R.drawable.widget_bg_on;
                } else {
                    selectedRes = R.drawable.widget_bg_off;
                }
                remoteViews.setImageViewResource(R.id.image_widget_option1_bg, selectedRes);
                if (option2Enabled) {
                    selectedRes2 = R.drawable.widget_bg_on;
                } else {
                    selectedRes2 = R.drawable.widget_bg_off;
                }
                remoteViews.setImageViewResource(R.id.image_widget_option2_bg, selectedRes2);
                if (option3Enabled) {
                    selectedRes3 = R.drawable.widget_bg_on;
                } else {
                    selectedRes3 = R.drawable.widget_bg_off;
                }
                remoteViews.setImageViewResource(R.id.image_widget_option3_bg, selectedRes3);
                if (PopcornUtil.isDeviceConnected()) {
                    remoteViews.setInt(R.id.image_widget_option1, "setAlpha", 255);
                    remoteViews.setInt(R.id.image_widget_option1_bg, "setAlpha", 255);
                    remoteViews.setInt(R.id.image_widget_option2, "setAlpha", 255);
                    remoteViews.setInt(R.id.image_widget_option2_bg, "setAlpha", 255);
                    remoteViews.setInt(R.id.image_widget_option3, "setAlpha", 255);
                    remoteViews.setInt(R.id.image_widget_option3_bg, "setAlpha", 255);
                    return;
                }
                remoteViews.setInt(R.id.image_widget_option1, "setAlpha", 102);
                remoteViews.setInt(R.id.image_widget_option1_bg, "setAlpha", 102);
                remoteViews.setInt(R.id.image_widget_option2, "setAlpha", 102);
                remoteViews.setInt(R.id.image_widget_option2_bg, "setAlpha", 102);
                remoteViews.setInt(R.id.image_widget_option3, "setAlpha", 102);
                remoteViews.setInt(R.id.image_widget_option3_bg, "setAlpha", 102);
                return;
        }
    }

    /**
     * Each tappable area gets a broadcast PendingIntent with its own action. Variant 0 also makes
     * the disconnect panel and the title area open the app after unlock. The default variant binds
     * only the three options and the "open phone" row.
     */
    public void bindClickIntents(RemoteViews remoteViews) {
        switch (this.variant) {
            case 0:
                remoteViews.setOnClickPendingIntent(R.id.widget_disconnect_container, createPendingIntent(context, "com.samsung.accessory.appwidget.WIDGET_ACTION_OPEN_AFTER_UNLOCK"));
                remoteViews.setOnClickPendingIntent(R.id.widget_title_container, createPendingIntent(context, "com.samsung.accessory.appwidget.WIDGET_ACTION_OPEN_AFTER_UNLOCK"));
                // Each option container sends a distinct action, so the receiver can tell which
                // option was tapped.
                remoteViews.setOnClickPendingIntent(R.id.widget_option1_container, createPendingIntent(context, "com.samsung.accessory.appwidget.WIDGET_ACTION_UPDATE_QUICK_CONTROL_OPTION_1"));
                remoteViews.setOnClickPendingIntent(R.id.widget_option2_container, createPendingIntent(context, "com.samsung.accessory.appwidget.WIDGET_ACTION_UPDATE_QUICK_CONTROL_OPTION_2"));
                remoteViews.setOnClickPendingIntent(R.id.widget_option3_container, createPendingIntent(context, "com.samsung.accessory.appwidget.WIDGET_ACTION_UPDATE_QUICK_CONTROL_OPTION_3"));
                // Tapping the "open phone" row sends the dismiss-toast action, not an open action.
                remoteViews.setOnClickPendingIntent(R.id.layout_open_phone_for_details, createPendingIntent(context, "com.samsung.accessory.appwidget.WIDGET_ACTION_DISMISS_TOAST"));
                return;
            default:
                remoteViews.setOnClickPendingIntent(R.id.widget_option1_container, createPendingIntent(context, "com.samsung.accessory.appwidget.WIDGET_ACTION_UPDATE_QUICK_CONTROL_OPTION_1"));
                remoteViews.setOnClickPendingIntent(R.id.widget_option2_container, createPendingIntent(context, "com.samsung.accessory.appwidget.WIDGET_ACTION_UPDATE_QUICK_CONTROL_OPTION_2"));
                remoteViews.setOnClickPendingIntent(R.id.widget_option3_container, createPendingIntent(context, "com.samsung.accessory.appwidget.WIDGET_ACTION_UPDATE_QUICK_CONTROL_OPTION_3"));
                remoteViews.setOnClickPendingIntent(R.id.layout_open_phone_for_details, createPendingIntent(context, "com.samsung.accessory.appwidget.WIDGET_ACTION_DISMISS_TOAST"));
                return;
        }
    }

    /**
     * Picks each charging icon from that battery's low flag, using the same flags as
     * bindTextColors. Separate PopcornUtil feature checks decide whether each icon is shown (0) or
     * gone (8).
     */
    public void bindChargingIcons(RemoteViews remoteViews) {
        switch (this.variant) {
            case 0:
                // The icon image is set even when the visibility below hides it, so it is already
                // correct once the feature check turns true.
                remoteViews.setImageViewResource(R.id.image_widget_left_charging, getChargingIcon(PopcornUtil.isCaseBatteryLow()));
                remoteViews.setImageViewResource(R.id.image_widget_right_charging, getChargingIcon(PopcornUtil.isRightBatteryLow()));
                remoteViews.setImageViewResource(R.id.image_widget_case_charging, getChargingIcon(PopcornUtil.isLowBatteryJ()));
                remoteViews.setViewVisibility(R.id.image_widget_left_charging, PopcornUtil.isPrimaryFeatureEnabled() ? 0 : 8);
                remoteViews.setViewVisibility(R.id.image_widget_right_charging, PopcornUtil.isSecondaryFeatureEnabled() ? 0 : 8);
                remoteViews.setViewVisibility(R.id.image_widget_case_charging, PopcornUtil.isExtraFeatureEnabled() ? 0 : 8);
                return;
            default:
                remoteViews.setImageViewResource(R.id.image_widget_left_charging, getChargingIcon(PopcornUtil.isCaseBatteryLow()));
                remoteViews.setImageViewResource(R.id.image_widget_right_charging, getChargingIcon(PopcornUtil.isRightBatteryLow()));
                remoteViews.setImageViewResource(R.id.image_widget_case_charging, getChargingIcon(PopcornUtil.isLowBatteryJ()));
                remoteViews.setViewVisibility(R.id.image_widget_left_charging, PopcornUtil.isPrimaryFeatureEnabled() ? 0 : 8);
                remoteViews.setViewVisibility(R.id.image_widget_right_charging, PopcornUtil.isSecondaryFeatureEnabled() ? 0 : 8);
                remoteViews.setViewVisibility(R.id.image_widget_case_charging, PopcornUtil.isExtraFeatureEnabled() ? 0 : 8);
                return;
        }
    }

    /**
     * The color chosen in bindTextColors goes into PopcornUtil.getBatteryLabelSummary, and its
     * result becomes the left label text.
     */
    public void bindLeftBattery(RemoteViews remoteViews, int i) {
        switch (this.variant) {
            case 0:
                remoteViews.setTextViewText(R.id.text_widget_left_battery, PopcornUtil.getBatteryLabelSummary(i));
                return;
            default:
                remoteViews.setTextViewText(R.id.text_widget_left_battery, PopcornUtil.getBatteryLabelSummary(i));
                return;
        }
    }

    /**
     * Same as the left label, but the text comes from PopcornUtil.getBatteryText.
     */
    public void bindRightBattery(RemoteViews remoteViews, int i) {
        switch (this.variant) {
            case 0:
                remoteViews.setTextViewText(R.id.text_widget_right_battery, PopcornUtil.getBatteryText(i));
                return;
            default:
                remoteViews.setTextViewText(R.id.text_widget_right_battery, PopcornUtil.getBatteryText(i));
                return;
        }
    }

    /**
     * Sets the case battery label from PopcornUtil.getCradleLabel and shows or hides it based on
     * PopcornUtil.isFirmwareReady.
     */
    public void bindCaseBattery(RemoteViews remoteViews, int labelColor) {
        switch (this.variant) {
            case 0:
                remoteViews.setTextViewText(R.id.text_widget_case_battery, PopcornUtil.getCradleLabel(labelColor));
                // 4 is View.INVISIBLE: when the check is false the label is hidden but still takes
                // its space, so the rest of the row does not shift.
                remoteViews.setViewVisibility(R.id.text_widget_case_battery, !PopcornUtil.isFirmwareReady() ? 4 : 0);
                return;
            default:
                // The default variant hides the whole case container with GONE instead, which
                // collapses its space.
                if (PopcornUtil.isFirmwareReady()) {
                    remoteViews.setViewVisibility(R.id.widget_case_battery_container, 0);
                } else {
                    remoteViews.setViewVisibility(R.id.widget_case_battery_container, 8);
                }
                remoteViews.setTextViewText(R.id.text_widget_case_battery, PopcornUtil.getCradleLabel(labelColor));
                // The preview text view is always GONE in this variant.
                remoteViews.setViewVisibility(R.id.text_widget_case_battery_preview, 8);
                return;
        }
    }

    /**
     * Shows the alias name that PopcornUtil returns for the context. Both variants bind the same
     * view id.
     */
    public void bindDeviceName(RemoteViews remoteViews) {
        switch (this.variant) {
            case 0:
                remoteViews.setTextViewText(R.id.widget_text_device_bt_name, PopcornUtil.getDeviceAliasName(context));
                return;
            default:
                remoteViews.setTextViewText(R.id.widget_text_device_bt_name, PopcornUtil.getDeviceAliasName(context));
                return;
        }
    }

    /**
     * Returns the low-battery charging drawable when the flag is true in either variant. Otherwise
     * it returns the dark drawable in variant 0 and the plain one in the default variant. For
     * example, getChargingIcon(false) in variant 0 gives widget_ic_battery_charging_dark.
     */
    public int getChargingIcon(boolean z) {
        switch (this.variant) {
            case 0:
                if (!z) {
                    return R.drawable.widget_ic_battery_charging_dark;
                }
                return R.drawable.widget_ic_battery_charging_low;
            default:
                if (!z) {
                    return R.drawable.widget_ic_battery_charging;
                }
                return R.drawable.widget_ic_battery_charging_low;
        }
    }


}
