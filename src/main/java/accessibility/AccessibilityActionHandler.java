package accessibility;

import android.view.View;

import androidx.core.view.AccessibilityDelegateCompat;

/**
 * Accessibility delegate set on a view's root; the kind tells the views that install it apart.
 */
public final class AccessibilityActionHandler extends AccessibilityDelegateCompat {
    public final int kind;
    public final View owner;

    public AccessibilityActionHandler(int kind, View owner) {
        this.kind = kind;
        this.owner = owner;
    }
}
