package app.broadcast;

/**
 * Told of every broadcast an EventReceiver of kind 0 receives, whatever its action.
 */
public interface BroadcastCallback {
    void onBroadcast();
}
