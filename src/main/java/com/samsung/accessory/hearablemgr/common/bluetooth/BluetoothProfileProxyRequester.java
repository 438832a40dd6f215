/*
 * Asks the default Bluetooth adapter once for a profile proxy, which arrives later through the
 * given listener. ensureRequest checks the flag without locking and request checks it again under
 * the instance lock, so a second caller that races past the first check is logged and dropped.
 */
package com.samsung.accessory.hearablemgr.common.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.content.Context;

import seccompat.android.util.Log;

public class BluetoothProfileProxyRequester {
    private static final String TAG = "Popcorn_BluetoothProfileProxyRequester";

    private final Context mContext;
    private final BluetoothProfile.ServiceListener mListener;
    private final int mProfile;
    private boolean mRequested;

    public BluetoothProfileProxyRequester(Context context, BluetoothProfile.ServiceListener listener, int profile) {
        mContext = context;
        mListener = listener;
        mProfile = profile;
    }

    private synchronized void request() {
        try {
            if (mRequested) {
                throw new Throwable("mRequested == true");
            }

            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            adapter.getProfileProxy(mContext, mListener, mProfile);
            // Set only after getProfileProxy returns, so a failed attempt, such as a null adapter,
            // leaves the flag clear and the next ensureRequest tries again.
            mRequested = true;

        } catch (Throwable t) {
            Log.e(TAG, "request() : Exception : " + t.getMessage());
        }
    }

    public void ensureRequest() {
        if (!mRequested) {
            request();
        }
    }
}
