/*
 * Each request restarts a loader of its id through h1.d_2, with this object as the callbacks.
 * onCreateLoader turns the id and the optional query into a HistoryTask, which runs the provider
 * change or read on a background thread. onLoadFinished then either hands a read list to the
 * listener or follows a change with a fresh read under id 4.
 */
package history;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.os.RemoteException;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.AsyncTaskLoader;
import androidx.loader.content.Loader;

import com.samsung.accessory.hearablemgr.core.searchable.db.SearchProviderOperationHelper;
import com.samsung.accessory.hearablemgr.core.searchable.model.SavedQueryItem;
import com.samsung.accessory.hearablemgr.core.searchable.savedqueries.SearchHistoryAdapterListener;

import java.util.ArrayList;
import java.util.List;

import app.bluetooth.CommonUtils;

/**
 * Keeps the recent queries of the search screen, off the UI thread through the screen's loaders:
 * 2 saves the query under "remove_query", 3 clears the history, 4 reads it for the recent list and
 * 5 removes the one query under "remove_query". Every change reads the history again.
 */
public final class SearchHistoryManager implements LoaderManager.LoaderCallbacks<List<SavedQueryItem>> {
    private static final String TAG = "Popcorn_SearchHistoryManager";

    public final Context context;
    public final h1.d_2 loaderManager;
    public final SearchHistoryAdapterListener listener;

    public SearchHistoryManager(Context context, h1.d_2 loaderManager, SearchHistoryAdapterListener listener) {
        this.context = context;
        this.loaderManager = loaderManager;
        this.listener = listener;
    }

    public void removeQuery(String query) {
        Bundle arguments = new Bundle();
        // onCreateLoader reads this key back for every id; for id 5 it names the query to delete.
        arguments.putString("remove_query", query);
        loaderManager.F(5, arguments, this);
    }

    public void removeQueries() {
        // Null arguments give the task a null query, which the id-3 branch passes as the delete
        // filter.
        loaderManager.F(3, null, this);
    }

    @Override
    public Loader<List<SavedQueryItem>> onCreateLoader(int id, Bundle args) {
        // Arguments are null for ids 3 and 4 here, so the query is null then; the task keeps the
        // loader id to choose its work.
        return new HistoryTask(context, id, args == null ? null : args.getString("remove_query"));
    }

    @Override
    public void onLoadFinished(Loader<List<SavedQueryItem>> loader, List<SavedQueryItem> queries) {
        CommonUtils.logInfoSearch(TAG, "onLoadFinished: " + loader.getId());
        // Only a read carries a list; ids 2, 3 and 5 return null, so when one of them completes it
        // triggers the id-4 read that refreshes the listener.
        if (loader.getId() == 4) {
            listener.displaySavedQuery(queries);
        } else {
            loaderManager.F(4, null, this);
        }
    }

    @Override
    public void onLoaderReset(Loader<List<SavedQueryItem>> loader) {
    }

    /**
     * One change of the history, or one read of it (the only task with a result).
     */
    static final class HistoryTask extends AsyncTaskLoader<List<SavedQueryItem>> {
        private final int id;
        private final String query;

        HistoryTask(Context context, int id, String query) {
            super(context);
            this.id = id;
            this.query = query;
        }

        @Override
        protected void onStartLoading() {
            // Starting forces a load, since the task keeps no earlier result to deliver.
            forceLoad();
        }

        @Override
        public List<SavedQueryItem> loadInBackground() {
            SearchProviderOperationHelper helper = SearchProviderOperationHelper.getInstance();
            try {
                switch (id) {
                    case 2:
                        helper.insertSavedQueryItem(new SavedQueryItem(query, System.currentTimeMillis()));
                        return null;
                    case 3:
                        helper.deleteSavedQueryItem(null);
                        return null;
                    case 5:
                        helper.deleteSavedQueryItem(query);
                        return null;
                    default:
                        break;
                }
            } catch (RemoteException e) {
                // A failed change returns null like a successful one, so onLoadFinished still
                // reads the history afresh.
                CommonUtils.logError(TAG, "history not changed: " + e.getMessage());
                return null;
            }
            // Id 4, and any id not handled above, falls through to the read.
            List<SavedQueryItem> queries = new ArrayList<>();
            Cursor cursor = helper.getSavedQueryResultCursor();
            // A null cursor gives an empty list rather than null to the listener.
            if (cursor == null) {
                return queries;
            }
            try {
                while (cursor.moveToNext()) {
                    queries.add(new SavedQueryItem(cursor.getString(cursor.getColumnIndex("query")),
                            cursor.getLong(cursor.getColumnIndex("timestamp"))));
                }
            } finally {
                // finally closes the cursor even when a column lookup or read throws.
                cursor.close();
            }
            return queries;
        }
    }
}
