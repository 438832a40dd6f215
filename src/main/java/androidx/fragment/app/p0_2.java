package androidx.fragment.app;

/**
 * The served FragmentManager's static side under its shrunk name: H says whether fragment logs of
 * the given level are on.
 */
public final class p0_2 {
    public static boolean H(int level) {
        return FragmentManager.isLoggingEnabled(level);
    }
}
