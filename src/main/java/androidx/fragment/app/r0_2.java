package androidx.fragment.app;

/**
 * The served FragmentManagerViewModel (fragments kept across configuration changes) under its
 * shrunk name: e lets a kept fragment go.
 */
public final class r0_2 {
    final FragmentManagerViewModel viewModel;

    r0_2(FragmentManagerViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public final void e(Fragment fragment) {
        this.viewModel.removeRetainedFragment(fragment);
    }
}
