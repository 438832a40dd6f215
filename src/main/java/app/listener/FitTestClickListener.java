/*
 * Handles clicks on the fit test screen, chosen by kind. Kind 0 is the main button, and its action
 * depends on the activity's current fit test state. Kind 1 replays a click on buttonText, so it
 * runs whatever that button's own listener does. Kind 2 opens the tips and user manual screen. Any
 * other kind opens the how-to-wear web page, or shows a no-network dialog when there is no
 * network. Most paths send an analytics event with detail "269".
 */
package app.listener;

import android.content.Intent;
import android.view.View;

import com.bumptech.glide.e_2;
import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.module.mainmenu.FitTestActivity;
import com.samsung.accessory.hearablemgr.module.mainmenu.HowToWearWebViewActivity;
import com.samsung.accessory.hearablemgr.module.tipsmanual.TipsAndUserManualActivity;
import com.samsung.accessory.popcornmgr.R;

import app.broadcast.AlertDialogBuilder;
import deviceinfo.DeviceState;
import app.state.EnumOrdinals;
import app.ui.DialogButtonListener;

public final class FitTestClickListener implements View.OnClickListener {
    public final FitTestActivity activity;
    public final int kind;

    public FitTestClickListener(FitTestActivity fitTestActivity, int i) {
        this.kind = i;
        this.activity = fitTestActivity;
    }

    @Override
    // android.view.View.OnClickListener
    public final void onClick(View view) {
        // i and i2 are used as 0 or 1 flags meaning that both earbuds are in the ear.
        int i = 0;
        int i2 = 0;
        switch (this.kind) {
            case 0:
                // the action depends on the current fit test state
                switch (EnumOrdinals.ordinal(this.activity.state)) {
                    case 0:
                        e_2.r("Popcorn_FitTestActivity", "Tutorial end");
                        DeviceState earBudsInfo = Application.coreService.deviceState;
                        // The test starts only when both leftInEar and rightInEar are true. If
                        // either bud is out, the screen moves to state 2 instead.
                        if (earBudsInfo.leftInEar && earBudsInfo.rightInEar) {
                            i2 = 1;
                        }
                        if (i2 != 0) {
                            this.activity.startFitTest2();
                        } else {
                            this.activity.setFitTestState(2);
                        }
                        // This event is sent whichever branch was taken above.
                        popcorn.util.PopcornUtil.sendEvent2("2393", "269", null, null);
                        break;
                    case 1:
                        e_2.r("Popcorn_FitTestActivity", "Checking start");
                        popcorn.util.PopcornUtil.sendEvent2("2389", "269", null, null);
                        this.activity.startFitTest2();
                        break;
                    case 2:
                        e_2.r("Popcorn_FitTestActivity", "Checking stop");
                        // Progress is cleared before the state changes. Stop then returns to state
                        // 1 if the tutorial is shown, or to state 2 if it is not.
                        this.activity.clearProgress2();
                        if (this.activity.showTutorial) {
                            this.activity.setFitTestState(1);
                        } else {
                            this.activity.setFitTestState(2);
                        }
                        break;
                    case 3:
                        e_2.r("Popcorn_FitTestActivity", "Checking retry");
                        popcorn.util.PopcornUtil.sendEvent2("2390", "269", null, null);
                        DeviceState earBudsInfo2 = Application.coreService.deviceState;
                        if (earBudsInfo2.leftInEar && earBudsInfo2.rightInEar) {
                            i = 1;
                        }
                        if (i != 0) {
                            this.activity.startFitTest2();
                        } else {
                            this.activity.setFitTestState(2);
                        }
                        break;
                }
                break;
            case 1:
                // Forwards the click to buttonText, which then runs the same handling as that
                // button.
                this.activity.buttonText.performClick();
                break;
            case 2:
                int i4 = FitTestActivity.UNSET_STATE;
                this.activity.getClass();
                popcorn.util.PopcornUtil.sendEvent2("2391", "269", null, null);
                Intent intent = new Intent(this.activity, (Class<?>) TipsAndUserManualActivity.class);
                // 67108864 is Intent.FLAG_ACTIVITY_CLEAR_TOP, so an existing
                // TipsAndUserManualActivity in the task is brought forward and the activities
                // above it are closed.
                intent.addFlags(67108864);
                this.activity.startActivity(intent);
                break;
            default:
                int i5 = FitTestActivity.UNSET_STATE;
                this.activity.getClass();
                // A negative network type is taken to mean there is no connection. In that case a
                // dialog with a single OK button is shown instead of the web view.
                if (feature.PopcornUtil.getActiveNetworkType() < 0) {
                    AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(this.activity);
                    alertDialogBuilder.setTitle(this.activity.getString(R.string.no_network_connect));
                    alertDialogBuilder.setMessage(this.activity.getString(R.string.couldnt_find_networks));
                    alertDialogBuilder.setPositiveButton(this.activity.getString(R.string.ok), new DialogButtonListener(3));
                    alertDialogBuilder.show();
                } else {
                    this.activity.startActivity(new Intent(this.activity, (Class<?>) HowToWearWebViewActivity.class));
                }
                // The event is sent whether the dialog or the web view was shown.
                popcorn.util.PopcornUtil.sendEvent2("2392", "269", null, null);
                break;
        }
    }
}
