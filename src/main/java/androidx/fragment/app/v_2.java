package androidx.fragment.app;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The app's fragments are written against short lifecycle names; this maps them onto the served
 * Fragment: w is onCreate, x onCreateView, H onViewCreated, D onResume, C onPause and G onStop,
 * while e, g, k and l fetch the activity, the context, the resources and a string.
 */
public class v_2 extends Fragment {
    /** Set by the hooks to say the lifecycle call was handled, as the fragments expect. */
    public boolean I;
    /**
     * What the fragment-store copy in DiagLogReporter records of a fragment: k its key, unique like
     * the served fragment's own, and q whether the store added it.
     */
    public String k = java.util.UUID.randomUUID().toString();
    public boolean q;

    public void w(Bundle savedInstanceState) {
    }

    public View x(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    public void H(View view) {
    }

    public void D() {
    }

    public void C() {
    }

    public void G() {
    }

    public final FragmentActivity e() {
        return getActivity();
    }

    public final Context g() {
        return getContext();
    }

    public final Resources k() {
        return getResources();
    }

    public final String l(int resId) {
        return getString(resId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        w(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return x(inflater, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        H(view);
    }

    @Override
    public void onResume() {
        super.onResume();
        D();
    }

    @Override
    public void onPause() {
        super.onPause();
        C();
    }

    @Override
    public void onStop() {
        super.onStop();
        G();
    }
}
