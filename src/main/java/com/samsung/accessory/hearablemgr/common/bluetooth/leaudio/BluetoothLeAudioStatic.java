/*
 * Holds the process-wide LE Audio profile proxy and wraps its queries with safe defaults. On API
 * 33 and later, initialize asks for the proxy, and the service listener stores it through apply,
 * or clears it when the service disconnects. Each query first calls checkPrecondition, which
 * renews the proxy request and throws when the API level is below 33 or no proxy is held. The
 * exception is caught and a default is returned: an empty list, GROUP_ID_INVALID, null, or
 * STATE_DISCONNECTED. All public methods synchronize on the class, so the proxy cannot change
 * during a query.
 */
package com.samsung.accessory.hearablemgr.common.bluetooth.leaudio;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothLeAudio;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Build;

import com.samsung.accessory.hearablemgr.common.bluetooth.BluetoothAdapterCloseProfileProxy;
import com.samsung.accessory.hearablemgr.common.bluetooth.BluetoothProfileProxyRequester;
import com.samsung.accessory.hearablemgr.common.util.SendBroadcastUtil;

import java.util.LinkedList;
import java.util.List;

import seccompat.android.util.Log;

public class BluetoothLeAudioStatic {
    public static final String                      ACTION_LE_AUDIO_ACTIVE_DEVICE_CHANGED  = "android.bluetooth.action.LE_AUDIO_ACTIVE_DEVICE_CHANGED";
    public static final String                      ACTION_LE_AUDIO_CONNECTION_STATE_CHANGED = "android.bluetooth.action.LE_AUDIO_CONNECTION_STATE_CHANGED";
    public static final String                      ACTION_BLUETOOTH_LE_AUDIO_STATIC_READY = "com.samsung.accessory.popcornmgr.ACTION_BLUETOOTH_LE_AUDIO_STATIC_READY";

    public static final int                         GROUP_ID_INVALID                       = -1;

    private static final String                     TAG                                    = "Popcorn_BluetoothLeAudioStatic";

    private static Context                          sContext;

    private static BluetoothLeAudio                 sBluetoothLeAudio;
    private static BluetoothProfileProxyRequester   sProfileProxyRequester;
    /**
     * Only the LE Audio profile is handled here. Connecting stores the proxy only on API 33 and
     * later, while disconnecting clears it on any level.
     */
    private static final BluetoothProfile.ServiceListener sProxyServiceListener           = new BluetoothProfile.ServiceListener() {
                                                                                              @Override
                                                                                              public void onServiceConnected(int profile, BluetoothProfile proxy) {
                                                                                                  Log.i(TAG, "onServiceConnected() : profile=" + profile + ", proxy=" + proxy);
                                                                                                  if (profile == BluetoothProfile.LE_AUDIO && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                                                                                      apply((BluetoothLeAudio) proxy);
                                                                                                  }
                                                                                              }

                                                                                              @Override
                                                                                              public void onServiceDisconnected(int profile) {
                                                                                                  Log.i(TAG, "onServiceDisconnected() : profile=" + profile);
                                                                                                  if (profile == BluetoothProfile.LE_AUDIO) {
                                                                                                      apply(null);
                                                                                                  }
                                                                                              }
                                                                                          };

    public static synchronized void initialize(Context context) {
        Log.i(TAG, "initialize()");
        sContext = context;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // The requester is only created on API 33 and later. Below that, ensureRequest finds
            // it null and no proxy is ever asked for.
            sProfileProxyRequester = new BluetoothProfileProxyRequester(sContext, sProxyServiceListener, BluetoothProfile.LE_AUDIO);
            sProfileProxyRequester.ensureRequest();
        }
    }

    public static synchronized void destroy() {
        Log.i(TAG, "destroy()");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Closes the held proxy and clears it. Queries after this return their defaults until
            // a new proxy is applied.
            BluetoothAdapterCloseProfileProxy.closeProfileProxy(BluetoothProfile.LE_AUDIO, sBluetoothLeAudio);
            sBluetoothLeAudio = null;
        }
    }

    public static synchronized void apply(BluetoothLeAudio proxy) {
        BluetoothLeAudio lastProxy = sBluetoothLeAudio;
        sBluetoothLeAudio = proxy;
        // ACTION_BLUETOOTH_LE_AUDIO_STATIC_READY goes out only when the proxy changes from none to
        // present. Replacing one proxy with another, or clearing it, sends nothing.
        if (lastProxy == null && proxy != null) {
            SendBroadcastUtil.sendBroadcastInternal(sContext, ACTION_BLUETOOTH_LE_AUDIO_STATIC_READY);
        }
    }

    public static synchronized BluetoothLeAudio getProxy() {
        return sBluetoothLeAudio;
    }

    public static synchronized List<BluetoothDevice> getDevicesMatchingConnectionStates(int[] states) {
        try {
            checkPrecondition();
            return sBluetoothLeAudio.getDevicesMatchingConnectionStates(states);
        } catch (Throwable t) {
            logException("getDevicesMatchingConnectionStates", t);
        }
        // A new empty list comes back on failure, so callers can iterate without a null check.
        return new LinkedList<>();
    }

    public static synchronized int getGroupId(BluetoothDevice device) {
        try {
            checkPrecondition();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // checkPrecondition has already thrown below API 33, so this branch is always
                // taken when reached.
                return sBluetoothLeAudio.getGroupId(device);
            }
        } catch (Throwable t) {
            logException("getGroupId", t);
        }
        return GROUP_ID_INVALID;
    }

    public static synchronized BluetoothDevice getConnectedGroupLeadDevice(int groupId) {
        try {
            checkPrecondition();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                return sBluetoothLeAudio.getConnectedGroupLeadDevice(groupId);
            }
        } catch (Throwable t) {
            logException("getGroupId", t);
        }
        return null;
    }

    public static synchronized int getConnectionState(BluetoothDevice device) {
        try {
            checkPrecondition();
            return sBluetoothLeAudio.getConnectionState(device);
        } catch (Throwable t) {
            logException("getConnectionState", t);
        }
        return BluetoothProfile.STATE_DISCONNECTED;
    }

    private static void checkPrecondition() throws Exception {
        // The request is renewed before the checks, so a query made while no proxy is held still
        // prompts the requester to ask again.
        ensureRequest();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            throw new Exception("Build.VERSION.SDK_INT < 33");
        }
        if (sBluetoothLeAudio == null) {
            throw new Exception("sBluetoothLeAudio == null");
        }
    }

    private static void logException(String methodName, Throwable t) {
        Log.w(TAG, methodName + "() : Exception : " + t.getMessage());
    }

    private static void ensureRequest() {
        if (sProfileProxyRequester != null) {
            sProfileProxyRequester.ensureRequest();
        }
    }
}
