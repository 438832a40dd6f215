/*
 * Runs the earbuds' setting screens of the main menu against connected earbuds: advanced call
 * quality, ambient during calls, gaming mode, voice wake-up, equalizer, fit test and gyro
 * calibration. Each test builds its screen with Robolectric and taps a view, then either awaits
 * the earbuds' state or reads the screen. Where the earbuds are the source, their state is changed
 * through Earbuds.device().update, and the app's coreService is awaited before the screen is built
 * or tapped. Timed flows are moved forward by idling the main looper for set durations rather than
 * waiting in real time.
 */
package com.samsung.accessory.hearablemgr.module.mainmenu;

import static com.samsung.accessory.hearablemgr.Application.coreService;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;

import com.samsung.accessory.hearablemgr.AppTestRunner;
import com.samsung.accessory.hearablemgr.Earbuds;
import com.samsung.accessory.popcornmgr.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.time.Duration;

import earbuds.EarbudsState;

/**
 * The earbuds' setting screens of the main menu, each run connected to the earbuds stand-in: what
 * a tap changes reaches the earbuds, and the screens show what the earbuds report.
 */
@RunWith(AppTestRunner.class)
public class SoundSettingsTest extends ConnectedEarbuds {
    @Test
    public void advancedCallQualityRowTurnsSideToneOnAndSeamlessRowOpensItsScreen() throws Exception {
        AdvancedActivity screen = Robolectric.buildActivity(AdvancedActivity.class).setup().get();
        // Tapping the row rather than the switch itself must turn side tone on at the earbuds and
        // also check the switch.
        screen.findViewById(R.id.layout_call_quality_switch).performClick();
        assertTrue(Earbuds.await(() -> buds.sideTone));
        assertTrue(screen.callQualitySwitch.isChecked());

        // The seamless row only has to start SeamlessConnectionActivity, and the started intent's
        // class name is all that is checked.
        screen.findViewById(R.id.seamless_connection_content_layout).performClick();
        assertEquals(SeamlessConnectionActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void ambientDuringCallsSwitchReachesTheEarbuds() throws Exception {
        AmbientDuringCallsActivity screen = Robolectric.buildActivity(AmbientDuringCallsActivity.class).setup().get();
        // This switch sets the same sideTone field that the advanced call quality row sets.
        screen.switchBar.performClick();
        assertTrue(Earbuds.await(() -> buds.sideTone));
    }

    @Test
    public void gamingModeSwitchReachesTheEarbuds() throws Exception {
        GamingModeActivity screen = Robolectric.buildActivity(GamingModeActivity.class).setup().get();
        screen.switchBar.performClick();
        assertTrue(Earbuds.await(() -> buds.gameMode));
    }

    /** The switches open on what the earbuds report, not on what this app last sent. */
    @Test
    public void switchesShowTheEarbudsOwnSettings() throws Exception {
        // Both settings change in one update, but only sideToneStatus is awaited, so the game mode
        // value is expected to have arrived with it before the screens are built.
        Earbuds.device().update(state -> {
            state.sideTone = true;
            state.gameMode = true;
        });
        assertTrue(Earbuds.await(() -> coreService.earBudsInfo.sideToneStatus));
        assertTrue(Robolectric.buildActivity(AmbientDuringCallsActivity.class).setup().get().switchBar.isChecked());
        assertTrue(Robolectric.buildActivity(GamingModeActivity.class).setup().get().switchBar.isChecked());
    }

    /** This model keeps no voice wake-up (it has no AomManager): the screen opens and its switch stays off. */
    @Test
    public void voiceWakeUpOpensAndStaysOffWithoutAnAomManager() {
        BixbyVoiceWakeUpActivity screen = Robolectric.buildActivity(BixbyVoiceWakeUpActivity.class).setup().get();
        // After the tap the switch must still be off, and the screen must stay open rather than
        // finish.
        screen.switchBar.performClick();
        assertFalse(screen.switchBar.isChecked());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void equalizerPresetReachesTheEarbudsAndTheScreenFollowsTheirReport() throws Exception {
        EqualizerActivity screen = Robolectric.buildActivity(EqualizerActivity.class).setup().get();
        // Option views carry their preset number as a tag, so tag 1 is preset 1, and the earbuds
        // must receive equalizer 1 while its radio is checked.
        screen.optionLayout.findViewWithTag(1).performClick();
        assertTrue(Earbuds.await(() -> buds.equalizer == 1));
        assertTrue(radio(screen, 1).isChecked());

        // A preset changed on the earbuds alone, here 3, must move the check to radio 3 and clear
        // radio 1, so the screen follows their report and not its own last tap.
        Earbuds.device().update(state -> state.equalizer = 3);
        assertTrue(Earbuds.await(() -> radio(screen, 3).isChecked()));
        assertFalse(radio(screen, 1).isChecked());
    }

    /**
     * The check starts on the earbuds as the bar fills and ends in the result they answer once
     * they have measured both buds; earbuds that answer too late are timed out back to the start.
     */
    @Test
    public void fitTestEndsInTheEarbudsResultOrTimesOutWithoutIt() throws Exception {
        FitTestActivity screen = Robolectric.buildActivity(FitTestActivity.class).setup().get();
        // A 60 second fit tone is longer than the 10 seconds the looper is idled below, so the
        // earbuds never answer in time and the screen's timeout runs instead.
        buds.fitToneMillis = 60000;
        screen.buttonText.performClick();
        // The start shows on the earbuds as a first byte of 1 under key 0x9D, and containsKey
        // guards the get while nothing has been sent.
        assertTrue(Earbuds.await(() -> buds.values.containsKey(0x9D) && buds.values.get(0x9D)[0] == 1));
        assertEquals(screen.getString(R.string.keep_your_earbuds_in), screen.stateText.getText().toString());
        // Ten seconds of main looper time run the screen's timeout, and state 1 with the
        // check-your-fit text is where it returns.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(1, screen.state);
        assertEquals(screen.getString(R.string.fit_test_check_your_earbud_fit), screen.stateText.getText().toString());

        // With a 1 second tone the earbuds answer within the wait, so state 4 shows their result
        // (poor on both sides), and the first byte under 0x9D then goes back to 0.
        buds.fitToneMillis = 1000;
        screen.buttonText.performClick();
        assertTrue(Earbuds.await(() -> screen.state == 4));
        assertEquals(screen.getString(R.string.ear_adaptation_poor_fit_left_poor_right_poor), screen.stateText.getText().toString());
        assertTrue(Earbuds.await(() -> buds.values.get(0x9D)[0] == 0));
    }

    /** The check needs both buds in: with one out the screen says which, and nothing is started. */
    @Test
    public void fitTestWithABudOutShowsEachBudAndDoesNotStart() throws Exception {
        // The right bud is taken out and the test waits until coreService sees it, so the screen
        // opens with one bud in and one out.
        Earbuds.device().update(state -> state.placementRight = EarbudsState.PLACEMENT_OUTSIDE);
        assertTrue(Earbuds.await(() -> !coreService.deviceState.rightInEar));
        FitTestActivity screen = Robolectric.buildActivity(FitTestActivity.class).setup().get();
        screen.buttonText.performClick();
        // Without both buds in, the tap gives state 2, shows each side's placement, disables the
        // button and sends nothing, so key 0x9D never appears in the earbuds' values.
        assertEquals(2, screen.state);
        assertEquals(screen.getString(R.string.in_ear), screen.leftResultText.getText().toString());
        assertEquals(screen.getString(R.string.not_in_ear), screen.rightResultText.getText().toString());
        assertFalse(screen.buttonLayout.isEnabled());
        assertFalse(buds.values.containsKey(0x9D));
    }

    @Test
    public void screensCloseWhenTheEarbudsGoAway() throws Exception {
        AdvancedActivity advanced = Robolectric.buildActivity(AdvancedActivity.class).setup().get();
        FitTestActivity fitTest = Robolectric.buildActivity(FitTestActivity.class).setup().get();
        // One disconnect must finish both open screens, not only the one built last.
        assertTrue(Earbuds.disconnect(app));
        assertTrue(advanced.isFinishing());
        assertTrue(fitTest.isFinishing());
    }

    @Test
    public void gyroCalibrationStartsOnlyWithBothBudsInTheCaseAndFailsWhenNothingAnswers() throws Exception {
        GyroCalibrationActivity screen = Robolectric.buildActivity(GyroCalibrationActivity.class).setup().get();
        // Before both buds are placed in the open case, a tap must leave the progress frame
        // invisible after half a second, so nothing has started.
        screen.startButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.INVISIBLE, screen.progressFrame.getVisibility());

        // Both buds are put in the open case, and the test waits until coreService reports
        // rightState 3 before tapping again.
        Earbuds.device().update(state -> state.placementLeft = state.placementRight = EarbudsState.PLACEMENT_IN_OPEN_CASE);
        assertTrue(Earbuds.await(() -> coreService.deviceState.rightState == 3));
        screen.startButton.performClick();
        // idle() runs only what is due now, which is enough for the calibrating text to show
        // without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(screen.getString(R.string.calibrating_your_earbuds), screen.progressText.getText().toString());

        // Nothing answers the calibration, so after 21 seconds of looper time the screen must
        // report failure and show the start button again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21));
        assertEquals(screen.getString(R.string.couldnt_calibrate_earbuds), screen.progressText.getText().toString());
        assertEquals(View.VISIBLE, screen.startButton.getVisibility());
    }

    /**
     * Finds the preset's option view by its integer tag and then the radio inside it; a tag with
     * no view gives null, and the chained findViewById then throws a NullPointerException.
     */
    private static RadioButton radio(EqualizerActivity screen, int preset) {
        return screen.optionLayout.findViewWithTag(preset).findViewById(R.id.radio_option);
    }
}
