/*
 * Serves search suggestions for the app's settings and tips through a read-only content provider,
 * and answers one call method with an intent for in-app search. A query runs only while the core
 * service is connected and a last Bluetooth address exists. The text is normalized, matched
 * fuzzily against indexed words when long enough, then passed twice to the search helper, once for
 * settings and once for tips. Each match becomes a cursor row built from the item's icon, texts,
 * group, the device address and a JSON navigation payload.
 */
package com.samsung.accessory.hearablemgr.core.searchable.quicksearch;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;


import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.core.searchable.db.SearchProviderOperationHelper;
import com.samsung.accessory.hearablemgr.core.searchable.enhancedsearch.FuzzySearch;
import com.samsung.accessory.hearablemgr.core.searchable.view.SettingsItem;
import com.samsung.accessory.hearablemgr.core.searchable.view.SearchResultActivity;
import com.samsung.accessory.popcornmgr.R;

import app.bluetooth.CommonUtils;


import popcorn.PopcornUtil;

import java.util.HashSet;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class QuickSearchProvider extends ContentProvider {
    private static final String LOG_TAG = "Popcorn_QuickSearchProvider";
    /**
     * Set by each query to the last Bluetooth address and copied into every row's intent data
     * column; null until a query gets past the connection check.
     */
    public String deviceId = null;

    @Override // android.content.ContentProvider
    public final boolean onCreate() {
        return true;
    }

    @Override // android.content.ContentProvider
    public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Both gates return a null cursor rather than an empty one.
        if (!Application.coreService.isConnected()) {
            CommonUtils.logError(LOG_TAG, "deviceId not Connected");
            return null;
        }
        this.deviceId = PopcornUtil.getLastBtAddress();
        if (this.deviceId == null) {
            CommonUtils.logError(LOG_TAG, "deviceId not available");
            return null;
        }
        // Only the first selection argument is read, and its "\n&\n" separators become spaces, so
        // "noise\n&\ncontrol" is searched as "noise control".
        String query = TextUtils.join(" ", selectionArgs[0].split("\n&\n")).trim();
        // The limit parameter is only logged; the number of rows is not capped by it.
        String limit = uri.getQueryParameter("limit");
        CommonUtils.logInfo(LOG_TAG, "query: " + query);
        CommonUtils.logInfo(LOG_TAG, "limit: " + limit);
        // Kept for queries of up to two characters, which also keep their original case, so "Ab"
        // is searched as "Ab" with no fuzzy matching.
        FuzzySearch.CandidateWord searchTerms = new FuzzySearch.CandidateWord(query, false, false);
        String lowerCase = query.toLowerCase();
        // From three characters on, the helper's indexed words for the lowercased query are
        // deduplicated in a set, and the closest candidate replaces the default.
        if (lowerCase.length() > 2) {
            HashSet indexedWords = new HashSet();
            indexedWords.addAll(SearchProviderOperationHelper.getInstance().getIndexedWordList(lowerCase));
            CommonUtils.logInfo(LOG_TAG, "uniqueWordList = " + indexedWords.size());
            searchTerms = FuzzySearch.findCandidate(lowerCase, indexedWords);
        }
        CommonUtils.logInfo(LOG_TAG, String.format("Candidate word detected. Candidate word %s when query %s", searchTerms.toString(), lowerCase));
        MatrixCursor matrixCursor = new MatrixCursor(new String[]{"suggest_icon_1", "suggest_text_1", "suggest_text_2", "suggest_group", "suggest_intent_data", "suggest_intent_extra_data"});
        List<SettingsItem> searchResultList = SearchProviderOperationHelper.getInstance().getSearchResultList(searchTerms, false);
        CommonUtils.logInfo(LOG_TAG, "settingsList Size = " + searchResultList.size());
        if (!searchResultList.isEmpty()) {
            for (SettingsItem searchItem : searchResultList) {
                CommonUtils.logInfo(LOG_TAG, "item.getPath() : " + searchItem.getPath());
                // A settings match whose path equals the tips and user manual menu label gets the
                // lowercase group "tips"; every other one gets "Settings".
                String group = searchItem.getPath().equals(getContext().getString(R.string.card_menu_tips_and_user_manual)) ? "tips" : "Settings";
                matrixCursor.addRow(new Object[]{getImageUri(searchItem.getIcon()), searchItem.getTitle(), searchItem.getSubtext(), group, this.deviceId, toJson(searchItem)});
            }
        }
        // Passing true returns tips; these rows always get the group "Tips" and follow all
        // settings rows.
        List<SettingsItem> tipsResultList = SearchProviderOperationHelper.getInstance().getSearchResultList(searchTerms, true);
        CommonUtils.logInfo(LOG_TAG, "tipsList Size = " + tipsResultList.size());
        if (!tipsResultList.isEmpty()) {
            for (SettingsItem tipsItem : tipsResultList) {
                matrixCursor.addRow(new Object[]{getImageUri(tipsItem.getIcon()), tipsItem.getTitle(), tipsItem.getSubtext(), "Tips", this.deviceId, toJson(tipsItem)});
            }
        }
        return matrixCursor;
    }

    public final Uri getImageUri(String iconName) {
        CommonUtils.logInfo(LOG_TAG, "getImageURI : " + iconName);
        Uri uri = Uri.parse("android.resource://" + getContext().getPackageName() + "/drawable/" + iconName);
        if (iconName.equals("")) {
            return null;
        }
        return uri;
    }

    /**
     * Packs the item's six navigation fields into the row's extra data; on a JSONException the
     * trace is printed and the object built so far is returned.
     */
    public static String toJson(SettingsItem searchItem) {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("fragment", searchItem.getFragment());
            jSONObject.put("depth", searchItem.getDepth());
            jSONObject.put("menutype", searchItem.getMenuType());
            jSONObject.put("menuid", searchItem.getMenuId());
            jSONObject.put("state", searchItem.getState());
            jSONObject.put("clickid", searchItem.getClickId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jSONObject.toString();
    }

    @Override // android.content.ContentProvider
    public final String getType(Uri uri) {
        return null;
    }

    /**
     * Writes are not supported: insert returns null, and delete and update report zero rows.
     */
    @Override // android.content.ContentProvider
    public final Uri insert(Uri uri, ContentValues contentValues) {
        return null;
    }

    @Override // android.content.ContentProvider
    public final int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override // android.content.ContentProvider
    public final int update(Uri uri, ContentValues contentValues, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override // android.content.ContentProvider
    public final Bundle call(String method, String arg, Bundle extras) {
        CommonUtils.logInfo(LOG_TAG, "method : " + method);
        CommonUtils.logInfo(LOG_TAG, "arg : " + arg);
        CommonUtils.logInfo(LOG_TAG, "extras : " + extras);
        if (method.equals("getInAppSearchIntent")) {
            Intent intent = new Intent(getContext(), SearchResultActivity.class);
            intent.setAction("com.samsung.android.intent.action.SEARCH");
            Bundle result = new Bundle();
            result.putParcelable("inAppSearchIntent", intent);
            CommonUtils.logInfo(LOG_TAG, "CALL_METHID_IN_APP_SEARCH_INTENT : " + result);
            return result;
        }
        return super.call(method, arg, extras);
    }
}
