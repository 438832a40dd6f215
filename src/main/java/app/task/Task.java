/*
 * A unit of work that reports a priority and does its work in run().
 */
package app.task;

public interface Task {
    int getPriority();

    void run();
}
