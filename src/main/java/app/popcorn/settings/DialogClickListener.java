/*
 * Handles dialog buttons on the widget settings screen: mode 0 closes the screen without saving,
 * and any other mode saves the settings. Which button was pressed is ignored.
 */
package app.popcorn.settings;

import android.content.DialogInterface;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final WidgetSettingBaseActivity owner;

    public DialogClickListener(WidgetSettingBaseActivity widgetSettingBaseActivity, int i) {
        this.mode = i;
        this.owner = widgetSettingBaseActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        if (this.mode != 0) {
            this.owner.saveSettings();
        } else {
            this.owner.finish();
        }
    }
}
