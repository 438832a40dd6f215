package androidx.fragment.app;

/**
 * Stand-in for the game manager of the phone maker's platform (not served): d asks it, through
 * reflection, whether a game is in front. Phones without it throw here, which the caller counts
 * as no game.
 */
public final class n_2 {
    public final int kind;

    public n_2(int kind) {
        this.kind = kind;
    }

    public Boolean d() throws Exception {
        Class<?> manager = Class.forName("com.samsung.android.game.SemGameManager");
        return (Boolean) manager.getMethod("isForegroundGame").invoke(manager.getConstructor().newInstance());
    }
}
