/*
 * Checks that the companion host's broadcast opens LaunchActivity for the last-connected earbuds
 * only when they are disconnected and the request names this app's package. Setup makes the host
 * package appear installed and connects the earbuds. Each test then calls onReceive directly and
 * reads the queued activity starts from Robolectric's application shadow.
 */
package com.samsung.accessory.hearablemgr.core.aom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.samsung.accessory.hearablemgr.AppTestRunner;
import com.samsung.accessory.hearablemgr.Earbuds;
import com.samsung.accessory.hearablemgr.module.LaunchActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import store.DeviceStore;

/** The companion host app asks this app to open for the earbuds it manages. */
@RunWith(AppTestRunner.class)
public class AomReceiverTest {
    private Application app;

    @Before
    public void connect() throws Exception {
        app = RuntimeEnvironment.getApplication();
        PackageInfo host = new PackageInfo();
        host.packageName = DeviceStore.getUhmPackageName2();
        // Registers a package under the host's name with the shadow package manager, so the host
        // reads as installed before any receiver runs.
        shadowOf(app.getPackageManager()).installPackage(host);
        assertTrue(Earbuds.pairAndConnect(app));
    }

    @Test
    public void hostOpensTheAppForTheLastEarbudsWhileTheyAreAway() throws Exception {
        // The earbuds must be away first, since the other test shows that a connected state starts
        // nothing.
        assertTrue(Earbuds.disconnect(app));
        // The UI 8 host's receiver, declared beside the first, opens the app the same way.
        for (BroadcastReceiver receiver : new BroadcastReceiver[]{new AomReceiver(), new AomReceiverUI8x()}) {
            receiver.onReceive(app, new Intent().putExtra("packageName", app.getPackageName()));
            // getNextStartedActivity removes the intent it returns, so each loop pass inspects
            // only the launch its own receiver queued.
            Intent started = shadowOf(app).getNextStartedActivity();
            assertEquals(LaunchActivity.class.getName(), started.getComponent().getClassName());
            assertEquals(1009, started.getIntExtra("launch_mode", 0));
            assertEquals(Earbuds.ADDRESS, started.getStringExtra("deviceid"));
        }
    }

    /** Connected earbuds need no launch, and a request meant for another app is not this one's. */
    @Test
    public void noLaunchWhileConnectedOrForAnotherApp() throws Exception {
        // This call runs while setup's connection still holds, so it must queue nothing.
        new AomReceiver().onReceive(app, new Intent().putExtra("packageName", app.getPackageName()));
        assertTrue(Earbuds.disconnect(app));
        // Once disconnected, a foreign package name and then a missing extra must also be ignored
        // by both receivers.
        new AomReceiver().onReceive(app, new Intent().putExtra("packageName", "com.example.other"));
        new AomReceiver().onReceive(app, new Intent());
        new AomReceiverUI8x().onReceive(app, new Intent());
        // Null means none of the four calls queued an activity start.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
