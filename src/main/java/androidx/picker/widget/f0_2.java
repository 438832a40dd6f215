/*
 * Filters text typed into the owner's editor, choosing between two modes by whether the owner's l
 * list is null. Without names, characters pass the NumberKeyListener check and the whole resulting
 * text must satisfy the owner's p and n limits. With names, the lowercased text must prefix some
 * name. On rejection it returns "", and when g0 is set it shows W0, creating it first if needed.
 */
package androidx.picker.widget;

import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.NumberKeyListener;

import java.util.Locale;

public final class f0_2 extends NumberKeyListener {
    public final g0_2 a;

    public f0_2(g0_2 owner) {
        this.a = owner;
    }

    @Override // android.text.method.KeyListener
    public final int getInputType() {
        // 1 is InputType.TYPE_CLASS_TEXT.
        return 1;
    }

    @Override // android.text.method.NumberKeyListener
    public final char[] getAcceptedChars() {
        return g0_2.c1;
    }

    @Override // android.text.method.NumberKeyListener, android.text.InputFilter
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        g0_2 owner = this.a;
        // Without display names the input is numeric and checked against the maximum value.
        if (owner.l == null) {
            // The superclass drops characters outside the accepted set. A null result means the
            // source is accepted unchanged, so the original slice is used.
            CharSequence filtered = super.filter(source, start, end, dest, dstart, dend);
            if (filtered == null) {
                filtered = source.subSequence(start, end);
            }
            // The filter judges the full text the edit would produce, not just the typed piece.
            // Emptying the field is always allowed.
            String result = "" + dest.subSequence(0, dstart) + filtered + dest.subSequence(dend, dest.length());
            if ("".equals(result)) {
                return result;
            }
            // The edit is accepted only when p(result) does not exceed n and result is no longer
            // than m(n).
            if (owner.p(result) <= owner.n && result.length() <= owner.m(owner.n).length()) {
                return filtered;
            }
            if (owner.g0) {
                if (owner.W0 == null) {
                    g0_2.a(owner);
                }
                owner.W0.show();
            }
            return "";
        }
        String typed = String.valueOf(source.subSequence(start, end));
        String lowerCase = String.valueOf("" + dest.subSequence(0, dstart) + typed + dest.subSequence(dend, dest.length()))
                .toLowerCase();
        boolean exactMatchAllowed = "vi".equals(Locale.getDefault().getLanguage())
                && "inputType=month_edittext".equals(owner.e.getPrivateImeOptions());
        // Comparison is case-insensitive against each name. Any name that starts with the
        // resulting text accepts the typed piece, so partial input such as the first letters of a
        // name passes.
        for (String candidate : owner.l) {
            String lowerCandidate = candidate.toLowerCase();
            if (exactMatchAllowed && lowerCandidate.equals(lowerCase) || lowerCandidate.startsWith(lowerCase)) {
                return typed;
            }
        }
        // No message is shown when the resulting text is empty.
        if (owner.g0 && !TextUtils.isEmpty(lowerCase)) {
            if (owner.W0 == null) {
                g0_2.a(owner);
            }
            owner.W0.show();
        }
        return "";
    }
}
