package fota;

/**
 * Reports the end of a firmware transfer to the app's screens with the copy result broadcasts:
 * 1 means installed, 2 to 8 that it stopped.
 */
public final class FotaCompleteNotifier {
    private static final FotaCompleteNotifier INSTANCE = new FotaCompleteNotifier();

    public static FotaCompleteNotifier getInstance() {
        return INSTANCE;
    }

    public static void notifyComplete(int result) {
        com.bumptech.glide.e_2.r("Popcorn_FotaTransferManager", "notifyComplete() : " + result);
        WfotaMainManager.sendProgressBroadcast(result, "com.samsung.accessory.popcorn.service.action.FOTA_PROGRESS_COPY_RESULT");
    }
}
