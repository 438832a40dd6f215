/*
 * Builds and maintains the home activity's navigation drawer: a settings button with a badge dot,
 * a list of registered devices read from the device database, and a footer with connect-new and
 * manage-devices entries. The constructor wires the views, fills the list once and registers a
 * broadcast receiver. Each listed broadcast refreshes the list: it reloads the database, drops
 * entries whose connected value is zero and reverses the order. Clicking a device either closes
 * the drawer, when it is the last launched device, or hands off to the plugin launch helper.
 * Static helpers work out the name shown for a device, which can be shortened to its fixed name.
 */
package com.samsung.accessory.hearablemgr.module.home.drawer;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.R;
import com.samsung.accessory.hearablemgr.common.preference.Preferences;
import com.samsung.accessory.hearablemgr.common.uhm.DeviceRegistryData;
import com.samsung.accessory.hearablemgr.common.uhm.UhmFwUtil;
import com.samsung.accessory.hearablemgr.common.ui.OnSingleClickListener;
import com.samsung.accessory.hearablemgr.common.util.BluetoothUtil;
import com.samsung.accessory.hearablemgr.common.util.TouchExpansionView;
import com.samsung.accessory.hearablemgr.common.util.Util;
import com.samsung.accessory.hearablemgr.core.bigdata.SamsungAnalyticsUtil;
import com.samsung.accessory.hearablemgr.core.fmm.utils.FmmUtils;
import com.samsung.accessory.hearablemgr.module.home.GalaxyWearableSettingActivity;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

import seccompat.android.util.Log;

public class Drawer {

    //@formatter:off
    private static final String TAG = "Popcorn_Drawer";
    
    /**
     * Characters with special meaning in a regular expression; each one found in a device name
     * gets a backslash in front of it.
     */
    static final String REGEX_SPECIAL_CHARS = "<([{\\^-=$!|]})?*+.>";
    static final Pattern TO_REGEX_LITERAL_PATTERN; // pattern matching any of the regex special characters
    static
    {
        // Puts a backslash before every character of REGEX_SPECIAL_CHARS and wraps the result in
        // brackets, giving a character class that matches any one of them literally; for example
        // "<(" would become "[\<\(]".
        String escapeSpecialChars_pattern = "[" + REGEX_SPECIAL_CHARS.replaceAll(".", "\\\\$0") + "]";
        TO_REGEX_LITERAL_PATTERN = Pattern.compile(escapeSpecialChars_pattern); 
    }

    private Activity mHomeActivity;
    private DrawerListAdapter mListAdapter;
    private ListView mLisView;
    private View mLayoutManageDevices;
    private View mSettings;
    private View mBadge;

    //@formatter:on
    public Drawer(Activity homeActivity) {
        super();

        mHomeActivity = homeActivity;
        initSettingsButton();
        initSettingsBadge();

        // The activity must implement DrawerOwnerActivity, or this cast throws ClassCastException.
        mListAdapter = new DrawerListAdapter((DrawerOwnerActivity) mHomeActivity);
        mListAdapter.setOnDeviceItemClickListener(mOnItemClickListener);
        mLisView = (ListView) mHomeActivity.findViewById(R.id.list_devices);
        mLisView.setAdapter(mListAdapter);
        // The footer must be built before updateDeviceList runs, because that method sets the
        // visibility of the manage-devices view created in createListFooterView.
        mLisView.addFooterView(createListFooterView());

        updateDeviceList();
        // Unregistered only in destroy(), so the owner must call destroy() exactly once before the
        // activity ends; skipping it leaks the receiver, and calling it twice makes
        // unregisterReceiver throw IllegalArgumentException.
        mHomeActivity.registerReceiver(mReceiver, getIntentFilter());
    }

