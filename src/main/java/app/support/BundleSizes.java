/*
 * Puts a Size or SizeF into a Bundle under a key; both methods check the bundle and key through
 * ArgumentChecks before writing, and leave the size value itself unchecked.
 */
package app.support;

import android.os.Bundle;
import android.util.Size;
import android.util.SizeF;

import com.samsung.accessory.hearablemgr.module.home.ArgumentChecks;

public abstract class BundleSizes {
    public static final void putSize(Bundle bundle, String key, Size size) {
        ArgumentChecks.checkNotNullParameter(bundle, "bundle");
        ArgumentChecks.checkNotNullParameter(key, "key");
        bundle.putSize(key, size);
    }

    public static final void putSizeF(Bundle bundle, String key, SizeF sizeF) {
        ArgumentChecks.checkNotNullParameter(bundle, "bundle");
        ArgumentChecks.checkNotNullParameter(key, "key");
        bundle.putSizeF(key, sizeF);
    }
}
