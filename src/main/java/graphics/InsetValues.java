package graphics;

/**
 * Inset sizes of the four sides, in pixels, under the name the bottom sheet's inset callback
 * reads them by.
 */
public final class InsetValues extends InsetsPair {

    public InsetValues(int left, int top, int right, int bottom) {
        super(left, top, right, bottom);
    }
}
