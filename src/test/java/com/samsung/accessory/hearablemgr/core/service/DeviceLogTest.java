/*
 * Checks the earbuds' log pull as driven by broadcasts to the app. The test sends a request
 * broadcast, and the device log manager held by the static core service pulls the logs from the
 * connected earbuds. The test waits on the manager's logPath and pendingRequest fields, then reads
 * the files under BudsLogManager's internal log path. The second test shows the same broadcasts
 * leave the manager idle without a connection, or when the left battery is low.
 */
package com.samsung.accessory.hearablemgr.core.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.samsung.accessory.hearablemgr.AppTestRunner;
import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.Earbuds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import earbuds.EarbudsState;

/**
 * The issue tracker and the support app ask for the earbuds' logs by broadcast; the logs are pulled
 * over the serial link and written to the app's log folder.
 */
@RunWith(AppTestRunner.class)
public class DeviceLogTest {
    private Application app;

    @Before
    public void setUp() {
        app = (Application) RuntimeEnvironment.getApplication();
    }

    @Test
    public void issueTrackerGetsBothBudsLogs() throws Exception {
        assertTrue(Earbuds.pairAndConnect(app));
        EarbudsState buds = Earbuds.device().state;
        DeviceLogManager manager = Application.coreService.deviceLogManager;
        app.sendBroadcast(new Intent("com.samsung.android.issuetracker.budslogrequest"));
        // Done once the manager has a log path and no request is pending any more.
        assertTrue(Earbuds.await(() -> manager.logPath != null && !manager.pendingRequest));
        assertTrue(new File(manager.logPath).exists());

        // Two core dump files are expected, one for each bud.
        File[] coreDumps = logs("_coreDump_");
        assertEquals(2, coreDumps.length);
        // Compared against a 68-byte buffer holding the extended status followed by the device
        // info; any bytes after them stay zero.
        assertArrayEquals(ByteBuffer.allocate(68).put(buds.extendedStatus()).put(buds.deviceInfo()).array(),
                Files.readAllBytes(coreDumps[0].toPath()));
        assertEquals(1, logs("_traceLog_R_").length);
        // The left trace log is read as ASCII and must begin with "side L, " followed by the
        // earbuds' software version.
        assertTrue(new String(Files.readAllBytes(logs("_traceLog_L_")[0].toPath()), StandardCharsets.US_ASCII)
                .startsWith("side L, " + buds.swVersion));
        // After the logs are written, the core service no longer reports itself busy.
        assertFalse(Application.coreService.isBusy());
    }

    /** Without earbuds, or with too little battery for the support app, no log is started. */
    @Test
    public void requestsTheEarbudsCannotServeAreRefused() throws Exception {
        DeviceLogManager manager = Application.coreService.deviceLogManager;
        app.sendBroadcast(new Intent("com.samsung.android.issuetracker.budslogrequest"));
        // Runs the receiver posted on the main looper before the manager's flags are checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(manager.pendingRequest || manager.logInProgress);

        assertTrue(Earbuds.pairAndConnect(app));
        Earbuds.device().update(buds -> buds.batteryLeft = 9);
        // Waits until the core service's own state shows left battery 9, so the refusal comes from
        // that level and not from a stale one.
        assertTrue(Earbuds.await(() -> Application.coreService.deviceState.batteryLeft == 9));
        app.sendBroadcast(new Intent("com.samsung.android.gearlog_sm_request"));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(manager.pendingRequest || manager.logInProgress);
        // The support-app request leaves extraction at its initial 0.
        assertEquals(0, manager.extractionState);
    }

    private static File[] logs(String kind) {
        return new File(BudsLogManager.getInternalLogPath()).listFiles((dir, name) -> name.contains(kind));
    }
}
