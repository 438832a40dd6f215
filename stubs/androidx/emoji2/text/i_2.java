package androidx.emoji2.text;

/**
 * Stand-in for the emoji library's glyph checker (androidx.emoji2, not served): tells whether the
 * phone's own font already draws an emoji.
 */
public interface i_2 {
}
