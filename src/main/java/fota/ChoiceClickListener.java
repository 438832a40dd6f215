/*
 * Routes a click on a FOTA dialog button to the controller held as the dialog manager's callback,
 * then closes the dialog. The button index fixed at construction decides which code handleChoice
 * receives. The item index that Android passes to onClick is ignored. Any index outside 0 to 9
 * calls handleCancel(9) instead.
 */
package fota;

import android.content.DialogInterface;

import control.FotaController;

public final class ChoiceClickListener implements DialogInterface.OnClickListener {
    public final int buttonId;
    public final FotaDialogManager dialogManager;

    /**
     * buttonId is the only input to the branch in onClick, so one listener instance is needed per
     * button.
     */
    public ChoiceClickListener(FotaDialogManager fotaDialogManager, int buttonId) {
        this.buttonId = buttonId;
        this.dialogManager = fotaDialogManager;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Each case casts callback to FotaController, so the manager must hold one or the cast
        // throws ClassCastException; for example, buttonId 3 sends choice 2 and buttonId 8 sends
        // choice 4.
        switch (this.buttonId) {
            case 0:
                ((FotaController) this.dialogManager.callback).handleChoice(7);
                dialogInterface.cancel();
                return;
            case 1:
                ((FotaController) this.dialogManager.callback).handleChoice(11);
                dialogInterface.cancel();
                return;
            case 2:
                ((FotaController) this.dialogManager.callback).handleChoice(12);
                dialogInterface.cancel();
                return;
            case 3:
                ((FotaController) this.dialogManager.callback).handleChoice(2);
                dialogInterface.cancel();
                return;
            case 4:
                ((FotaController) this.dialogManager.callback).handleChoice(8);
                dialogInterface.cancel();
                return;
            case 5:
                ((FotaController) this.dialogManager.callback).handleChoice(3);
                dialogInterface.cancel();
                return;
            case 6:
                ((FotaController) this.dialogManager.callback).handleChoice(6);
                dialogInterface.cancel();
                return;
            case 7:
                ((FotaController) this.dialogManager.callback).handleChoice(5);
                dialogInterface.cancel();
                return;
            case 8:
                ((FotaController) this.dialogManager.callback).handleChoice(4);
                dialogInterface.cancel();
                return;
            // Only this case cancels the dialog before calling the controller; every other case
            // calls the controller first.
            case 9:
                dialogInterface.cancel();
                ((FotaController) this.dialogManager.callback).handleChoice(9);
                return;
            default:
                ((FotaController) this.dialogManager.callback).handleCancel(9);
                dialogInterface.cancel();
                return;
        }
    }
}
