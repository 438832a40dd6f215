/*
 * Drives the find screen with Robolectric while the earbuds are paired and connected by the base
 * class's setup, and checks both the screen and the earbuds' state. Each test reaches the screen
 * through open(), which taps the home screen's menu entry and builds the activity from the intent
 * that tap starts, so the home screen's routing is covered too. Screen text is read straight after
 * a click, while the earbuds' state is polled with Earbuds.await. Each test destroys its
 * controller at the end.
 */
package com.samsung.accessory.hearablemgr.module.mainmenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.samsung.accessory.hearablemgr.AppTestRunner;
import com.samsung.accessory.hearablemgr.Earbuds;
import com.samsung.accessory.hearablemgr.R;
import com.samsung.accessory.hearablemgr.module.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import app.fmm.config.FmmControl;

/** The find screen, opened from the home screen's menu, connected to the earbuds stand-in. */
@RunWith(AppTestRunner.class)
public class FindMyEarbudsTest extends ConnectedEarbuds {
    @Test
    public void ringStartsAndStopsAndAMuteWhileRingingReachesTheEarbuds() throws Exception {
        // Before any tap the status reads not ringing, and the same text is expected again after
        // the second tap, so the one find button both starts and stops the ring.
        ActivityController<FindMyEarbudsActivity> controller = open();
        FindMyEarbudsActivity screen = controller.get();
        assertEquals(screen.getString(R.string.menu_find_not_ringing), screen.statusText.getText().toString());
        screen.findButton.performClick();
        assertEquals(screen.getString(R.string.menu_find_ringing), screen.statusText.getText().toString());
        // The screen's text changes at once on click, but the ring on the earbuds is awaited, so
        // the two are checked separately.
        assertTrue(Earbuds.await(() -> buds.ringing));
        // Muting the left side during the ring must leave the right side unmuted, and the button's
        // label must turn to the unmute text.
        screen.muteLeftButton.performClick();
        assertTrue(Earbuds.await(() -> buds.mutedLeft && !buds.mutedRight));
        assertEquals(screen.getString(R.string.menu_unmute), screen.muteLeftButton.getText().toString());
        screen.findButton.performClick();
        assertEquals(screen.getString(R.string.menu_find_not_ringing), screen.statusText.getText().toString());
        assertTrue(Earbuds.await(() -> !buds.ringing));
        controller.destroy();
    }

    /** The earbuds end a ring themselves after their own ring time, and the screen follows. */
    @Test
    public void ringTheEarbudsEndReturnsTheScreenToItsStart() throws Exception {
        // The earbuds' own ring time is cut to 500 ms so they end the ring themselves within the
        // wait, and the screen must then go back to its start label and not-ringing status.
        buds.ringMillis = 500;
        ActivityController<FindMyEarbudsActivity> controller = open();
        FindMyEarbudsActivity screen = controller.get();
        screen.findButton.performClick();
        assertTrue(Earbuds.await(() -> buds.ringing));
        assertTrue(Earbuds.await(() -> screen.getString(R.string.button_start).equals(screen.findButton.getText().toString())));
        assertEquals(screen.getString(R.string.menu_find_not_ringing), screen.statusText.getText().toString());
        // The static FmmControl.isRinging flag must also be cleared when the earbuds end the ring
        // themselves.
        assertFalse(FmmControl.isRinging);
        controller.destroy();
    }

    @Test
    public void screenClosesWhenTheEarbudsDisconnect() throws Exception {
        ActivityController<FindMyEarbudsActivity> controller = open();
        // A ring is started first, so the disconnect arrives while the screen is busy, and the
        // screen must still be finishing.
        controller.get().findButton.performClick();
        assertTrue(Earbuds.disconnect(app));
        assertTrue(controller.get().isFinishing());
        controller.destroy();
    }

    /** Taps the find entry of the home screen's menu card. */
    private ActivityController<FindMyEarbudsActivity> open() {
        // setup() runs the home screen through create, start and resume, so its menu card is built
        // before it is measured.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View window = home.getWindow().getDecorView();
        // The window gets an exact 1080 by 4000 pixel measure and layout, which is tall enough
        // that the menu card's find row is laid out before it is tapped.
        window.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        window.layout(0, 0, 1080, 4000);
        home.findViewById(R.id.layout_item_find_my_earbuds).performClick();
        // Advancing the main looper by 600 ms lets any posted or delayed start of the find screen
        // happen before the started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(FindMyEarbudsActivity.class.getName(), opened.getComponent().getClassName());
        // The find screen is built from the exact intent that home started, so any extras home put
        // on it reach the screen.
        return Robolectric.buildActivity(FindMyEarbudsActivity.class, opened).setup();
    }
}
