package com.samsung.accessory.hearablemgr;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.content.Context;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBluetoothAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The phone's Bluetooth adapter as Robolectric's shadow plays it, with one thing a phone does
 * added: a profile proxy asked for while Bluetooth is off is handed over once Bluetooth is turned
 * on. The app asks for its headset and A2DP proxies when it starts, so it gets them when Earbuds
 * turns Bluetooth on.
 */
@Implements(BluetoothAdapter.class)
public class EarbudsShadowBluetoothAdapter extends ShadowBluetoothAdapter {
    private final List<Object[]> waitingProxies = new ArrayList<>();

    @Implementation
    @Override
    protected boolean getProfileProxy(Context context, BluetoothProfile.ServiceListener listener, int profile) {
        if (isEnabled()) {
            return super.getProfileProxy(context, listener, profile);
        }
        waitingProxies.add(new Object[]{context, listener, profile});
        return true;
    }

    @Implementation
    @Override
    protected boolean enable() {
        boolean enabled = super.enable();
        for (Object[] request : waitingProxies) {
            super.getProfileProxy((Context) request[0], (BluetoothProfile.ServiceListener) request[1], (Integer) request[2]);
        }
        waitingProxies.clear();
        return enabled;
    }
}
