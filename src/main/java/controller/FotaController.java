package controller;

import com.samsung.accessory.hearablemgr.core.fota.listener.IFOTADialogManagerListener;

/**
 * A screen that gets the update dialogs' button results.
 */
public interface FotaController extends IFOTADialogManagerListener {
}
