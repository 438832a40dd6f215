/*
 * Immutable record of a span from start to end, tagged with an index and a sample count.
 */
package app.model2;

public final class Range {
    public final int index;
    public final int count;
    public final long start;
    public final long end;

    public Range(int index, int sampleCount, long start, long end) {
        this.index = index;
        this.count = sampleCount;
        this.start = start;
        this.end = end;
    }
}
