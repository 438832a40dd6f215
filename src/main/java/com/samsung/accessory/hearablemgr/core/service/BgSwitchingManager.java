/*
 * Decides when to move the active device in the background by comparing a fresh list of bonded
 * devices against the snapshot in devices, which the constructor loads from Application.sppManager
 * when that exists. checkConnected looks for a supported device that went from not connected to
 * connected. checkDisconnected looks for a device that went from connected to not connected, then
 * picks the first supported connected device in the fresh list. Both skip the switch when the
 * target is already LaunchPrefs.getLastBtAddress(), when e_2.A returns false for the setup-wizard
 * key and that address, or when the core service is busy. Otherwise they call switchTo, which sets
 * the active address and refreshes the devices.
 */
package com.samsung.accessory.hearablemgr.core.service;

import android.content.Context;
import android.util.Log;

import com.samsung.accessory.hearablemgr.Application;
import database.DeviceTypeUtil;
import database.LastLaunchTask;
import device.BondedDeviceInfo;
import prefs.LaunchPrefs;
import app.util.DeviceAddressUtils;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * The background switching feature is to switch the ACTIVE device to the one
 * that just connected to a phone, or to the next bonded device of the
 * disconnected ACTIVE device.
 */
public final class BgSwitchingManager {
    public final Context context;
    public final ServiceReceiver2 listener = new ServiceReceiver2(1, this);
    /**
     * Snapshot that every fresh list is compared against; it holds BondedDeviceInfo elements and
     * stays empty if sppManager was null at construction.
     */
    public ArrayList devices = new ArrayList();

    public BgSwitchingManager(Context context) {
        com.bumptech.glide.e_2.r("Popcorn_BgSwitchingManager", "BackgroundSwitching()");
        this.context = context;

        synchronized (this) {
            com.bumptech.glide.e_2.r("Popcorn_BgSwitchingManager", "init()");
            com.bumptech.glide.c_2.p(this.context, this.listener, 4);
            DeviceTypeUtil database = Application.sppManager;
            // Without a database the snapshot stays empty, so no device finds a previous entry and
            // neither check can ever switch.
            if (database != null) {
                this.devices = database.loadDevices();
            }
        }
    }

    /**
     * Only a connectionState of exactly 2 counts as connected, and every other value counts as not
     * connected; a null connectionState throws on unboxing.
     */
    public static boolean isConnected(BondedDeviceInfo device) {
        return device.connectionState.intValue() == 2;
    }

    /**
     * Makes the given device's address active, then scans allDevices for the first entry whose
     * status is 1. If that entry is supported and its address differs case-insensitively, a
     * LastLaunchTask is posted to the database handler before the core service refreshes its
     * devices.
     */
    public static void switchTo(BondedDeviceInfo screenDevice, ArrayList allDevices) {
        String address = screenDevice.address;
        Log.e("Popcorn_BgSwitchingManager", "SWITCHING : " + DeviceAddressUtils.maskAddress(address));

        // Remember the device as the last launched one.
        if (address == null) {
            Log.e("Popcorn_UhmFwUtil", "setLastLaunchDeviceId() : address == null");
        } else {
            com.bumptech.glide.e_2.G0("launch_activity.last_bt_address", address, "manager", false);
        }
        // This runs even when address is null; only the preference write above is skipped.
        Application.coreService.setActiveAddress(address);

        // screenDevice is reused here and ends as the first status-1 device, or null if there is
        // none, so the switched-to address survives only in the local address.
        Iterator it = allDevices.iterator();
        while (true) {
            if (!it.hasNext()) {
                screenDevice = null;
                break;
            }
            BondedDeviceInfo next = (BondedDeviceInfo) it.next();
            if (next.status.intValue() == 1) {
                screenDevice = next;
                break;
            }
        }
        if ((screenDevice != null) && DeviceTypeUtil.isSupported(screenDevice.deviceType)) {
            if (!feature.PopcornUtil.equalsIgnoreCaseSafe(screenDevice.address, address)) {
                Log.e("Popcorn_BgSwitchingManager", "LAST_LAUNCHED : " + DeviceAddressUtils.maskAddress(LaunchPrefs.getLastBtAddress()));
                DeviceTypeUtil database = Application.sppManager;
                com.bumptech.glide.e_2.r("Popcorn_UhmDatabase", "postUpdateLastLaunchDevice()");
                database.handler.post(new LastLaunchTask(0));
            }
        }
        // The refresh happens whether or not a task was posted.
        Application.coreService.refreshDevices();
    }

