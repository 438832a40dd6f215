package i9;

/**
 * Where a suspended piece of work continues with its result, or with a failure from
 * g6.b_2.j.
 */
public interface e_2 {
    void d(Object result);
}
