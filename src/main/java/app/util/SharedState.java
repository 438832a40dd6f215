/*
 * Holds a single process-wide SendLMSHelper, created when this class first loads.
 */
package app.util;

public abstract class SharedState {
    public static final SendLMSHelper instance = new SendLMSHelper();
}
