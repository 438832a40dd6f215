/*
 * Gives a delegate view a TouchDelegate with a padded hit rectangle, so a small target reaches up
 * to 48 dp in each dimension. run reads the target's hit rect and pads each dimension that falls
 * short, splitting the shortfall between the two sides. In debug builds it logs the old and new
 * sizes. It installs the delegate only if some side grew, and a rect with zero width or height is
 * skipped entirely.
 */
package app.util;

import android.graphics.Rect;
import android.view.TouchDelegate;

import com.bumptech.glide.e_2;

import feature.PopcornUtil;
import util.CommonUtil;

public final class TouchExpansionTask implements Runnable {
    public final android.view.View targetView;
    public final Integer leftExtra;
    public final Integer rightExtra;
    public final Integer topExtra;
    public final Integer bottomExtra;
    public final android.view.View delegateView;

    @Override
    public final void run() {
        android.graphics.Rect hitRect = new android.graphics.Rect();
        targetView.getHitRect(hitRect);
        // Views with no area, such as ones not yet laid out, get no delegate.
        if (hitRect.width() > 0 && hitRect.height() > 0) {
            int minSize = (int) CommonUtil.dpToPx(48.0F);
            android.graphics.Rect oldSize = new Rect(hitRect);
            boolean expand = false;
            int length;
            int offset;
            int intValue;
            if (hitRect.width() < minSize) {
                expand = true;
                // Example: width 30 px against a minSize of 48 gives a length of 18, so 9 goes
                // left and 9 goes right. An odd length of 19 gives 9 left and 10 right. A non-null
                // extra caps its side at that amount.
                length = minSize - hitRect.width();
                offset = length / 2;
                intValue = length - offset;
                hitRect.left -= leftExtra != null ? Math.min(leftExtra, offset) : offset;
                hitRect.right += rightExtra != null ? Math.min(rightExtra, intValue) : intValue;
            }

            // Vertical padding is computed the same way, independently of the width check.
            if (hitRect.height() < minSize) {
                expand = true;
                length = minSize - hitRect.height();
                offset = length / 2;
                intValue = length - offset;
                hitRect.top -= topExtra != null ? Math.min(topExtra, offset) : offset;
                hitRect.bottom += bottomExtra != null ? Math.min(bottomExtra, intValue) : intValue;
            }

            StringBuilder sb;
            if (AppFlags.isDebug) {
                sb = new StringBuilder("expand() : ");
                sb.append("(").append(oldSize.width()).append(", ").append(oldSize.height()).append(") -> ").append("(").append(hitRect.width()).append(", ").append(hitRect.height()).append(") - ");
                String resolvedId = null;

                try {
                    resolvedId = targetView.getResources().getResourceName(targetView.getId());
                    // Keeps the text after the last slash of the resource name. A view without an
                    // id makes getResourceName throw, and the log then falls back to describing
                    // the view object.
                    intValue = resolvedId.split("[/]").length;
                    resolvedId = resolvedId.split("[/]")[intValue - 1];
                } catch (Throwable ignored) {
                }

                e_2.a1("Popcorn_TouchExpansionUtil", sb.append(resolvedId != null ? resolvedId : PopcornUtil.describeObject(targetView)).toString());
            }

            // setTouchDelegate replaces any delegate already on delegateView, so only the latest
            // target per delegate view stays expanded.
            if (expand) {
                TouchDelegate touchDelegate = new TouchDelegate(hitRect, targetView);
                delegateView.setTouchDelegate(touchDelegate);
            }
        }

    }

    /**
     * All four extras stay null, so each side gets its full share of the shortfall.
     */
    public TouchExpansionTask(
            android.view.View target,
            android.view.View delegate) {
        this.targetView = target;
        this.leftExtra = null;
        this.rightExtra = null;
        this.topExtra = null;
        this.bottomExtra = null;
        this.delegateView = delegate;
    }
}
