/*
 * A search screen that hosts a search box in the toolbar, shows recent searches and suggestion
 * tags while no query is active, and lists result cards once the presenter delivers them. onCreate
 * runs initPresenter, initViews and initHistoryRecyclerView in that order, and each step needs
 * fields the one before it set. Cards arrive through setViewData into setAppsView and sit in the
 * shared searchResults list, which the results adapter reads directly; the synchronized methods
 * guard changes to that list. onResume reloads history and handles the current intent: it fills
 * the query, or it opens a settings entry and closes this screen.
 */
package com.samsung.accessory.hearablemgr.core.searchable.view;

import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.k0_2;

import app.popcorn.PopcornWorker;

import c.b_2;

import app.search.h_2;

import app.popcorn.live.SearchUtil;

import app.bluetooth.CommonUtils;

import app.bluetooth.ViewDragCallback;

import app.settings.SettingsView;

import app.search2.SearchSuggestionsViewModel;

import searchresult.SearchResultView;
import app.searchresult.ResultCard;
import app.searchresult.SearchClickListener;
import app.searchresult.SearchQueryListener;
import app.searchresult.SearchResultAdapter;
import app.searchresult.SearchResultObserver;
import app.searchresult.SearchTouchListener;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.samsung.accessory.hearablemgr.core.searchable.command.Controller;
import com.samsung.accessory.hearablemgr.core.searchable.util.TextHighlightUtil;
import com.samsung.accessory.popcornmgr.R;

import broadcast.BroadcastUtil;

import sort.SuggestionOrderComparator;

import history.SearchHistoryManager;

import recent.RecentSearchesAdapter;

import suggestion.SearchSuggestion;

import launcher.ActivityLauncher;

import extras.SearchEntryIntentExtras;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import search.suggestion.SearchSuggestionAdapter;

import org.json.JSONException;
import org.json.JSONObject;

import base.ActivityHost;

public class SearchResultActivity extends ActivityHost implements SearchResultView {

    /**
     * Set in onCreate and cleared in onDestroy; getInstance hands it out to code that has no
     * direct reference to the screen.
     */
    public static com.samsung.accessory.hearablemgr.core.searchable.view.SearchResultActivity instance;
    public LinearLayout searchLayout;
    public RelativeLayout progressLayout;
    public RelativeLayout noResultsLayout;
    public Toolbar toolbar;
    public SearchView searchView;
    /**
     * Read only by setAppsView: while it is null or empty, an incoming card is dropped and the
     * initial view is shown instead.
     */
    public String currentQuery;
    public CardView recentSearchesLayout;
    public RecyclerView recentSearchesRecyclerView;
    public TextView clearHistoryButton;
    public PopcornWorker imageLoader;
    public SearchResultAdapter resultsAdapter;
    public RecyclerView parentRecyclerView;
    /**
     * Result cards shown by the results adapter, which is built over this same list. setAppsView
     * keeps at most one card per category and keeps the list sorted. The methods that iterate or
     * change it are synchronized on the activity, because iterating a synchronized list still
     * needs outside locking.
     */
    public final List searchResults = Collections.synchronizedList(new ArrayList<>());
    /**
     * True before the first resume and after onUserLeaveHint. onResume clears the search focus
     * only when this is false, which is a return that did not follow leaving the app. It then
     * resets the flag to false.
     */
    public boolean leftForeground = true;
    public TextView matchedQueryText;
    public RecentSearchesAdapter recentSearchesAdapter;
    public CardView suggestionSearchesLayout;
    public RecyclerView suggestionSearchesRecyclerView;
    public SearchSuggestionAdapter suggestionSearchesAdapter;
    public SearchHistoryManager searchHistoryManager;
    public SearchSuggestionsViewModel searchViewModel;
    public SearchResultPresenter presenter;
    /**
     * When true, back leaves the screen. When false, back first returns to the recent and
     * suggestion view and sets this back to true.
     */
    public boolean initialStateActive = true;
    public final ActivityResultLauncher activityResultLauncher;

