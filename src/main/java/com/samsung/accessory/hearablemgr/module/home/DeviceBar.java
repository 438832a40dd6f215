/*
 * Shows a horizontal strip of bonded devices inside the given frame and keeps its visibility and
 * the home list's bottom padding in step with it. The constructor inflates the strip, builds a
 * first list from loadDevices, sets an adapter and layout manager, and calls refreshDevices before
 * handing deviceListener to a helper. refreshDevices reloads the list and installs a new adapter
 * each time it runs. Visibility changes go through setListVisibility, which holds its update back
 * while animating is true. DeviceBarAnimationListener sets that flag, clears it, and posts the
 * held update when an animation ends.
 */
package com.samsung.accessory.hearablemgr.module.home;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.popcornmgr.R;

import app.command.FragmentUtils;
import app.device2.PopcornEventReceiver;
import common.CommonUtil;
import feature.PopcornUtil;
import device.BondedDeviceInfo;
import search.suggestion.MixedListAdapter;

import java.util.ArrayList;
import java.util.Iterator;

public final class DeviceBar {
    /**
     * Set and cleared by DeviceBarAnimationListener; while it is true, setListVisibility stores
     * its update in pendingUpdate instead of running it.
     */
    public boolean animating = false;
    public MixedListAdapter deviceAdapter;
    public ArrayList devices;
    public final Activity activity;
    public final RecyclerView deviceRecyclerView;

    public final PopcornEventReceiver deviceListener = new PopcornEventReceiver(4, this);

    public final ViewGroup frame;

    public final View homeList;
    /**
     * True only while the constructor runs; its last step sets it to false.
     */
    public boolean initializing = true;
    public final ViewGroup parent;
    /**
     * Holds at most one deferred update. A second request during the same animation replaces the
     * first, so only the latest visibility request is applied.
     */
    public DeviceBarUpdate pendingUpdate = null;

    public DeviceBar(Activity activity, ViewGroup frame) {
        com.bumptech.glide.e_2.r("Popcorn_DeviceBar", "DeviceBar() : owner=" + PopcornUtil.describeObject(activity) + ", frame=" + PopcornUtil.describeObject(frame));
        this.activity = activity;
        this.frame = frame;
        // The parent is read once, at construction; a later re-parenting of frame is not reflected
        // here.
        this.parent = (ViewGroup) frame.getParent();
        // Inflated with attachToRoot false so the root layout params come from frame, then added
        // explicitly.
        frame.addView(LayoutInflater.from(activity).inflate(R.layout.layout_mutiple_device_bar, frame, false));
        this.devices = loadDevices();
        this.deviceRecyclerView = frame.findViewById(R.id.recycler_view_mutiple_bar);
        this.deviceAdapter = new MixedListAdapter(this, this.devices);
        deviceRecyclerView.setAdapter(deviceAdapter);
        // Orientation 0 with reverseLayout false lays the devices out horizontally, left to right.
        deviceRecyclerView.setLayoutManager(new LinearLayoutManager(activity, 0, false));
        // Looked up in the whole activity and may be null, which addRecyclerViewBottomPadding
        // checks before use.
        this.homeList = activity.findViewById(R.id.recycler_view);
        // Runs before deviceListener is handed over, so the first list and visibility are set
        // before any events arrive; it also replaces the adapter created just above.
        refreshDevices();
        com.bumptech.glide.c_2.p(activity, deviceListener, 2);
        initializing = false;
    }

    /**
     * Measures frame with unspecified specs (0, 0) to get its natural height. When shouldPad is
     * true, that height becomes the home list's bottom padding; otherwise the
     * home_list_padding_bottom dimension is used. For example, a bar measuring 180 px gives the
     * list 180 px of bottom padding. Does nothing when homeList is null.
     */
    public final void addRecyclerViewBottomPadding(boolean shouldPad) {
        View recyclerView = homeList;
        if (recyclerView != null) {
            ViewGroup v = frame;
            v.measure(0, 0);
            int measuredHeight = v.getMeasuredHeight();
            int padding = (int) activity.getResources().getDimension(R.dimen.home_list_padding_bottom);
            recyclerView.setPadding(0, 0, 0, shouldPad ? measuredHeight : padding);
            FragmentUtils.logInt("addRecyclerViewBottomPadding() : measureHeight=", measuredHeight, "Popcorn_DeviceBar");
        }
    }

    /**
     * Builds the list in two passes. The first keeps devices whose state is 2 and whose address
     * differs, ignoring case, from CommonUtil.getLastBtAddress(). The second runs only when two or
     * more remain and drops those whose name equals the device_name string. Example: four bonded
     * devices, three in state 2, one of them the last device, leaves two; any of those two named
     * device_name are then removed, so the result may be empty.
     */
    public final ArrayList loadDevices() {
        ArrayList bondedDevices = Application.sppManager.getDeviceList();
        ArrayList filteredDevices = new ArrayList();
        Iterator it = bondedDevices.iterator();
        while (it.hasNext()) {
            BondedDeviceInfo device = (BondedDeviceInfo) it.next();
            if (device.state.intValue() == 2 && !PopcornUtil.equalsIgnoreCaseSafe(device.address, CommonUtil.getLastBtAddress())) {
                Log.i("Popcorn_DeviceBar", "item  : " + device.title);
                filteredDevices.add(device);
            }
        }
        ArrayList result2 = new ArrayList();
        // With several devices left, leave out those carrying the default device name
        if (filteredDevices.size() >= 2) {
            Iterator candidates = filteredDevices.iterator();
            while (candidates.hasNext()) {
                BondedDeviceInfo device = (BondedDeviceInfo) candidates.next();
                if (!device.name.equals(activity.getString(R.string.device_name))) {
                    result2.add(device);
                }
            }
        } else {
            // With zero or one device left, the filtered list is returned as is, so a lone device
            // is kept even if it has the default name.
            result2 = filteredDevices;
        }
        return result2;
    }

    /**
     * A value of 0 maps to update kind 0, and every other value maps to kind 1. The update runs
     * now, or is stored as pendingUpdate while an animation is running.
     */
    public final void setListVisibility(int visibility) {
        DeviceBarUpdate update;
        if (visibility == 0) {
            update = new DeviceBarUpdate(this, 0);
        } else {
            update = new DeviceBarUpdate(this, 1);
        }
        if (animating) {
            pendingUpdate = update;
        } else {
            update.run();
        }
    }

    /**
     * When PopcornUtil.isOneUiSupported() is true, the frame is set to GONE (8) and the device
     * list and adapter are left unchanged.
     */
    public final void refreshDevices() {
        boolean oneUiSupported = PopcornUtil.isOneUiSupported();
        ViewGroup v = frame;
        if (oneUiSupported) {
            v.setVisibility(8);
            return;
        }
        this.devices = loadDevices();
        // An empty list hides the bar with 8; any device makes it visible with 0.
        if (devices.isEmpty()) {
            setListVisibility(8);
        } else {
            setListVisibility(0);
        }
        // A new adapter wraps the newly loaded list, so the RecyclerView never keeps the adapter
        // built from the previous list.
        this.deviceAdapter = new MixedListAdapter(this, devices);
        deviceRecyclerView.setAdapter(this.deviceAdapter);
        deviceAdapter.notifyDataSetChanged();
    }
}
