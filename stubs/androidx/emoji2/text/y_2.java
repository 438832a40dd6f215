package androidx.emoji2.text;

import android.text.style.ReplacementSpan;

/**
 * Stand-in for the emoji library's span (androidx.emoji2, not served): the span that draws one
 * emoji in place of its characters, so a delete key next to it removes the emoji whole.
 */
public abstract class y_2 extends ReplacementSpan {
}