    // Switches to a supported device that has just become connected.
    public final boolean checkConnected(ArrayList allDevices) {
        // Devices are visited in list order and the first one that qualifies wins, so later
        // transitions in the same list are not acted on once this returns true.
        Iterator<BondedDeviceInfo> it = allDevices.iterator();

        while (true) {
            if (!it.hasNext()) {
                return false;
            }

            BondedDeviceInfo current = it.next();

            if (!DeviceTypeUtil.isSupported(current.deviceType)) {
                continue;
            }

            String address = current.address;

            BondedDeviceInfo previous = null;
            Iterator it2 = this.devices.iterator();

            while (it2.hasNext()) {
                BondedDeviceInfo device = (BondedDeviceInfo) it2.next();

                // Addresses match case-insensitively, and only the first snapshot entry with that
                // address is used.
                if (feature.PopcornUtil.equalsIgnoreCaseSafe(address, device.address)) {
                    previous = device;
                    break;
                }
            }

            // Example: a snapshot state of 0 and a fresh state of 2 count as a new connection; a
            // device absent from the snapshot never triggers, because previous stays null.
            if ((previous != null) && !isConnected(previous) && isConnected(current)) {
                Log.e("Popcorn_BgSwitchingManager", "CONNECTED : " + DeviceAddressUtils.maskAddress(address) + " (" + DeviceAddressUtils.maskAddress(LaunchPrefs.getLastBtAddress()) + "), " + com.bumptech.glide.e_2.A("preference_setup_wizard.done", address, false));

                // A device that is already the last launched one is not switched to again.
                boolean bl = !feature.PopcornUtil.equalsIgnoreCaseSafe(address, LaunchPrefs.getLastBtAddress())
                        && com.bumptech.glide.e_2.A("preference_setup_wizard.done", address, false);

                // A rejected device does not end the scan, so later devices in the list still get
                // checked.
                if (bl && (Application.coreService.isBusy() == false)) {
                    switchTo(current, allDevices);
                    return true;
                }
            }
        }
    }

    // Switches to another connected supported device once a connected device has disconnected.
    public final boolean checkDisconnected(ArrayList devices) {
        // Unlike checkConnected, every device is checked for a drop whatever its type, but only a
        // supported one can become the target.
        Iterator<BondedDeviceInfo> it = devices.iterator();

        while (true) {
            if (it.hasNext() == false) {
                return false;
            }

            BondedDeviceInfo current = it.next();
            String address = current.address;

            BondedDeviceInfo previous = null;
            Iterator it2 = this.devices.iterator();

            while (it2.hasNext()) {
                BondedDeviceInfo device = (BondedDeviceInfo) it2.next();
                if (feature.PopcornUtil.equalsIgnoreCaseSafe(address, device.address)) {
                    previous = device;
                    break;
                }
            }

            boolean bl = (previous != null) && BgSwitchingManager.isConnected(previous) && !BgSwitchingManager.isConnected(current);
            if (bl) {
                // The candidate search restarts from the head of the fresh list each time, so each
                // disconnected device yields the same candidate; the dropped device cannot be
                // chosen, since it is no longer connected.
                Iterator it3 = devices.iterator();

                BondedDeviceInfo candidate;
                while (true) {
                    if (!it3.hasNext()) {
                        candidate = null;
                        break;
                    }

                    BondedDeviceInfo next2 = (BondedDeviceInfo) it3.next();
                    if (DeviceTypeUtil.isSupported(next2.deviceType) && BgSwitchingManager.isConnected(next2)) {
                        candidate = next2;
                        break;
                    }
                }

                boolean opCond = candidate != null;
                Log.e("Popcorn_BgSwitchingManager", "DISCONNECTED : " + DeviceAddressUtils.maskAddress(address) + " (" + DeviceAddressUtils.maskAddress(LaunchPrefs.getLastBtAddress()) + " -> " + (candidate == null ? null : DeviceAddressUtils.maskAddress(candidate.address)) + "), " + com.bumptech.glide.e_2.A("preference_setup_wizard.done", address, false));

                // With no other supported connected device, nothing switches and the outer loop
                // moves on.
                if (opCond) {
                    opCond = !feature.PopcornUtil.equalsIgnoreCaseSafe(candidate.address, LaunchPrefs.getLastBtAddress())
                            && com.bumptech.glide.e_2.A("preference_setup_wizard.done", candidate.address, false);

                    // A rejected candidate lets the outer loop continue, but any later
                    // disconnection finds the same candidate and faces the same checks.
                    if (opCond && (Application.coreService.isBusy() == false)) {
                        switchTo(candidate, devices);
                        return true;
                    }
                }
            }
        }
    }

}
