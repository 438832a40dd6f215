package o8;

/**
 * A job that is run once and then marked done with d().
 */
public abstract class a_2 implements Runnable {

    public boolean done;

    public void d() {
        done = true;
    }
}
