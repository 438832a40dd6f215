/*
 * Immutable four-side value compared by content: equals and hashCode use the same four fields in
 * the same order, so equal instances hash alike.
 */
package graphics;

/**
 * Inset sizes of the four sides, in pixels.
 */
public class InsetsPair {

    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public InsetsPair(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public boolean equals(Object other) {
        // A subclass instance such as InsetValues passes this test too, and null fails it.
        if (!(other instanceof InsetsPair)) {
            return false;
        }
        InsetsPair o = (InsetsPair) other;
        return left == o.left && top == o.top && right == o.right && bottom == o.bottom;
    }

    @Override
    public int hashCode() {
        // Folds the sides in order with 31, e.g. 1, 2, 3, 4 gives ((1*31+2)*31+3)*31+4 = 31810.
        return ((left * 31 + top) * 31 + right) * 31 + bottom;
    }

    @Override
    public String toString() {
        return "Insets{left=" + left + ", top=" + top + ", right=" + right + ", bottom=" + bottom + "}";
    }
}
