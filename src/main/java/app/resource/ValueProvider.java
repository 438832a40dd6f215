package app.resource;

/**
 * A simple interface for supplying a value.
 * */
public interface ValueProvider {

    /**
     * Provides a value.
     *
     * @return the provided value
     * */
    Object provide();

}
