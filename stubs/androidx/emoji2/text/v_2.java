package androidx.emoji2.text;

import android.util.SparseArray;

import flatbuffer.MetadataItem;

/**
 * Stand-in for the emoji library's lookup tree (androidx.emoji2, not served): one node per code
 * point of an emoji sequence, and the node where a sequence ends holds its emoji.
 */
public final class v_2 {
    public final SparseArray<v_2> children;
    public q_2 emoji;

    public v_2(int capacity) {
        this.children = new SparseArray<>(capacity);
    }

    /** Files the emoji under its code points start..end, one level per code point. */
    public final void a(q_2 metadata, int start, int end) {
        int codepoint = codepointAt(metadata, start);
        v_2 child = children.get(codepoint);
        if (child == null) {
            child = new v_2(1);
            children.put(codepoint, child);
        }
        if (end > start) {
            child.a(metadata, start + 1, end);
        } else {
            child.emoji = metadata;
        }
    }

    /** The code point at index in the emoji's code point vector, field 16 of its table. */
    private static int codepointAt(q_2 metadata, int index) {
        MetadataItem item = metadata.c();
        int vector = item.offset(16) + item.position;
        return item.buffer.getInt(vector + item.buffer.getInt(vector) + 4 + index * 4);
    }
}
