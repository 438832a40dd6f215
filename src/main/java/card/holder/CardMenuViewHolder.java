/*
 * Holds the card menu's three row views, the find my earbuds icon and the FOTA notification badge
 * text view. Each is looked up once by id from the inflated item view and kept in a final field
 * for binding code.
 */
package card.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.samsung.accessory.popcornmgr.R;

/**
 * ViewHolder for card menu item
 */
public final class CardMenuViewHolder extends CardViewHolder {

    public final View findMyEarbudsLayout;
    public final View settingsLayout;
    public final View tipsLayout;
    public final ImageView findMyEarbudsIcon;
    public final TextView fotaBadge;

    public CardMenuViewHolder(View view) {
        super(view);

        findMyEarbudsLayout = view.findViewById(R.id.layout_item_find_my_earbuds);
        settingsLayout = view.findViewById(R.id.layout_item_settings);
        tipsLayout = view.findViewById(R.id.layout_item_tips_and_manual);
        findMyEarbudsIcon = view.findViewById(R.id.image_icon_find_my_earbuds);
        ImageView settingsIcon = view.findViewById(R.id.image_icon_settings);
        fotaBadge = view.findViewById(R.id.badge_fota_notification);
    }
}
