/*
 * Routes broadcasts to one of ten branches chosen by the type fixed at construction. addFilter
 * registers the actions for that type, and onReceive switches on the same type, casts target to
 * the owner class that branch expects and calls it. The owners include a BluetoothManager, an
 * IgnoreDeleteDeviceFilter, a PopcornWorker, a DeviceBar and several settings and setup screens.
 * Types 0 through 8 each have their own case, and any other value falls to the
 * YouAreAllSetActivity branch. A wrongly paired target throws ClassCastException when its branch
 * casts it. Separately, a static receiver and a main-looper handler stop a find-my-earbuds ring
 * that is in progress.
 */
package app.device2;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;
import android.widget.Toast;

import app.command.FragmentUtils;
import app.common.PopcornUtil;
import device.BondedDeviceInfo;
import database.DeviceTypeUtil;
import app.device3.IgnoreDeleteDeviceFilter;
import app.listener.SettingsMainMenuFragment;
import app.home.items.ItemBinder;
import app.notify.NotificationManager;
import app.popcorn.PopcornWorker;
import app.feature.service.Feature;
import app.feature.service.FeatureManager;
import app.setupwizard.ActivityTask;
import app.system.SystemUtil;
import app.util.DeviceAddressUtils;
import app.util.FilterableReceiver;
import fota.FotaBaseController;
import settings.DialogCancelListener;

import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.module.home.DeviceBar;
import com.samsung.accessory.hearablemgr.module.mainmenu.AmbientDuringCallsActivity;
import com.samsung.accessory.hearablemgr.module.mainmenu.InEarDetectionActivity;
import com.samsung.accessory.hearablemgr.module.settings.SettingsActivity;
import com.samsung.accessory.hearablemgr.module.setupwizard.YouAreAllSetActivity;
import com.samsung.accessory.popcornmgr.R;
import com.samsung.accessory.popcornmgr.core.notification.NotificationListener;

import java.util.ArrayList;
import java.util.HashSet;
import manager.BluetoothManager;

public final class PopcornEventReceiver extends FilterableReceiver {

    /**
     * Assigned 0 in the static block, which is the Bluetooth adapter type.
     */
    public static final int DEFAULT_TYPE;

    /**
     * Selects both the actions added in addFilter and the branch run in onReceive, so the two
     * switches must stay aligned. For example, types 5 and 6 listen for the same call and SCO
     * actions but update different screens.
     */
    public final int type;
    /**
     * The owner the branch casts and calls. Its required class depends on type, such as a
     * BluetoothManager for type 0 or a SettingsActivity for type 8.
     */
    public final Object target;

