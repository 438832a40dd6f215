/*
 * Turns LE Audio connection and active-device broadcasts into one connection state per device pair
 * and rebroadcasts it internally as ACTION_CONNECTION_STATE_CHANGED. The receiver routes both
 * system actions into onConnectionStateChangedInternal, which resolves the primary device, merges
 * its state with its pair's state through STATE_MAP, and sends the result under the primary
 * device. A static map of last-sent states stops the same non-disconnected state being sent twice
 * for one address. initialize must run before any event or send, because it sets the shared
 * context and that map.
 */
package com.samsung.accessory.hearablemgr.common.bluetooth.leaudio;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.samsung.accessory.hearablemgr.common.bluetooth.BluetoothProfileUtil;
import com.samsung.accessory.hearablemgr.common.util.BluetoothUtil;
import com.samsung.accessory.hearablemgr.common.util.SendBroadcastUtil;

import java.util.HashMap;

import seccompat.android.util.Log;

public class BluetoothLeAudioDevice {
    private static final boolean             LEAD_DEVICE_ONLY           = false;
    /**
     * Rows are indexed by the device's own state and columns by its pair's state. The result is
     * CONNECTED if either side is connected, otherwise CONNECTING if either is connecting,
     * otherwise DISCONNECTING if either is disconnecting, and DISCONNECTED only when both are. For
     * example, own DISCONNECTING (3) with pair CONNECTING (1) gives STATE_MAP[3][1], which is
     * CONNECTING.
     */
    private static final int[][]             STATE_MAP                  = new int[][] {
                                                // [state][pairState]
                                                // STATE_DISCONNECTED
                                                { BluetoothProfile.STATE_DISCONNECTED,
                                                        BluetoothProfile.STATE_CONNECTING,
                                                        BluetoothProfile.STATE_CONNECTED,
                                                        BluetoothProfile.STATE_DISCONNECTING, },
                                                // STATE_CONNECTING
                                                { BluetoothProfile.STATE_CONNECTING,
                                                        BluetoothProfile.STATE_CONNECTING,
                                                        BluetoothProfile.STATE_CONNECTED,
                                                        BluetoothProfile.STATE_CONNECTING, },
                                                // STATE_CONNECTED
                                                { BluetoothProfile.STATE_CONNECTED,
                                                        BluetoothProfile.STATE_CONNECTED,
                                                        BluetoothProfile.STATE_CONNECTED,
                                                        BluetoothProfile.STATE_CONNECTED, },
                                                // STATE_DISCONNECTING
                                                { BluetoothProfile.STATE_DISCONNECTING,
                                                        BluetoothProfile.STATE_CONNECTING,
                                                        BluetoothProfile.STATE_CONNECTED,
                                                        BluetoothProfile.STATE_DISCONNECTING, }, };

    private static final String              TAG                        = "Popcorn_BluetoothLeAudioDevice";

    public static final String               ACTION_CONNECTION_STATE_CHANGED = "com.samsung.accessory.popcornmgr.BluetoothLeAudioDevice.ACTION_CONNECTION_STATE_CHANGED";

    private static Context                   sContext;
    private static LastSentConnectionState   sLastSentConnectionState;

    /**
     * Both actions end up in the same merge-and-send path. The active-device action differs only
     * in that it re-reads the state instead of taking it from the intent.
     */
    private static final BroadcastReceiver   sReceiver                  = new BroadcastReceiver() {
                                                @Override
                                                public void onReceive(Context context, Intent intent) {
                                                    switch (intent.getAction()) {
                                                        case BluetoothLeAudioStatic.ACTION_LE_AUDIO_ACTIVE_DEVICE_CHANGED:
                                                            onActiveDeviceChanged(intent);
                                                            break;
                                                        case BluetoothLeAudioStatic.ACTION_LE_AUDIO_CONNECTION_STATE_CHANGED:
                                                            onConnectionStateChanged(intent);
                                                            break;
                                                    }
                                                }
                                            };

    private static final class ReceiverFilter extends IntentFilter {
        public ReceiverFilter() {
            addAction(BluetoothLeAudioStatic.ACTION_LE_AUDIO_ACTIVE_DEVICE_CHANGED);
            addAction(BluetoothLeAudioStatic.ACTION_LE_AUDIO_CONNECTION_STATE_CHANGED);
        }
    }

    /**
     * Registers the receiver with the given context and keeps that context for later sends. The
     * dedupe map is created here, so calling initialize again starts with an empty history.
     */
    public static void initialize(Context context) {
        sContext = context;
        sContext.registerReceiver(sReceiver, new ReceiverFilter());
        sLastSentConnectionState = new LastSentConnectionState();
    }

    /**
     * Drops the dedupe map along with the receiver, so initialize has to run again before any
     * further send.
     */
    public static void destroy() {
        sContext.unregisterReceiver(sReceiver);
        sLastSentConnectionState = null;
    }

