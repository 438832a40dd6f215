/*
 * Drives the plug-in receiver with broadcasts as a host app would. It asks the paired earbuds for
 * their battery and reads the response broadcasts, and it feeds in host battery answers, which
 * land in PluginBatteryInterface's map and its update broadcast. Every test pairs and connects
 * first. request clears the recorded broadcasts, sends, runs the main looper so the receiver
 * handles the broadcast, and returns the responses. respond does not clear, so counts taken with
 * sent after it include earlier broadcasts.
 */
package com.samsung.accessory.hearablemgr.core.plugininterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.samsung.accessory.hearablemgr.AppTestRunner;
import com.samsung.accessory.hearablemgr.Earbuds;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.stream.Collectors;

import battery.BatteryLevel;
import battery.PluginBatteryInterface;
import earbuds.EarbudsState;

/** The companion host app's requests and answers, as broadcasts to the manifest's plug-in receiver. */
@RunWith(AppTestRunner.class)
public class PluginInterfaceTest {
    /**
     * The package that answers are addressed to.
     */
    private static final String HOST = "com.example.host";
    private Application app;

    @Before
    public void connect() throws Exception {
        app = RuntimeEnvironment.getApplication();
        assertTrue(Earbuds.pairAndConnect(app));
    }

    @Test
    public void hostAsksTheBatteryAndGetsTheEarbudsLevels() throws Exception {
        // The answer is addressed to the asking package and carries the earbuds' levels as JSON
        // text in "data".
        Intent answer = request(Earbuds.ADDRESS, HOST).get(0);
        assertEquals(HOST, answer.getPackage());
        assertEquals("success", answer.getStringExtra("result"));
        assertEquals("earbud", answer.getStringExtra("device_type"));
        assertEquals("{\"totalBatteryLevel\":85,\"leftBatteryLevel\":90,\"rightBatteryLevel\":85}", answer.getStringExtra("data"));
    }

    /** The case's level comes only while a bud sits in it; other earbuds get a failure; no host, no answer. */
    @Test
    public void batteryAnswerFollowsTheCaseAndTheAsker() throws Exception {
        // Puts the left bud in the open case.
        Earbuds.device().update(state -> state.placementLeft = EarbudsState.PLACEMENT_IN_OPEN_CASE);
        // The answer is read from the core service's device state, so the test waits until that
        // state records the move (leftPlacement 3) before asking.
        assertTrue(Earbuds.await(() -> com.samsung.accessory.hearablemgr.Application.coreService.deviceState.leftPlacement == 3));
        assertEquals(60, new JSONObject(request(Earbuds.ADDRESS, HOST).get(0).getStringExtra("data")).getInt("cradleBatteryLevel"));
        // Asks about an address other than the paired one.
        Intent other = request("02:5A:B1:0D:5A:99", HOST).get(0);
        assertEquals("failure", other.getStringExtra("result"));
        assertNull(other.getStringExtra("data"));
        // Without a package name, no answer is broadcast at all.
        assertTrue(request(Earbuds.ADDRESS, null).isEmpty());
    }

    /** A host's own battery answer is kept by address and announced; one that is no number is dropped. */
    @Test
    public void hostBatteryAnswerIsKeptAndAnnounced() {
        // A plain number is stored under its address.
        respond("AA:BB:CC:DD:EE:01", "watch", "55");
        BatteryLevel level = (BatteryLevel) PluginBatteryInterface.batteryLevelMap.get("AA:BB:CC:DD:EE:01");
        assertEquals(Integer.valueOf(55), level.totalBatteryLevel);
        // Counted from the test's start, this is the first announcement.
        assertEquals(1, sent("com.samsung.accessory.hearablemgr.ACTION_PLUGIN_BATTERY_LEVEL_UPDATED").size());
        // "55%" is not a number, so nothing is stored under the upper-cased address and the count
        // stays at one.
        respond("aa:bb:cc:dd:ee:02", "band", "55%");
        assertNull(PluginBatteryInterface.batteryLevelMap.get("AA:BB:CC:DD:EE:02"));
        assertEquals(1, sent("com.samsung.accessory.hearablemgr.ACTION_PLUGIN_BATTERY_LEVEL_UPDATED").size());
    }

    private List<Intent> request(String address, String host) {
        // Clearing first keeps only this request's answers in the returned list.
        shadowOf(app).clearBroadcastIntents();
        app.sendBroadcast(new Intent(PluginInterface.ACTION_PLUGIN_REQUEST).putExtra("device_address", address)
                .putExtra("request_action", "action_battery_level").putExtra("request_package_name", host));
        // Broadcast delivery is queued on the main looper, so the looper is idled before the
        // responses are read.
        shadowOf(Looper.getMainLooper()).idle();
        return sent(PluginInterface.ACTION_PLUGIN_RESPONSE);
    }

    private void respond(String address, String type, String data) {
        app.sendBroadcast(new Intent(PluginInterface.ACTION_PLUGIN_RESPONSE).putExtra("device_address", address)
                .putExtra("request_action", "action_battery_level").putExtra("device_type", type)
                .putExtra("result", "success").putExtra("data", data));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<Intent> sent(String action) {
        // Every recorded broadcast since the last clear, filtered by action.
        return shadowOf(app).getBroadcastIntents().stream().filter(i -> action.equals(i.getAction())).collect(Collectors.toList());
    }
}
