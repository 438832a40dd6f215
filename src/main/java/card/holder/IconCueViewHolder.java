/*
 * Resolves the same six views as IconCueAltViewHolder from a card's inflated view: the icon
 * container and image, three text views and the inline cue layout. Each field is final and
 * assigned once in the constructor, and an id absent from the layout leaves its field null.
 */
package card.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.samsung.accessory.popcornmgr.R;

/**
 * ViewHolder for action icon tip card
 */
public final class IconCueViewHolder extends CardViewHolder {
    public final TextView cancelText;
    public final View iconLayout;
    public final ImageView icon;
    public final TextView descriptionText;
    public final TextView actionText;
    public final View inlineCueLayout;

    public IconCueViewHolder(View view) {
        super(view);

        cancelText = view.findViewById(R.id.text_cancel);
        iconLayout = view.findViewById(R.id.layout_image_icon);
        icon = view.findViewById(R.id.image_icon);
        descriptionText = view.findViewById(R.id.text_description);
        actionText = view.findViewById(R.id.text_action);
        inlineCueLayout = view.findViewById(R.id.layout_inline_cue);
    }

}
