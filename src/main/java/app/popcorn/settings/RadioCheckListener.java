/*
 * Maps the background color radio choice onto the current widget settings: black stores 20 and
 * white stores 10 in field b. Any other checked id leaves b unchanged. The preview is refreshed
 * after every change either way.
 */
package app.popcorn.settings;

import android.widget.RadioGroup;

import com.samsung.accessory.popcornmgr.R;

public final class RadioCheckListener implements RadioGroup.OnCheckedChangeListener {
    public final WidgetSettingBaseActivity owner;

    public RadioCheckListener(WidgetSettingBaseActivity widgetSettingBaseActivity) {
        this.owner = widgetSettingBaseActivity;
    }

    @Override // android.widget.RadioGroup.OnCheckedChangeListener
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        WidgetSettingBaseActivity widgetSettingBaseActivity = this.owner;
        switch (i) {
            case R.id.radio_widget_setting_background_color_black:
                widgetSettingBaseActivity.currentSettings.b = 20;
                break;
            case R.id.radio_widget_setting_background_color_white:
                widgetSettingBaseActivity.currentSettings.b = 10;
                break;
            default:
                break;
        }
        widgetSettingBaseActivity.refreshPreview();
    }
}
