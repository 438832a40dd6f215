package fota;

import android.content.Intent;

import com.samsung.accessory.hearablemgr.Application;

/**
 * Reports the end of a firmware transfer to the app's screens with the copy result broadcast:
 * 1 means installed, any other value that it stopped.
 */
public final class FotaCompleteNotifier {
    private static final FotaCompleteNotifier INSTANCE = new FotaCompleteNotifier();

    public static FotaCompleteNotifier getInstance() {
        return INSTANCE;
    }

    public static void notifyComplete(int result) {
        com.bumptech.glide.e_2.r("Popcorn_FotaTransferManager", "notifyComplete() : " + result);
        Intent intent = new Intent("com.samsung.accessory.service.action.FOTA_PROGRESS_COPY_RESULT");
        intent.setPackage(Application.instance.getPackageName());
        intent.putExtra("fota_result", result);
        Application.instance.sendBroadcast(intent);
    }
}
