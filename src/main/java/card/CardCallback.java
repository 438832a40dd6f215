package card;

/**
 * Marks a tip card whose buttons report back to the card host.
 */
public interface CardCallback {
}
