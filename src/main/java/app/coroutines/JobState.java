/*
 * Empty marker interface for job states such as ActiveState.
 */
package app.coroutines;

public interface JobState {
}