    private void initSettingsButton() {
        mSettings = mHomeActivity.findViewById(R.id.image_drawer_setting);
        TouchExpansionView touchExpansionView = new TouchExpansionView(mSettings);
        touchExpansionView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                mHomeActivity.startActivity(new Intent(mHomeActivity, GalaxyWearableSettingActivity.class));
                SamsungAnalyticsUtil.sendEvent("DRAW0017", "250");
            }
        });
    }

    private void initSettingsBadge() {
        mBadge = mHomeActivity.findViewById(R.id.image_badge_dot);
        // Sets the badge visibility once at construction; the public updateGalaxyWearableBadge
        // lets the owner refresh it later.
        updateGalaxyWearableBadge();
    }

    public void destroy() {
        mHomeActivity.unregisterReceiver(mReceiver);
    }

    private View createListFooterView() {
        LayoutInflater inflater = LayoutInflater.from(mHomeActivity);
        // Inflated against the list for its layout params but not attached (false), since
        // addFooterView attaches it.
        View root = inflater.inflate(R.layout.layout_drawer_list_footer, mLisView, false);
        mLayoutManageDevices = root.findViewById(R.id.layout_manage_devices);
        root.findViewById(R.id.layout_connect_new_device).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                SamsungAnalyticsUtil.sendEvent("1026", "250");
                SamsungAnalyticsUtil.sendEvent("DRAW0003", "250");
                UhmFwUtil.startNewDeviceActivity(mHomeActivity, true);
            }
        });
        mLayoutManageDevices.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                SamsungAnalyticsUtil.sendEvent("1111", "250");
                SamsungAnalyticsUtil.sendEvent("DRAW0004", "250");
                UhmFwUtil.startManageDevices(mHomeActivity, true);
            }
        });
        return root;
    }

    private final AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {
        //@formatter:off
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Log.d(TAG, "onItemClick() : position=" + position);
            // The adapter resolves the clicked position to a registry entry, whose id is compared
            // with the last launched id.
            DeviceRegistryData clickedDevice = mListAdapter.getItem(position);
            //@formatter:on
            String lastAppId = UhmFwUtil.getLastLaunchDeviceId();
            // Ids are compared without regard to case, so ids differing only in letter case count
            // as the current device.
            boolean isCurrentDevice = Util.equalsIgnoreCase(clickedDevice.deviceId, lastAppId);
            if (isCurrentDevice) {
                //@formatter:off
                SamsungAnalyticsUtil.sendEvent("1032", "250");
                //@formatter:on
                ((DrawerOwnerActivity) mHomeActivity).closeDrawer(null); // just close drawer if current plug-in
            } else {
                SamsungAnalyticsUtil.sendEvent("1033", "250");
                // Both the previous and the clicked device ids are passed so the helper can switch
                // from one plugin to the other.
                UhmFwUtil.handlePluginLaunch(mHomeActivity, lastAppId, clickedDevice.deviceId, clickedDevice.deviceName);
            }

            //@formatter:off
            SamsungAnalyticsUtil.sendEvent("DRAW0001", "250",
                SamsungAnalyticsUtil.toDeviceTypeDetailFrom(UhmFwUtil.getType(clickedDevice.deviceFixedName)));
            //@formatter:on
        }

    };

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d(TAG, "onReceive()");
            String action = intent.getAction();
            // The cases mirror the actions added in getIntentFilter; any other action is ignored,
            // and every listed action leads to the same full refresh.
            switch (action) {
            case "com.samsung.accessory.hearablenmgr.core.uhmdb.UhmDatabase.ACTION_DB_UPDATED":
            case "android.bluetooth.device.action.ALIAS_CHANGED":
            case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_CONNECTING":
            case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_CONNECTED":
            case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_DISCONNECTING":
            case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_DISCONNECTED":
            case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_DISCONNECTED_BACKGROUND_FOTA":
            case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_EXTENDED_STATUS_UPDATED":
            case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_STATUS_UPDATED":
                updateDeviceList();
                break;
            case "com.samsung.accessory.popcornmgr.ACTION_BT_OPERATION_MODE_CHANGED":
                updateDeviceList();
                break;
            }
        }
    };

    private void updateDeviceList() {
        Log.d(TAG, "updateDeviceList()");
        // The list returned here is filtered and reversed in place before it reaches the adapter.
        List<DeviceRegistryData> deviceList = Application.getUhmDatabase().getDeviceList();
        bondedDeviceAliveInDb(deviceList);

        // Shows the database order backwards, so [A, B, C] is displayed as C, B, A.
        Collections.reverse(deviceList);

        mListAdapter.setData(deviceList);
        mListAdapter.notifyDataSetChanged();
        updateManageDevicesMenu();
    }

    private void updateManageDevicesMenu() {
        Log.d(TAG, "updateManageDevicesMenu()");
        // The manage-devices entry appears only when the adapter reports two or more devices; with
        // zero or one it is removed from layout.
        if (mListAdapter.getCount() > 1) {
            mLayoutManageDevices.setVisibility(View.VISIBLE);
        } else {
            mLayoutManageDevices.setVisibility(View.GONE);
        }
    }

    // removes the devices that are no longer paired
    private List<DeviceRegistryData> bondedDeviceAliveInDb(List<DeviceRegistryData> deviceList) {
        // Removal goes through the iterator, because removing from the list inside a for-each loop
        // would throw ConcurrentModificationException on the standard collections.
        Iterator<DeviceRegistryData> iterator = deviceList.iterator();
        while (iterator.hasNext()) {
            DeviceRegistryData deviceRegistryData = iterator.next();
            // An entry is dropped when its connected value is exactly 0; every other value keeps
            // it.
            if (deviceRegistryData.connected.intValue() == 0) {
                String deviceAddr = deviceRegistryData.deviceId;
                Log.w(TAG, "updateDeviceList() : " + deviceRegistryData.deviceName //
                    + "(" + BluetoothUtil.privateAddress(deviceAddr) + ")" + " == BT_UNPAIRED");
                iterator.remove();
            }
        }
        return deviceList;
    }

    public void updateGalaxyWearableBadge() {
        // Defaults to false when the flag was never stored; the last launched device id is passed
        // along with the key.
        boolean isNewContent = Preferences.getBoolean("preference_about_galaxy_wearable.existed_new_version_plugin", false,
            UhmFwUtil.getLastLaunchDeviceId());
        mBadge.setVisibility(isNewContent ? View.VISIBLE : View.GONE);
    }

    private IntentFilter getIntentFilter() {
        //@formatter:off
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.samsung.accessory.hearablenmgr.core.uhmdb.UhmDatabase.ACTION_DB_UPDATED");
        intentFilter.addAction("android.bluetooth.device.action.ALIAS_CHANGED");
        intentFilter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_CONNECTING");
        intentFilter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_CONNECTED");
        intentFilter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_DISCONNECTING");
        intentFilter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_DISCONNECTED");
        intentFilter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_DISCONNECTED_BACKGROUND_FOTA");
        intentFilter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_EXTENDED_STATUS_UPDATED");
        intentFilter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_STATUS_UPDATED");
        intentFilter.addAction("com.samsung.accessory.popcornmgr.ACTION_BT_OPERATION_MODE_CHANGED");
        //@formatter:on
        return intentFilter;
    }

    public static String getDrawerListName(String deviceId) {
        // Passing null makes the other overload load the full device list for its duplicate check.
        return getDrawerListName(Application.getUhmDatabase().getDevice(deviceId), null);
    }

    public static String getDrawerListName(DeviceRegistryData data, List<DeviceRegistryData> deviceList) {
        String res = null;
        try {
            if (deviceList == null) {
                deviceList = Application.getUhmDatabase().getDeviceList();
            }

            String remoteName = BluetoothUtil.getDeviceName(data.deviceId);
            String aliasName = BluetoothUtil.getAlias(data.deviceId);
            String deviceFixedName = data.deviceFixedName;
            String deviceName = data.deviceName;

            // Name priority is alias, then the remote Bluetooth name, then the stored deviceName;
            // with a null alias and remote name "Foo (1A2B)", res becomes "Foo (1A2B)".
            res = (aliasName == null) ? remoteName : aliasName;
            res = (res == null) ? deviceName : res;

            if (res != null) {
                boolean hasSameModel = isThereSameModel(data, deviceList);
                // Shortens to the fixed name only when no other entry shares the package name, the
                // name is exactly the fixed name plus a space and four characters in parentheses,
                // and FmmUtils.isLostDevice() is false; fixed name "Foo" turns "Foo (1A2B)" into
                // "Foo", but "Foo 1A2B" stays as it is.
                if (!hasSameModel && hasAddress(res, deviceFixedName) && !FmmUtils.isLostDevice()) {
                    res = deviceFixedName;
                }
            }

            Log.d(TAG, "getDrawerListName() : " + BluetoothUtil.privateAddress(data.deviceId) + " : result=" + res //
                + " (remoteName=" + remoteName //
                + ", aliasName=" + aliasName //
                + ", deviceFixedName=" + deviceFixedName //
                + ", deviceName=" + deviceName //
                + ")");
        } catch (Throwable th) {
            // Any failure, such as null data or a null fixed name reaching the regex, keeps
            // whatever res held at that point; if that is still null, the default below is used.
            Log.e(TAG, "getDrawerListName() : Exception : " + th);
        }
        // A fixed default name is returned whenever no name could be found, so callers never
        // receive null.
        return (res != null) ? res : "Galaxy Buds+";
    }

    private static boolean hasAddress(String res, String deviceFixedName) {
        // The anchors force a whole-string match, and the four dots accept any four characters
        // inside the parentheses.
        String regex = String.format("^%s \\(....\\)$", toRegExLiteral(deviceFixedName));
        return patternIncludes(regex, res);
    }

    private static String toRegExLiteral(String regex) {
        // The replacement puts a backslash before each matched special character, so "A.B+"
        // becomes "A\.B\+" and is matched literally.
        return TO_REGEX_LITERAL_PATTERN.matcher(regex).replaceAll("\\\\$0"); // $0 means the whole match
    }

    private static boolean patternIncludes(String regex, CharSequence input) { // similar to String.contains(CharSequence)
        // Uses find() rather than matches(); because the regex from hasAddress is anchored at both
        // ends, the result is the same as a full match.
        return Pattern.compile(regex).matcher(input).find();
    }

    private static boolean isThereSameModel(DeviceRegistryData data, List<DeviceRegistryData> deviceList) {
        boolean res = false;
        try {
            int count = 0;
            for (DeviceRegistryData other : deviceList) {
                // Counts entries with an equal packageName, including data itself when it is in
                // the list, so reaching two means at least one other entry shares it; a null
                // packageName on data throws and is caught, leaving false.
                if (data.packageName.equals(other.packageName)) {
                    count++;
                    if (count >= 2) {
                        res = true;
                        break;
                    }
                }
            }
        } catch (Throwable th) {
            Log.e(TAG, "isThereSameDevice() : Exception : " + th);
        }
        Log.d(TAG, "isThereSameDevice(" + data.deviceFixedName + ") : " + res);
        return res;
    }

    /**
     * Callbacks the drawer needs from its host activity; item clicks on the current device call
     * closeDrawer with a null callback.
     */
    public interface DrawerOwnerActivity {
        void closeDrawer(Runnable afterClosed);

        void closeDrawerDirectly();

        void openDrawer();

        void requestConnectToDevice();
    }
}
