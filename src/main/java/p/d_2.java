package p;

/**
 * Holder of one value (b) that a task checks is still there.
 */
public class d_2 {

    public Object b;
}
