package pool;

/**
 * A variable of a layout solver, found by its index in the solver's table.
 */
public class IndexedVariable {
    public int index = -1;
}
