/*
 * Click listener that opens SearchResultActivity from the settings activity with request code 77,
 * so its result returns to that activity's onActivityResult tagged with 77.
 */
package settings;

import android.content.Intent;
import android.view.View;

import com.samsung.accessory.hearablemgr.core.searchable.view.SearchResultActivity;
import com.samsung.accessory.hearablemgr.module.settings.SettingsActivity;

public final class SearchOpenListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
        SettingsActivity activity = this.activity;
        activity.startActivityForResult(new Intent(activity, SearchResultActivity.class), 77);
    }

    public SearchOpenListener(SettingsActivity activity) {
        this.activity = activity;
    }

    public final SettingsActivity activity;
}
