package androidx.emoji2.text;

import app.elnorel.DiagLogReporter;

import flatbuffer.MetadataItem;
import flatbuffer.MetadataList;

/**
 * Stand-in for the emoji library's metadata of one emoji (androidx.emoji2, not served): entry a of
 * the emoji font's metadata list, which repo b holds in its context. c caches whether the phone's
 * own font draws the emoji: 0 not checked yet, 1 no, 2 yes.
 */
public final class q_2 {
    public final int a;
    public final DiagLogReporter b;
    public volatile int c;

    public q_2(DiagLogReporter repo, int index) {
        this.b = repo;
        this.a = index;
    }

    /** The emoji's table in the flatbuffer: field 6 of the list is the vector of items. */
    public final MetadataItem c() {
        MetadataList list = (MetadataList) this.b.context;
        int vector = list.offset(6) + list.position;
        int first = vector + list.buffer.getInt(vector) + 4;
        int element = first + this.a * 4;
        return new MetadataItem(list.buffer, element + list.buffer.getInt(element));
    }

    /** How many code points make the emoji: the length of the item's field 16. */
    public final int b() {
        MetadataItem item = c();
        int field = item.offset(16);
        if (field == 0) {
            return 0;
        }
        int vector = field + item.position;
        return item.buffer.getInt(vector + item.buffer.getInt(vector));
    }
}
