/*
 * Caches the views of a progress tip card: three text views, the inline cue layout, a divider, and
 * a SeslProgressBar found under the progress_connect id. Binding code updates the bar through the
 * final progressBar field rather than searching the view tree each time.
 */
package card.holder;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SeslProgressBar;

import com.samsung.accessory.popcornmgr.R;

/**
 * ViewHolder for progress action tip card
 */
public final class ProgressViewHolder extends CardViewHolder {

    public final TextView cancelText;
    public final TextView descriptionText;
    public final TextView actionText;
    public final View inlineCueLayout;
    public final View dividerView;
    public final SeslProgressBar progressBar;

    public ProgressViewHolder(View view) {
        super(view);

        cancelText = view.findViewById(R.id.text_cancel);
        descriptionText = view.findViewById(R.id.text_description);
        actionText = view.findViewById(R.id.text_action);
        inlineCueLayout = view.findViewById(R.id.layout_inline_cue);
        dividerView = view.findViewById(R.id.view_divider);
        progressBar = view.findViewById(R.id.progress_connect);
    }
}
