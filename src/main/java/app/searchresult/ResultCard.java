package app.searchresult;

import android.view.View;

/**
 * One card of the search results, as the results list of the search screen holds it: its view and
 * its place in the list (0 the matching settings, 1 the matching tips).
 */
public final class ResultCard {
    public final View view;
    public final int category;

    public ResultCard(View view) {
        this(view, 0);
    }

    public ResultCard(View view, int category) {
        this.view = view;
        this.category = category;
    }
}
