package card;

/**
 * Keeps the card a listener was made for, so the view that calls the listener can reach it.
 */
public class CardHolder {
    public final Object card;

    public CardHolder(Object card) {
        this.card = card;
    }
}
