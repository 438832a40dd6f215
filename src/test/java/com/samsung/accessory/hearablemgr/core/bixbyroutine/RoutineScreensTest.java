/*
 * Opens each routine configuration screen with a stored value in the "intent_params" extra, works
 * its buttons, and checks the value and label it finishes with. It then checks the error and
 * wake-up dialogs and the provider that runs routine actions. The helper open supplies the stored
 * value, and assertResult reads the reply back from the same extra and from "label_params". The
 * provider test goes through ContentResolver.call, with the action as the method and the value as
 * the argument, and watches the earbuds' state to see what arrived.
 */
package com.samsung.accessory.hearablemgr.core.bixbyroutine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.samsung.accessory.hearablemgr.AppTestRunner;
import com.samsung.accessory.hearablemgr.Earbuds;
import com.samsung.accessory.hearablemgr.R;
import com.samsung.accessory.hearablemgr.module.LaunchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import earbuds.EarbudsState;
import routine.RoutineOnOffConfigActivity;
import routine.RoutineQueue;

/** The routine screens, opened by the phone's routines app with the value a routine stored, and the actions it runs with it. */
@RunWith(AppTestRunner.class)
public class RoutineScreensTest {

    /** No file names an on/off routine screen, so the base is opened through this one. */
    public static class OnOffScreen extends RoutineOnOffConfigActivity {
        {
            // The instance initializer runs when the activity object is constructed, so title
            // holds this string before Robolectric drives any lifecycle callback.
            title = R.string.settings_ambient_sound;
        }
    }

    /**
     * Each screen's value follows its controls. The on/off screen opened with "true" sends "false"
     * once Off is picked. The equalizer's value is the index of its checked child, so stored "2"
     * checks child 2 and clicking child 3 sends "3". The touchpad sends each side's child index
     * plus one, so left child 1 becomes left 2 while right keeps 1.
     */
    @Test
    public void eachRoutineScreenReturnsTheChosenValue() {
        OnOffScreen onOff = open(OnOffScreen.class, "true");
        assertTrue(onOff.onButton.isChecked());
        onOff.offButton.performClick();
        onOff.findViewById(R.id.btn_ok).performClick();
        assertResult(onOff, "false", "Off");

        RoutineEqualizerConfigActivity equalizer = open(RoutineEqualizerConfigActivity.class, "2");
        assertTrue(((RadioButton) equalizer.equalizerGroup.getChildAt(2)).isChecked());
        equalizer.equalizerGroup.getChildAt(3).performClick();
        equalizer.findViewById(R.id.btn_ok).performClick();
        assertResult(equalizer, "3", "Dynamic");

        // With no stored value, the touchpad screen starts on volume control.
        RoutineTouchpadOptionConfigActivity touchpad = open(RoutineTouchpadOptionConfigActivity.class, null);
        assertTrue(touchpad.volumeControlButton.isChecked());
        touchpad.customButton.performClick();
        touchpad.leftGroup.getChildAt(1).performClick();
        touchpad.findViewById(R.id.btn_ok).performClick();
        assertResult(touchpad, "{\"left\":2,\"right\":1,\"left_name\":\"Ambient sound\",\"right_name\":\"Voice command\"}",
                "Left: Ambient sound\nRight: Voice command");
    }

    /** A stored custom choice comes back per side; volume control sends the volume option for both sides and no names. */
    @Test
    public void touchpadScreenRestoresCustomSidesAndSendsVolumeForBoth() {
        RoutineTouchpadOptionConfigActivity touchpad = open(RoutineTouchpadOptionConfigActivity.class, "{\"left\":1,\"right\":2}");
        assertTrue(touchpad.customButton.isChecked() && touchpad.leftGroup.isEnabled());
        // Stored left 1 and right 2 check children 0 and 1, the same offset of one that the screen
        // adds when it sends.
        assertTrue(checked(touchpad.leftGroup) == 0 && checked(touchpad.rightGroup) == 1);
        touchpad.volumeControlButton.performClick();
        // Choosing volume control unchecks custom and disables the per-side buttons.
        assertFalse(touchpad.customButton.isChecked() || touchpad.leftGroup.getChildAt(0).isEnabled());
        touchpad.findViewById(R.id.btn_ok).performClick();
        assertResult(touchpad, "{\"left\":3,\"right\":3,\"left_name\":null,\"right_name\":null}", "Volume control");
    }

