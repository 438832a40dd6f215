/*
 * Looks up the ambient sound card's views once, when the holder is built, and keeps them in final
 * fields so binding code can reach them without further lookups. The seek bar is also set up here,
 * so every holder starts with the same mode and transparent tick marks.
 */
package card.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.samsung.accessory.hearablemgr.common.ui.AccessibilitySeekBarLayout;
import com.samsung.accessory.hearablemgr.common.ui.CustomTickMarkSeekBar;
import com.samsung.accessory.hearablemgr.common.ui.RecycleAnimationSwitchCompat;
import com.samsung.accessory.popcornmgr.R;

/**
 * ViewHolder for the Ambient sound Card
 */
public final class AmbientSoundViewHolder extends CardViewHolder {

    public final TextView description;
    public final RecycleAnimationSwitchCompat switchView;
    public final CustomTickMarkSeekBar seekBar;
    public final AccessibilitySeekBarLayout seekBarLayout;
    public final ConstraintLayout layout;
    public final ConstraintLayout levelLayout;
    public final ImageView minusIcon;
    public final ImageView plusIcon;


    public AmbientSoundViewHolder(View view) {
        super(view);

        description = view.findViewById(R.id.text_ambient_sound_description);
        switchView = view.findViewById(R.id.switch_ambient_sound);
        seekBar = view.findViewById(R.id.seekbar_ambient_sound);
        // The bar is configured right after lookup, so the layout must contain this id. Otherwise
        // findViewById returns null and this call throws a NullPointerException.
        seekBar.setMode(8);
        // Alpha 0 makes the tick mark drawable fully transparent.
        seekBar.getTickMark().setAlpha(0);
        seekBarLayout = view.findViewById(R.id.layout_seekbar_ambient_sound);
        layout = view.findViewById(R.id.layout_ambient_sound);
        levelLayout = view.findViewById(R.id.layout_ambient_sound_level);
        minusIcon = view.findViewById(R.id.image_ambient_sound_minus);
        plusIcon = view.findViewById(R.id.image_ambient_sound_plus);
    }
}