    /**
     * The controller of the switch row acted on last, so the screen knows which row to redraw.
     */
    public Controller currentActiveActionItem;

    /**
     * The search screen that is showing, or null; result rows reach it through this.
     */
    public static SearchResultActivity getInstance() {
        return instance;
    }

    public final void setCurrentActiveActionItem(Controller controller) {
        this.currentActiveActionItem = controller;
    }

    /**
     * Registers how a screen started for a result hands it back; must run while constructing.
     */
    private ActivityResultLauncher registerResultLauncher(ActivityResultContract contract, ActivityResultCallback callback) {
        return registerForActivityResult(contract, callback);
    }

    /**
     * Returns null when there is no support action bar, so initViews skips the action bar styling.
     * Otherwise it wraps the current bar.
     */
    private f8.a_2 getActionBarWrapper() {
        return getSupportActionBar() == null ? null : new f8.a_2(getSupportActionBar());
    }

    public SearchResultActivity() {
        super();
        // Registering while the object is being constructed lets the launcher be a final field,
        // and it is in place before any lifecycle state is reached.
        this.activityResultLauncher = registerResultLauncher(new ActivityResultContracts.StartActivityForResult(), new b_2());
    }

    /**
     * setQuery with false only fills the box and does not submit, so the text-change callback of
     * SearchQueryListener reacts to the new text. With no search view, the tap is only logged.
     */
    public final void onHistoryItemClick(String query) {
        CommonUtils.logInfoSearch("Popcorn_SearchResultActivity", "onClick of history item: " + query);
        CommonUtils.logInfo("Popcorn_SearchResultActivity", "searchView : " + this.searchView);
        if (this.searchView != null) {
            this.searchView.setQuery(query, false);
            f8.a_2.b0("SRCH0102", "SRCH01", null, null);
        } else {
            CommonUtils.logError("Popcorn_SearchResultActivity", "onClick: SearchView is null");
        }
    }

    /**
     * A null or empty query, or a missing history manager, only logs a warning. Otherwise the
     * loader manager gets id 2, with the query under "remove_query"; the hashtag path in
     * updateSearchAdapterValue sends its query the same way.
     */
    public final void saveSearchQuery(String query) {
        CommonUtils.logWarnTagged("Popcorn_SearchResultActivity", "saveSearchQuery query: " + query);
        if (!TextUtils.isEmpty(query)) {
            SearchHistoryManager searchHistoryManager = this.searchHistoryManager;
            if (searchHistoryManager != null) {
                Bundle arguments = new Bundle();
                arguments.putString("remove_query", query);
                searchHistoryManager.loaderManager.F(2, arguments, searchHistoryManager);
                return;
            }
        }
        CommonUtils.logWarnSearch("Popcorn_SearchResultActivity", "saveSearchQuery query not got saved due to some issue");
    }

