package brand;

import android.os.Build;

/**
 * Whether the phone is sold under the Galaxy brand name rather than the maker's, so texts name
 * the brand the user sees on the phone.
 */
public final class BrandReplaceChecker {

    public static BrandReplaceChecker instance;

    private Boolean result;

    public Boolean check() {
        if (result == null) {
            result = "galaxy".equalsIgnoreCase(Build.BRAND);
        }
        return result;
    }
}
