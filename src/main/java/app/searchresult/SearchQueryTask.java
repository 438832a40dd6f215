/*
 * Runs one search of the presenter from start to finish on the background thread. It sends message
 * 1 to the UI handler and reads the index through SearchProviderOperationHelper. It then either
 * drops both result cards and sends message 5, or builds a SettingsView and a TipsView from the
 * found rows. Those views are stored on the presenter and create their results with the searched
 * word. The UI handler is read once at the start and used for every message of the run.
 */
package app.searchresult;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.samsung.accessory.hearablemgr.core.searchable.db.SearchProviderOperationHelper;
import com.samsung.accessory.hearablemgr.core.searchable.enhancedsearch.FuzzySearch;
import com.samsung.accessory.hearablemgr.core.searchable.view.SettingsItem;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import app.bluetooth.CommonUtils;
import app.popcorn.PopcornWorker;
import app.settings.SettingsView;
import tips.TipsView;

/**
 * One search of the presenter, run on its background thread: mode 0 searches the words of the
 * query (correcting a mistyped word first), mode 1 the tag it names. The found settings and tips
 * become the presenter's cards, which then ask the screen's handler to show them; with none, the
 * handler shows the empty result.
 */
public final class SearchQueryTask implements Runnable {
    public final SearchResultPresenter presenter;
    public final int mode;
    public String query;

    public SearchQueryTask(SearchResultPresenter presenter, String query, int mode) {
        this.presenter = presenter;
        this.mode = mode;
        // Only mode 0 trims, and only when something is left, so "  fit " becomes "fit" while "
        // " stays as it was. Tag queries in mode 1 are kept exactly as given.
        this.query = mode == 0 && !query.trim().isEmpty() ? query.trim() : query;
    }

    @Override
    public void run() {
        // The presenter's uiHandler is null once the screen is gone, so a task still queued by
        // then does nothing.
        Handler ui = presenter.uiHandler;
        if (ui == null) {
            return;
        }
        // Message 1 is sent before any index read, so it always comes before the correction,
        // empty-result and card messages of this run.
        ui.sendEmptyMessage(1);
        SearchProviderOperationHelper helper = SearchProviderOperationHelper.getInstance();
        String word = query;
        List<SettingsItem> settings;
        List<SettingsItem> tips;
        if (mode == 0) {
            word = query.toLowerCase();
            FuzzySearch.CandidateWord candidate = new FuzzySearch.CandidateWord(word, false, false);
            // Words of one or two letters skip correction. Their candidate keeps both flags false,
            // so no typo notice is shown for them.
            if (word.length() > 2) {
                // The words the index holds for this query are put into a set, so duplicate words
                // count once for the fuzzy match.
                candidate = FuzzySearch.findCandidate(word, new HashSet<>(helper.getIndexedWordList(word)));
            }
            CommonUtils.logInfoSearch("Popcorn_SearchResultPresenter", "Candidate word " + candidate + " when query " + query);
            Message message = ui.obtainMessage(2);
            Bundle data = message.getData();
            data.putBoolean("visibility", candidate.isTypoError());
            data.putString("query", candidate.getQuery());
            // Any correction message still pending from an earlier run is dropped, so only this
            // run's corrected query reaches the screen.
            ui.removeMessages(2);
            ui.sendMessage(message);
            // Cards are built with the corrected word, so a search for "blutooth" that is
            // corrected to a known word highlights that word.
            word = candidate.getQuery();
            settings = helper.getSearchResultList(candidate, false);
            tips = helper.getSearchResultList(candidate, true);
        } else {
            settings = helper.getSearchTagList(query, false);
            tips = helper.getSearchTagList(query, true);
        }
        // With nothing found, both cards (categories 0 and 1, as in ResultCard) are removed before
        // the empty result is shown.
        if (settings.isEmpty() && tips.isEmpty()) {
            removeCard(ui, 0);
            removeCard(ui, 1);
            ui.sendEmptyMessage(5);
            return;
        }
        PopcornWorker callbacks = new PopcornWorker(presenter);
        if (!settings.isEmpty()) {
            // The cast holds because the presenter builds uiHandler as an e_2.
            SettingsView settingsView = new SettingsView(presenter.context, callbacks, (androidx.picker.widget.e_2) ui);
            settingsView.searchResults = toItems(settings);
            presenter.suggestionsAdapter = settingsView;
            presenter.settingsView = settingsView;
            settingsView.createSearchResults(word);
        }
        if (!tips.isEmpty()) {
            TipsView tipsView = new TipsView(presenter.context, callbacks, ui);
            tipsView.searchResults = toItems(tips);
            presenter.menusAdapter = tipsView;
            tipsView.createSearchResults(word);
        }
    }

    /**
     * Message 6 carries the card's category in its data bundle under "category".
     */
    private static void removeCard(Handler ui, int category) {
        Message message = ui.obtainMessage(6);
        message.getData().putInt("category", category);
        ui.sendMessage(message);
    }

    /**
     * The index rows as the cards' entries; the row kind follows the entry's control state.
     */
    private static List<SearchItem> toItems(List<SettingsItem> rows) {
        List<SearchItem> items = new ArrayList<>();
        for (SettingsItem row : rows) {
            // The row's control state also becomes the item's type.
            SearchItem item = new SearchItem(row.getControlState());
            item.title = row.getTitle();
            item.subtext = row.getSubtext();
            item.path = row.getPath();
            item.icon = row.getIcon();
            item.fragment = row.getFragment();
            item.depth = row.getDepth();
            item.menuType = row.getMenuType();
            item.menuId = row.getMenuId();
            item.state = row.getState();
            item.clickId = row.getClickId();
            item.controlState = row.getControlState();
            items.add(item);
        }
        return items;
    }
}
