package remote;

/**
 * Receives the answer of a bound remote service.
 */
public interface RemoteCallback {
}
