/*
 * Shows the about screen for the last connected earbuds: device name, left and right serial
 * numbers, software version, a fixed model label, and rows that open legal and battery
 * information. onCreate binds the views and registers statusReceiver for status, serial-number,
 * alias, connect and disconnect broadcasts. onDestroy unregisters statusReceiver, so the two calls
 * must stay paired. onResume runs updateUI, which re-reads Application.coreService and
 * DeviceInfoRepository on every return to the screen instead of caching values. The name filters
 * and the edit button both depend on the repository entry for PopcornUtil.getLastBtAddress().
 */
package com.samsung.accessory.hearablemgr.module.aboutmenu;

import app.aboutmenu.AboutEarbudsClickListener;
import app.aboutmenu.ByteLengthFilter;
import app.aboutmenu.EmojiFilter;
import app.aboutmenu.LengthErrorFilter;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import base.ActivityHost;

import app.broadcast.EventReceiver;

import com.bumptech.glide.e_2;
import com.samsung.accessory.hearablemgr.Application;

import app.device.Constants;

import deviceinfo.DeviceState;

import app.util.DeviceAddressUtils;

import logging.LogUtil;

import platform.SystemUtil;

import popcorn.PopcornUtil;

import repository.DeviceInfoRepository;

import util.CommonUtil;

