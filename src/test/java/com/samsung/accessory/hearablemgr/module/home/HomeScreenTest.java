/*
 * Tests HomeActivity under Robolectric on a 1200dp-tall screen, giving the recycler view room to
 * lay out the cards that card() looks up. Most tests start with openHome(), which pairs and
 * connects the earbuds through Earbuds and keeps their live EarbudsState in buds. Commands sent
 * from the cards are checked by waiting for that state to change. Changes pushed from the earbuds'
 * side through Earbuds.device().update() are checked by waiting for the views to change. The
 * controller and home fields are set by openHome() or by the Bluetooth-off test, while renew()
 * only fetches the application.
 */
package com.samsung.accessory.hearablemgr.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.e_2;
import com.samsung.accessory.hearablemgr.AppTestRunner;
import com.samsung.accessory.hearablemgr.Earbuds;
import com.samsung.accessory.hearablemgr.core.service.CoreService;
import com.samsung.accessory.hearablemgr.module.mainmenu.FindMyEarbudsActivity;
import com.samsung.accessory.hearablemgr.module.mainmenu.FitTestActivity;
import com.samsung.accessory.hearablemgr.module.mainmenu.TouchpadActivity;
import com.samsung.accessory.hearablemgr.module.settings.SettingsActivity;
import com.samsung.accessory.hearablemgr.module.tipsmanual.TipsAndUserManualActivity;
import com.samsung.accessory.popcornmgr.R;
import com.samsung.accessory.popcornmgr.core.appwidget.WidgetMasterProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import earbuds.EarbudsState;

