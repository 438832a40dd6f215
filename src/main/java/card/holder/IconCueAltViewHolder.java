/*
 * Caches the views of an icon cue card: the cancel, description and action texts, the inline cue
 * layout, and both the icon's container and the icon image. Holding both lets code change the icon
 * and its surrounding layout separately. The lookups run once, in the constructor.
 */
package card.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.samsung.accessory.popcornmgr.R;

/**
 * ViewHolder for action icon tip card
 */
public final class IconCueAltViewHolder extends CardViewHolder {
    public final TextView cancelText;
    public final View iconLayout;
    public final ImageView icon;
    public final TextView descriptionText;
    public final TextView actionText;
    public final View inlineCueLayout;

    public IconCueAltViewHolder(View view) {
        super(view);

        cancelText = view.findViewById(R.id.text_cancel);
        iconLayout = view.findViewById(R.id.layout_image_icon);
        icon = view.findViewById(R.id.image_icon);
        descriptionText = view.findViewById(R.id.text_description);
        actionText = view.findViewById(R.id.text_action);
        inlineCueLayout = view.findViewById(R.id.layout_inline_cue);
    }

}
