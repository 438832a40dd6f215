/*
 * View model that stores a chosen search suggestion as a search tag and records the choice in its
 * z_2 fields. selectSuggestion deletes any existing row with the same tag name through the h_2
 * helper, then inserts a fresh row through the helper's ContentResolver. After that it passes the
 * query and the two tag flags to those fields through their i method. A failure in the provider
 * step is logged and does not stop the fields from being set.
 */
package app.search2;

import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.RemoteException;

import androidx.lifecycle.z_2;

import app.bluetooth.CommonUtils;
import app.search.h_2;
import app.search.TagEntryColumns;

public final class SearchSuggestionsViewModel extends androidx.lifecycle.AndroidViewModel {
    public final Context context;
    public final z_2 suggestionList = new z_2();
    public final z_2 suggestionQueries = new z_2();
    public final z_2 entryTagUpdated = new z_2();
    public final z_2 entryTagUpdating = new z_2();
    public final z_2 selectedSuggestionQuery = new z_2();

    public final void selectSuggestion(String query) throws RemoteException {
        CommonUtils.logInfoSearch("SearchSuggestionsViewModel", "setSelectedSuggestionQuery: query: " + query);
        CommonUtils.logInfoSearch("SearchSuggestionsViewModel", "updateEntryTagList: query: " + query);
        h_2 instance = h_2.y();
        instance.getClass();
        ContentValues contentValues = new ContentValues();
        contentValues.put("tagname", query);
        try {
            Uri contentUri = TagEntryColumns.contentUri;
            // Deleting before inserting keeps one row per tag name, so selecting the same query
            // twice leaves a single entry.
            instance.deleteFromResolver(contentUri, "tagname = ?", new String[] { query });
            ContentResolver resolver = (ContentResolver) instance.source;
            // When the helper's source is null, nothing is inserted and the log shows null instead
            // of the new row's URI.
            CommonUtils.logInfoSearch("Popcorn_SearchProviderOperationHelper",
                    "uri : " + String.valueOf(resolver == null ? null : resolver.insert(contentUri, contentValues)));
        } catch (Exception error_message) {
            CommonUtils.logError("Popcorn_SearchProviderOperationHelper", "can not update search tag. error: " + error_message.getLocalizedMessage());
        }
        // These calls come after the try block, so they run even when the delete or the insert
        // threw.
        this.selectedSuggestionQuery.i(query);
        this.entryTagUpdated.i(Boolean.TRUE);
        this.entryTagUpdating.i(Boolean.FALSE);
    }

    public SearchSuggestionsViewModel(Application application) {
        super(application);
        CommonUtils.logInfo("SearchSuggestionsViewModel", "init");
        // Keeps the application context, so the view model holds no reference to an activity.
        this.context = application.getApplicationContext();
    }
}