public class AboutEarbudsActivity extends ActivityHost {
    public Button actionButton;
    public Button editButton;
    public EditText nameEditText;
    public TextView invalidReasonView;
    public TextView deviceNameView = null;
    public TextView rightSerialNumberView = null;
    public TextView leftSerialNumberView = null;
    public TextView softwareVersionView = null;
    public boolean editing = false;
    public String editedName = "message";
    public int pendingState = 0;
    public static final int DEFAULT_VALUE = 0;
    /**
     * Both length filters are built in field initializers, so the maximum name byte count is read
     * once, when the activity object is created and before onCreate. It comes from the repository
     * entry for the last Bluetooth address at that moment.
     */
    public final ByteLengthFilter deviceInfoHelper = new ByteLengthFilter(this, DeviceInfoRepository.of(PopcornUtil.getLastBtAddress()).getMaxNameBytes());
    public final LengthErrorFilter serialNumberHelper = new LengthErrorFilter(this, DeviceInfoRepository.of(PopcornUtil.getLastBtAddress()).getMaxNameBytes());
    public final EmojiFilter settingsHelper = new EmojiFilter(this);
    public View leftSerialLayout = null;
    public View rightSerialLayout = null;
    public View leftLabelView = null;
    public View rightLabelView = null;
    public final EventReceiver statusReceiver = new EventReceiver(17, this);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        e_2.r("Popcorn_AboutEarbudsActivity", "onCreate()");
        super.onCreate(savedInstanceState);
        setContentView(com.samsung.accessory.popcornmgr.R.layout.activity_about_earbuds);
        Toolbar toolbar = (Toolbar) findViewById(com.samsung.accessory.popcornmgr.R.id.toolbar);
        setupToolbar(toolbar);
        CommonUtil.hideToolbarText(toolbar);
        this.deviceNameView = (TextView) findViewById(com.samsung.accessory.popcornmgr.R.id.device_name);
        this.editButton = (Button) findViewById(com.samsung.accessory.popcornmgr.R.id.edit_button);
        this.leftSerialNumberView = (TextView) findViewById(com.samsung.accessory.popcornmgr.R.id.left_serial_number);
        this.rightSerialNumberView = (TextView) findViewById(com.samsung.accessory.popcornmgr.R.id.right_serial_number);
        this.leftLabelView = findViewById(com.samsung.accessory.popcornmgr.R.id.label_left);
        this.rightLabelView = findViewById(com.samsung.accessory.popcornmgr.R.id.label_right);
        this.leftSerialLayout = findViewById(com.samsung.accessory.popcornmgr.R.id.layout_left_serial_number);
        this.rightSerialLayout = findViewById(com.samsung.accessory.popcornmgr.R.id.layout_right_serial_number);
        this.softwareVersionView = (TextView) findViewById(com.samsung.accessory.popcornmgr.R.id.menu_sw_version);
        ((TextView) findViewById(com.samsung.accessory.popcornmgr.R.id.text_model_name)).setText("SM-R175");
        ((TextView) findViewById(com.samsung.accessory.popcornmgr.R.id.text_product_name)).setText(getString(com.samsung.accessory.popcornmgr.R.string.device_name));
        // Only these actions reach statusReceiver; a broadcast missing from this filter will not
        // refresh the screen.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_STATUS_UPDATED");
        filter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_DEBUG_SERIAL_NUMBER");
        filter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_DEBUG_GET_ALL_DATA");
        filter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_CRADLE_SERIAL_NUMBER");
        filter.addAction("android.bluetooth.device.action.ALIAS_CHANGED");
        filter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_CONNECTED");
        filter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_DISCONNECTED");
        filter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_SET_FMM_CONFIG_RESULT");
        // Registering in onCreate rather than onResume keeps updates arriving while the activity
        // is paused; the matching unregister is in onDestroy.
        Constants.registerReceiverCompat(this, this.statusReceiver, filter, null, 2);
        findViewById(com.samsung.accessory.popcornmgr.R.id.menu_legal_information).setOnClickListener(new AboutEarbudsClickListener(this, 0));
        findViewById(com.samsung.accessory.popcornmgr.R.id.menu_battery_information).setOnClickListener(new AboutEarbudsClickListener(this, 1));
        // Also called from updateUI; calling it here sets the button's visibility and listener
        // before the first onResume.
        updateEditButton();
        getWindow().getDecorView().getRootView();
    }

    @Override
    public final void onDestroy() {
        unregisterReceiver(this.statusReceiver);
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        PopcornUtil.sendPage("239");
        // Refreshes every field on each resume, so values that changed while another screen was on
        // top are picked up.
        updateUI();
    }

    @Override
    public final boolean onToolbarNavigateUp() {
        PopcornUtil.sendEvent("1000", "239", null, null);
        finish();
        return true;
    }

    /**
     * Index 0 selects the left row and any other index selects the right one. When connected, the
     * live serial in deviceState wins and e_2.f0 with the side's key is the fallback; when
     * disconnected, only e_2.f0 is read. For example, index 1 while connected with
     * rightSerialNumber null and a null result from e_2.f0 hides the right row.
     */
    public final void updateSerialNumber(int index) {
        String deviceSerialNumber;
        TextView serialNumberView = index == 0 ? this.leftSerialNumberView : this.rightSerialNumberView;
        View labelView = index == 0 ? this.leftLabelView : this.rightLabelView;
        View layout = index == 0 ? this.leftSerialLayout : this.rightSerialLayout;
        DeviceState settings = Application.coreService.deviceState;
        if (!Application.coreService.isConnected()) {
            if (index == 0) {
                deviceSerialNumber = e_2.f0("preference_device_info_left.serial_number");
            } else {
                deviceSerialNumber = e_2.f0("preference_device_info_right.serial_number");
            }
        } else {
            deviceSerialNumber = index == 0 ? settings.leftSerialNumber != null ? settings.leftSerialNumber : e_2.f0("preference_device_info_left.serial_number") : settings.rightSerialNumber != null ? settings.rightSerialNumber : e_2.f0("preference_device_info_right.serial_number");
        }
        // Only null hides the row; an empty string is still shown, as a blank value with its label
        // visible.
        if (deviceSerialNumber != null) {
            serialNumberView.setText(deviceSerialNumber);
            layout.setVisibility(View.VISIBLE);
            labelView.setVisibility(0);
            return;
        }
        layout.setVisibility(View.GONE);
        labelView.setVisibility(View.GONE);
    }

    /**
     * Rebuilds all dynamic content. The version line is formatted as "<software_version label> :
     * <value>", where the value is what e_2.e0 returns for the version key, "" and the last
     * address.
     */
    public final void updateUI() {
        e_2.r("Popcorn_AboutEarbudsActivity", "updateUI()");
        updateEditButton();
        updateDeviceName();
        updateSerialNumber(0);
        updateSerialNumber(1);
        this.softwareVersionView.setText(String.format("%s : %s", Application.instance.getString(com.samsung.accessory.popcornmgr.R.string.software_version), e_2.e0("preference_device_info_device_sw_version", "", PopcornUtil.getLastBtAddress())));
    }

    /**
     * If there is no last address, deviceName stays null. Otherwise the repository entry's
     * toString is used, and if that gives the literal text "null", sppManager.getDeviceName is
     * asked instead. Whatever is still null at the end is replaced by the localized device_name
     * string.
     */
    public final void updateDeviceName() {
        String deviceName = null;
        String lastAddress = PopcornUtil.getLastBtAddress();
        if (lastAddress != null) {
            deviceName = DeviceInfoRepository.of(lastAddress).toString();
            if (deviceName.equals("null")) {
                deviceName = Application.sppManager.getDeviceName(lastAddress);
            }
        }
        if (deviceName != null) {
            // Records "a" when the resolved name equals the one DeviceAddressUtils returns for the
            // address and "b" otherwise. The comparison runs only for a non-null name.
            boolean isRegisteredName = deviceName.equals(DeviceAddressUtils.getDeviceNameByAddress(PopcornUtil.getLastBtAddress()));
            PopcornUtil.setStatusString2("2214", isRegisteredName ? "a" : "b");
        }
        LogUtil.logValue("updateDeviceName() : name = ", deviceName, "Popcorn_AboutEarbudsActivity");
        if (deviceName == null) {
            deviceName = getString(com.samsung.accessory.popcornmgr.R.string.device_name);
        }
        this.deviceNameView.setText(deviceName);
    }

    /**
     * Re-finds the button on every call. It is shown only on a Samsung phone whose repository
     * entry is editable. It is then enabled at full opacity while connected, and disabled at 0.4
     * alpha otherwise. In every other case it is INVISIBLE, so it keeps its layout space. The
     * click listener is attached in both branches.
     */
    public final void updateEditButton() {
        this.editButton = (Button) findViewById(com.samsung.accessory.popcornmgr.R.id.edit_button);
        if (SystemUtil.isSamsungDevice() && DeviceInfoRepository.of(PopcornUtil.getLastBtAddress()).isEditable()) {
            this.editButton.setVisibility(View.VISIBLE);
            this.editButton.setEnabled(Application.coreService.isConnected());
            this.editButton.setAlpha(Application.coreService.isConnected() ? 1.0f : 0.4f);
        } else {
            this.editButton.setVisibility(View.INVISIBLE);
        }
        this.editButton.setOnClickListener(new AboutEarbudsClickListener(this, 2));
    }

    @Override
    public final void onPause() {
        super.onPause();
    }
}
