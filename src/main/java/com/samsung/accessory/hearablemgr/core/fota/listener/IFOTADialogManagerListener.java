/*
 * Callback pair a dialog manager uses to report, by dialog type code, whether a dialog was
 * dismissed or cancelled.
 */
package com.samsung.accessory.hearablemgr.core.fota.listener;

public interface IFOTADialogManagerListener {

    public void onDismissFOTADialog(int dialogType);

    public void onCancelFOTADialog(int dialogType);
}
