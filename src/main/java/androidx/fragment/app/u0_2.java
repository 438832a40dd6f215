package androidx.fragment.app;

/**
 * The served FragmentStateManager under its shrunk name: c is the fragment whose state it moves.
 */
public final class u0_2 {
    final FragmentStateManager manager;
    public final v_2 c;

    u0_2(FragmentStateManager manager) {
        this.manager = manager;
        this.c = (v_2) manager.getFragment();
    }
}
