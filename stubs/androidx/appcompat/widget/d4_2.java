package androidx.appcompat.widget;

import java.lang.ref.WeakReference;

/**
 * Stand-in for the SESL progress bar's (not served) animation starter: it reaches the bar only
 * through a weak reference, so a pending start never keeps a closed screen's bar alive.
 */
public final class d4_2 {
    public final WeakReference a;

    public d4_2(SeslProgressBar progressBar) {
        this.a = new WeakReference(progressBar);
    }
}
