package card;

/**
 * Marks the activity that shows the home cards, so a card can hand requests back to it.
 */
public interface CardHost {
}
