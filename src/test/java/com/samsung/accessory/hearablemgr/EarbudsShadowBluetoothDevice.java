package com.samsung.accessory.hearablemgr;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowBluetoothDevice;

import java.io.IOException;
import java.util.UUID;

/**
 * A remote Bluetooth device as Robolectric's shadow plays it, plus the insecure RFCOMM socket the
 * app opens its serial link with, which Robolectric leaves out: Earbuds makes it and lets the
 * earbuds stand-in answer on it.
 */
@Implements(BluetoothDevice.class)
public class EarbudsShadowBluetoothDevice extends ShadowBluetoothDevice {
    @RealObject
    private BluetoothDevice realDevice;

    @Implementation
    protected BluetoothSocket createInsecureRfcommSocketToServiceRecord(UUID uuid) throws IOException {
        return Earbuds.openSocket(realDevice, uuid);
    }
}
