/*
 * Drives the search results screen: it debounces typed queries, runs the lookups on a background
 * HandlerThread and hands each outcome back to the view through ViewResultHandler messages.
 * startSearch stores the query and schedules message 0 after 500 ms. When it fires, a query
 * starting with '#' goes to the tag lookup and anything else goes to the candidate-word runnable,
 * which also checks for a likely typo. Both runnables first post message 1 to clear old results,
 * then either fill SettingsView and TipsView from the search provider or post removal and
 * empty-result messages. destroy is what stops the background thread.
 */
package com.samsung.accessory.hearablemgr.core.searchable.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.samsung.accessory.hearablemgr.core.searchable.db.SearchProviderOperationHelper;
import com.samsung.accessory.hearablemgr.core.searchable.enhancedsearch.FuzzySearch;
import com.samsung.accessory.hearablemgr.core.searchable.util.SearchLog;
import com.samsung.accessory.hearablemgr.core.searchable.view.settings.SettingsView;
import com.samsung.accessory.hearablemgr.core.searchable.view.settings.TipsView;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.List;

/**
 * THis is presenter for view search result
 */
@SuppressWarnings("PMD")
public class SearchResultPresenter implements SearchResult.Presenter {

    private static final String TAG = "Popcorn_SearchResultPresenter";
    /**
     * Bundle keys for get and set value
     */
    private static final String BUNDLE_KEY_VISIBILITY = "visibility";
    /**
     * These bundle keys carry message 2's typo flag and candidate query, and message 6's category
     * to remove.
     */
    private static final String BUNDLE_KEY_QUERY = "query";
    private static final String BUNDLE_KEY_CATEGORY = "category";
    /**
     * Presenter context
     */
    private final Context mContext;
    /**
     * View object
     */
    private final SearchResult.View mView;
    /**
     * Reference to this presenter
     */
    private final SearchResultPresenter mPresenter;
    /**
     * Handler running search tasks on the background thread
     */
    private final Handler mHandler;
    /**
     * Owns the looper behind mHandler; it is started in the constructor and quit in destroy.
     */
    private final HandlerThread handlerThread;
    /**
     * Latest query from startSearch, read when message 0 fires; the handler strips a leading '#'
     * from it in place.
     */
    private String mQuery;
    /**
     * Handler to handle view result on UI thread
     */
    private ViewResultHandler mViewResultHandler;
    /**
     * The most recently built result views. Messages 3 and 4 read them through createView, and
     * each search that finds items replaces them rather than clearing them.
     */
    private SearchView settingItemsView;
    private SearchView tipsView;
    /**
     * objects for implementing interface
     */
    private SearchViewsHelperInterfaceClass viewsListener;

    /**
     * Constructor
     *
     * @param view View object
     */
    SearchResultPresenter(SearchResult.View view, Context context) {
        mPresenter = this;
        mContext = context;
        mView = view;
        // Created with no Looper argument, so it runs on the thread that constructs the presenter;
        // every call on the view goes through it.
        mViewResultHandler = new ViewResultHandler(this);
        view.setPresenter(mPresenter);
        handlerThread = new HandlerThread("SearchResultHandlerThread");
        handlerThread.start();
        // mHandler is bound to the new thread's looper, so the runnables posted to it do their
        // database and fuzzy work off the thread of mViewResultHandler.
        mHandler = new Handler(handlerThread.getLooper());
        // The view side reaches the presenter only through a weak reference held inside this
        // helper.
        viewsListener = new SearchViewsHelperInterfaceClass(mPresenter);
    }


    @Override
    public void start() {
    }

    /**
     * Query search related helper methods
     */
    @Override
    public void startSearch(String query) {
        SearchLog.i(TAG, "startSearch: query: " + query);
        mQuery = query;
        // Dropping the pending message 0 before posting a new one debounces typing: entering "b",
        // "ba", "bat" within 500 ms runs one search, for "bat".
        mViewResultHandler.removeMessages(0); // If there is any messages removing it.
        mViewResultHandler.sendEmptyMessageDelayed(0, 500);
    }


