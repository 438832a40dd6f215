/*
 * Exposes the cancel, description and action texts and the inline cue layout of an icon text
 * action card. The icon container and image are looked up too, but they are held only in
 * constructor locals, so binding code reaches just the four public fields.
 */
package card.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.samsung.accessory.popcornmgr.R;

/**
 * ViewHolder for action icon tip card
 */
public final class IconTextActionViewHolder extends CardViewHolder {
    public final TextView cancelText;
    public final TextView descriptionText;
    public final TextView actionText;
    public final View inlineCueLayout;

    public IconTextActionViewHolder(View view) {
        super(view);

        cancelText = view.findViewById(R.id.text_cancel);
        View imageIconLayout = view.findViewById(R.id.layout_image_icon);
        ImageView imageIcon = view.findViewById(R.id.image_icon);
        descriptionText = view.findViewById(R.id.text_description);
        actionText = view.findViewById(R.id.text_action);
        inlineCueLayout = view.findViewById(R.id.layout_inline_cue);
    }

}