    /**
     * setContentView must already have run. Every search view setup sits inside the toolbar check,
     * so without a toolbar searchView stays null and the history clear button gets no listener.
     */
    private void initViews() {
        CommonUtils.logInfo("Popcorn_SearchResultActivity", "inside initViews");
        this.searchLayout = findViewById(R.id.search_layout);
        this.matchedQueryText = findViewById(R.id.matched_query);
        this.parentRecyclerView = findViewById(R.id.parent_recycler_view);
        this.recentSearchesRecyclerView = findViewById(R.id.recent_searches_recycler_view);
        this.recentSearchesLayout = findViewById(R.id.recent_searches_layout);
        this.suggestionSearchesRecyclerView = findViewById(R.id.suggestion_searches_recycler_view);
        this.suggestionSearchesLayout = findViewById(R.id.suggestion_searches_layout);
        this.progressLayout = findViewById(R.id.progress_layout);
        this.noResultsLayout = findViewById(R.id.no_results_found);
        this.clearHistoryButton = findViewById(R.id.recent_searches_text_clear);
        this.toolbar = findViewById(R.id.toolbar);
        this.noResultsLayout.setVisibility(View.GONE);
        this.matchedQueryText.setVisibility(View.GONE);
        // Touching the empty search area hides the keyboard and returns true, so the touch goes no
        // further.
        this.searchLayout.setOnTouchListener((v, event) -> {
            hideKeyboard();
            return true;
        });
        // The searchable info for this activity's component is given to the search view. If the
        // service or the info is missing, the view is still used and only an error is logged.
        SearchManager searchManager = (SearchManager) getSystemService(android.content.Context.SEARCH_SERVICE);
        if (this.toolbar != null) {
            SearchView inflate = (SearchView) LayoutInflater.from(this).inflate(R.layout.searchable_search_view, null);
            this.searchView = inflate;
            this.toolbar.addView(inflate, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            w(this.toolbar);
            f8.a_2 actionBar = getActionBarWrapper();
            if (actionBar != null) {
                actionBar.h0();
                actionBar.f0(false);
                actionBar.g0();
                actionBar.d0(getDrawable(R.color.color_background));
            }
            // Expands the search view at once, so the text field shows instead of a collapsed
            // icon.
            this.searchView.onActionViewExpanded();
            if (searchManager != null) {
                SearchableInfo searchableInfo = searchManager.getSearchableInfo(getComponentName());
                if (searchableInfo != null) {
                    this.searchView.setSearchableInfo(searchableInfo);
                } else {
                    CommonUtils.logError("Popcorn_SearchResultActivity", "SearchableInfo is Null");
                }
            } else {
                CommonUtils.logError("Popcorn_SearchResultActivity", "searchManager is Null");
            }
            // Each icon is tinted with SRC_IN, so it takes the text color in place of its own.
            EditText editText = (EditText) this.searchView.findViewById(R.id.search_src_text);
            editText.setTextColor(getResources().getColor(R.color.search_item_text_color));
            editText.setHintTextColor(getResources().getColor(R.color.search_hint_color));
            ((ImageView) this.searchView.findViewById(R.id.search_back_btn)).setColorFilter(getResources().getColor(R.color.search_item_text_color), PorterDuff.Mode.SRC_IN);
            ImageView closeButton = (ImageView) this.searchView.findViewById(R.id.search_close_btn);
            closeButton.setColorFilter(getResources().getColor(R.color.search_item_text_color), PorterDuff.Mode.SRC_IN);
            closeButton.setOnTouchListener(new SearchTouchListener(0));
            ImageView voiceButton = (ImageView) this.searchView.findViewById(R.id.search_voice_btn);
            voiceButton.setColorFilter(getResources().getColor(R.color.search_item_text_color), PorterDuff.Mode.SRC_IN);
            voiceButton.setOnTouchListener(new SearchTouchListener(1));
            this.searchView.findViewById(R.id.search_back_btn).setOnClickListener(new SearchClickListener(this));
            ImageView backButton = this.searchView.findViewById(R.id.search_back_btn);
            if (backButton != null) {
                backButton.setVisibility(View.VISIBLE);
            }
            // The voice button is made visible only when the box is empty at this point.
            if (TextUtils.isEmpty(this.searchView.getQuery())) {
                View voiceButtonView = this.searchView.findViewById(R.id.search_voice_btn);
                if (voiceButtonView != null) {
                    voiceButtonView.setVisibility(View.VISIBLE);
                }
            }
            this.searchView.setQueryHint(getResources().getString(R.string.search_bar_hint_text));
            this.searchView.setOnQueryTextListener(new SearchQueryListener(this));
            this.clearHistoryButton.setOnClickListener(new SearchClickListener(this, 0));
        }
    }

    /**
     * Must run after initViews, which finds the recycler views, and after initPresenter, because
     * the suggestion adapter takes searchViewModel and the step below requires it. Both adapters
     * start empty. FlexboxLayoutManager lets the items wrap across lines.
     */
    private void initHistoryRecyclerView() {
        CommonUtils.logInfo("Popcorn_SearchResultActivity", "initHistoryRecyclerView");
        setInitialViewVisible(true);
        this.recentSearchesAdapter = new RecentSearchesAdapter(new ArrayList<>(), this.imageLoader);
        this.suggestionSearchesAdapter = new SearchSuggestionAdapter(this, new ArrayList<>(), this.searchViewModel);
        this.searchHistoryManager = new SearchHistoryManager(getApplicationContext(), ViewDragCallback.ofLifecycleOwner(this), this.recentSearchesAdapter.listener);
        this.recentSearchesRecyclerView.setAdapter(this.recentSearchesAdapter);
        this.suggestionSearchesRecyclerView.setAdapter(this.suggestionSearchesAdapter);
        this.recentSearchesRecyclerView.setLayoutManager(new FlexboxLayoutManager(this));
        this.suggestionSearchesRecyclerView.setLayoutManager(new FlexboxLayoutManager(this));
        SearchHistoryManager searchHistoryManager = this.searchHistoryManager;
        // Loader id 4 with no arguments. onResume makes the same call, so history is loaded again
        // on each return.
        searchHistoryManager.loaderManager.F(4, null, searchHistoryManager);
        // Reset the tag flags and publish the entry suggestions
        SearchSuggestionsViewModel searchSuggestionsViewModel = this.searchViewModel;
        // Throws NullPointerException if initPresenter has not set the view model yet.
        Objects.requireNonNull(searchSuggestionsViewModel);
        ArrayList suggestionData = h_2.y().getAllSearchSuggestionItems();
        CommonUtils.logInfoSearch("SearchSuggestionsViewModel", "refreshEntrySuggestionsList: suggestionData: size: " + suggestionData.size());
        searchSuggestionsViewModel.entryTagUpdated.i(Boolean.FALSE);
        searchSuggestionsViewModel.entryTagUpdating.i(Boolean.FALSE);
        searchSuggestionsViewModel.suggestionList.i(suggestionData);
    }

    /**
     * The presenter is built with this activity as both arguments, and the object is not stored
     * here; the presenter field is set only through setPresenter, and onResume calls a method on
     * it. SearchResultObserver numbers 0, 1 and 2 are paired with suggestionList, entryTagUpdating
     * and entryTagUpdated, with this activity as lifecycle owner.
     */
    private void initPresenter() {
        new SearchResultPresenter(this, this);
        SearchSuggestionsViewModel searchSuggestionsViewModel = (SearchSuggestionsViewModel) new h_2((ViewModelStoreOwner) this).t(SearchSuggestionsViewModel.class);
        this.searchViewModel = searchSuggestionsViewModel;
        this.initialStateActive = true;
        searchSuggestionsViewModel.suggestionList.d(this, new SearchResultObserver(this, 0));
        this.searchViewModel.entryTagUpdating.d(this, new SearchResultObserver(this, 1));
        this.searchViewModel.entryTagUpdated.d(this, new SearchResultObserver(this, 2));
    }

    /**
     * instance is set before any view work, so getInstance works during setup. The image loader is
     * created before initHistoryRecyclerView, which passes it to the recent searches adapter.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        instance = this;
        setContentView(R.layout.searchable_activity_result);
        this.imageLoader = new PopcornWorker(this);
        initPresenter();
        initViews();
        initHistoryRecyclerView();
    }

    /**
     * The presenter is destroyed before the references are dropped. After this, getInstance
     * returns null.
     */
    @Override
    public final void onDestroy() {
        CommonUtils.logInfoSearch("Popcorn_SearchResultActivity", "onDestroy");
        SearchResultPresenter searchPresenter = this.presenter;
        if (searchPresenter != null) {
            searchPresenter.destroy();
        }
        this.presenter = null;
        this.imageLoader = null;
        instance = null;
        super.onDestroy();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        CommonUtils.logInfoSearch("Popcorn_SearchResultActivity", "inside onNewIntent");
        super.onNewIntent(intent);
        // onResume, which always follows, handles it.
        setIntent(intent);
    }

    /**
     * The history manager is rebuilt only if it is null, and that rebuild needs
     * recentSearchesAdapter from onCreate. getIntent still returns the same intent on later
     * resumes, so a search intent fills the box again each time the screen comes back.
     */
    @Override
    public final void onResume() {
        super.onResume();
        CommonUtils.logInfo("Popcorn_SearchResultActivity", "onResume");
        if (!this.leftForeground && this.searchView != null) {
            CommonUtils.logInfo("Popcorn_SearchResultActivity", "searchView = " + this.searchView);
            this.searchView.clearFocus();
        }
        CommonUtils.logInfo("Popcorn_SearchResultActivity", "searchView = " + this.searchView);
        this.leftForeground = false;
        if (this.searchHistoryManager == null) {
            this.searchHistoryManager = new SearchHistoryManager(getApplicationContext(), ViewDragCallback.ofLifecycleOwner(this), this.recentSearchesAdapter.listener);
        }
        SearchHistoryManager searchHistoryManager = this.searchHistoryManager;
        searchHistoryManager.loaderManager.F(4, null, searchHistoryManager);
        this.presenter.reRenderSettingsView();
        handleIntent(getIntent());
    }

    /**
     * Android calls this when the user chooses to leave, for example with Home. Setting the flag
     * keeps the next onResume from clearing the search focus.
     */
    @Override
    public final void onUserLeaveHint() {
        CommonUtils.logInfoSearch("Popcorn_SearchResultActivity", "KEYCODE_HOME clicked");
        this.leftForeground = true;
        super.onUserLeaveHint();
    }

    /**
     * With nothing focused, a new detached View supplies the window token. requireNonNull turns a
     * missing input method service into an exception, which is caught and logged.
     */
    public final void hideKeyboard() {
        CommonUtils.logInfo("Popcorn_SearchResultActivity", "hideKeyboard inside");
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
        View currentFocus = getCurrentFocus();
        if (currentFocus == null) {
            currentFocus = new View(this);
        }
        try {
            Objects.requireNonNull(inputMethodManager);
            inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
        } catch (Exception unused) {
            CommonUtils.logError("Popcorn_SearchResultActivity", "hideKeyboard imm is Null");
        }
    }

    /**
     * The two search actions fill the box without submitting it. ACTION_VIEW opens a settings
     * entry, and a null intent or any other action does nothing. Both search branches use
     * searchView without a null check, so they need initViews to have found a toolbar.
     */
    public final void handleIntent(Intent intent) {
        CommonUtils.logInfoSearch("Popcorn_SearchResultActivity", "handleIntent : " + intent);
        if (intent != null) {
            if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
                String query = intent.getStringExtra("query");
                this.searchView.setQuery(query, false);
                CommonUtils.logInfoSearch("Popcorn_SearchResultActivity", "query: " + query);
            } else if ("com.samsung.android.intent.action.SEARCH".equals(intent.getAction())) {
                CommonUtils.logInfo("Popcorn_SearchResultActivity", "QUICK_SEARCH_IN_APP_INTENT");
                String query = intent.getStringExtra("query");
                CommonUtils.logInfo("Popcorn_SearchResultActivity", "query : " + query);
                this.searchView.setQuery(query, false);
            } else if (Intent.ACTION_VIEW.equals(intent.getAction())) {
                CommonUtils.logInfo("Popcorn_SearchResultActivity", "QUICK_SEARCH_VIEW_CLICK_ACTION_INTENT");
                startQuickSearch(intent);
            }
        }
    }

