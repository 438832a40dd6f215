/*
 * Keeps the touch controls card's RelativeLayout container and its icon. Both are found by id
 * once, when the holder is built, so binding code reaches them through the final fields.
 */
package card.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.samsung.accessory.popcornmgr.R;

/**
 * ViewHolder for touch controls card
 */
public final class TouchControlsViewHolder extends CardViewHolder {
    public final RelativeLayout touchControlsLayout;
    public final ImageView touchControlsIcon;

    public TouchControlsViewHolder(View view) {
        super(view);
        touchControlsLayout = view.findViewById(R.id.layout_touch_controls);
        touchControlsIcon = view.findViewById(R.id.image_icon_touch_controls);
    }
}
