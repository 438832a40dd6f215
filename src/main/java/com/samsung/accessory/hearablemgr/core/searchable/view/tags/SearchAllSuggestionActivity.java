/*
 * Builds a screen that lists five search tags as suggestions. onCreate hides the soft keyboard,
 * gets a SearchSuggestionsViewModel through h_2, attaches two SearchAllObserver instances to the
 * view model's suggestionQueries and entryTagUpdated, and binds a MixedListAdapter that starts
 * empty to the RecyclerView. It then builds the tag items from string resources, sorts them with
 * SuggestionOrderComparator, and hands the sorted list and two false flags to the view model. The
 * toolbar's up button logs an event and closes the screen.
 */
package com.samsung.accessory.hearablemgr.core.searchable.view.tags;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.search.h_2;

import com.samsung.accessory.popcornmgr.R;

import suggestion.SavedSuggestionItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import search.suggestion.MixedListAdapter;
import search.suggestion.SearchAllObserver;

import app.search2.SearchSuggestionsViewModel;

import sort.SuggestionOrderComparator;

import ui.ActivityHost;

import app.bluetooth.CommonUtils;

import popcorn.util.PopcornUtil;

public class SearchAllSuggestionActivity extends ActivityHost {

    public final String logTag = "Popcorn_SearchAllSuggestionActivity";
    public SearchSuggestionsViewModel viewModel;
    public MixedListAdapter adapter;
    public RecyclerView suggestionRecyclerView;
    /**
     * Flags passed to hideSoftInputFromWindow; 0 sets no extra flags.
     */
    public static final int DEFAULT_VALUE = 0;
    /**
     * The code this screen's answer carries back to the search screen (a chosen tag).
     */
    public static final int REQUEST_CODE = 102;

    /**
     * Sends the event before finishing, and returns true to tell the framework the up navigation
     * was handled here.
     */
    @Override
    public boolean onSupportNavigateUp() {
        PopcornUtil.sendEvent2("SRCH00", "SRCH04", null, null);
        finish();
        return true;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_all_suggestion);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        CommonUtils.logInfo(logTag, "hideKeyboard inside");
        // When no view has focus, a new View built on the application context is used, so there is
        // still a view to take a window token from.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = getCurrentFocus();
        if (view == null) {
            Context applicationContext = this.getApplicationContext();
            view = new View(applicationContext);
        }
        // If the system returns no InputMethodManager, requireNonNull throws and the catch logs it
        // instead of letting onCreate fail.
        try {
            Objects.requireNonNull(imm);
            imm.hideSoftInputFromWindow(view.getWindowToken(), DEFAULT_VALUE);
        } catch (Exception e) {
            CommonUtils.logError(logTag, "hideKeyboard imm is Null");
        }

        h_2 searchProviderHelper = new h_2(this);
        viewModel = (SearchSuggestionsViewModel) searchProviderHelper.t(SearchSuggestionsViewModel.class);
        CommonUtils.logInfo(logTag, "observeViewModel");
        viewModel.suggestionQueries.observe(this, new SearchAllObserver(
                SearchAllSuggestionActivity.this, 0));
        viewModel.entryTagUpdated.observe(this, new SearchAllObserver(
                SearchAllSuggestionActivity.this, 1));

        suggestionRecyclerView = findViewById(R.id.suggestionRecyclerView);
        CommonUtils.logInfo(logTag, "initializeUI");
        ArrayList<SavedSuggestionItem> suggestionItems = new ArrayList<>();
        // The adapter starts on an empty list and shares the view model, so it is bound before any
        // suggestions exist.
        adapter = new MixedListAdapter(suggestionItems, viewModel);
        suggestionRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        suggestionRecyclerView.setAdapter(adapter);
        // Five fixed tags, read through the view model's context; their display order comes from
        // the sort below, not from this order.
        List<SavedSuggestionItem> allSuggestionItems = Arrays.asList(
                new SavedSuggestionItem(viewModel.context.getString(R.string.search_tag_sound)),
                new SavedSuggestionItem(viewModel.context.getString(R.string.search_tag_call)),
                new SavedSuggestionItem(viewModel.context.getString(R.string.search_tag_earbudstouch)),
                new SavedSuggestionItem(viewModel.context.getString(R.string.search_tag_connectivity)),
                new SavedSuggestionItem(viewModel.context.getString(R.string.search_tag_wearingcomfort))
        );
        // The copy gives a separate, resizable list, so the sort leaves the fixed-size
        // Arrays.asList view as built.
        List<SavedSuggestionItem> sortedAllSuggestionItems = new ArrayList<>(allSuggestionItems);
        Collections.sort(sortedAllSuggestionItems, new SuggestionOrderComparator(2));
        CommonUtils.logInfoSearch("SearchSuggestionsViewModel", "refreshAllSuggestionList: suggestionData: size: " + sortedAllSuggestionItems.size());
        // These three calls come after both observers are attached, so those observers are already
        // registered when the flags and the sorted list reach the view model.
        viewModel.entryTagUpdated.i(false);
        viewModel.entryTagUpdating.i(false);
        viewModel.suggestionQueries.i(sortedAllSuggestionItems);
    }
}
