/*
 * Drives the verification screens with Robolectric. A click on a menu row starts the next
 * activity, open builds that activity from the started intent, and the test then taps its request
 * or start button. The button turns disabled while the earbuds answer and is enabled again once
 * the exchange ends, which the tests wait for with Earbuds.await. Without earbuds, the taps leave
 * both buttons enabled. The last test follows the permission list to the screen that explains the
 * permissions and checks its nearby-device text.
 */
package com.samsung.accessory.hearablemgr.module.aboutgalaxywearable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.samsung.accessory.hearablemgr.AppTestRunner;
import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.Earbuds;
import com.samsung.accessory.hearablemgr.module.home.PermissionActivity;
import com.samsung.accessory.hearablemgr.module.setupwizard.PermissionsActivity;
import com.samsung.accessory.popcornmgr.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import earbuds.EarbudsState;

/**
 * The verification menu's device info and dump log screens, which ask the earbuds for their
 * versions and their logs, and the screen that explains the app's permissions.
 */
@RunWith(AppTestRunner.class)
public class VerificationTest {
    private Application app;

    @Before
    public void setUp() {
        app = (Application) RuntimeEnvironment.getApplication();
    }

    @Test
    public void deviceInfoShowsTheVersionsTheEarbudsSend() throws Exception {
        assertTrue(Earbuds.pairAndConnect(app));
        EarbudsState buds = Earbuds.device().state;
        VerificationMenuActivity menu = Robolectric.buildActivity(VerificationMenuActivity.class).setup().get();
        menu.findViewById(R.id.layout_debug).performClick();
        VerificationDeviceInfoActivity info = open(menu, VerificationDeviceInfoActivity.class);

        info.requestButton.performClick();
        assertFalse(info.requestButton.isEnabled());
        // The button's return to enabled is the wait condition, marking that the earbuds' answer
        // has been shown.
        assertTrue(Earbuds.await(info.requestButton::isEnabled));
        // Three lines, each giving the left and right values joined by a slash, in the order
        // hardware, software, touch controller.
        assertEquals("HW L/R : " + buds.hwVersion + "/" + buds.hwVersion + "\nSW L/R : " + buds.swVersion + "/" + buds.swVersion
                + "\nTSP L/R : " + buds.tspVersion + "/" + buds.tspVersion, text(info, R.id.layout_device_info_data));
    }

    @Test
    public void dumpLogRunsASessionToItsClose() throws Exception {
        assertTrue(Earbuds.pairAndConnect(app));
        VerificationMenuActivity menu = Robolectric.buildActivity(VerificationMenuActivity.class).setup().get();
        menu.findViewById(R.id.layout_dumplog).performClick();
        VerificationDumpLogActivity dump = open(menu, VerificationDumpLogActivity.class);

        dump.startButton.performClick();
        assertFalse(dump.startButton.isEnabled());
        // Waits for the status text to read close session, the end of the dump exchange; only then
        // is start enabled again.
        assertTrue(Earbuds.await(() -> "close session".equals(text(dump, R.id.layout_device_info_data))));
        assertTrue(dump.startButton.isEnabled());
    }

    /** Without earbuds the requests are not sent and the buttons stay as they are. */
    @Test
    public void requestsWaitForTheEarbuds() {
        VerificationDeviceInfoActivity info = Robolectric.buildActivity(VerificationDeviceInfoActivity.class).setup().get();
        info.requestButton.performClick();
        VerificationDumpLogActivity dump = Robolectric.buildActivity(VerificationDumpLogActivity.class).setup().get();
        dump.startButton.performClick();

        assertTrue(info.requestButton.isEnabled() && dump.startButton.isEnabled());
        // The public status field keeps its initial no data, since no session started.
        assertEquals("no data", dump.dumpStatusText);
    }

    @Test
    public void permissionScreenOpensFromThePermissionList() {
        PermissionActivity list = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        list.budsManagerPermissionLayout.performClick();
        BudsManagerPermissionActivity permissions = open(list, BudsManagerPermissionActivity.class);

        assertEquals(View.VISIBLE, permissions.findViewById(R.id.nearbydevice_layout).getVisibility());
        // The reason text must equal what PermissionsActivity builds for this screen, so both
        // screens show the same nearby-device wording.
        assertEquals(PermissionsActivity.buildNearbyDeviceDescription(permissions), text(permissions, R.id.text_required_permissions_reason_7));
    }

    private static <T extends Activity> T open(Activity from, Class<T> type) {
        // Takes the intent that from started and checks it targets type. It then builds that
        // activity from the same intent, so its extras pass on.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
