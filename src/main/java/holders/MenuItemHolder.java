/*
 * Binds one settings entry into a recycled row. It stores the query on the item and highlights it
 * in the title and summary. It shows or hides the summary, path and icon by whether the entry has
 * them. It wires a tap to ItemClickListener kind 2 and any touch to hiding the keyboard.
 */
package holders;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.samsung.accessory.hearablemgr.core.searchable.util.ImageUtil;
import com.samsung.accessory.hearablemgr.core.searchable.util.TextHighlightUtil;
import com.samsung.accessory.popcornmgr.R;

import app.popcorn.PopcornWorker;
import app.searchresult.SearchItem;
import search.suggestion.ItemClickListener;

/**
 * A plain settings result row: the title and summary with the query highlighted, the menu path and
 * icon when the entry has them, and a tap that opens the setting.
 */
public class MenuItemHolder extends SearchTagsHolder {
    public final View parentLayout;
    public final ImageView imageView;
    public final View dividerView;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView pathView;

    public MenuItemHolder(View view) {
        super(view);
        this.parentLayout = view.findViewById(R.id.apps_parent);
        this.imageView = view.findViewById(R.id.app_image);
        this.dividerView = view.findViewById(R.id.item_divider_view);
        this.titleView = view.findViewById(R.id.menu_title);
        this.subtitleView = view.findViewById(R.id.menu_subtitle);
        this.pathView = view.findViewById(R.id.menu_path_name);
    }

    @Override
    public void bind(SearchItem item, String query, PopcornWorker callbacks) {
        // The query is stored on the item before the item is handed to the click listener below.
        item.query = query;
        // The first row (position 0) hides its divider but keeps its space with INVISIBLE, so the
        // layout does not shift; other rows show it.
        dividerView.setVisibility(getAbsoluteAdapterPosition() == 0 ? View.INVISIBLE : View.VISIBLE);
        titleView.setText(TextHighlightUtil.highlightText(context, query, item.title));
        // A recycled row keeps the last entry's views, so each optional one is set every time.
        subtitleView.setVisibility(TextUtils.isEmpty(item.subtext) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(item.subtext)) {
            subtitleView.setText(TextHighlightUtil.highlightText(context, query, item.subtext));
        }
        pathView.setVisibility(TextUtils.isEmpty(item.path) ? View.GONE : View.VISIBLE);
        pathView.setText(item.path);
        imageView.setVisibility(TextUtils.isEmpty(item.icon) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(item.icon)) {
            // Only a non-empty icon value is turned into a drawable; a hidden image view may still
            // hold the last entry's image.
            imageView.setImageDrawable(ImageUtil.getImageDrawable(context, item.icon));
        }
        parentLayout.setOnClickListener(new ItemClickListener(this, 2, item));
        parentLayout.setOnTouchListener((v, event) -> {
            callbacks.onTouchHideKeyboard();
            // Returning false leaves the touch unconsumed, so the row's click still fires after
            // the keyboard is hidden.
            return false;
        });
    }
}
