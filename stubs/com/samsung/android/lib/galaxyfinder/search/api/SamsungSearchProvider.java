package com.samsung.android.lib.galaxyfinder.search.api;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;

import searchapi.SearchResult;
import searchitem.SearchResultItem;

/**
 * Stand-in for the phone finder's search provider base class (galaxyfinder library), which is not
 * served. The finder queries an app's provider with its search text; this base turns that query
 * into getSearchResult and hands back the items as rows, and answers the finder's calls for the
 * app's launch intents.
 */
public abstract class SamsungSearchProvider extends ContentProvider {
    public static final String QUERY_PARAMETER = "query";
    public static final String LIMIT_PARAMETER = "limit";
    public static final String[] COLUMNS = {"key", "icon", "title", "subtitle", "intent"};

    public abstract SearchResult getSearchResult(String query, int limit, CancellationSignal cancellationSignal);

    public abstract Intent makeAppLaunchIntent();

    public abstract Intent makeInAppSearchIntent();

    public String getModuleKey() {
        return getContext().getPackageName();
    }

    /**
     * The search text comes as the "query" parameter of the uri, or else as the first selection
     * argument; "limit" caps the rows and defaults to no cap.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String query = uri.getQueryParameter(QUERY_PARAMETER);
        if (query == null && selectionArgs != null && selectionArgs.length > 0) {
            query = selectionArgs[0];
        }
        if (query == null) {
            return null;
        }
        String limitText = uri.getQueryParameter(LIMIT_PARAMETER);
        int limit = limitText == null ? Integer.MAX_VALUE : Integer.parseInt(limitText);
        SearchResult result = getSearchResult(query, limit, new CancellationSignal());
        if (result == null) {
            return null;
        }
        MatrixCursor cursor = new MatrixCursor(COLUMNS);
        for (SearchResultItem item : result.getItems()) {
            if (cursor.getCount() >= limit) {
                break;
            }
            cursor.addRow(new Object[]{item.key, item.icon, item.title, item.subtitle,
                    item.action == null ? null : item.action.intent.toUri(Intent.URI_INTENT_SCHEME)});
        }
        return cursor;
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        Bundle bundle = new Bundle();
        if ("getAppLaunchIntent".equals(method)) {
            bundle.putParcelable("intent", makeAppLaunchIntent());
        } else if ("getInAppSearchIntent".equals(method)) {
            bundle.putParcelable("intent", makeInAppSearchIntent());
        } else if ("getModuleKey".equals(method)) {
            bundle.putString("key", getModuleKey());
        } else {
            return super.call(method, arg, extras);
        }
        return bundle;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
