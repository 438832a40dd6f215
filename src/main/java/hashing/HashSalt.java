package hashing;

/**
 * Salt of the hash that signs analytics policy requests; with no analytics server it only has to
 * be the same on every request.
 */
public final class HashSalt {

    public static final String value = "popcorn";
}
