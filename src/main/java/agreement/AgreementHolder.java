package agreement;

import com.bumptech.glide.e_2;

/**
 * The re-agreement to changed terms: while it is pending, setting statuses are not reported.
 */
public interface AgreementHolder {

    String KEY_PENDING = "terms_and_conditions.reagree_pending";

    /** True while the user still has to agree to the changed terms. */
    static boolean isAgreed() {
        return e_2.getBooleanPreference(KEY_PENDING, "manager", false);
    }

    /** The user agreed to the changed terms, so reporting follows the settings again. */
    static void onAgreementUpdated() {
        e_2.putPreference(KEY_PENDING, false, "manager", false);
        popcorn.util.PopcornUtil.updateSdkConfiguration2();
    }
}
