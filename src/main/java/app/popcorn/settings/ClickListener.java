/*
 * Handles clicks on the widget settings screen by mode: 0 toggles the dark mode switch by
 * simulating a click on it, 1 closes the screen, and any other value saves the settings.
 */
package app.popcorn.settings;

import android.view.View;

public final class ClickListener implements View.OnClickListener {
    public final int mode;
    public final WidgetSettingBaseActivity owner;

    public ClickListener(WidgetSettingBaseActivity widgetSettingBaseActivity, int i) {
        this.mode = i;
        this.owner = widgetSettingBaseActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (this.mode == 0) {
            this.owner.darkModeSwitch.performClick();
        } else if (this.mode == 1) {
            this.owner.finish();
        } else {
            this.owner.saveSettings();
        }
    }
}
