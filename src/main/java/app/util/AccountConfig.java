package app.util;

/**
 * Settings of the account sign-in the app asks the account app for.
 */
public final class AccountConfig {

    /** How the token is asked for; 0 is through the account app's own service. */
    public static int mode = 0;
}
