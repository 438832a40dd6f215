/*
 * Checks the settings menu in two ways: reached from the home screen with earbuds connected, and
 * opened directly with none. With earbuds connected, the home screen's card list is scrolled to
 * its end, the settings card is tapped, and SettingsActivity is built from the started intent.
 * Each row is then tapped in turn and the class of the started screen is compared. Every tap goes
 * through click, which idles past the tap gap before it reads the started intent.
 */
package com.samsung.accessory.hearablemgr.module.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.accessory.hearablemgr.AppTestRunner;
import com.samsung.accessory.hearablemgr.Earbuds;
import com.samsung.accessory.hearablemgr.module.aboutmenu.LabsActivity;
import com.samsung.accessory.hearablemgr.module.home.HomeActivity;
import com.samsung.accessory.hearablemgr.module.mainmenu.AmbientDuringCallsActivity;
import com.samsung.accessory.hearablemgr.module.mainmenu.EqualizerActivity;
import com.samsung.accessory.hearablemgr.module.mainmenu.InEarDetectionActivity;
import com.samsung.accessory.hearablemgr.module.mainmenu.SeamlessConnectionActivity;
import com.samsung.accessory.hearablemgr.module.notification.NewNotificationActivity;
import com.samsung.accessory.popcornmgr.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The earbuds settings menu (SettingsActivity hosting app.listener.SettingsMainMenuFragment), as
 * the home screen's menu card opens it.
 */
@RunWith(AppTestRunner.class)
public class SettingsMenuTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void homeMenuOpensSettingsWhoseRowsOpenTheirScreens() throws Exception {
        // Only this test pairs and connects, while the other builds SettingsActivity with no
        // earbuds at all.
        assertTrue(Earbuds.pairAndConnect(app));
        SettingsActivity settings = openSettingsFromHome();
        // The rows are checked as enabled before any tap, because the other test shows them
        // disabled while the earbuds are away.
        assertTrue(settings.findViewById(R.id.layout_item_equalizer).isEnabled());

        // rows and screens are parallel arrays in which the row at index i must start the screen
        // at index i, so both must keep the same length and order.
        int[] rows = {R.id.layout_item_equalizer, R.id.layout_item_notification, R.id.layout_item_during_calls,
                R.id.layout_item_seamless_connection, R.id.layout_item_in_ear_detection, R.id.layout_item_labs};
        Class<?>[] screens = {EqualizerActivity.class, NewNotificationActivity.class, AmbientDuringCallsActivity.class,
                SeamlessConnectionActivity.class, InEarDetectionActivity.class, LabsActivity.class};
        for (int i = 0; i < rows.length; i++) {
            // click returns the next started intent, so a row that starts nothing yields null and
            // the getComponent call on it fails the test.
            assertEquals(screens[i].getName(), click(settings.findViewById(rows[i])).getComponent().getClassName());
        }
    }

    @Test
    public void rowsAreDisabledWhileTheEarbudsAreAway() throws Exception {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertFalse(settings.findViewById(R.id.layout_item_equalizer).isEnabled());
        // Disabled rows also fade the labs icon to 0.4 alpha, which is compared with a 0.001
        // tolerance for float rounding.
        assertEquals(0.4f, settings.findViewById(R.id.image_icon_labs).getAlpha(), 0.001f);
    }

    private SettingsActivity openSettingsFromHome() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView cards = home.findViewById(R.id.recycler_view);
        // The settings card sits at the end of the card list, and scrolling there and then idling
        // lets the RecyclerView bind it so findViewById can reach it.
        cards.scrollToPosition(cards.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = click(home.findViewById(R.id.layout_item_settings));
        assertEquals(SettingsActivity.class.getName(), opened.getComponent().getClassName());
        return Robolectric.buildActivity(SettingsActivity.class, opened).setup().get();
    }

    /** Taps the view as a user does, one tap per half second (the app's click listeners drop quicker ones). */
    private Intent click(View view) {
        view.performClick();
        // Idling for 600 ms clears the half-second gap with room to spare and runs anything the
        // tap posted before the started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        return shadowOf(app).getNextStartedActivity();
    }
}