    protected static void onConnectionStateChanged(Intent intent) {
        final BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
        if (device != null) {
            // When the extra is missing, -1 goes on as the state. If a pair exists,
            // calcIntegratedState cannot index -1, so the merged result becomes STATE_CONNECTED.
            // With no pair, -1 is passed through as it is.
            final int connectionState = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, -1);
            onConnectionStateChangedInternal(device, connectionState);
        } else {
            Log.e(TAG, "onConnectionStateChanged() : device == null");
        }
    }

    protected static void onActiveDeviceChanged(Intent intent) {
        final BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
        if (device != null) {
            Log.v(TAG, "onActiveDeviceChanged()");
            // The active-device intent carries no state extra, so the current state is queried
            // from the profile proxy.
            final int connectionState = BluetoothLeAudioStatic.getConnectionState(device);
            onConnectionStateChangedInternal(device, connectionState);
        } else {
            Log.e(TAG, "onActiveDeviceChanged() : device == null");
        }
    }

    protected static void onConnectionStateChangedInternal(BluetoothDevice device, int connectionState) {
        // Returns the device itself if it passes isHeadsetDevice, otherwise its pair if that one
        // does. When neither qualifies, the result is null and nothing is broadcast.
        final BluetoothDevice primaryDevice = BluetoothLeAudioStaticUtil.getPrimaryDevice(device);
        Log.v(TAG, "onConnectionStateChangedInternal() : device=" + BluetoothUtil.privateAddress(device) + " (PE=" + BluetoothUtil.privateAddress(primaryDevice) + "), state=" + BluetoothProfileUtil.toString(connectionState));

        if (primaryDevice != null) {
            sendActionLeAudioDeviceConnectionStateChangedIntegrated(device, connectionState, primaryDevice);
        }
    }

    protected static void sendActionLeAudioDeviceConnectionStateChanged(BluetoothDevice device, int connectionState) {
        // Skips the broadcast when this address already has the same state recorded. A
        // DISCONNECTED state is never recorded, so repeated disconnects are each sent.
        if (sLastSentConnectionState.isAlreadySent(device, connectionState)) {
            return;
        }
        SendBroadcastUtil.sendBroadcastInternal(sContext, newConnectionStateChangedIntent(device, connectionState));
        Log.i(TAG, "ACTION_CONNECTION_STATE_CHANGED : device=" + BluetoothUtil.privateAddress(device) + ", state=" + BluetoothProfileUtil.toString(connectionState));
        // Recording happens only after the broadcast has gone out, so a skipped send leaves the
        // map unchanged.
        sLastSentConnectionState.mark(device, connectionState);
    }

    protected static Intent newConnectionStateChangedIntent(BluetoothDevice device, int connectionState) {
        final Intent intent = new Intent(ACTION_CONNECTION_STATE_CHANGED);
        intent.putExtra(BluetoothDevice.EXTRA_DEVICE, device);
        intent.putExtra(BluetoothProfile.EXTRA_STATE, connectionState);
        return intent;
    }

    /**
     * Reports DISCONNECTED for null and for any device the proxy does not list in any state.
     * Otherwise it returns the same pair-merged state that the broadcasts carry, so callers and
     * receivers see matching values.
     */
    public static int getConnectionState(BluetoothDevice device) {
        if (device != null && BluetoothLeAudioStaticUtil.isLeAudioDevice(device)) {
            return integrateConnectionState(device, BluetoothLeAudioStatic.getConnectionState(device));
        } else {
            return BluetoothProfile.STATE_DISCONNECTED;
        }
    }

    protected static void sendActionLeAudioDeviceConnectionStateChangedIntegrated(BluetoothDevice device, int connectionState, BluetoothDevice primaryDevice) {
        // The state is merged using the device that raised the event, but it is sent under the
        // primary device. This way both members of a pair update a single address.
        sendActionLeAudioDeviceConnectionStateChanged(primaryDevice, integrateConnectionState(device, connectionState));
    }

    protected static int integrateConnectionState(BluetoothDevice device, int connectionState) {
        // Without a pair, or with no proxy so that no pair can be found, the device's own state is
        // returned unchanged.
        BluetoothDevice pairDevice = BluetoothLeAudioStaticUtil.getPairDevice(device);
        Integer pairConnectionState = (pairDevice != null) ? BluetoothLeAudioStatic.getConnectionState(pairDevice) : null;
        int integratedConnectionState = (pairConnectionState != null) ? calcIntegratedState(connectionState, pairConnectionState) : connectionState;

        Log.d(TAG,
                "integrateConnectionState() : "
                        + "state="
                        + BluetoothProfileUtil.toString(connectionState)
                        + " (" + BluetoothUtil.privateAddress(device) + ")"
                        + " + "
                        + "pairState=" + BluetoothProfileUtil.toString(pairConnectionState) + " (" + BluetoothUtil.privateAddress(pairDevice) + ")"
                        + " -> " + BluetoothProfileUtil.toString(integratedConnectionState));

        return integratedConnectionState;
    }

    protected static int calcIntegratedState(int connectionState, int pairConnectionState) {
        try {
            // If either state falls outside 0 to 3, the array access throws. The exception is
            // logged and STATE_CONNECTED is returned.
            return STATE_MAP[connectionState][pairConnectionState];
        } catch (Throwable t) {
            Log.e(TAG, "calcIntegratedState(" + connectionState + ", " + pairConnectionState + ") : Exception : " + t.getMessage());
        }
        return BluetoothProfile.STATE_CONNECTED;
    }

    /**
     * Maps a device address to the last state broadcast for it. A disconnect removes the entry
     * rather than storing DISCONNECTED, which keeps the map limited to devices in a
     * non-disconnected state.
     */
    protected static class LastSentConnectionState extends HashMap<String, Integer> {
        boolean isAlreadySent(BluetoothDevice device, int connectionState) {
            return (device != null) && Integer.valueOf(connectionState).equals(get(device.getAddress()));
        }

        void mark(BluetoothDevice device, int connectionState) {
            if (connectionState == BluetoothProfile.STATE_DISCONNECTED) {
                remove(device.getAddress());
            } else {
                put(device.getAddress(), Integer.valueOf(connectionState));
            }
        }
    }
}
