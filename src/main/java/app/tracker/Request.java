package app.tracker;

/**
 * A load that can be cleared once it is no longer wanted.
 */
public interface Request {
    void clear();
}