    /**
     * Each case adds only the actions its onReceive branch expects. Types 1 and 4 act on any
     * action they receive: type 1 forwards every broadcast and type 4 refreshes on every one. So
     * an action added for those types takes effect without any other change, while the other types
     * ignore actions they do not test for.
     */
    @Override
    public final void addFilter(IntentFilter intentFilter) {
        switch (type) {
            case 0:
                intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
                return;
            case 1:
                intentFilter.addAction("com.samsung.bluetooth.a2dp.intent.action.DUAL_PLAY_MODE_ENABLED");
                intentFilter.addAction("com.samsung.android.bluetooth.audiocast.action.device.AUDIO_SHARING_MODE_CHANGED");
                intentFilter.addAction("com.samsung.android.bluetooth.audiocast.action.device.CONNECTION_STATE_CHANGED");
                return;
            case 2:
                intentFilter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_CONNECTED");
                intentFilter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_DISCONNECTED");
                return;
            case 3:
                intentFilter.addAction("com.samsung.bluetooth.device.action.RE_PAIR_FOR_LEAUDIO");
                intentFilter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
                return;
            case 4:
                intentFilter.addAction("com.samsung.accessory.hearablenmgr.core.uhmdb.UhmDatabase.ACTION_DB_UPDATED");
                intentFilter.addAction(BluetoothDevice.ACTION_ALIAS_CHANGED);
                intentFilter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_CONNECTED");
                intentFilter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_DISCONNECTED");
                intentFilter.addAction("com.samsung.accessory.hearablemgr.ACTION_PLUGIN_BATTERY_LEVEL_UPDATED");
                return;
            case 5:
                intentFilter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_CALL_STATE");
                intentFilter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_SCO_STATE_UPDATED");
                return;
            case 6:
                intentFilter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_CALL_STATE");
                intentFilter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_SCO_STATE_UPDATED");
                return;
            case 7:
                intentFilter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_EQUALIZER_TYPE_UPDATED");
                return;
            case 8:
                intentFilter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_CONNECTED");
                intentFilter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_DISCONNECTED");
                intentFilter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_DISCONNECTED_BACKGROUND_FOTA");
                intentFilter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_RESET");
                intentFilter.addAction("com.samsung.accessory.hearablenmgr.core.uhmdb.UhmDatabase.ACTION_DB_UPDATED");
                intentFilter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_SET_FMM_CONFIG_RESULT");
                intentFilter.addAction("com.samsung.accessory.service.action.FOTA_PROGRESS_COPY_RESULT");
                return;
            // Any type other than 0 through 8 registers the setup-finished screen's actions.
            default:
                intentFilter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_EXTENDED_STATUS_READY");
                intentFilter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_DISCONNECTED");
                intentFilter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_SET_FMM_CONFIG_RESULT");
                return;
        }
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Reads type and target once into locals. hasInstance starts at 1 and is used only by the
        // reset branch of type 8.
        int receiverType = this.type;
        Object owner = this.target;
        int hasInstance = 1;
        switch (receiverType) {
            case 0:
                {
                    // Only this branch tolerates a null intent or action. The "null" fallback
                    // keeps the log line and the equals check below from throwing, and a null
                    // intent never reaches getIntExtra because "null" matches no action.
                    String action = "null";
                    if (intent != null) {
                        String intentAction = intent.getAction();
                        if (intentAction != null) {
                            action = intentAction;
                        }
                    }
                    com.bumptech.glide.e_2.r("Popcorn_BluetoothManager", "onReceive() : ".concat(action));
                    String currentAction = "null";
                    if (intent != null) {
                        String intentAction = intent.getAction();
                        if (intentAction != null) {
                            currentAction = intentAction;
                        }
                    }
                    if (currentAction.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                        // A missing extra yields -1, which matches neither state tested below.
                        int intExtra = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);
                        int intExtra2 = intent.getIntExtra(BluetoothAdapter.EXTRA_PREVIOUS_STATE, -1);
                        com.bumptech.glide.e_2.r("Popcorn_BluetoothManager", "BluetoothAdapter.ACTION_STATE_CHANGED : " + DeviceAddressUtils.stateToString(intExtra) + " (from " + DeviceAddressUtils.stateToString(intExtra2) + ")");
                        // 10 and 12 are BluetoothAdapter.STATE_OFF and STATE_ON. The adapter state
                        // is recorded before devices are connected or disconnected. Any other
                        // state, or the -1 default, does nothing.
                        if (intExtra != 10) {
                            if (intExtra == 12) {
                                BluetoothManager bluetoothManager = (BluetoothManager) owner;
                                bluetoothManager.onAdapterOn();
                                bluetoothManager.connectDevices();
                            }
                        } else {
                            BluetoothManager bluetoothManager2 = (BluetoothManager) owner;
                            bluetoothManager2.onAdapterOff();
                            bluetoothManager2.disconnectDevices();
                        }
                    }
                    return;
                }
            case 1:
                {
                    String action = "null";
                    if (intent != null) {
                        String intentAction = intent.getAction();
                        if (intentAction != null) {
                            action = intentAction;
                        }
                    }
                    com.bumptech.glide.e_2.r("Popcorn_MaxBufferReceiver", "_onReceive() : ".concat(action));
                    // Relays the same context and intent to each receiver held in the owner's
                    // targetAddresses set, so one registration serves them all. HashSet iteration
                    // order is unspecified, so the receivers must not depend on running in any
                    // order.
                    for (BroadcastReceiver receiver : (HashSet<BroadcastReceiver>) ((IgnoreDeleteDeviceFilter) owner).targetAddresses) {
                        receiver.onReceive(context, intent);
                    }
                    return;
                }
            case 2:
                {
                    String logIntentAction = FragmentUtils.logIntentAction(intent, new StringBuilder("onReceive() : "), "Popcorn_NotificationListenerBindManagerV2");
                    // Both directions are guarded by NotificationListener.isConnected(): a
                    // disconnect while not connected, or a connect while already connected, does
                    // nothing. Only the connect path casts owner.
                    if (logIntentAction.equals("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_DISCONNECTED")) {
                        if (NotificationListener.isConnected()) {
                            PopcornWorker.unbindNotificationListener();
                        }
                    } else if (logIntentAction.equals("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_CONNECTED")) {
                        PopcornWorker popcornWorker = (PopcornWorker) owner;
                        if (!NotificationListener.isConnected()) {
                            popcornWorker.activateNotificationListener();
                        }
                    }
                    return;
                }
            case 3:
                // The outer catch takes any Throwable in this branch and logs only its message.
                // That includes a null intent, a missing device extra and a wrongly typed owner.
                try {
                    com.bumptech.glide.e_2.a1("Popcorn_ExceptionToIgnoreDeleteDevice", "onReceive() : " + intent.getAction());
                    BluetoothDevice bluetoothDevice = (BluetoothDevice) intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    boolean isPlugin;
                    try {
                        // Any failure in the lookup, such as no device info for the address making
                        // the field access throw, counts as not a plugin. Such devices are then
                        // skipped entirely.
                        isPlugin = DeviceTypeUtil.isPlugin(Application.sppManager.getDeviceInfo(bluetoothDevice.getAddress()).deviceType);
                    } catch (Throwable th) {
                        Log.e("Popcorn_ExceptionToIgnoreDeleteDevice", "isPluginDevice() : Exception : " + th.getMessage());
                        isPlugin = false;
                    }
                    if (isPlugin) {
                        String action = intent.getAction();
                        // A null action makes this string switch throw NullPointerException, which
                        // the outer catch logs.
                        switch (action) {
                            case "com.samsung.bluetooth.device.action.RE_PAIR_FOR_LEAUDIO":
                                // A re-pair request marks the plugin device as a target.
                                IgnoreDeleteDeviceFilter.addTarget2((IgnoreDeleteDeviceFilter) owner, bluetoothDevice);
                                break;
                            case BluetoothDevice.ACTION_BOND_STATE_CHANGED:
                                {
                                    // A missing extra yields Integer.MIN_VALUE, which never equals
                                    // 12 (BluetoothDevice.BOND_BONDED). A tracked device is
                                    // removed only once it is bonded again; any other bond state
                                    // keeps it tracked.
                                    int bondState = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, Integer.MIN_VALUE);
                                    IgnoreDeleteDeviceFilter ignoreDeleteDeviceFilter = (IgnoreDeleteDeviceFilter) owner;
                                    if (ignoreDeleteDeviceFilter.isTargetDevice(bluetoothDevice.getAddress()) && bondState == 12) {
                                        IgnoreDeleteDeviceFilter.removeTarget2(ignoreDeleteDeviceFilter, bluetoothDevice);
                                    }
                                    break;
                                }
                            default:
                                break;
                        }
                    }
                } catch (Throwable th2) {
                    Log.e("Popcorn_ExceptionToIgnoreDeleteDevice", "onReceive() : Exception : " + th2.getMessage());
                }
                return;
            case 4:
                {
                    com.bumptech.glide.e_2.r("Popcorn_DeviceBar", "onReceive() : " + intent.getAction());
                    String action2 = intent.getAction();
                    // Every registered action ends in refreshDevices. The battery action also logs
                    // the "device_address" extra in masked form first.
                    if (!action2.equals("com.samsung.accessory.hearablemgr.ACTION_PLUGIN_BATTERY_LEVEL_UPDATED")) {
                        ((DeviceBar) owner).refreshDevices();
                    } else {
                        com.bumptech.glide.e_2.r("Popcorn_DeviceBar", "onReceive() : ACTION_PLUGIN_BATTERY_LEVEL_UPDATED : address=" + DeviceAddressUtils.maskAddress(intent.getStringExtra("device_address")));
                        ((DeviceBar) owner).refreshDevices();
                    }
                    return;
                }
            case 5:
                {
                    String logIntentAction2 = FragmentUtils.logIntentAction(intent, new StringBuilder("fragment onReceive : "), "Popcorn_AmbientDuringCallsActivity");
                    // Types 5 and 6 share this shape and differ only in the screen cast and the
                    // visibility method called.
                    if (logIntentAction2.equals("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_CALL_STATE") || logIntentAction2.equals("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_SCO_STATE_UPDATED")) {
                        AmbientDuringCallsActivity ambientDuringCallsActivity = (AmbientDuringCallsActivity) owner;
                        int defaultValue = AmbientDuringCallsActivity.defaultValue;
                        ambientDuringCallsActivity.updateVisibility();
                    }
                    return;
                }
            case 6:
                {
                    String logIntentAction3 = FragmentUtils.logIntentAction(intent, new StringBuilder("fragment onReceive : "), "Popcorn_InEarDetectionActivity");
                    if (logIntentAction3.equals("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_CALL_STATE") || logIntentAction3.equals("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_SCO_STATE_UPDATED")) {
                        InEarDetectionActivity inEarDetectionActivity = (InEarDetectionActivity) owner;
                        int noValue = InEarDetectionActivity.NO_VALUE;
                        inEarDetectionActivity.updateSwitchVisibility();
                    }
                    return;
                }
            case 7:
                {
                    com.bumptech.glide.e_2.r("Popcorn_SettingsMainMenuFragment", "fragment onReceive : " + intent.getAction());
                    String action3 = intent.getAction();
                    if (action3.equals("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_EQUALIZER_TYPE_UPDATED")) {
                        // On an equalizer type change, release is called on every ItemBinder in
                        // the fragment's sections.
                        for (ItemBinder itemBinder : ((SettingsMainMenuFragment) owner).sections) {
                            itemBinder.release();
                        }
                    }
                    return;
                }
            case 8:
                {
                    // Unlike most branches, the owner cast happens before the action is checked,
                    // so it runs for every action received.
                    SettingsActivity settingsActivity = (SettingsActivity) owner;
                    String logIntentAction4 = FragmentUtils.logIntentAction(intent, new StringBuilder("fragment onReceive : "), "Popcorn_SettingsActivity");
                    BondedDeviceInfo bondedDeviceInfo = null;
                    // The FMM result case falls through to the connected handling only when
                    // "response" is 0. A missing extra defaults to 1 and breaks out without
                    // updating.
                    switch (logIntentAction4) {
                        case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_SET_FMM_CONFIG_RESULT":
                            if (intent.getIntExtra("response", 1) != 0) {
                                break;
                            }
                            // a successful result is handled like a new connection
                        case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_CONNECTED":
                            {
                                int defaultValue = SettingsActivity.FLAG_NONE;
                                settingsActivity.updateUI();
                                break;
                            }
                        case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_RESET":
                            {
                                // resetSucceeded chooses between tearing down the
                                // NotificationManager singleton and reporting the reset failure.
                                if (Application.coreService.deviceState.resetSucceeded) {
                                    NotificationManager current = NotificationManager.sInstance;
                                    Object lock;
                                    // The instance is checked under both the class monitor and
                                    // LOCK. hasInstance drops to 0 when no instance exists, so
                                    // nothing is torn down.
                                    synchronized (NotificationManager.class) {
                                        lock = NotificationManager.LOCK;
                                        synchronized (lock) {
                                            if (NotificationManager.sInstance == null) {
                                                hasInstance = 0;
                                            }
                                        }
                                    }
                                    // With an instance present, the object is taken through
                                    // getInstance before sInstance is cleared under the same lock.
                                    // initialized is then set false on that taken object.
                                    if (hasInstance != 0) {
                                        NotificationManager notificationManager = NotificationManager.getInstance(Application.instance);
                                        synchronized (lock) {
                                            NotificationManager.sInstance = null;
                                        }
                                        notificationManager.initialized = false;
                                        com.bumptech.glide.e_2.r("Popcorn_NotificationManager", "destroy()");
                                    }
                                    break;
                                }
                                // Failure path: the showing flag is cleared, and the progress
                                // dialog is cancelled and nulled so later isShowing checks skip
                                // it.
                                settingsActivity.dialogShowing = false;
                                Dialog progressDialog = settingsActivity.progressDialog;
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    settingsActivity.progressDialog.cancel();
                                    settingsActivity.progressDialog = null;
                                }
                                // Passing null removes every pending runnable and message on
                                // mainHandler, so nothing queued during the reset runs after the
                                // failure is shown.
                                settingsActivity.mainHandler.removeCallbacksAndMessages(null);
                                f.k_2 alertDialogBuilder = new f.k_2(settingsActivity);
                                alertDialogBuilder.k(Application.instance.getString(R.string.reset_fail_dialog_title));
                                alertDialogBuilder.d(Application.instance.getString(R.string.reset_fail_dialog_message));
                                alertDialogBuilder.i(Application.instance.getString(R.string.ok), new DialogCancelListener(2));
                                alertDialogBuilder.n();
                                break;
                            }
                        case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_DISCONNECTED_BACKGROUND_FOTA":
                        case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_DISCONNECTED":
                            {
                                int defaultValue = SettingsActivity.FLAG_NONE;
                                // The UI is refreshed for every disconnect. Unpairing and the call
                                // at the end of this block happen only while dialogShowing is set.
                                settingsActivity.updateUI();
                                if (settingsActivity.dialogShowing) {
                                    // The last Bluetooth address is resolved to a device. If one
                                    // is found, its bond is removed through reflection, and any
                                    // exception is printed rather than rethrown.
                                    BluetoothDevice deviceByAddress = DeviceAddressUtils.getDeviceByAddress(PopcornUtil.getLastBtAddress());
                                    if (deviceByAddress != null) {
                                        com.bumptech.glide.e_2.r("Popcorn_SettingsActivity", "unpairDevice");
                                        try {
                                            // removeBond is hidden from the public API
                                            deviceByAddress.getClass().getMethod("removeBond", new Class[0]).invoke(deviceByAddress, new Object[0]);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        com.bumptech.glide.e_2.r("Popcorn_SettingsActivity", "resetDevice- connected A2DP device : " + deviceByAddress);
                                    }
                                    // Runs with the last address whether or not a device was found
                                    // above.
                                    com.bumptech.glide.e_2.n(PopcornUtil.getLastBtAddress());
                                }
                                break;
                            }
                        case "com.samsung.accessory.service.action.FOTA_PROGRESS_COPY_RESULT":
                            {
                                // A missing "fota_result" extra yields 0, which never finishes the
                                // screen.
                                int intExtra4 = intent.getIntExtra("fota_result", 0);
                                FragmentUtils.logInt("ACTION_FOTA_PROGRESS_COPY_RESULT : ", intExtra4, "Popcorn_SettingsActivity");
                                // && binds before ||, so this breaks when background auto FOTA is
                                // supported and a FOTA is in progress, or when the result is not
                                // 1. For example, result 1 with the feature unsupported finishes
                                // the screen. Result 1 with the feature supported and
                                // sFotaInProgress true leaves it open.
                                if (FeatureManager.isSupported(Feature.BACKGROUND_AUTO_FOTA) && FotaBaseController.sFotaInProgress || intExtra4 != 1) {
                                    break;
                                }
                                Log.i("Popcorn_SettingsActivity", "Fota form Software Update DONE");
                                settingsActivity.finish();
                                break;
                            }
                        case "com.samsung.accessory.hearablenmgr.core.uhmdb.UhmDatabase.ACTION_DB_UPDATED":
                            {
                                // Acts only while dialogShowing is set and the database no longer
                                // holds info for the last address, meaning the device record has
                                // gone.
                                if (settingsActivity.dialogShowing && Application.sppManager.getDeviceInfo(PopcornUtil.getLastBtAddress()) == null) {
                                    Dialog progressDialog = settingsActivity.progressDialog;
                                    if (progressDialog != null && progressDialog.isShowing()) {
                                        settingsActivity.progressDialog.cancel();
                                        settingsActivity.progressDialog = null;
                                    }
                                    settingsActivity.mainHandler.removeCallbacksAndMessages(null);
                                    // Duration 0 is Toast.LENGTH_SHORT. The toast uses the
                                    // application context, so it still shows after the activities
                                    // below are finished.
                                    Toast.makeText(Application.instance, settingsActivity.getString(R.string.earbuds_reset), 0).show();
                                    // The task's activities are closed before the next screen is
                                    // chosen. The fallback search below still reads
                                    // settingsActivity through findItemById.
                                    settingsActivity.finishAffinity();
                                    // Fallback order for the next device: first a bonded device
                                    // with status 1, then the item with id 2, then the item with
                                    // id 1. status.intValue() throws if status is null.
                                    for (BondedDeviceInfo bondedDevice : (ArrayList<BondedDeviceInfo>) Application.sppManager.getBondedDevices()) {
                                        if (bondedDevice.status.intValue() == 1) {
                                            bondedDeviceInfo = bondedDevice;
                                            break;
                                        }
                                    }
                                    if (bondedDeviceInfo == null) {
                                        bondedDeviceInfo = SettingsActivity.findItemById(settingsActivity, 2);
                                    }
                                    if (bondedDeviceInfo == null) {
                                        bondedDeviceInfo = SettingsActivity.findItemById(settingsActivity, 1);
                                    }
                                    // With no device left, the welcome package is opened.
                                    // Otherwise the plugin is launched with the chosen device's
                                    // id and name.
                                    if (bondedDeviceInfo == null) {
                                        Log.i("Popcorn_UhmFwUtil", "startNewWelcomeActivity()");
                                        Intent welcomeIntent = new Intent();
                                        welcomeIntent.setPackage(PopcornUtil.getWelcomePackageName());
                                        welcomeIntent.setFlags(65536);
                                        // startActivity is skipped when shouldSkipLaunch() is
                                        // true, while finishAffinity and finishPackage still run.
                                        // An ActivityNotFoundException from startActivity skips
                                        // both finishing calls and only logs the intent.
                                        try {
                                            if (!SystemUtil.shouldSkipLaunch()) {
                                                settingsActivity.startActivity(welcomeIntent);
                                            }
                                            settingsActivity.finishAffinity();
                                            SystemUtil.finishPackage(settingsActivity.getPackageName());
                                        } catch (ActivityNotFoundException e) {
                                            Log.e("Popcorn_UhmFwUtil", "can not find activity, intent[" + welcomeIntent + "]");
                                        }
                                    } else {
                                        // The plugin is launched with the last Bluetooth address,
                                        // not the chosen device's address, together with that
                                        // device's id and name.
                                        PopcornUtil.launchPlugin(settingsActivity, PopcornUtil.getLastBtAddress(), bondedDeviceInfo.deviceId, bondedDeviceInfo.name);
                                    }
                                    // dialogShowing is cleared only on this path, so a later DB
                                    // update with the dialog already closed does nothing.
                                    settingsActivity.dialogShowing = false;
                                }
                                break;
                            }
                        default:
                            break;
                    }
                    return;
                }
            default:
                {
                    com.bumptech.glide.e_2.r("Popcorn_YouAreAllSetActivity", "onReceive() : " + intent.getAction());
                    String action4 = intent.getAction();
                    switch (action4) {
                        case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_EXTENDED_STATUS_READY":
                        case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_DISCONNECTED":
                            {
                                // ActivityTask(..., 4) is posted to the activity's handler only
                                // when done is set. Otherwise both actions are ignored.
                                YouAreAllSetActivity youAreAllSetActivity = (YouAreAllSetActivity) owner;
                                if (youAreAllSetActivity.done) {
                                    youAreAllSetActivity.handler.post(new ActivityTask(youAreAllSetActivity, 4));
                                }
                                break;
                            }
                        case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_SET_FMM_CONFIG_RESULT":
                            // A missing "response" extra defaults to 1 and is treated as failure.
                            // Success also requires d_2.M() to return false. The lost-device
                            // dialog is dismissed and the screen finished only if that dialog is
                            // showing.
                            if (intent.getIntExtra("response", 1) == 0 && !com.bumptech.glide.d_2.M()) {
                                YouAreAllSetActivity youAreAllSetActivity2 = (YouAreAllSetActivity) owner;
                                Dialog dialog = youAreAllSetActivity2.lostDeviceDialog;
                                if (dialog != null && dialog.isShowing()) {
                                    youAreAllSetActivity2.lostDeviceDialog.dismissDialog();
                                    youAreAllSetActivity2.finish();
                                }
                            }
                            break;
                        default:
                            break;
                    }
                    return;
                }
        }
    }

    /**
     * The app-wide receiver Application registers for a call, its audio, a stop request and a lost
     * link: each ends a find-my-earbuds ring that is going on, on the main thread through handler.
     */
    public static final android.os.Handler handler = new android.os.Handler(android.os.Looper.getMainLooper());
    public static final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // isRinging is read on the broadcast thread. stopRinging runs later on the main looper
            // and receives the action that triggered it.
            if (app.fmm.config.FmmControl.isRinging) {
                handler.post(() -> app.fmm.config.FmmControl.stopRinging(intent.getAction()));
            }
        }
    };

    /**
     * type picks both the registered actions and the handling branch, and object must be of the
     * class that branch casts to.
     */
    public PopcornEventReceiver(int n, Object object) {
        this.type = n;
        this.target = object;
    }

    static {
        DEFAULT_TYPE = 0;
    }
}
