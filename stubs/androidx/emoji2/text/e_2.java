package androidx.emoji2.text;

import android.text.TextPaint;

/**
 * Stand-in for the emoji library's default glyph checker (androidx.emoji2, not served): a is the
 * paint an emoji is measured with, b a per-thread builder for the emoji's characters.
 */
public final class e_2 implements i_2 {
    public static final ThreadLocal<StringBuilder> b = new ThreadLocal<>();

    public final TextPaint a = new TextPaint();
}
