package card.holder;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.accessory.hearablemgr.module.home.card.Card;

/**
 * Base class that creates and binds the view holder for a card
 */
public abstract class CardBinder implements Card {

    /**
     * Creates new {@link CardViewHolder}.
     * @param parent Parent view where {@link CardViewHolder} will be attached.
     * @return {@link CardViewHolder}
     */
    public abstract CardViewHolder createViewHolder(RecyclerView parent);

    /**
     * Binds the card to {@link CardViewHolder}.
     */
    public abstract void bind(CardViewHolder holder);

    /**
     * Releases the card.
     */
    public abstract void release();

}
