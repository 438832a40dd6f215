package fotadialog;

import com.samsung.accessory.hearablemgr.core.fota.listener.IFOTADialogManagerListener;

/**
 * A screen that gets the update dialogs' button results under its own method names.
 */
public interface FotaController extends IFOTADialogManagerListener {
    void onCancelFotaDialog(int dialogType);

    void onDismissFotaDialog(int dialogType);

    @Override
    default void onCancelFOTADialog(int dialogType) {
        onCancelFotaDialog(dialogType);
    }

    @Override
    default void onDismissFOTADialog(int dialogType) {
        onDismissFotaDialog(dialogType);
    }
}
