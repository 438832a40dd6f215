package s2;

import com.android.volley.toolbox.DiskBasedCache;

/**
 * Response cache of the account request queue, in the folder the supplier names.
 */
public class d_2 extends DiskBasedCache {

    public d_2(DiskBasedCache.FileSupplier rootDirectorySupplier) {
        super(rootDirectorySupplier);
    }
}