    /**
     * Interface method called when user completes the query
     */
    @Override
    public void stopSearch() {
        SearchLog.i(TAG, "stopSearch()");
        if (mViewResultHandler != null) {
            // Clears every pending message on the result handler, including a scheduled search,
            // but leaves any runnable already queued on the background thread.
            mViewResultHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Interface method to clear resources used in presenter
     */
    @Override
    public void destroy() {
        SearchLog.i(TAG, "destroy");
        // Quitting ends the background thread, so queued lookups are discarded and later posts to
        // mHandler are not run.
        handlerThread.quit();
        if (mViewResultHandler != null) {
            mViewResultHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Interface class between view and presenter added for solving the
     * activity memory leak
     */
    public static class SearchViewsHelperInterfaceClass implements SearchViewsHelperInterface {

        /**
         * Weak reference of interface to prevent memory leak
         */
        WeakReference<SearchResultPresenter> presenterWeakReference;
        /**
         * Holds whatever the last callback fetched from the weak reference. Each callback
         * refetches it first, so it is null once the presenter has been collected.
         */
        SearchResultPresenter searchResultPresenter;

        /**
         * Constructor for this class
         * Method to get instances from the calling class
         *
         * @param presenter SearchResultPresenter
         */
        SearchViewsHelperInterfaceClass(SearchResultPresenter presenter) {
            presenterWeakReference = new WeakReference<>(presenter);
        }

        @Override
        public void saveSearchQuery(String query) {
            SearchLog.i(TAG, "saveSearchQuery: query: " + query);
            if (presenterWeakReference != null) {
                // Each callback refetches the presenter and does nothing if it is gone.
                searchResultPresenter = presenterWeakReference.get();
            }
            if (searchResultPresenter != null) {
                searchResultPresenter.saveSearchQueryPresenter(query);
            }
        }

        @Override
        public void onTouchListener() {
            SearchLog.i(TAG, "onTouchListener: ");
            if (presenterWeakReference != null) {
                searchResultPresenter = presenterWeakReference.get();
            }
            if (searchResultPresenter != null) {
                searchResultPresenter.onTouchListenerPresenter();
            }
        }

        @Override
        public void openRootActivityItem(Context context, String fragmentName, int menuID, String clickID) {
            SearchLog.i(TAG, "openRootActivityItem");
            if (presenterWeakReference != null) {
                searchResultPresenter = presenterWeakReference.get();
            }
            if (searchResultPresenter != null) {
                searchResultPresenter.openRootActivityItemPresenter(context, fragmentName, menuID, clickID);
            }
        }

    }

    public void saveSearchQueryPresenter(String query) {
        SearchLog.i(TAG, "saveSearchQuery: SAVE HISTORY QUERY: " + query);
        if (mView != null) {
            mView.saveSearchQuery(query);
        }
    }

    /**
     * Only logs its arguments; it starts no navigation.
     */
    public void openConditionalItem(Context context, String fragmentName, int menuID, String clickID) {
        SearchLog.d(TAG, "openConditionalItem inside fragmentName: " + fragmentName + " menuId: " + menuID + " clickId: " + clickID);
    }

    public void openRootActivityItemPresenter(Context context, String fragmentName, int menuID, String clickID) {
        SearchLog.d(TAG, "openRootActivityItem inside fragmentName: " + fragmentName + " menuId: " + menuID + " clickId: " + clickID);

        Intent intent = new Intent();
        intent.putExtra("fragment_name", fragmentName);
        // Only menu IDs 1 and 2 pass the click id on. Any other ID is logged, and the intent still
        // goes to the view carrying the fragment name alone.
        if (menuID == 1 || menuID == 2) {
            intent.putExtra("click_id", clickID);
        } else {
            SearchLog.e(TAG, "openConditionalItem not a valid menu ID");
        }
        if (mView != null) {
            mView.onRootActivityItemClick(intent);
        }
    }

    public void onTouchListenerPresenter() {
        mView.onTouchListenerFromPresenter();
    }

    /**
     * Method to look for Name and summary search for tags
     */
    private void startSettingItemsForTagsSearch(String query) {
        SearchLog.i(TAG, "startSettingItemsForTagsSearch");
        // The tag runnable is reused. Removing its pending post before posting again keeps at most
        // one copy queued, and that copy carries the newest query.
        if (settingTagItemsRunnable == null) {
            settingTagItemsRunnable = new SettingTagItemsRunnable(query);
        } else {
            settingTagItemsRunnable.setQuery(query);
            mHandler.removeCallbacks(settingTagItemsRunnable);
        }
        mHandler.post(settingTagItemsRunnable);
    }


    /**
     * Background thread task to look for candidate word
     */
    private void startSearching(String query) {
        SearchLog.i(TAG, "startSearching");
        if (candidateWordRunnable == null) {
            candidateWordRunnable = new CandidateWordRunnable(query);
        } else {
            candidateWordRunnable.setQuery(query);
        }
        // Clears everything queued on the background handler, including a pending tag search, so
        // only the newest candidate-word search runs.
        mHandler.removeCallbacksAndMessages(null);
        mHandler.post(candidateWordRunnable);
    }

    /**
     * Handler to handle result on UI thread
     */
    private static class ViewResultHandler extends Handler {
        /**
         * A strong reference to the presenter; pending messages keep it reachable until they are
         * handled or removed by stopSearch or destroy.
         */
        private final SearchResultPresenter searchResultPresenter;

        ViewResultHandler(SearchResultPresenter presenter) {
            this.searchResultPresenter = presenter;
        }

        @Override
        public void handleMessage(Message msg) {
            SearchLog.i(TAG, "SearchResult handleMessage what: " + msg.what);
            switch (msg.what) {
                // startSearching runnable
                case 0:
                    // If user starts with # look for tags
                    if (searchResultPresenter.mQuery.charAt(0) == '#') {
                        searchResultPresenter.mQuery = searchResultPresenter.mQuery.substring(1);
                        searchResultPresenter.startSettingItemsForTagsSearch(searchResultPresenter.mQuery);
                    } else {
                        searchResultPresenter.startSearching(searchResultPresenter.mQuery);
                    }
                    break;
                // Message 1 is posted at the start of each background search and clears the
                // previous results.
                case 1:
                    searchResultPresenter.mView.removeAllView();
                    break;
                case 2:
                    // Message 2 shows the candidate query when a typo was detected and hides that
                    // bar otherwise.
                    searchResultPresenter.mView.isInitialViewVisible(false);
                    Bundle arg = msg.getData();
                    if (arg.getBoolean(BUNDLE_KEY_VISIBILITY))
                        searchResultPresenter.mView.setCandidateQuery(arg.getString(BUNDLE_KEY_QUERY));
                    else
                        searchResultPresenter.mView.hideCandidateQueryView();
                    break;
                // Messages 3 and 4 are not sent from this class; this handler is passed to
                // SettingsView and TipsView. They place the settings card at index 0 and the tips
                // card at index 1, tagged with categories 3 and 4.
                case 3:
                    searchResultPresenter.mView.isInitialViewVisible(false);


                    searchResultPresenter.mView.setViewData(new ViewData(searchResultPresenter.settingItemsView.createView(), 3), 0);
                    break;
                case 4:
                    searchResultPresenter.mView.isInitialViewVisible(false);
                    searchResultPresenter.mView.setViewData(new ViewData(searchResultPresenter.tipsView.createView(), 4), 1);
                    break;
                case 5:
                    searchResultPresenter.mView.isInitialViewVisible(false);
                    // Message 5 follows a search where both lists came back empty.
                    searchResultPresenter.mView.checkConditionAndShowEmptyResult();
                    break;
                case 6:
                    // Message 6 removes one category; the searches here send categories 0 and 1
                    // together when nothing is found.
                    searchResultPresenter.mView.removeView(msg.getData().getInt(BUNDLE_KEY_CATEGORY));
                    break;
                default:
                    SearchLog.w(TAG, "Default case");
            }
        }
    }

    private SettingTagItemsRunnable settingTagItemsRunnable;

    class SettingTagItemsRunnable implements Runnable {

        private String query;

        SettingTagItemsRunnable(String query) {
            this.query = query;
        }

        public void setQuery(String query) {
            this.query = query;
        }

        public void run() {
            // Clearing old results first means the view is empty while the tag lookup runs.
            mViewResultHandler.sendEmptyMessage(1);
            searchTagItems(query);
        }
    }

    // variable for setting Runnable
    private CandidateWordRunnable candidateWordRunnable;

    /**
     * Background candidate word runnable
     */
    private class CandidateWordRunnable implements Runnable {
        private String query;

        CandidateWordRunnable(String query) {
            // The query is trimmed on each set, so the stored value has no outer spaces unless it
            // is blank.
            this.query = handleCaseForSpace(query);
        }

        private String handleCaseForSpace(String query) {
            // A blank query is kept as given rather than trimmed to an empty string: "  bat "
            // becomes "bat", but "   " stays "   ".
            if (query.trim().isEmpty()) {
                return query;
            } else {
                return query.trim();
            }
        }

        public void setQuery(String query) {
            this.query = handleCaseForSpace(query);
        }

        public void run() {
            mViewResultHandler.sendEmptyMessage(1);
            String query = this.query.toLowerCase();
            // Lowercasing happens before both paths; for queries of one or two characters, this
            // unchanged word is what gets searched.
            FuzzySearch.CandidateWord candidateWord = new FuzzySearch.CandidateWord(query, false, false);
            if (query.length() > 2) {
                // Candidate word search only runs for queries longer than 2 characters
                HashSet<String> indexedWords = new HashSet<>();
                // Collecting into a HashSet drops duplicate indexed words before the fuzzy match.
                indexedWords.addAll(SearchProviderOperationHelper.getInstance().getIndexedWordList(query));
                candidateWord = FuzzySearch.findCandidate(query, indexedWords);
            }
            SearchLog.i(TAG, String.format("Candidate word detected. Candidate word %s when query %s", candidateWord.toString(), this.query));

            // notify the UI for potential typo error
            Bundle arg = new Bundle();
            arg.putBoolean(BUNDLE_KEY_VISIBILITY, candidateWord.isTypoError());
            arg.putString(BUNDLE_KEY_QUERY, candidateWord.getQuery());

            Message msg = new Message();
            msg.what = 2;
            msg.setData(arg);
            // Removing an older pending message 2 keeps the suggestion bar from showing a stale
            // candidate.
            mViewResultHandler.removeMessages(2);
            mViewResultHandler.sendMessage(msg);

            // The lists are searched with the candidate word rather than the raw query, still on
            // the background thread.
            searchSettingsAndTips(candidateWord);
        }

    }

    public void reRenderSettingsView() {
        if (settingItemsView != null) {
            // Does nothing until a settings search has produced a view. The cast relies on
            // settingItemsView holding a SettingsView, which each assignment in this class gives
            // it.
            SettingsView settingsView = (SettingsView) settingItemsView;
            settingsView.refreshSettingsView();
            SearchLog.i(TAG, "reRenderSettingsView ");
        }

    }

    /**
     * Posts message 6 so the removal runs on the result handler's thread.
     */
    private void removeView(int category) {
        Bundle bundle = new Bundle();
        bundle.putInt(BUNDLE_KEY_CATEGORY, category);
        Message message = new Message();
        message.what = 6;
        message.setData(bundle);

        mViewResultHandler.sendMessage(message);
    }

    private void searchSettingsAndTips(FuzzySearch.CandidateWord candidateWord) {

        // The boolean picks the list: false for settings entries, true for tips.
        List<SettingsItem> searchResultList = SearchProviderOperationHelper.getInstance().getSearchResultList(candidateWord, false);
        List<SettingsItem> tipsResultList = SearchProviderOperationHelper.getInstance().getSearchResultList(candidateWord, true);

        // When neither list has items, both categories are removed and message 5 asks the view for
        // its empty-result state.
        if (searchResultList.isEmpty() && tipsResultList.isEmpty()) {
            SearchLog.w(TAG, "menus query result for tag is empty");
            removeView(0);
            removeView(1);
            mViewResultHandler.sendEmptyMessage(5);
        } else {
            if (!searchResultList.isEmpty()) {
                SearchLog.d(TAG,searchResultList.toString());
                // A fresh view is built for each non-empty list and given the result handler, so
                // it can post messages back.
                settingItemsView = new SettingsView(mContext, viewsListener, mViewResultHandler);
                settingItemsView.setData(searchResultList);
                settingItemsView.createData(candidateWord.getQuery());
            }
            if (!tipsResultList.isEmpty()) {
                SearchLog.d(TAG,tipsResultList.toString());
                tipsView = new TipsView(mContext, viewsListener, mViewResultHandler);
                tipsView.setData(tipsResultList);
                tipsView.createData(candidateWord.getQuery());
            }
        }
    }

    private void searchTagItems(String query) {
        // Same flow as searchSettingsAndTips, but against the tag lists, using the query as typed
        // minus the '#' and with no candidate-word step.
        List<SettingsItem> searchResultList = SearchProviderOperationHelper.getInstance().getSearchTagList(query, false);
        List<SettingsItem> tipsResultList = SearchProviderOperationHelper.getInstance().getSearchTagList(query, true);

        if (searchResultList.isEmpty() && tipsResultList.isEmpty()) {
            SearchLog.w(TAG, "menus query result for tag is empty");
            removeView(0);
            removeView(1);
            mViewResultHandler.sendEmptyMessage(5);
        } else {
            if (!searchResultList.isEmpty()) {
                SearchLog.d(TAG,searchResultList.toString());
                settingItemsView = new SettingsView(mContext, viewsListener, mViewResultHandler);
                settingItemsView.setData(searchResultList);
                settingItemsView.createData(query);
            }
            if (!tipsResultList.isEmpty()) {
                SearchLog.d(TAG,tipsResultList.toString());
                tipsView = new TipsView(mContext, viewsListener, mViewResultHandler);
                tipsView.setData(tipsResultList);
                tipsView.createData(query);
            }
        }
    }

}
