/*
 * Supplies settings and tips matches to an external search client through the search provider base
 * class, and builds the intents that client uses to open a result, launch the app or open its own
 * search screen. getSearchResult runs only while the core service is connected and a last
 * Bluetooth address exists. It normalizes the query, picks a fuzzy candidate for longer queries,
 * then asks the search helper first for settings and then for tips. Each match becomes a result
 * item carrying an id, icon URI, title, section label and a VIEW intent from buildResultIntent.
 */
package com.samsung.accessory.hearablemgr.core.searchable.quicksearch;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.CancellationSignal;
import android.text.TextUtils;

import androidx.appcompat.widget.u;


import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.core.searchable.db.SearchProviderOperationHelper;
import com.samsung.accessory.hearablemgr.core.searchable.enhancedsearch.FuzzySearch;
import com.samsung.accessory.hearablemgr.core.searchable.view.SettingsItem;
import com.samsung.accessory.hearablemgr.core.searchable.view.SearchResultActivity;
import com.samsung.accessory.popcornmgr.R;
import com.samsung.android.lib.galaxyfinder.search.api.SamsungSearchProvider;


import java.util.HashSet;
import java.util.List;

import text.BroadcastUtil;

import org.json.JSONException;
import org.json.JSONObject;

import searchapi.SearchResult;
import searchapi.SearchResultImpl;

import searchitem.SearchResultItem;

import app.bluetooth.CommonUtils;

import popcorn.PopcornUtil;

public class SFinderSearchContentProvider extends SamsungSearchProvider {
    private static final String TAG = "SFinderSearchContentProvider";

    /**
     * Opens SearchResultActivity with a VIEW action and passes the item's six navigation fields as
     * a JSON string under "intent_extra_data_key"; on a JSONException the trace is printed and the
     * partly built JSON is still sent.
     */
    public final Intent buildResultIntent(SettingsItem searchItem) {
        Intent intent = new Intent(getContext(), SearchResultActivity.class);
        intent.setAction("android.intent.action.VIEW");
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
        intent.putExtra("intent_extra_data_key", jSONObject.toString());
        return intent;
    }

    @Override // com.samsung.android.lib.galaxyfinder.search.api.SamsungSearchProvider
    public final SearchResult getSearchResult(String query, int limit, CancellationSignal cancellationSignal) {
        int settingsCount;
        CommonUtils.logInfoSearch(TAG, "getSearchResult");
        // Cancellation is checked only here, before any lookup, so a signal raised later does not
        // stop the search. Every early exit returns null rather than an empty result.
        if (cancellationSignal.isCanceled()) {
            return null;
        }
        if (!Application.coreService.isConnected()) {
            CommonUtils.logInfoSearch(TAG, "deviceId not Connected");
            return null;
        }
        if (PopcornUtil.getLastBtAddress() == null) {
            CommonUtils.logInfoSearch(TAG, "deviceId not available");
            return null;
        }
        // "\n&\n" separators become spaces, so "noise\n&\ncontrol" is searched as "noise control".
        String trimmedQuery = TextUtils.join(" ", query.split("\n&\n")).trim();
        CommonUtils.logInfoSearch(TAG, "query: " + trimmedQuery);
        // Queries of up to two characters keep this exact, case-preserving candidate. From three
        // characters on, the deduplicated indexed words for the lowercased query feed a fuzzy
        // match that replaces it.
        FuzzySearch.CandidateWord searchTerms = new FuzzySearch.CandidateWord(trimmedQuery, false, false);
        String lowerCase = trimmedQuery.toLowerCase();
        if (lowerCase.length() > 2) {
            HashSet indexedWords = new HashSet();
            indexedWords.addAll(SearchProviderOperationHelper.getInstance().getIndexedWordList(lowerCase));
            CommonUtils.logInfoSearch(TAG, "uniqueWordList = " + indexedWords.size());
            searchTerms = FuzzySearch.findCandidate(lowerCase, indexedWords);
        }
        CommonUtils.logInfoSearch(TAG, String.format("Candidate word detected. Candidate word %s when query %s", searchTerms.toString(), lowerCase));
        SearchResult searchResultImpl = new SearchResultImpl(trimmedQuery);
        List<SettingsItem> searchResultList = SearchProviderOperationHelper.getInstance().getSearchResultList(searchTerms, false);
        int tipsCount = 0;
        CommonUtils.logInfoSearch(TAG, "settingsList Size = " + searchResultList.size());
        if (!searchResultList.isEmpty()) {
            settingsCount = 0;
            for (SettingsItem searchItem : searchResultList) {
                settingsCount++;
                // Ids come from a counter that starts at 1 for settings, and the section label is
                // the earbuds settings string.
                searchResultImpl.addItem(new SearchResultItem(BroadcastUtil.concat("", settingsCount), getImageUri(searchItem.getIcon()), searchItem.getTitle(), Application.instance.getString(R.string.earbuds_settings), new u(buildResultIntent(searchItem))));
            }
        }
        List<SettingsItem> tipsResultList = SearchProviderOperationHelper.getInstance().getSearchResultList(searchTerms, true);
        CommonUtils.logInfoSearch(TAG, "tipsList Size = " + tipsResultList.size());
        if (!tipsResultList.isEmpty()) {
            for (SettingsItem tipsItem : tipsResultList) {
                // The tips counter restarts at 1, so a settings item and a tips item can share an
                // id such as "1"; tips are labelled with the tips title string.
                tipsCount++;
                searchResultImpl.addItem(new SearchResultItem(BroadcastUtil.concat("", tipsCount), getImageUri(tipsItem.getIcon()), tipsItem.getTitle(), Application.instance.getString(R.string.tips_title), new u(buildResultIntent(tipsItem))));
            }
        }
        // The result code is set only after both lists have been added.
        searchResultImpl.resultCode = 10;
        return searchResultImpl;
    }

    @Override // com.samsung.android.lib.galaxyfinder.search.api.SamsungSearchProvider
    public final String getModuleKey() {
        // Adds nothing to the base module key.
        return super.getModuleKey();
    }

    @Override // com.samsung.android.lib.galaxyfinder.search.api.SamsungSearchProvider
    public final Intent makeAppLaunchIntent() {
        CommonUtils.logInfoSearch(TAG, "makeAppLaunchIntent");
        // Launch intent for the app's entry screen, marked with the QUICKSEARCH action.
        Intent intent = new Intent(getContext(), SearchResultActivity.class);
        intent.setAction("com.samsung.android.intent.action.QUICKSEARCH");
        return intent;
    }

    @Override // com.samsung.android.lib.galaxyfinder.search.api.SamsungSearchProvider
    public final Intent makeInAppSearchIntent() {
        CommonUtils.logInfoSearch(TAG, "makeInAppSearchIntent");
        Intent intent = new Intent("com.samsung.android.intent.action.SEARCH");
        intent.setComponent(new ComponentName(Application.instance, SearchResultActivity.class));
        // Clear-top with single-top brings a running SearchResultActivity forward instead of
        // stacking another, and new-task allows the intent to be started from a non-activity
        // context.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    public final Uri getImageUri(String iconName) {
        CommonUtils.logInfoSearch(TAG, "getImageURI : " + iconName);
        Uri uri = Uri.parse("android.resource://" + getContext().getPackageName() + "/drawable/" + iconName);
        if (iconName.equals("")) {
            return null;
        }
        return uri;
    }

    @Override // com.samsung.android.lib.galaxyfinder.search.api.SamsungSearchProvider, android.content.ContentProvider
    public final boolean onCreate() {
        CommonUtils.logInfoSearch(TAG, "onCreate");
        return true;
    }
}
