/*
 * Byte-buffer helpers over a ring of linked segments: a hex digit table, a byte comparison that
 * can span segments, CRLF-aware line reading, and trie-based option matching. segmentRangeEquals
 * and selectFrom keep a cursor of segment, pos, limit and data, and reload all four from seg.next
 * whenever pos reaches limit. selectFrom treats wrapping back to the head segment as the end of
 * the buffered data.
 */
package app.bytes;

import app.buffer.BufferOptions;
import app.buffer.BufferSegment;
import app.buffer.BufferSource;

import com.samsung.accessory.hearablemgr.module.home.ArgumentChecks;

public abstract class BufferUtil {
    public static final byte[] HEX_DIGITS;

    static {
        byte[] bytes = "0123456789abcdef".getBytes(w9.a_2.a);
        ArgumentChecks.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
        HEX_DIGITS = bytes;
    }

    /**
     * Compares the buffer from pos against bytes[1] through bytes[bytesLimit-1]; bytes[0] is never
     * compared, so bytesLimit 1 returns true at once. checkNotNull throws if the segment chain
     * ends before every byte is compared.
     */
    public static final boolean segmentRangeEquals(BufferSegment segment, int pos, byte[] bytes, int bytesLimit) {
        int limit = segment.limit;
        byte[] data = segment.data;
        int i = pos;
        for (int bytesOffset = 1; bytesOffset < bytesLimit; bytesOffset++) {
            if (i == limit) {
                segment = segment.next;
                ArgumentChecks.checkNotNull(segment);
                i = segment.pos;
                limit = segment.limit;
                data = segment.data;
            }
            if (data[i] != bytes[bytesOffset]) {
                return false;
            }
            i++;
        }
        return true;
    }

    /**
     * The byte at index j is taken as the terminator and consumed too: if the byte before it is CR
     * (13), the line is j-1 bytes and two bytes are skipped, otherwise j bytes and one. For
     * "ab\r\n" with j 3, it returns "ab" and skips CR and LF.
     */
    public static final String readUtf8Line(BufferSource bufferSource, long j) {
        ArgumentChecks.checkNotNullParameter(bufferSource, "<this>");
        // This guard keeps an empty line at index 0 from reading byte -1.
        if (j > 0) {
            long j2 = j - 1;
            if (bufferSource.getByte(j2) == 13) {
                String readUtf8 = bufferSource.readUtf8(j2);
                bufferSource.skip(2L);
                return readUtf8;
            }
        }
        String readUtf82 = bufferSource.readUtf8(j);
        bufferSource.skip(1L);
        return readUtf82;
    }

    // Walks the options trie over the buffered bytes and returns the index of the matched option.
    public static final int selectFrom(BufferSource bufferSource, BufferOptions bufferOptions, boolean z) {
        ArgumentChecks.checkNotNullParameter(bufferSource, "<this>");
        ArgumentChecks.checkNotNullParameter(bufferOptions, "options");
        // An empty buffer returns -2 when z is set and -1 otherwise; -1 is also the result when no
        // option matched.
        BufferSegment bufferSegment = bufferSource.head;
        if (bufferSegment == null) {
            return !z ? -1 : -2;
        }
        int pos = bufferSegment.pos;
        int limit = bufferSegment.limit;
        byte[] data = bufferSegment.data;
        BufferSegment seg = bufferSegment;
        // Holds the latest option index seen at a visited node, so a shorter option that fits the
        // data is still returned when a longer path fails.
        int selected = -1;
        int triePos = 0;
        loop0: while (true) {
            // Each node holds its tree value at triePos and, at triePos+1, the option that ends
            // there or -1; its bytes start at scan.
            int valueIndex = triePos + 1;
            int[] trie = bufferOptions.trie;
            int tree = trie[triePos];
            int scan = valueIndex + 1;
            int value = trie[valueIndex];
            if (value != -1) {
                selected = value;
            }
            if (seg == null) {
                break;
            }
            int nextStep;
            int nextPos;
            if (tree < 0) {
                // Scalar run: the next -tree bytes must all match.
                int scanEnd = tree * -1 + scan;
                while (true) {
                    nextPos = pos + 1;
                    int b = data[pos] & 255;
                    int nextScan = scan + 1;
                    if (b != trie[scan]) {
                        return selected;
                    }
                    boolean atEnd = nextScan == scanEnd;
                    if (nextPos == limit) {
                        ArgumentChecks.checkNotNull(seg);
                        seg = seg.next;
                        ArgumentChecks.checkNotNull(seg);
                        nextPos = seg.pos;
                        limit = seg.limit;
                        data = seg.data;
                        // Wrapping to the head means no more data: mid-run this exits to the
                        // truncation result; at the run's end seg becomes null, so the next node
                        // records its option and stops at the seg == null check.
                        if (seg == bufferSegment) {
                            if (!atEnd) {
                                break loop0;
                            }
                            seg = null;
                        }
                    }
                    if (atEnd) {
                        nextStep = trie[nextScan];
                        break;
                    }
                    pos = nextPos;
                    scan = nextScan;
                }
            } else {
                // Select: one of tree candidate bytes must match.
                nextPos = pos + 1;
                int b = data[pos] & 255;
                // Candidate bytes sit at trie[scan..scan+tree) and each one's next step lies tree
                // entries later; with tree 2 and candidates at 10 and 11, the steps come from 12
                // and 13.
                int selectEnd = scan + tree;
                while (true) {
                    if (scan == selectEnd) {
                        return selected;
                    }
                    if (b == trie[scan]) {
                        nextStep = trie[scan + tree];
                        if (nextPos == limit) {
                            seg = seg.next;
                            ArgumentChecks.checkNotNull(seg);
                            nextPos = seg.pos;
                            limit = seg.limit;
                            data = seg.data;
                            if (seg == bufferSegment) {
                                seg = null;
                            }
                        }
                        break;
                    }
                    scan++;
                }
            }
            // A non-negative step is the final option index; a negative one gives the next node's
            // position, so -14 continues at trie[14].
            if (nextStep >= 0) {
                return nextStep;
            }
            triePos = -nextStep;
            pos = nextPos;
        }
        // Reached when the data ran out before a final step: -2 if z is set, else the latest
        // option seen.
        if (z) {
            return -2;
        }
        return selected;
    }
}
