/*
 * Checks what Application.onCreate leaves on the fresh Application that AppTestRunner has
 * Robolectric create for this test: the static core service and Bluetooth manager set, a receiver
 * for the core service's disconnect action, one bound service connection, MainService started, and
 * the messenger-ready broadcast sent.
 */
package com.samsung.accessory.hearablemgr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.samsung.accessory.hearablemgr.core.service.MainService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

/** The start: Application.onCreate builds its managers, registers its receivers and binds MainService. */
@RunWith(AppTestRunner.class)
public class ApplicationTest {

    @Test
    public void onCreateRegistersReceiversAndBindsMainService() {
        Application app = (Application) RuntimeEnvironment.getApplication();
        ShadowApplication shadow = shadowOf(app);

        assertNotNull(Application.coreService);
        assertNotNull(Application.bluetoothManager);
        assertTrue(shadow.hasReceiverForIntent(new Intent("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_DISCONNECTED")));
        // Exactly one binding is expected, so a second bind made during onCreate fails this count.
        assertEquals(1, shadow.getBoundServiceConnections().size());
        // getNextStartedService takes the first intent from the shadow's queue of started
        // services, so MainService must be the first service started.
        assertEquals(MainService.class.getName(), shadow.getNextStartedService().getComponent().getClassName());
        assertTrue(shadow.getBroadcastIntents().stream().anyMatch(i -> "com.samsung.accessory.hearablemgr.ACTION_MESSENGER_READY".equals(i.getAction())));
    }
}
