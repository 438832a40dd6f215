package c;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.samsung.accessory.hearablemgr.core.searchable.view.SearchResultActivity;

import app.bluetooth.CommonUtils;

/**
 * Takes the results of the screens the search screen starts. The all-tags screen answers 102 with
 * the chosen tag under "query", and the search screen then searches that tag.
 */
public final class b_2 implements ActivityResultCallback<ActivityResult> {
    @Override
    public void onActivityResult(ActivityResult result) {
        CommonUtils.logInfoSearch("Popcorn_SearchResultActivity", "onActivityResult: " + result.getResultCode());
        SearchResultActivity activity = SearchResultActivity.getInstance();
        if (result.getResultCode() == 102 && result.getData() != null && activity != null) {
            activity.updateSearchAdapterValue(102, result.getData().getStringExtra("query"));
        }
    }
}
