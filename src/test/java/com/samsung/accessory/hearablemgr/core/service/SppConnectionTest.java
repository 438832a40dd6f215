package com.samsung.accessory.hearablemgr.core.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.samsung.accessory.hearablemgr.AppTestRunner;
import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.Earbuds;
import com.samsung.accessory.hearablemgr.core.EarBudsInfo;
import com.samsung.accessory.hearablemgr.core.service.message.MsgLockTouchpad;
import com.samsung.accessory.hearablemgr.core.service.message.MsgSetAmbientMode;
import com.samsung.accessory.hearablemgr.core.service.message.MsgSetAmbientVolume;
import com.samsung.accessory.hearablemgr.core.service.message.MsgSetTouchpadOption;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;
import java.util.ConcurrentModificationException;
import java.util.List;
import java.util.stream.Collectors;

import app.fota.message.MessagePacket;
import app.fota.message.MsgSetNoiseControls;
import earbuds.EarbudsState;

/**
 * The serial link to the earbuds: CoreService opens it when they connect, keeps EarBudsInfo and
 * the device state from their status, sends the screens' commands framed as MessagePacket frames
 * them, drops frames that fail its checks, and says when the link ends.
 */
@RunWith(AppTestRunner.class)
public class SppConnectionTest {
    private static final String ACTION = "com.samsung.accessory.hearablemgr.core.service.CoreService.";

    private Application app;
    private CoreService service;
    private EarBudsInfo info;
    private EarbudsState buds;

    @Before
    public void connect() throws Exception {
        app = (Application) RuntimeEnvironment.getApplication();
        assertTrue(Earbuds.pairAndConnect(app));
        service = Application.coreService;
        info = service.earBudsInfo;
        buds = Earbuds.device().state;
    }

    @Test
    public void statusComesInOnConnectAndDisconnectEndsTheLink() throws Exception {
        assertEquals(90, info.batteryL);
        assertEquals(85, info.batteryR);
        assertEquals(60, info.batteryCase);
        assertTrue(info.wearingL && info.wearingR);
        assertEquals(2, info.ambientSoundVolume);
        assertEquals(2, info.touchpadOptionRight);
        assertEquals(buds.swVersion, info.deviceSWVer);
        assertEquals(85, service.deviceState.batteryRight);
        assertTrue(broadcasts().containsAll(Arrays.asList(ACTION + "ACTION_DEVICE_CONNECTED",
                ACTION + "ACTION_MSG_ID_EXTENDED_STATUS_UPDATED", ACTION + "ACTION_DEVICE_EXTENDED_STATUS_READY")));

        service.disconnectDevice3();
        assertTrue(Earbuds.await(() -> !service.isConnected() && !Earbuds.device().isConnected()));
        assertFalse(service.isExtendedStatusReady());
        assertTrue(broadcasts().containsAll(Arrays.asList(ACTION + "ACTION_DEVICE_DISCONNECTING",
                ACTION + "ACTION_DEVICE_DISCONNECTED_FROM_CONNECT", ACTION + "ACTION_DEVICE_DISCONNECTED")));
    }

    /** A link that drops while the audio profiles stay is told as ended, and opened again 5 s on. */
    @Test
    public void droppedLinkIsReportedAndReconnected() throws Exception {
        Earbuds.device().disconnect();
        assertTrue(Earbuds.await(() -> !service.isConnected()));
        assertTrue(broadcasts().contains(ACTION + "ACTION_DEVICE_DISCONNECTED_FROM_CONNECT"));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(Earbuds.await(() -> service.isConnected() && Earbuds.device().isConnected()));
    }

    @Test
    public void commandsReachTheEarbudsAndTheirAnswerUpdatesEarBudsInfo() throws Exception {
        service.sendSppMessage(new MsgSetAmbientMode(true));
        service.sendSppMessage(new MsgSetAmbientVolume(3));
        service.sendSppMessage(new MsgSetTouchpadOption((byte) 3, (byte) 1));
        service.sendSppMessage(new MsgLockTouchpad(true));

        assertTrue(Earbuds.await(() -> info.touchpadLocked));
        assertTrue(buds.ambientSound && buds.touchpadLocked);
        assertEquals(3, buds.ambientVolume);
        assertEquals(3, buds.touchpadLeft);
        assertEquals(1, buds.touchpadRight);
        assertTrue(info.ambientSound);
        assertEquals(3, info.ambientSoundVolume);
        assertEquals(3, info.touchpadOptionLeft);
        assertEquals(1, info.touchpadOptionRight);
    }

    /** Noise controls are answered with their own message (0x77), which the newer parser reads. */
    @Test
    public void noiseControlsAnswerUpdatesEarBudsInfoAndDeviceState() throws Exception {
        service.sendSppMessage(new MsgSetNoiseControls((byte) 1, 0));

        assertTrue(Earbuds.await(() -> service.deviceState.noiseControl));
        assertEquals(1, buds.noiseControls);
        assertEquals(1, info.getInfoNoiseControls());
    }

    /** The short status (0x2A) the buds send on their own when a battery or placement changes. */
    @Test
    public void shortStatusUpdatesBatteriesAndWearing() throws Exception {
        byte[] status = buds.status();
        status[1] = 40; // left battery
        status[5] = 0x31; // left in the open case, right in the ear
        Earbuds.device().write(frame(0x2A, status));

        assertTrue(Earbuds.await(() -> info.batteryL == 40));
        assertFalse(info.wearingL);
        assertTrue(info.wearingR);
        assertEquals(3, info.placementL);
        assertEquals(40, service.deviceState.leftBatteryLevel);
        assertTrue(broadcasts().contains(ACTION + "ACTION_MSG_ID_STATUS_UPDATED"));
    }

    /** A wrong CRC, a length field shorter than the frame, data too short for its message. */
    @Test
    public void badFramesAreDroppedAndTheLinkStaysUp() throws Exception {
        byte[] status = buds.status();
        status[1] = 10; // left battery
        byte[] wrongCrc = frame(0x2A, status);
        wrongCrc[wrongCrc.length - 2] ^= 1;
        byte[] shortLength = frame(0x2A, status);
        shortLength[1] -= 2;
        Earbuds.device().write(wrongCrc);
        Earbuds.device().write(shortLength);
        Earbuds.device().write(frame(0x2A, Arrays.copyOf(status, 2)));

        // A sound frame after them, with no battery in it: the ambient sound switched on by touch.
        Earbuds.device().write(frame(0x81, new byte[]{1}));
        assertTrue(Earbuds.await(() -> info.ambientSound));
        assertEquals(90, info.batteryL);
        assertTrue(service.isConnected() && Earbuds.device().isConnected());
    }

    private static byte[] frame(int id, byte[] data) {
        return new MessagePacket((byte) id) {
            @Override
            public byte[] getData() {
                return data;
            }
        }.toFrame();
    }

    /** The app's threads may still be sending while the list is read; it is then read again. */
    private List<String> broadcasts() {
        while (true) {
            try {
                return shadowOf(app).getBroadcastIntents().stream().map(Intent::getAction).collect(Collectors.toList());
            } catch (ConcurrentModificationException e) {
                // read again
            }
        }
    }
}
