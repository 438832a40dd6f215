package ranges;

/**
 * Whole numbers from first to last, both included, in steps of 1.
 */
public class IntRange extends IntProgression {

    /** A range with no numbers. */
    public static final IntRange EMPTY = new IntRange(1, 0);

    public IntRange(int first, int last) {
        super(first, last, 1);
    }

    public boolean contains(int value) {
        return first <= value && value <= last;
    }
}
