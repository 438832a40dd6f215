package com.samsung.accessory.hearablemgr;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.ParcelUuid;

import com.samsung.accessory.hearablemgr.common.bluetooth.BluetoothA2dpStatic;
import com.samsung.accessory.hearablemgr.common.bluetooth.BluetoothHeadsetStatic;
import com.samsung.accessory.hearablemgr.common.preference.Preferences;
import com.samsung.accessory.hearablemgr.common.util.SetupWizardUtil;
import com.samsung.accessory.hearablemgr.core.service.SppConnectionManager;
import com.samsung.accessory.hearablemgr.module.setupwizard.TermsAndConditionsActivity;
import com.samsung.accessory.hearablemgr.module.setupwizard.legalnotice.asset.PrivacyNotice;
import com.samsung.accessory.hearablemgr.module.setupwizard.legalnotice.stms.EulaNotice;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothSocket;
import org.robolectric.util.ReflectionHelpers;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import app.bluetooth.HandsfreeUuids;
import earbuds.EarbudsDevice;
import earbuds.EarbudsState;

/**
 * The earbuds stand-in (earbuds.EarbudsDevice) as the phone under Robolectric sees it: Bluetooth
 * on, the earbuds bonded under the name the app takes for its own, their headset and A2DP
 * profiles connected, and their serial port answered by the stand-in. It needs the shadows
 * EarbudsShadowBluetoothAdapter and EarbudsShadowBluetoothDevice in the test's @Config.
 */
public final class Earbuds {
    public static final String ADDRESS = "02:5A:B1:0D:5A:01";
    /**
     * Earbuds announce the model's name with a short suffix of their own.
     */
    public static final String NAME = ApplicationModel.DEVICE_NAME + " (5A01)";
    private static final ParcelUuid A2DP_SINK = ParcelUuid.fromString("0000110B-0000-1000-8000-00805F9B34FB");
    private static final long TIMEOUT_MILLIS = 15000;

    private static EarbudsDevice device;
    /**
     * Whether the earbuds are out of their case and in range, so their serial port answers.
     */
    private static boolean inRange;
    /**
     * The body of the last extended status the app has handled.
     */
    private static volatile byte[] statusHandled;

    private Earbuds() {
    }

    /**
     * The earbuds of the last pairAndConnect, or null before it.
     */
    public static EarbudsDevice device() {
        return device;
    }

