/*
 * Resolves the same five views as DividedTextActionViewHolder: three text views, the inline cue
 * layout and the divider. Every field is final and set in the constructor, and an id missing from
 * the layout leaves its field null.
 */
package card.holder;

import android.view.View;
import android.widget.TextView;

import com.samsung.accessory.popcornmgr.R;

/**
 * ViewHolder for text with divider, action tip card
 */
public final class DividerTextActionViewHolder extends CardViewHolder {

    public final TextView cancelText;
    public final TextView descriptionText;
    public final TextView actionText;
    public final View inlineCueLayout;
    public final View dividerView;

    public DividerTextActionViewHolder(View view) {
        super(view);

        cancelText = view.findViewById(R.id.text_cancel);
        descriptionText = view.findViewById(R.id.text_description);
        actionText = view.findViewById(R.id.text_action);
        inlineCueLayout = view.findViewById(R.id.layout_inline_cue);
        dividerView = view.findViewById(R.id.view_divider);
    }
}
