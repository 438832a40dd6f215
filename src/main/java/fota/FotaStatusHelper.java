package fota;

/**
 * Reports how a firmware copy to the earbuds ended (1 done, 2 to 8 failed), as the update screens
 * listen for it.
 */
public final class FotaStatusHelper {
    private static final FotaStatusHelper INSTANCE = new FotaStatusHelper();

    private FotaStatusHelper() {
    }

    public static FotaStatusHelper getInstance() {
        return INSTANCE;
    }

    public static void notifyStatus(int result) {
        WfotaMainManager.sendProgressBroadcast(result, "com.samsung.accessory.popcorn.service.action.FOTA_PROGRESS_COPY_RESULT");
    }
}
