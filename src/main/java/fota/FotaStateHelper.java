package fota;

/**
 * Sets how a firmware copy to the earbuds ended, which FotaStatusHelper reports.
 */
public final class FotaStateHelper {
    private static final FotaStateHelper INSTANCE = new FotaStateHelper();

    private FotaStateHelper() {
    }

    public static FotaStateHelper getInstance() {
        return INSTANCE;
    }

    public static void setStatus(int result) {
        FotaStatusHelper.notifyStatus(result);
    }
}
