/*
 * A second cover-widget variant that overrides only createRemoteViews and keeps all of
 * CoverWidgetMasterProvider's broadcast handling. It fills CoverWidgetViews with the same icons,
 * flags, labels, descriptions and pending open-phone text, but passes 1 instead of 0 as the last
 * constructor argument.
 */
package com.samsung.accessory.hearablemgr.core.appwidget.coverwidget;

import popcorn.PopcornUtil;

import android.content.Context;
import android.widget.RemoteViews;

import com.samsung.accessory.popcornmgr.R;

import widget.CoverWidgetViews;

import app.support2.WidgetUpdateState;
import app.support2.WidgetUpdater;

import text.BroadcastUtil;

public class CoverWidgetMasterProviderB5 extends CoverWidgetMasterProvider {
    @Override
    public final RemoteViews createRemoteViews(int appWidgetId, Context context) {
        String openPhoneText;
        // The only difference from the parent is the trailing 1. The remaining lines copy the
        // parent and must be changed along with it.
        CoverWidgetViews coverWidgetViews = new CoverWidgetViews(context, appWidgetId, getClass(), 1);
        coverWidgetViews.option1Icon = R.drawable.widget_ic_noise_control;
        coverWidgetViews.option2Icon = R.drawable.widget_ic_block_touch;
        coverWidgetViews.option3Icon = PopcornUtil.getSpatialIconRes();
        coverWidgetViews.option1Enabled = WidgetUpdater.isPrimaryFlagSet();
        coverWidgetViews.option2Enabled = WidgetUpdater.isSecondaryFlagSet();
        coverWidgetViews.option3Enabled = PopcornUtil.isSpatialAudioEnabled();
        String ambientSoundText = context.getString(R.string.settings_ambient_sound);
        String blockTouchesText = context.getString(R.string.settings_touchpad_menu1);
        String spatialAudioText = context.getString(R.string.advanced_spatial_audio);
        coverWidgetViews.option1Text = ambientSoundText;
        coverWidgetViews.option2Text = blockTouchesText;
        coverWidgetViews.option3Text = spatialAudioText;
        boolean isDeviceConnected = PopcornUtil.isDeviceConnected();
        coverWidgetViews.option1Description = BroadcastUtil.withSeparator(ambientSoundText, ", ").append(context.getString((isDeviceConnected && WidgetUpdater.isPrimaryFlagSet()) ? R.string.va_on : R.string.va_off)).toString();
        coverWidgetViews.option2Description = BroadcastUtil.withSeparator(blockTouchesText, ", ").append(context.getString((isDeviceConnected && WidgetUpdater.isSecondaryFlagSet()) ? R.string.va_on : R.string.va_off)).toString();
        coverWidgetViews.option3Description = BroadcastUtil.withSeparator(spatialAudioText, ", ").append(context.getString((!isDeviceConnected || !PopcornUtil.isSpatialAudioEnabled()) ? R.string.va_off : R.string.va_on)).toString();
        try {
            // getClass() here is this subclass, so its pending text is separate from the parent's.
            // The inherited dismiss case also keys by getClass(), so it clears this class's entry.
            openPhoneText = (String) WidgetUpdateState.pendingUpdates.get(getClass());
        } catch (NullPointerException unused) {
            openPhoneText = null;
        }
        coverWidgetViews.openPhoneText = openPhoneText;
        return coverWidgetViews.createViews();
    }
}
