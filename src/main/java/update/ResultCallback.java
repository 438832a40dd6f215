package update;

import com.samsung.accessory.hearablemgr.module.home.RuntimeUpdateCallback;

/**
 * Told when a check for an app update has finished.
 */
public interface ResultCallback extends RuntimeUpdateCallback {
}
