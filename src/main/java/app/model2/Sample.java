/*
 * Immutable record of one indexed point in time with its sample count.
 */
package app.model2;

public final class Sample {
    public final int index;
    public final int count;
    public final long time;

    /**
     * The third argument is discarded; only time is stored.
     */
    public Sample(int index, int sampleCount, long unused, long time) {
        this.index = index;
        this.count = sampleCount;
        this.time = time;
    }
}
