package card.holder;

/**
 * Marks a card that handles the clicks of its own inline cue buttons.
 */
public interface CardListener {
}
