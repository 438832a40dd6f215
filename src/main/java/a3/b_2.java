package a3;

/**
 * A background executor's settings: j makes network use on its threads fatal, i holds how
 * uncaught errors are treated (x2.y_2).
 */
public class b_2 {

    public boolean j;
    public Object i;
}