    /**
     * What a phone does when new earbuds are paired and come into range, on a freshly started app:
     * Bluetooth goes on, the earbuds are bonded, their audio profiles connect and each step is
     * broadcast. The app is left as its setup wizard leaves it for earbuds it has set up (terms
     * agreed, the last device, set up), since it opens its serial link only to those and its
     * launcher opens the home screen only then. Returns whether the app opened the link within
     * the timeout.
     */
    public static boolean pairAndConnect(Context context) throws InterruptedException {
        device = new EarbudsDevice(new EarbudsState(ApplicationModel.MODEL_NAME.substring(3) + "XXU0AUA1"));
        inRange = true;
        statusHandled = null;
        Application.coreService.addListener(message -> {
            if (message.id == 0x29) {
                statusHandled = message.getBody();
            }
        });
        context.getSharedPreferences("manager", Context.MODE_PRIVATE).edit()
                .putString("launch_activity.last_bt_address", ADDRESS).commit();
        Preferences.putBoolean(SetupWizardUtil.PREFERENCE_KEY_DONE, true, ADDRESS);
        TermsAndConditionsActivity.setPrivacyNoticeVersion(PrivacyNotice.create().getVersion());
        TermsAndConditionsActivity.setEulaVersion(new EulaNotice().getVersion());

        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice earbuds = adapter.getRemoteDevice(ADDRESS);
        ShadowBluetoothDevice shadowEarbuds = shadowOf(earbuds);
        shadowEarbuds.setName(NAME);
        shadowEarbuds.setBondState(BluetoothDevice.BOND_BONDED);
        shadowEarbuds.setUuids(new ParcelUuid[]{HandsfreeUuids.handsfreeUuid, A2DP_SINK, new ParcelUuid(SppConnectionManager.SPP_UUID)});
        ShadowBluetoothAdapter shadowAdapter = shadowOf(adapter);
        shadowAdapter.setBondedDevices(new HashSet<>(Collections.singleton(earbuds)));
        if (!adapter.isEnabled()) {
            shadowAdapter.setEnabled(true);
            context.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                    .putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON)
                    .putExtra(BluetoothAdapter.EXTRA_PREVIOUS_STATE, BluetoothAdapter.STATE_OFF));
        }
        // The profile proxies the app asked for arrive.
        shadowOf(Looper.getMainLooper()).idle();
        context.sendBroadcast(new Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, earbuds)
                .putExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_BONDED)
                .putExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, BluetoothDevice.BOND_BONDING));
        context.sendBroadcast(new Intent(BluetoothDevice.ACTION_ACL_CONNECTED).putExtra(BluetoothDevice.EXTRA_DEVICE, earbuds));
        setProfiles(context, earbuds, BluetoothProfile.STATE_CONNECTED, BluetoothProfile.STATE_CONNECTING);
        return await(true);
    }

    /**
     * The earbuds go out of range: their profiles disconnect and their serial link drops. Returns
     * whether the app saw the link go within the timeout.
     */
    public static boolean disconnect(Context context) throws InterruptedException {
        inRange = false;
        BluetoothDevice earbuds = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(ADDRESS);
        setProfiles(context, earbuds, BluetoothProfile.STATE_DISCONNECTED, BluetoothProfile.STATE_CONNECTED);
        device.disconnect();
        context.sendBroadcast(new Intent(BluetoothDevice.ACTION_ACL_DISCONNECTED).putExtra(BluetoothDevice.EXTRA_DEVICE, earbuds));
        return await(false);
    }

    /**
     * The socket behind the app's createInsecureRfcommSocketToServiceRecord: the stand-in answers
     * on it when it is the earbuds' serial port and they are in range, else it fails to connect.
     */
    static BluetoothSocket openSocket(BluetoothDevice remote, UUID uuid) throws IOException {
        BluetoothSocket socket = ReflectionHelpers.callStaticMethod(ShadowBluetoothSocket.class, "create",
                ReflectionHelpers.ClassParameter.from(BluetoothDevice.class, remote));
        ShadowBluetoothSocket shadowSocket = Shadow.extract(socket);
        if (inRange && ADDRESS.equals(remote.getAddress()) && SppConnectionManager.SPP_UUID.equals(uuid)) {
            device.connect(promptly(shadowSocket.getOutputStreamSink()), shadowSocket.getInputStreamFeeder());
        } else {
            // Robolectric's socket throws the given exception on connect() once it is closed.
            shadowSocket.setConnectException(new IOException("no serial port answers on " + remote.getAddress()));
            socket.close();
        }
        return socket;
    }

    /**
     * The app writes its frames without flushing them, as a Bluetooth socket needs none, and
     * Robolectric's socket pipe wakes neither its reader on new bytes nor its writer on room
     * freed, but once a second: the earbuds take what the app sent as soon as it is there and
     * let the app write on, as over the air.
     */
    private static InputStream promptly(InputStream pipe) {
        return new FilterInputStream(pipe) {
            @Override
            public int read() throws IOException {
                for (int i = 0; i < 500 && in.available() == 0; i++) {
                    try {
                        Thread.sleep(2);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                        break;
                    }
                }
                int b = in.read();
                synchronized (in) {
                    in.notifyAll();
                }
                return b;
            }
        };
    }

    /**
     * The headset and A2DP profiles go to state, each change broadcast as the phone does; the app
     * reads them from the proxies it holds.
     */
    private static void setProfiles(Context context, BluetoothDevice earbuds, int state, int previousState) {
        BluetoothHeadset headset = BluetoothHeadsetStatic.getProxy();
        BluetoothA2dp a2dp = BluetoothA2dpStatic.getProxy();
        if (headset == null || a2dp == null) {
            throw new IllegalStateException("the app holds no headset or A2DP proxy");
        }
        shadowOf(headset).addDevice(earbuds, state);
        shadowOf(a2dp).addDevice(earbuds, state);
        for (String action : new String[]{BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED, BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED}) {
            context.sendBroadcast(new Intent(action)
                    .putExtra(BluetoothDevice.EXTRA_DEVICE, earbuds)
                    .putExtra(BluetoothProfile.EXTRA_STATE, state)
                    .putExtra(BluetoothProfile.EXTRA_PREVIOUS_STATE, previousState));
        }
    }

    /**
     * Runs the main looper, while the app's and the earbuds' threads work, until condition holds
     * (what the app sent has reached the earbuds, or their answer has come in); false when it
     * still doesn't after the timeout.
     */
    public static boolean await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + TIMEOUT_MILLIS;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    /**
     * As await, and until the app has handled the extended status that the earbuds sent last, so
     * that an older one can no longer come in late and set back what the app's next command
     * changes; then the screens hear of it.
     */
    public static boolean awaitStatus(BooleanSupplier condition) throws InterruptedException {
        boolean handled = await(() -> condition.getAsBoolean() && Arrays.equals(statusHandled, device.state.extendedStatus()));
        shadowOf(Looper.getMainLooper()).idle();
        return handled;
    }

    /**
     * Runs the main looper, while the app's own threads work, until the app's serial link is up
     * (or down) and the earbuds see it so; then once more for the first answers to land.
     */
    private static boolean await(boolean connected) throws InterruptedException {
        long end = System.currentTimeMillis() + TIMEOUT_MILLIS;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if ((Application.coreService.connectedDevice != null) == connected && device.isConnected() == connected
                    && (!connected || Application.coreService.isExtendedStatusReady())) {
                Thread.sleep(300);
                shadowOf(Looper.getMainLooper()).idle();
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }
}