    /** Cancel returns nothing; an error state shows its dialog instead of the screen and ends with it. */
    @Test
    public void cancelAndErrorStatesReturnNoValue() {
        Activity equalizer = open(RoutineEqualizerConfigActivity.class, "0");
        equalizer.findViewById(R.id.btn_cancel).performClick();
        assertTrue(equalizer.isFinishing());
        // RESULT_CANCELED is also an activity's default result code, so this holds whether the
        // screen set it or set nothing.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(equalizer).getResultCode());

        // Only "valid_state" is supplied, with no stored value; the test expects the not-supported
        // message for this state.
        Activity failed = Robolectric.buildActivity(RoutineEqualizerConfigActivity.class,
                new Intent().putExtra("valid_state", -112)).setup().get();
        // The screen's own layout is never shown, so its OK button is absent.
        assertNull(failed.findViewById(R.id.btn_ok));
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(failed.getString(R.string.action_error_general_not_supported), shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // AlertDialog delivers button clicks through a handler on the main looper, so the queue is
        // run before the screen's ending is checked.
        ShadowLooper.idleMainLooper();
        assertTrue(failed.isFinishing());
    }

    /** A routine that needs voice wake-up asks to set it up; with the earbuds away, that opens the app's start. */
    @Test
    public void wakeUpSetupOpensTheAppWhileTheEarbudsAreAway() {
        // Only "routine_extra_option" is supplied, and the earbuds are never paired in this test.
        Activity setup = Robolectric.buildActivity(RoutineEqualizerConfigActivity.class,
                new Intent().putExtra("routine_extra_option", 101)).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The dialog uses its own layout, so its OK button is found by id rather than as a dialog
        // button.
        dialog.findViewById(R.id.btn_ok).performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LaunchActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(setup.isFinishing());
    }

    /** An action run while the earbuds are away waits for them; an action no screen sets up is dropped. */
    @Test
    public void actionsReachTheEarbudsOnceReadyAndUnknownOnesNone() throws Exception {
        // Registers the action provider under the authority that run addresses, so the calls reach
        // it.
        Robolectric.setupContentProvider(RoutineActionProvider.class, "com.samsung.accessory.hearablemgr.bixbyroutine");
        // An action with no screen gets no bundle back at all.
        assertNull(run("lock_touchpad", "true"));
        // The dropped action also leaves no queue object behind.
        assertNull(RoutineQueue.instance);
        // With nothing paired yet, a known action is held and reported as "queued".
        assertEquals("queued", run("equalizer", "5").getString("result"));

        // Pairing delivers the held equalizer value, which the test polls for in the state.
        assertTrue(Earbuds.pairAndConnect(RuntimeEnvironment.getApplication()));
        EarbudsState buds = Earbuds.device().state;
        assertTrue(Earbuds.await(() -> buds.equalizer == 5));
        // Once the earbuds are connected, the action runs at once and reports "done".
        assertEquals("done", run("touchpad", "{\"left\":1,\"right\":2,\"left_name\":\"Voice command\",\"right_name\":\"Ambient sound\"}").getString("result"));
        assertTrue(Earbuds.await(() -> buds.touchpadLeft == 1 && buds.touchpadRight == 2));
        // The dropped lock action never arrives later either.
        assertFalse(buds.touchpadLocked);
    }

    /**
     * Returns the provider's reply bundle, or null when it gives none; no extras are ever passed.
     */
    private static Bundle run(String action, String value) {
        return RuntimeEnvironment.getApplication().getContentResolver()
                .call(Uri.parse("content://com.samsung.accessory.hearablemgr.bixbyroutine"), action, value, null);
    }

    /**
     * setup runs create, start and resume, so the screen has read the stored value before the test
     * touches it. A null stored value still puts the extra, with a null value.
     */
    private static <T extends Activity> T open(Class<T> screen, String stored) {
        return Robolectric.buildActivity(screen, new Intent().putExtra("intent_params", stored)).setup().get();
    }

    /**
     * Gives the position of the checked button within its group. With nothing checked, the id is
     * -1, findViewById returns null and the index is -1.
     */
    private static int checked(RadioGroup group) {
        return group.indexOfChild(group.findViewById(group.getCheckedRadioButtonId()));
    }

    /**
     * The value and the label both come back in the result intent: the value under the key it went
     * in with, the label under "label_params".
     */
    private static void assertResult(Activity screen, String value, String label) {
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(value, shadowOf(screen).getResultIntent().getStringExtra("intent_params"));
        assertEquals(label, shadowOf(screen).getResultIntent().getStringExtra("label_params"));
    }
}
