package com.samsung.accessory.hearablemgr.core.searchable.viewmodel;

import android.app.Application;
import android.os.RemoteException;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.samsung.accessory.hearablemgr.core.searchable.db.SearchProviderOperationHelper;
import com.samsung.accessory.hearablemgr.core.searchable.util.SearchLog;

/**
 * Carries the tag suggestions of the search screen: a chosen tag is saved (so it moves to the
 * front of the suggestions) and published for the screen to search it; the "open all tags" row
 * is published as its own event.
 */
public class SearchSuggestionsViewModel extends AndroidViewModel {
    private static final String TAG = "Popcorn_SearchSuggestionsViewModel";

    public final MutableLiveData<String> selectedSuggestionQuery = new MutableLiveData<>();
    public final MutableLiveData<Boolean> footerSelected = new MutableLiveData<>();

    public SearchSuggestionsViewModel(Application application) {
        super(application);
    }

    public void setSelectedSuggestionQuery(String query) throws RemoteException {
        SearchLog.i(TAG, "setSelectedSuggestionQuery: " + query);
        SearchProviderOperationHelper.getInstance().insertSavedTagItem(query);
        selectedSuggestionQuery.setValue(query);
    }

    public void isFooterViewSelected() {
        SearchLog.i(TAG, "isFooterViewSelected");
        footerSelected.setValue(Boolean.TRUE);
    }
}
