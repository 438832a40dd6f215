package host;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.contract.ActivityResultContract;

/**
 * Base of the settings screen: a dialog host that registers its activity-result handling while it
 * is being constructed.
 */
public abstract class ActivityHost extends base.ActivityHost {

    /** Registers a result contract and its callback; must run before the screen is created. */
    public final <I, O> void q(ActivityResultContract<I, O> contract, ActivityResultCallback<O> callback) {
        registerForActivityResult(contract, callback);
    }
}
