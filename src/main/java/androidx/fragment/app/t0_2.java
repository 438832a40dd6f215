package androidx.fragment.app;

/**
 * The served FragmentState (what is saved of a fragment that is not active) under its shrunk name.
 */
public final class t0_2 {
    final FragmentState state;

    t0_2(FragmentState state) {
        this.state = state;
    }
}
