package ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.samsung.accessory.hearablemgr.core.searchable.view.SearchResultActivity;
import com.samsung.accessory.hearablemgr.core.searchable.view.tags.SearchAllSuggestionActivity;
import com.samsung.accessory.hearablemgr.module.mainmenu.InEarDetectionActivity;
import com.samsung.accessory.hearablemgr.module.mainmenu.SpatialAudioActivity;

import app.settings.SettingItemsAdapter;
import search.suggestion.SearchSuggestionAdapter;

/**
 * Row click listener shared by several screens; kind picks the owner: 4 is the show-more row of a
 * settings results card, 5 is the suggestion list's
 * open-all row, 7 the in-ear detection media row and any other value the spatial audio head
 * tracking row. A tap on a settings row turns that row's switch.
 */
public final class ActivityHelper implements View.OnClickListener {
    public final int kind;
    public final Object owner;

    public ActivityHelper(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        switch (this.kind) {
            case 4: {
                // The show-more row of a settings results card: a fully open card closes back to
                // its first rows, any other grows by the next rows.
                SettingItemsAdapter adapter = (SettingItemsAdapter) this.owner;
                if (adapter.isFullyExpanded) {
                    adapter.visibleItems.clear();
                    adapter.isFullyExpanded = false;
                }
                adapter.updateVisibleItems();
                adapter.d();
                return;
            }
            case 5: {
                // Started for a result: the all-tags screen answers with the tag to search.
                SearchResultActivity activity = (SearchResultActivity) ((SearchSuggestionAdapter) this.owner).context;
                activity.activityResultLauncher.launch(new Intent(activity, SearchAllSuggestionActivity.class));
                return;
            }
            case 7: {
                InEarDetectionActivity activity = (InEarDetectionActivity) this.owner;
                activity.switchInEarForMedia.setChecked(!activity.switchInEarForMedia.isChecked());
                return;
            }
            default: {
                SpatialAudioActivity activity = (SpatialAudioActivity) this.owner;
                activity.headTrackingSwitch.setChecked(!activity.headTrackingSwitch.isChecked());
                return;
            }
        }
    }
}
