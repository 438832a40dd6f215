package app.searchresult;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import app.settings.SettingsView;
import searchresult.SearchResultView;
import tips.TipsView;

/**
 * Runs the searches of the search screen: queries go to a background thread through handler,
 * and results come back to the screen through uiHandler, which must therefore be built on the UI
 * thread.
 */
public class SearchResultPresenter {

    public final Context context;
    public SearchResultView view;
    /** The query being searched; a leading '#' asks for the tag search. */
    public String query;
    /** Background thread of the search tasks. */
    public final Handler handler;
    /** UI-thread handler of the results; null once the screen is destroyed. */
    public Handler uiHandler;
    public SearchQueryTask searchTask;
    public SearchQueryTask tagsSearchTask;
    /** Setting items found, shown as the first result card. */
    public SettingsView suggestionsAdapter;
    public SettingsView settingsView;
    /** Tips found, shown as the second result card. */
    public TipsView menusAdapter;

    public SearchResultPresenter(SearchResultView view, Context context) {
        this.view = view;
        this.context = context;
        this.uiHandler = new androidx.picker.widget.e_2(this);
        HandlerThread thread = new HandlerThread("SearchResultHandlerThread");
        thread.start();
        this.handler = new Handler(thread.getLooper());
    }

    /**
     * Searches after the query has stayed the same for 500 ms (a guess: the code names no delay),
     * so typing does not start a search per letter.
     */
    public void startSearch(String query) {
        this.query = query;
        if (uiHandler != null) {
            uiHandler.removeMessages(0);
            uiHandler.sendEmptyMessageDelayed(0, 500);
        }
    }
}
