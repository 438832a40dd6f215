package fota;

import android.app.Activity;

import com.samsung.accessory.hearablemgr.core.fota.listener.IFOTADialogManagerListener;
import com.samsung.accessory.hearablemgr.core.fota.manager.WFOTADialogManager;

/**
 * The update dialogs of a screen, under the names the update screens use.
 */
public class FotaDialogManager extends WFOTADialogManager {
    /** The screen told about the buttons; ChoiceClickListener reports to it. */
    public Object callback;

    public FotaDialogManager(Activity activity) {
        super(activity);
    }

    @Override
    public void setListener(IFOTADialogManagerListener listener) {
        super.setListener(listener);
        callback = listener;
    }

    public void showDialog(int dialogType) {
        showSelectedDialog(dialogType);
    }

    public void dismissDialog() {
        closeDialog();
    }

    /**
     * An update check that got no answer in time closes its progress dialog, which counts as
     * cancelled.
     */
    public void onUpdateCheckTimeout() {
        closeDialog();
    }
}
