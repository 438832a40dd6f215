package app.broadcast;

/**
 * What a settings row's presenter is created with.
 */
public interface PresenterContext {
}