/**
 * The home screen, mostly with the earbuds stand-in connected: the header shows the earbuds and
 * their batteries, the cards send their commands and follow the earbuds' answers, tips come one
 * after another, and the drawer disconnects them, after which the disconnected card connects
 * again; with Bluetooth off the screen asks to turn it on.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "h1200dp")
public class HomeScreenTest {
    private Application app;
    /**
     * Kept so resume() can pause and resume the same screen.
     */
    private ActivityController<HomeActivity> controller;
    private HomeActivity home;
    /**
     * Live earbuds state set by openHome(); tests wait on it to see that a command arrived.
     */
    private EarbudsState buds;

    @Before
    public void renew() {
        // Only the application is fetched here; each test builds its own screen.
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void headerShowsTheEarbudsAndFollowsTheirBatteries() throws Exception {
        openHome();
        assertEquals(Earbuds.NAME, text(R.id.text_device_name));
        assertEquals(home.getString(R.string.connected), text(R.id.text_connection_state));
        // 90% on the left bud and 60% on the case are the levels the earbuds report right after
        // pairAndConnect().
        assertEquals("L 90%", text(R.id.text_battery_left));
        assertEquals("Case 60%", text(R.id.text_battery_case));

        // The right bud runs low and the case goes out of reach.
        Earbuds.device().update(state -> {
            state.batteryRight = 5;
            state.batteryCase = EarbudsState.NO_CASE;
        });
        // The update reaches the view asynchronously, so the test waits on the text instead of
        // reading it at once.
        assertTrue(Earbuds.await(() -> "R 5%".equals(text(R.id.text_battery_right))));
        Spanned right = (Spanned) ((TextView) home.findViewById(R.id.text_battery_right)).getText();
        // At 5%, the right bud's text carries exactly one ForegroundColorSpan, which colours the
        // low level.
        assertEquals(1, right.getSpans(0, right.length(), ForegroundColorSpan.class).length);
        // With NO_CASE the case text is GONE, not shown as 0%.
        assertEquals(View.GONE, home.findViewById(R.id.text_battery_case).getVisibility());
    }

    @Test
    public void ambientSoundSwitchSendsTheCommandAndTheCardFollowsTheEarbuds() throws Exception {
        openHome();
        // card() fails the test if the switch is not laid out in the recycler view.
        CompoundButton ambientSwitch = card(R.id.switch_ambient_sound);
        assertEquals(home.getString(R.string.vn_off), text(R.id.text_ambient_sound_description));

        ambientSwitch.performClick();
        // The switch and description are checked only after the earbuds' state turns true, which
        // shows the command arrived.
        assertTrue(Earbuds.await(() -> buds.ambientSound));
        assertTrue(ambientSwitch.isChecked());
        // Turning ambient sound on shows the high-level description.
        assertEquals(home.getString(R.string.settings_ambient_sound_subtext_high), text(R.id.text_ambient_sound_description));

        // Touched on the bud itself, ambient sound goes off; the card follows the status.
        Earbuds.device().update(state -> state.ambientSound = false);
        // The switch and the description must both follow, so one wait condition covers both.
        assertTrue(Earbuds.await(() -> !ambientSwitch.isChecked()
                && home.getString(R.string.vn_off).equals(text(R.id.text_ambient_sound_description))));
    }

    @Test
    public void minusAndPlusStepTheAmbientLevelAndWarnOnceOfHowling() throws Exception {
        openHome();
        card(R.id.switch_ambient_sound).performClick();
        assertTrue(Earbuds.awaitStatus(() -> buds.ambientSound));
        // From level 2 (high), minus sends level 1, shown as medium.
        tap(card(R.id.image_ambient_sound_minus));
        assertTrue(Earbuds.awaitStatus(() -> buds.ambientVolume == 1));
        assertEquals(home.getString(R.string.settings_ambient_sound_subtext_medium), text(R.id.text_ambient_sound_description));
        // Lowering the level shows no dialog.
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());

        tap(card(R.id.image_ambient_sound_plus));
        assertTrue(Earbuds.awaitStatus(() -> buds.ambientVolume == 2));
        // Raising the level back to 2 shows the howling warning once.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        // A second minus/plus round ends at level 2 again, yet the dialog count stays at 1: the
        // warning is not shown again.
        tap(card(R.id.image_ambient_sound_minus));
        tap(card(R.id.image_ambient_sound_plus));
        assertTrue(Earbuds.await(() -> buds.ambientVolume == 2));
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void cardsOpenTheirScreens() throws Exception {
        // Each assertOpens() taps once and takes one started Intent, so the order of these checks
        // matters.
        openHome();
        assertOpens(card(R.id.layout_touch_controls), TouchpadActivity.class);
        assertOpens(card(R.id.layout_item_find_my_earbuds), FindMyEarbudsActivity.class);
        assertOpens(card(R.id.layout_item_settings), SettingsActivity.class);
        assertOpens(card(R.id.layout_item_tips_and_manual), TipsAndUserManualActivity.class);
    }

    /**
     * The fit test tip comes first; "not now" puts it off for 30 days and the next tip takes its
     * place. The widget tip is offered only while none of the app's widgets is placed.
     */
    @Test
    public void tipCardsComeOneAfterAnother() throws Exception {
        openHome();
        // With fresh state, the fit test tip comes first.
        assertEquals(home.getString(R.string.inline_que_earbuds_fit_test_desc), text(R.id.text_description));
        assertOpens(card(R.id.text_action), FitTestActivity.class);
        // Brings the screen back after the fit test screen was started, as returning to home
        // would.
        resume();
        // text_cancel is the tip's "not now" action.
        tap(card(R.id.text_cancel));
        // The bound is 29 days rather than 30, leaving slack for time that passes between the tap
        // and this check.
        assertTrue(e_2.Z("preference_tipcards.fit_test_show_time") > System.currentTimeMillis() + Duration.ofDays(29).toMillis());
        resume();
        assertEquals(home.getString(R.string.card_oobe_tips_desc), text(R.id.text_description));

        // With both of these keys set to false, the widget tip is the one shown after the next
        // resume.
        e_2.D0("preference_tipcards.oobe_tips_card_show_again", Boolean.FALSE);
        e_2.D0("preference_tipcards.smart_things_find_card_show_again", Boolean.FALSE);
        resume();
        assertEquals(home.getString(R.string.recommend_to_install_widget_desc), text(R.id.text_description));
        // Placing one widget from the app's provider through the shadow AppWidgetManager must take
        // the widget tip away on the next resume.
        shadowOf(AppWidgetManager.getInstance(app)).createWidget(WidgetMasterProvider.class, R.layout.widget_view_quick_control_port);
        resume();
        assertFalse(home.getString(R.string.recommend_to_install_widget_desc).equals(text(R.id.text_description)));
    }

    /**
     * The drawer's row of these earbuds disconnects them; the disconnected card then takes the
     * top, the controls go dim, and its Connect brings the earbuds and the device cards back.
     */
    @Test
    public void drawerDisconnectsAndTheDisconnectedCardConnectsAgain() throws Exception {
        openHome();
        Toolbar toolbar = home.findViewById(R.id.toolbar);
        // Every image button in the toolbar is tapped, the navigation button among them, so the
        // test does not rely on that button's index.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                tap(toolbar.getChildAt(i));
            }
        }
        // Without stepped frames the drawer would not finish opening, and isDrawerOpen() would
        // stay false.
        slideDrawer();
        assertTrue(home.isDrawerOpen());
        ListView devices = home.findViewById(R.id.list_devices);
        // The list's first row is these earbuds; its action reads Disconnect while they are
        // connected.
        TextView chooser = devices.getChildAt(0).findViewById(R.id.text_action);
        assertEquals(home.getString(R.string.disconnect), chooser.getText().toString());
        tap(chooser);
        // The application's static core service, whose connection state the waits below check.
        CoreService core = com.samsung.accessory.hearablemgr.Application.coreService;
        assertTrue(Earbuds.await(() -> !core.isConnected()));
        // Runs the tasks already posted so the disconnected layout is in place before the views
        // are read.
        idle();

        assertEquals(home.getString(R.string.your_earbuds_are_t_connected_to_your_phone), text(R.id.text_description));
        // While disconnected, the battery row is GONE and the device cards are disabled.
        assertEquals(View.GONE, home.findViewById(R.id.layout_battery).getVisibility());
        assertFalse(card(R.id.layout_ambient_sound).isEnabled());
        assertFalse(card(R.id.layout_touch_controls).isEnabled());
        assertFalse(core.isConnected());

        // text_action is now the Connect action of the disconnected card; the wait needs both the
        // connection and the extended status before reading views.
        tap(card(R.id.text_action));
        assertTrue(Earbuds.await(() -> core.isConnected() && core.isExtendedStatusReady()));
        idle();
        assertEquals("L 90%", text(R.id.text_battery_left));
        // After reconnecting, the fit test tip is back at the top.
        assertEquals(home.getString(R.string.inline_que_earbuds_fit_test_desc), text(R.id.text_description));
        assertTrue(card(R.id.layout_ambient_sound).isEnabled());
    }

    @Test
    public void drawerSettingsAndNewDeviceOpenTheirScreens() throws Exception {
        openHome();
        // Opened directly here, since only the drawer's own views are tapped.
        home.openDrawer();
        idle();
        assertOpens(home.findViewById(R.id.image_drawer_setting), GalaxyWearableSettingActivity.class);

        // A new device is added in the manager app this plug-in belongs to.
        tap(home.findViewById(R.id.layout_connect_new_device));
        Intent manager = shadowOf(home).getNextStartedActivity();
        // The Intent must be limited to the package getUhmPackageName2() returns, and it must
        // carry isFromPlugin set to true.
        assertEquals(popcorn.util.PopcornUtil.getUhmPackageName2(), manager.getPackage());
        assertTrue(manager.getBooleanExtra("isFromPlugin", false));
        // Handing over to that app also finishes the home screen.
        assertTrue(home.isFinishing());
    }

    /** Disconnected and with Bluetooth off, the home screen offers to turn Bluetooth on and connect. */
    @Test
    public void withBluetoothOffHomeAsksToTurnItOn() {
        // No pairAndConnect() here, so the screen starts disconnected.
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        home = controller.get();
        assertEquals(home.getString(R.string.your_earbuds_are_t_connected_to_your_phone), text(R.id.text_description));
        // The latest shown dialog is the request to turn Bluetooth on.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(BluetoothAdapter.getDefaultAdapter().isEnabled());
        // bluetoothEnabler is cleared once the request has been handled.
        assertNull(home.bluetoothEnabler);
    }

    private void openHome() throws Exception {
        // Pairing must succeed before the screen is built, so the screen opens connected; buds is
        // read afterwards, so it holds the connected device's state.
        assertTrue(Earbuds.pairAndConnect(app));
        buds = Earbuds.device().state;
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        home = controller.get();
    }

    /**
     * Searches the recycler view first, then the whole screen, so when an id such as
     * text_description occurs in both, the card's view is read. If neither has the id, getText()
     * throws NullPointerException.
     */
    private String text(int id) {
        TextView view = home.findViewById(R.id.recycler_view).findViewById(id);
        return (view != null ? view : (TextView) home.findViewById(id)).getText().toString();
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T card(int id) {
        // Only the recycler view is searched, so header views cannot be found this way; a card
        // that is not laid out fails at assertNotNull.
        T view = home.findViewById(R.id.recycler_view).findViewById(id);
        assertNotNull(view);
        return view;
    }

    private void assertOpens(View view, Class<?> screen) {
        tap(view);
        // If the tap starts nothing, getNextStartedActivity() returns null and the class-name
        // check fails.
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
    }

    /** A user's tap; single-click views take no other tap for the next 500 ms. */
    private static void tap(View view) {
        view.performClick();
        // Without this looper time, a second tap in the same test would land inside the 500 ms
        // cool-down and be ignored.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** Robolectric draws no frames, so the drawer's slide is stepped on as drawing would. */
    private void slideDrawer() {
        // 40 frames of 16 ms each, about 640 ms of looper time; each frame calls computeScroll()
        // to move the drawer's scroller forward.
        for (int frame = 0; frame < 40; frame++) {
            home.drawerLayout.computeScroll();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    private void resume() {
        // Reruns the screen's resume path, where the tip card is chosen again; idle() then runs
        // what that path posted.
        controller.pause().resume();
        idle();
    }

    private static void idle() {
        // Runs only the tasks already due and does not move the clock forward, unlike tap().
        shadowOf(Looper.getMainLooper()).idle();
    }
}
