package account;

/**
 * Carries the callback (a profile.ProfileCallback) that a profile API request answers.
 */
public class Callback {

    public final Object callback;

    public Callback(Object callback) {
        this.callback = callback;
    }
}
