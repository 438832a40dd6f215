/*
 * Holds the four views of a text action card: the cancel, description and action texts plus the
 * inline cue layout. They are found by id when the holder is created and stay fixed for its
 * lifetime.
 */
package card.holder;

import android.view.View;
import android.widget.TextView;

import com.samsung.accessory.popcornmgr.R;

/**
 * ViewHolder for text action tip card
 */
public final class TextActionViewHolder extends CardViewHolder {

    public final TextView cancelText;
    public final TextView descriptionText;
    public final TextView actionText;
    public final View inlineCueLayout;

    public TextActionViewHolder(View view) {
        super(view);

        cancelText = view.findViewById(R.id.text_cancel);
        descriptionText = view.findViewById(R.id.text_description);
        actionText = view.findViewById(R.id.text_action);
        inlineCueLayout = view.findViewById(R.id.layout_inline_cue);
    }
}