    /**
     * The extra "intent_extra_data_key" holds a JSON entry. SearchUtil.parseSuggestion turns it
     * into a suggestion, and that suggestion's fifth field names the class to open. A Fragment
     * subclass goes through startFragmentActivity; anything else goes to startDetailActivity with
     * the entry as extras. The search screen then finishes. Bad JSON or an unknown class name only
     * prints the stack trace, and the screen stays open.
     */
    private void startQuickSearch(Intent intent) {
        Log.d("Popcorn_SearchResultActivity", "startQuickSearch");
        Log.d("Popcorn_SearchResultActivity", "intent : " + intent);
        String extraData = intent.getStringExtra("intent_extra_data_key");
        try {
            JSONObject jsonObject = new JSONObject(extraData);
            Log.d("Popcorn_SearchResultActivity", "jsonObject : " + jsonObject);
            SearchSuggestion searchEntry = SearchUtil.parseSuggestion(jsonObject);
            Class<?> cls = Class.forName(searchEntry.fifth);
            if (Fragment.class.isAssignableFrom(cls)) {
                ActivityLauncher.startFragmentActivity(getApplicationContext(), cls, true);
            } else {
                ActivityLauncher.startDetailActivity(getApplicationContext(), cls, new SearchEntryIntentExtras(searchEntry));
            }
            finish();
        } catch (JSONException | ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * clickType 101 acts as a history tap; for example, 101 with "volume" calls
     * onHistoryItemClick("volume"). 102 is a tag tap. Any other value is logged and ignored.
     */
    public final void updateSearchAdapterValue(int clickType, String query) {
        CommonUtils.logInfo("Popcorn_SearchResultActivity", "updateSearchAdapterValue :" + clickType + "_query : " + query);
        if (clickType == 101) {
            onHistoryItemClick(query);
        } else if (clickType != 102) {
        } else {
            // The tag text is built by BroadcastUtil.concat from "#" and the query. That result
            // fills the box, is given to the history loader, and appears in the final log line.
            String hashtagQuery = BroadcastUtil.concat("#", query);
            SearchView searchView = this.searchView;
            if (searchView != null) {
                searchView.setQuery(hashtagQuery, false);
                SearchSuggestionsViewModel searchSuggestionsViewModel = this.searchViewModel;
                Objects.requireNonNull(searchSuggestionsViewModel);
                // The whole suggestion list is fetched again and handed to the view model's
                // suggestionList.
                ArrayList allSearchSuggestionItems = h_2.y().getAllSearchSuggestionItems();
                CommonUtils.logInfoSearch("SearchSuggestionsViewModel", "refreshSelectedSuggestionItem: suggestionData: size: " + allSearchSuggestionItems.size());
                searchSuggestionsViewModel.suggestionList.i(allSearchSuggestionItems);
                SearchHistoryManager searchHistoryManager = this.searchHistoryManager;
                // Unlike saveSearchQuery, a missing history manager throws here instead of being
                // logged.
                Objects.requireNonNull(searchHistoryManager);
                Bundle arguments = new Bundle();
                arguments.putString("remove_query", hashtagQuery);
                searchHistoryManager.loaderManager.F(2, arguments, searchHistoryManager);
                f8.a_2.b0("SRCH0105", "SRCH01", null, query);
            } else {
                CommonUtils.logInfo("Popcorn_SearchResultActivity", "search view is null");
            }
            CommonUtils.logInfoSearch("Popcorn_SearchResultActivity", "onClickSuggestionActivity inside: " + hashtagQuery);
        }
    }

    /**
     * The second argument is the category. Any card of that category is removed first, so a new
     * card replaces the old one. For example, cards of categories 0 and 1 plus a new card of
     * category 1 leave two cards: the old 0 and the new 1, sorted.
     */
    public final synchronized void setAppsView(ResultCard resultCard, int i) {
        CommonUtils.logInfo("Popcorn_SearchResultActivity", "setView: inside setAppsView");
        if (TextUtils.isEmpty(this.currentQuery)) {
            setInitialViewVisible(true);
            return;
        }
        Iterator it = this.searchResults.iterator();
        while (it.hasNext()) {
            ResultCard resultCard2 = (ResultCard) it.next();
            Objects.requireNonNull(resultCard2);
            if (resultCard2.category == i) {
                it.remove();
            }
        }
        this.searchResults.add(resultCard);
        // A card came in, so an earlier query's empty result no longer stands.
        this.noResultsLayout.setVisibility(View.GONE);
        // The list is sorted again after each insert, so the order does not depend on which card
        // arrived first.
        Collections.sort(this.searchResults, new SuggestionOrderComparator(1));
        refreshAdapter();
    }

    /**
     * The first call creates the adapter over searchResults itself and gives the list a vertical
     * LinearLayoutManager. Later calls reuse the existing adapter, because it already reads the
     * changed list.
     */
    public final void refreshAdapter() {
        k0_2 adapter = this.resultsAdapter;
        if (adapter == null) {
            SearchResultAdapter searchResultAdapter = new SearchResultAdapter(0, this.searchResults);
            this.resultsAdapter = searchResultAdapter;
            this.parentRecyclerView.setAdapter(searchResultAdapter);
            this.parentRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            return;
        }
        adapter.d();
    }

    /**
     * true shows recent searches and suggestions and hides results, the matched-query text and the
     * no-results view. false hides both initial panels and shows results, leaving the
     * matched-query text and the no-results view as they were. Either way, the progress view is
     * hidden.
     */
    public final void setInitialViewVisible(boolean flag) {
        CommonUtils.logInfoSearch("Popcorn_SearchResultActivity", "isInitialViewVisible: flag: " + flag);
        CommonUtils.logInfoSearch("Popcorn_SearchResultActivity", "isHistoryViewVisible: flag: " + flag);
        if (flag) {
            this.recentSearchesLayout.setVisibility(View.VISIBLE);
        } else {
            this.recentSearchesLayout.setVisibility(View.GONE);
        }
        if (flag) {
            this.matchedQueryText.setVisibility(View.GONE);
            this.suggestionSearchesLayout.setVisibility(View.VISIBLE);
            this.parentRecyclerView.setVisibility(View.GONE);
            this.noResultsLayout.setVisibility(View.GONE);
        } else {
            this.suggestionSearchesLayout.setVisibility(View.GONE);
            this.parentRecyclerView.setVisibility(View.VISIBLE);
        }
        this.progressLayout.setVisibility(View.GONE);
    }

    @Override
    public final void setPresenter(SearchResult.Presenter presenter) {
        // The cast throws ClassCastException for any presenter that is not a
        // SearchResultPresenter.
        this.presenter = (SearchResultPresenter) presenter;
    }

    /**
     * A result that lives on the screen which opened the search goes back to it, to be shown there.
     */
    @Override
    public final void onRootActivityItemClick(Intent intent) {
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public final void onTouchListenerFromPresenter() {
        hideKeyboard();
    }

    @Override
    public final synchronized void removeAllView() {
        this.searchResults.clear();
        refreshAdapter();
    }

    @Override
    public final void isInitialViewVisible(boolean visible) {
        setInitialViewVisible(visible);
    }

    /**
     * Shows the corrected word the results are for, highlighted in its sentence.
     */
    @Override
    public final void setCandidateQuery(String query) {
        this.matchedQueryText.setVisibility(View.VISIBLE);
        this.matchedQueryText.setText(TextHighlightUtil.highlightText(this, query,
                String.format(getResources().getString(R.string.search_candidate_word_initial_text), query)));
    }

    @Override
    public final void hideCandidateQueryView() {
        this.matchedQueryText.setVisibility(View.GONE);
    }

    @Override
    public final void setViewData(ViewData viewData, int position) {
        // The same number is used as the card's position and as its category, so one position
        // holds at most one card.
        setAppsView(new ResultCard(viewData.getView(), position), position);
    }

    @Override
    public final void checkConditionAndShowEmptyResult() {
        // Shows the no-results view only when no card is left, for example after removeAllView.
        // One card is enough to keep it hidden.
        this.noResultsLayout.setVisibility(this.searchResults.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Removes the cards of that category (0 the settings card, 1 the tips card); the list is
     * redrawn either way.
     */
    @Override
    public final synchronized void removeView(int category) {
        this.searchResults.removeIf(card -> ((ResultCard) card).category == category);
        refreshAdapter();
    }

    /**
     * From a results view, back returns to the initial view and clears the query text without
     * submitting. Only the next back, with initialStateActive true, leaves the screen.
     */
    @Override
    public final void onBackPressed() {
        if (this.initialStateActive) {
            super.onBackPressed();
            return;
        }
        setInitialViewVisible(true);
        this.initialStateActive = true;
        this.searchView.setQuery(null, false);
    }
}
