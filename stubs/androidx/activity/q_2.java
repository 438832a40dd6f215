package androidx.activity;

/**
 * Stand-in for a newer activity library's task (not served) that the dispatcher runs through b.
 */
public interface q_2 {
    void b();
}
