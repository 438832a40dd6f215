package x2;

/**
 * How a background executor treats a task's uncaught error: 4 ignore, 5 log, others rethrow.
 */
public class y_2 {

    public int g;
}
