/*
 * Puts a binder into a Bundle under a key, failing through ArgumentChecks first if the bundle or
 * key is null; the binder value itself is not checked.
 */
package app.support;

import android.os.Bundle;
import android.os.IBinder;

import com.samsung.accessory.hearablemgr.module.home.ArgumentChecks;

public abstract class BundleBinders {
    public static final void putBinder(Bundle bundle, String key, IBinder binder) {
        ArgumentChecks.checkNotNullParameter(bundle, "bundle");
        ArgumentChecks.checkNotNullParameter(key, "key");
        bundle.putBinder(key, binder);
    }
}
