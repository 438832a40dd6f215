package callback;

/**
 * Told how a companion device association request ended: null when the system dialog was
 * launched, else why it failed.
 */
public interface AssociationResultListener {
    void onResult(String error);
}
