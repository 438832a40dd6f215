/*
 * Fills each row of the drawer's device list from the entries given to setData, naming a row
 * through Drawer.getDrawerListName against the whole list so that the name can depend on the other
 * entries. For the entry whose id matches the last launched device id, ignoring case, the
 * connection comes from the core service and the connect or disconnect chooser is shown. Every
 * other row shows its registry state with the chooser hidden. A tap on a row is passed to the item
 * click listener with the row's position as its id.
 */
package com.samsung.accessory.hearablemgr.module.home.drawer;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.common.uhm.DeviceRegistryData;
import com.samsung.accessory.hearablemgr.common.uhm.UhmFwUtil;
import com.samsung.accessory.hearablemgr.common.util.Util;
import com.samsung.accessory.hearablemgr.module.home.HomeClickListener;
import com.samsung.accessory.popcornmgr.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the drawer's device list. The row of the device this plugin shows carries a button
 * that connects or disconnects it; a tap anywhere else on a row goes to the item click listener.
 */
public class DrawerListAdapter extends drawer.DrawerListAdapter {
    /**
     * Starts empty, so getCount is zero before setData. setData keeps the list it is given, which
     * must not be null because getCount calls size() on it.
     */
    private List<DeviceRegistryData> mDeviceList = new ArrayList<>();
    private AdapterView.OnItemClickListener mOnDeviceItemClickListener;
    /**
     * A single listener instance is shared by the chooser button of every row.
     */
    private final HomeClickListener mOnChooserClickListener = new HomeClickListener(2, this);

    public DrawerListAdapter(Drawer.DrawerOwnerActivity activity) {
        super((Activity) activity);
    }

    public void setData(List<DeviceRegistryData> deviceList) {
        mDeviceList = deviceList;
    }

    public void setOnDeviceItemClickListener(AdapterView.OnItemClickListener listener) {
        mOnDeviceItemClickListener = listener;
    }

    @Override
    public int getCount() {
        return mDeviceList.size();
    }

    @Override
    public DeviceRegistryData getItem(int position) {
        return mDeviceList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so an id names a different device once the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        // Recycled row views come back with the previous device's text, visibility and listeners,
        // which is why every one of them is set again below.
        View view = convertView != null ? convertView
            : LayoutInflater.from(activity).inflate(R.layout.layout_drawer_list_item, parent, false);
        DeviceRegistryData data = getItem(position);
        ((TextView) view.findViewById(R.id.text_title)).setText(Drawer.getDrawerListName(data, mDeviceList));

        boolean isCurrent = Util.equalsIgnoreCase(data.deviceId, UhmFwUtil.getLastLaunchDeviceId());
        // The connection state of this plugin's own device comes from the core service; the
        // registry only knows the others.
        boolean connected = isCurrent ? Application.coreService.isConnected()
            : data.connected != null && data.connected == 2;
        TextView status = view.findViewById(R.id.text_description);
        status.setText(connected ? R.string.connected : R.string.disconnected);

        TextView chooser = view.findViewById(R.id.text_action);
        chooser.setVisibility(isCurrent ? View.VISIBLE : View.GONE);
        chooser.setText(connected ? R.string.disconnect : R.string.connect);
        chooser.setOnClickListener(mOnChooserClickListener);

        // A new listener is made on each bind so that it captures this binding's position. The
        // item listener is looked up at tap time, so setting it after the rows are drawn still
        // works.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnDeviceItemClickListener != null) {
                    mOnDeviceItemClickListener.onItemClick((AdapterView<?>) parent, v, position, getItemId(position));
                }
            }
        });
        return view;
    }
}
