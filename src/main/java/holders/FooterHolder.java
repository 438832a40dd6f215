package holders;

import android.view.View;
import android.widget.TextView;

import com.samsung.accessory.popcornmgr.R;

import app.popcorn.PopcornWorker;
import app.searchresult.SearchItem;

/**
 * The last row of a settings results card, which shows more entries or fewer; the adapter sets
 * its text and taps.
 */
public final class FooterHolder extends SearchTagsHolder {
    public final View clickArea;
    public final TextView descriptionView;

    public FooterHolder(View view) {
        super(view);
        this.clickArea = view.findViewById(R.id.apps_item_footer_parent);
        this.descriptionView = view.findViewById(R.id.show_more_text);
    }

    @Override
    public void bind(SearchItem item, String query, PopcornWorker callbacks) {
    }
}
