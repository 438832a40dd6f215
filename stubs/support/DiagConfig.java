package support;

import android.content.Context;

/**
 * Stand-in for the phone diagnostics SDK's configuration, which is not served: the service the
 * app reports crashes under and the user's agreement to it.
 */
public class DiagConfig {

    public final Object context;
    public Object serviceId;
    /** "D" for the diagnostics agreement, "S" for the service's own. */
    public Object agreement;
    /** The agreement as the diagnostics agent of version type 1 keeps it. */
    public Object agreementState = new com.bumptech.glide.manager.u();
    public boolean enabled;

    public DiagConfig(Context context) {
        this.context = context;
    }
}
