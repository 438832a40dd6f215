package card.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base class that holds view for card
 */
public abstract class CardViewHolder extends RecyclerView.ViewHolder {

    /**
     * Common parent that lets CardBinder create and bind any card's holder.
     */
    public CardViewHolder(View view) {
        super(view);
    }

}
