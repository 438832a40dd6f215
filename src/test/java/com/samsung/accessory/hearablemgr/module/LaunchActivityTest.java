package com.samsung.accessory.hearablemgr.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.samsung.accessory.hearablemgr.AppTestRunner;
import com.samsung.accessory.hearablemgr.Earbuds;
import com.samsung.accessory.hearablemgr.module.home.HomeActivity;
import com.samsung.accessory.hearablemgr.module.setupwizard.TermsAndConditionsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import popcorn.util.PopcornUtil;

/**
 * The launcher hands on to the setup wizard until the terms are agreed for a known device, then
 * to the home screen, passing on what its caller asked for.
 */
@RunWith(AppTestRunner.class)
public class LaunchActivityTest {

    @Test
    public void freshAppOpensTheSetupWizard() {
        Intent next = launch(new Intent());

        assertEquals(TermsAndConditionsActivity.class.getName(), next.getComponent().getClassName());
    }

    /** As the widgets, AOM and routines start it: for a device, in a launch mode. */
    @Test
    public void setUpPhoneOpensHomeForTheNamedDevice() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        assertTrue(Earbuds.pairAndConnect(app));
        app.getSharedPreferences("manager", Context.MODE_PRIVATE).edit()
                .putString("launch_activity.last_bt_address", "02:00:00:00:00:02").commit();

        Intent next = launch(new Intent().putExtra("deviceid", Earbuds.ADDRESS).putExtra("launch_mode", 2));

        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("launch_mode", 0));
        assertEquals(Earbuds.ADDRESS, PopcornUtil.getLastBtAddress());

        // A device that the phone has not paired is not taken as the last device.
        launch(new Intent().putExtra("deviceid", "02:00:00:00:00:09"));
        assertEquals(Earbuds.ADDRESS, PopcornUtil.getLastBtAddress());
    }

    private static Intent launch(Intent intent) {
        Activity launch = Robolectric.buildActivity(LaunchActivity.class, intent).setup().get();
        assertTrue(launch.isFinishing());
        return shadowOf(launch).getNextStartedActivity();
    }
}
