package items;

/**
 * An entry of a fragment's item list.
 */
public interface Item {
}
