package holders;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.n1;

import app.popcorn.PopcornWorker;
import app.searchresult.SearchItem;

/**
 * Base of the rows of a settings results card: each kind of row shows its entry for the query in
 * bind; callbacks hide the keyboard on a touch.
 */
public abstract class SearchTagsHolder extends n1 {
    /** Position of a row that is no longer in the list. */
    public static final int DEFAULT_CODE = -1;

    public final Context context;

    public SearchTagsHolder(View itemView) {
        super(itemView);
        this.context = itemView.getContext();
    }

    public abstract void bind(SearchItem item, String query, PopcornWorker callbacks);
}
