/*
 * Runs one of several deferred jobs, picked by an integer id given to the constructor with two
 * payload objects, which each case casts to the types it needs. The UI jobs widen the tap targets
 * of a LinearLayout's children and of toolbar buttons, or apply queued touch delegates. Other jobs
 * react to Bluetooth manager and profile broadcasts for the core service, rethrow strict-mode
 * violations, swap gyro calibrators, highlight a search hit or load a profile image. Case 0 hands
 * its result to case 4 by posting a new instance. Beyond the two payloads, no state is shared
 * between runs.
 */
package app.broadcast;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.activity.m_2;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.c_2;
import com.bumptech.glide.e_2;
import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.core.service.CoreService;
import com.samsung.accessory.hearablemgr.core.service.ServiceReceiver;
import com.samsung.accessory.hearablemgr.module.home.ArgumentChecks;
import com.samsung.accessory.hearablemgr.module.home.HomeActivity;
import com.samsung.accessory.hearablemgr.module.mainmenu.GyroCalibrationActivity;
import com.samsung.accessory.hearablemgr.module.settings.SettingsActivity;

import app.bluetooth.BluetoothDeviceName;
import app.command.FragmentUtils;
import app.popcorn.live.Callback;
import app.popcorn.live.SearchUtil;
import app.util.DeviceAddressUtils;
import audio.AudioDeviceHelper;
import calibration.GyroCalibrator;
import database.DeviceTypeUtil;
import feature.StringUtil;
import popcorn.PopcornUtil;
import profile.util.AccountLog;
import profile.util.ProfileNamePair;
import strictmode.Policy;
import strictmode.PolicyViolationException;
import strictmode.StrictModeConfig;
import touch.DelegateEntry;
import touch.DelegateGroup;
import touch.LayoutInfo;
import touch.TouchArea;
import touch.TouchDelegateBuilder;
import touchcallback.TouchDelegateCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Queue;

public final class TaskRunnable implements Runnable {
    /**
     * Selects the branch of run() that executes. The constructor takes it as its middle argument,
     * and each case casts f$0 and f$1 to its own types. An id paired with the wrong payloads fails
     * with ClassCastException when run() executes.
     */
    public final /* synthetic */ int $r8$classId;
    /**
     * First payload, usually the object acted on, such as a layout, toolbar, receiver, activity or
     * delegate group; its type depends on the id.
     */
    public final /* synthetic */ Object f$0;
    /**
     * Second payload, also typed per id: the child list for id 0, the Intent for ids 7 to 10, the
     * new calibrator for id 11 and the target ImageView for the default case.
     */
    public final /* synthetic */ Object f$1;

    public /* synthetic */ TaskRunnable(Object obj, int i, Object obj2) {
        this.$r8$classId = i;
        this.f$0 = obj;
        this.f$1 = obj2;
    }

    public final void run() {
        switch (this.$r8$classId) {
            case 0:
                // Builds one touch area per listed child of a LinearLayout, so that tap targets
                // fill the space between and around the children, then posts id 4 to apply them.
                // The list must be in layout order, because each area is sized from its
                // neighbours' bounds.
                LinearLayout layout = (LinearLayout) this.f$0;
                List pairs = (ArrayList) this.f$1;
                DelegateGroup next = null;
                // An empty list leaves next null, so nothing is posted and the size-1 lookup below
                // is never reached.
                if (pairs.size() != 0) {
                    int height = layout.getHeight();
                    int width = layout.getWidth();
                    Rect parentRect = new Rect(0, 0, width, height);
                    ArrayList arrayList = new ArrayList();
                    for (View pairView : (List<View>) pairs) {
                        // Index i of arrayList holds the bounds of pairs[i] in the layout's own
                        // coordinates, which lets the loop below pair each child with the next
                        // one.
                        arrayList.add(TouchDelegateBuilder.getDescendantRect(layout, pairView));
                    }
                    // LinearLayout orientation 0 is horizontal, so gaps are shared along x; every
                    // other value is handled as vertical.
                    LayoutInfo layoutInfo = layout.getOrientation() == 0 ? new LayoutInfo(0, parentRect) : new LayoutInfo(1, parentRect);
                    Rect rect = (Rect) arrayList.get(arrayList.size() - 1);
                    // Worked example: with width 300 and the last child's right edge at 200,
                    // rightGap is 100 and the extra rect's left edge is 400. The last child's
                    // trailing share is then (400 − 200) / 2 = 100, which reaches exactly the
                    // layout's right edge. Math.max keeps a child that overflows the layout from
                    // producing a negative gap.
                    int rightGap = Math.max(0, width - rect.right);
                    int bottomGap = Math.max(0, height - rect.bottom);
                    // Extra bounds after the last child so its trailing gap is computed like the others
                    arrayList.add(new Rect(rightGap + width, bottomGap + height, width, height));
                    // An empty rect at the origin makes the first child's leading extension run
                    // all the way to the layout's start edge (left − 0).
                    Rect lastParentArea = new Rect(0, 0, 0, 0);
                    next = new DelegateGroup(layout);
                    // Horizontal trace: height 100, children spanning x 10..60 and 150..200 with
                    // top 20 and bottom 80. The first child gets left 10, top 20, right (150 − 60)
                    // / 2 = 45 and bottom 20. The second gets left 150 − 60 = 90, top 20, right
                    // 100 and bottom 20. The leading side takes the whole gap back to the previous
                    // child, and the trailing side takes half the gap to the next.
                    for (int index = 0; index < pairs.size(); index++) {
                        Rect descendantRect = (Rect) arrayList.get(index);
                        Rect rect2 = (Rect) arrayList.get(index + 1);
                        int orientation = layoutInfo.orientation;
                        Rect rect3 = layoutInfo.bounds;
                        TouchArea area;
                        switch (orientation) {
                            case 0:
                                // Horizontal: extends to the previous child's right edge and
                                // halfway to the next child, and fills the layout from top to
                                // bottom.
                                area = TouchArea.create(descendantRect.left - lastParentArea.right, descendantRect.top - rect3.top, Math.max(0, rect2.left - descendantRect.right) / 2, rect3.bottom - descendantRect.bottom);
                                break;
                            default:
                                // Vertical mirror of the above: full width, up to the previous
                                // child's bottom edge, and halfway down to the next child.
                                area = TouchArea.create(descendantRect.left - rect3.left, descendantRect.top - lastParentArea.bottom, rect3.right - descendantRect.right, Math.max(0, rect2.top - descendantRect.bottom) / 2);
                                break;
                        }
                        ((Queue) next.i).add(new DelegateEntry((View) pairs.get(index), area));
                        // Kept so that the next child measures its leading gap from this child's
                        // far edge.
                        lastParentArea = descendantRect;
                    }
                }
                if (next != null) {
                    View view = (View) next.h;
                    view.getClass();
                    // Applying the areas is deferred to the layout's own message queue. Case 4
                    // then applies the queued entries and, last of all, the second value built
                    // from the view.
                    view.post(new TaskRunnable(next, 4, new m_2(1, (Object) view)));
                    return;
                }
                return;
            case 1:
                // Runs the wrapped task and releases the ScopedRunner in finally. The release
                // therefore happens even when the task throws, and the exception still propagates
                // to the caller.
                ScopedRunner blocking = (ScopedRunner) this.f$0;
                Runnable runnable = (Runnable) this.f$1;
                blocking.getClass();
                try {
                    runnable.run();
                    return;
                } finally {
                    blocking.release();
                }
            case 2:
                // Stretches the toolbar's navigation button and its visible action-menu items to
                // the toolbar height, so that small icons are easier to hit.
                Toolbar toolbar = (Toolbar) this.f$0;
                ViewGroup toolbarView = (ViewGroup) this.f$1;
                View navButton = null;
                // The navigation button is found because its drawable is the same instance as the
                // toolbar's navigation icon. The loop does not stop at a match, so the last
                // matching child wins.
                for (int childIndex = 0; childIndex < toolbar.getChildCount(); childIndex++) {
                    View toolbarChild = toolbar.getChildAt(childIndex);
                    if (toolbarChild instanceof ImageButton && ((ImageButton) toolbarChild).getDrawable() == toolbar.getNavigationIcon()) {
                        navButton = toolbarChild;
                    }
                }
                TouchDelegateBuilder builder = new TouchDelegateBuilder((View) toolbarView);
                boolean visible = false;
                // A shown navigation button is stretched to the full toolbar height. For example,
                // toolbar height 56 with the view at top 4 and bottom 52 gives 4 above and 4 below.
                if (navButton != null && navButton.getVisibility() != View.GONE) {
                    int top = navButton.getTop();
                    int height2 = toolbarView.getHeight() - navButton.getBottom();
                    builder.add(navButton, TouchArea.create(0, top, 0, height2));
                    visible = true;
                }
                View actionMenuView = null;
                // Only the first ActionMenuView among the children is used.
                for (int childIndex = 0; childIndex < toolbarView.getChildCount(); childIndex++) {
                    View toolbarChild = toolbarView.getChildAt(childIndex);
                    if (toolbarChild instanceof ActionMenuView) {
                        actionMenuView = toolbarChild;
                        break;
                    }
                }
                if (actionMenuView != null && actionMenuView.getVisibility() == 0) {
                    ViewGroup menuView = (ViewGroup) actionMenuView;
                    for (int menuIndex = 0; menuIndex < menuView.getChildCount(); menuIndex++) {
                        View child = menuView.getChildAt(menuIndex);
                        if (child.getVisibility() == 0) {
                            // Half the measured width is used as padding. For example, an item 48
                            // wide gets 24 above and 24 below. Only the first item also gets 24 on
                            // its left side, and no item is extended to the right.
                            int measuredWidth = child.getMeasuredWidth() / 2;
                            builder.add(child, TouchArea.create(menuIndex == 0 ? measuredWidth : 0, measuredWidth, 0, measuredWidth));
                            visible = true;
                        }
                    }
                }
                // The delegate is installed only when at least one area was added; otherwise the
                // view's existing delegate is left unchanged.
                if (visible) {
                    toolbarView.setTouchDelegate(builder);
                    return;
                }
                return;
            case 3:
                ((PopcornUtil) this.f$0).setTypeface((Typeface) this.f$1);
                return;
            case 4:
                // Builds a fresh TouchDelegateBuilder for the group's view and applies each queued
                // entry to it in insertion order, then the extra callback. Every entry and the
                // callback must be TouchDelegateCallback instances, or the casts fail.
                DelegateGroup touchDelegateGroup = (DelegateGroup) this.f$0;
                TouchDelegateCallback value = (TouchDelegateCallback) this.f$1;
                touchDelegateGroup.getClass();
                TouchDelegateBuilder host = new TouchDelegateBuilder((View) touchDelegateGroup.h);
                for (Object registry : (Queue) touchDelegateGroup.i) {
                    ((TouchDelegateCallback) registry).apply(host);
                }
                value.apply(host);
                int flags = TouchDelegateBuilder.DEFAULT_FLAGS;
                return;
            case 6:
                // Logs the strict-mode violation with its tag and rethrows it. Since run()
                // declares no checked exceptions, PolicyViolationException must be unchecked, and
                // the throw propagates to the thread executing this runnable.
                String tag = (String) this.f$0;
                PolicyViolationException violation = (PolicyViolationException) this.f$1;
                Policy preference = StrictModeConfig.defaultPolicy;
                // Rejects a null violation before it is logged or thrown.
                ArgumentChecks.requireNonNull(violation, "$violation");
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in " + tag, violation);
                throw violation;
            case 7:
                // Dispatches the Bluetooth manager's stop and ready broadcasts, and the LE audio
                // static-ready broadcast, to the core service.
                ServiceReceiver managerReceiver = (ServiceReceiver) this.f$0;
                Intent intent = (Intent) this.f$1;
                int kind = ServiceReceiver.KIND_MANAGER;
                managerReceiver.getClass();
                String action = intent.getAction();
                // getClass() acts as a null check here: an intent without an action throws
                // NullPointerException.
                action.getClass();
                int actionIndex = -1;
                // Switches on the string's hash and then confirms with equals, because different
                // strings can share a hash. Any unmatched action leaves actionIndex at −1 and
                // falls to default, which does nothing.
                switch (action.hashCode()) {
                    case 107150431:
                        if (action.equals("com.samsung.accessory.hearablemgr.core.bluetooth.BluetoothManager.ACTION_STOPPED")) {
                            actionIndex = 0;
                            break;
                        }
                        break;
                    case 1442301109:
                        if (action.equals("com.samsung.accessory.hearablemgr.core.bluetooth.BluetoothManager.ACTION_READY")) {
                            actionIndex = 1;
                            break;
                        }
                        break;
                    case 1868400377:
                        if (action.equals("com.samsung.accessory.popcornmgr.ACTION_BLUETOOTH_LE_AUDIO_STATIC_READY")) {
                            actionIndex = 2;
                            break;
                        }
                        break;
                }
                CoreService coreService = managerReceiver.service;
                switch (actionIndex) {
                    case 0:
                        e_2.r("Popcorn_CoreService", "BluetoothManager.ACTION_STOPPED");
                        coreService.getClass();
                        e_2.r("Popcorn_CoreService", "onBluetoothManagerStop()");
                        ServiceReceiver bluetoothLeAudioDeviceReceiver = coreService.profileReceiver;
                        // Runs on every stop event, before the SPP state is checked.
                        c_2.q(coreService.context, bluetoothLeAudioDeviceReceiver);
                        // Any nonzero SPP state leads to a disconnect; 0 is the only state from
                        // which the other branches start a connection.
                        if (coreService.sppConnectionManager.getState() != 0) {
                            e_2.r("Popcorn_CoreService", "Disconnect SPP by onBluetoothManagerStop() : " + DeviceAddressUtils.getDeviceLabel(coreService.sppConnectionManager.device));
                            coreService.disconnectSpp2();
                            return;
                        }
                        return;
                    case 1:
                        e_2.r("Popcorn_CoreService", "BluetoothManager.ACTION_READY");
                        coreService.onBluetoothManagerReady2();
                        return;
                    case 2:
                        e_2.r("Popcorn_CoreService", "BluetoothLeAudioStatic.ACTION_BLUETOOTH_LE_AUDIO_STATIC_READY");
                        coreService.getClass();
                        e_2.r("Popcorn_CoreService", "onBluetoothLeAudioStaticReady()");
                        BluetoothDevice bluetoothDevice = DeviceAddressUtils.findDevice(PopcornUtil.getLastBtAddress());
                        // Connects SPP only when the last-used address resolves to a device, live
                        // mode is on, and SPP is at 0. At least one of headset, A2DP or the audio
                        // helper must also report 2, the platform's connected profile state. In
                        // every other case the event does nothing.
                        if (bluetoothDevice != null && Callback.isLiveEnabled() && (Application.bluetoothManager.getHeadsetState(bluetoothDevice) == 2 || Application.bluetoothManager.getA2dpState(bluetoothDevice) == 2 || AudioDeviceHelper.getState(bluetoothDevice) == 2) && coreService.sppConnectionManager.getState() == 0) {
                            coreService.connectSppByProfile2(bluetoothDevice);
                            return;
                        }
                        return;
                    default:
                        return;
                }
            case 8:
                // Handles connection-state changes for the headset, LE audio and A2DP profiles.
                // The three branches share one shape and differ only in their log text and in the
                // connected broadcast they send.
                ServiceReceiver stateReceiver = (ServiceReceiver) this.f$0;
                Intent intent2 = (Intent) this.f$1;
                CoreService coreService2 = stateReceiver.service;
                coreService2.getClass();
                // Every profile event is dropped while the Bluetooth manager is not ready.
                if (!Application.bluetoothManager.isReady()) {
                    Log.w("Popcorn_CoreService", "onReceive() : BluetoothManager().isReady() == false");
                    return;
                }
                String action2 = intent2.getAction();
                action2.getClass();
                int profileAction = -1;
                switch (action2.hashCode()) {
                    case 545516589:
                        if (action2.equals("android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED")) {
                            profileAction = 0;
                            break;
                        }
                        break;
                    case 1094950103:
                        if (action2.equals("com.samsung.accessory.popcornmgr.BluetoothLeAudioDevice.ACTION_CONNECTION_STATE_CHANGED")) {
                            profileAction = 1;
                            break;
                        }
                        break;
                    case 1244161670:
                        if (action2.equals("android.bluetooth.a2dp.profile.action.CONNECTION_STATE_CHANGED")) {
                            profileAction = 2;
                            break;
                        }
                        break;
                }
                switch (profileAction) {
                    case 0:
                        // The intent must carry the device extra, because getAddress() is called
                        // on it straight away. Missing state extras default to −1, which matches
                        // no branch below.
                        BluetoothDevice deviceName = (BluetoothDevice) intent2.getParcelableExtra("android.bluetooth.device.extra.DEVICE");
                        int name = intent2.getIntExtra("android.bluetooth.profile.extra.STATE", -1);
                        int intExtra = intent2.getIntExtra("android.bluetooth.profile.extra.PREVIOUS_STATE", -1);
                        e_2.r("Popcorn_CoreService", "BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED : " + DeviceAddressUtils.maskAddress(deviceName.getAddress()) + " " + new BluetoothDeviceName(1, deviceName).getAliasOrName());
                        e_2.r("Popcorn_CoreService", "BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED : " + DeviceAddressUtils.stateName(name) + " (from " + DeviceAddressUtils.stateName(intExtra) + ")");
                        // Devices that fail the name check are logged and ignored before any state
                        // handling.
                        if (!DeviceTypeUtil.matchesBudsPlusName(deviceName)) {
                            e_2.r("Popcorn_CoreService", "galaxy buds+ name is not match");
                            return;
                        } else if (name != 0) {
                            // State values follow the platform's profile states: 0 disconnected, 1
                            // connecting and 2 connected. Any other value, such as 3
                            // (disconnecting) or the default −1, takes no action.
                            if (name != 1) {
                                if (name == 2) {
                                    e_2.r("Popcorn_CoreService", "onHeadsetConnected() : " + DeviceAddressUtils.maskAddress(deviceName.getAddress()));
                                    // On connect, SPP is started only for the last-used address
                                    // while live mode is on and SPP is at 0. The connected
                                    // broadcast is sent in either case.
                                    if (Callback.isLiveEnabled() && StringUtil.equalsIgnoreCaseSafe(deviceName.getAddress(), PopcornUtil.getLastBtAddress()) && coreService2.sppConnectionManager.getState() == 0) {
                                        coreService2.connectSppByProfile2(deviceName);
                                    }
                                    coreService2.sendBroadcast(new Intent("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_ON_HEADSET_CONNECTED"));
                                    return;
                                }
                                return;
                            } else {
                                e_2.r("Popcorn_CoreService", "onHeadsetConnecting() : " + DeviceAddressUtils.maskAddress(deviceName.getAddress()));
                                // Connecting moves the service state from 0 to 1, and only for the
                                // last-used address; a service already past 0 is left as it is.
                                if (StringUtil.equalsIgnoreCaseSafe(deviceName.getAddress(), PopcornUtil.getLastBtAddress()) && coreService2.getConnectionState() == 0) {
                                    coreService2.updateConnectionState2(1, deviceName);
                                    return;
                                }
                                return;
                            }
                        } else if (!coreService2.isDeviceLogExtractionWorking()) {
                            // On disconnect the service checks the device, unless device log
                            // extraction is running, in which case the event is ignored.
                            coreService2.checkHeadsetA2dpDisconnected2(deviceName);
                            return;
                        } else {
                            return;
                        }
                    case 1:
                        // Unlike the headset and A2DP branches, no previous-state extra is read;
                        // the handling is otherwise the same.
                        BluetoothDevice deviceName2 = (BluetoothDevice) intent2.getParcelableExtra("android.bluetooth.device.extra.DEVICE");
                        int name2 = intent2.getIntExtra("android.bluetooth.profile.extra.STATE", -1);
                        e_2.r("Popcorn_CoreService", "BluetoothLeAudioDevice.ACTION_CONNECTION_STATE_CHANGED : " + DeviceAddressUtils.maskAddress(deviceName2.getAddress()) + " " + new BluetoothDeviceName(1, deviceName2).getAliasOrName());
                        e_2.r("Popcorn_CoreService", "BluetoothLeAudioDevice.ACTION_CONNECTION_STATE_CHANGED : " + DeviceAddressUtils.stateName(name2));
                        if (!DeviceTypeUtil.matchesBudsPlusName(deviceName2)) {
                            e_2.r("Popcorn_CoreService", "galaxy buds+ name is not match");
                            return;
                        } else if (name2 != 0) {
                            if (name2 != 1) {
                                if (name2 == 2) {
                                    e_2.r("Popcorn_CoreService", "onLeAudioConnected() : " + DeviceAddressUtils.maskAddress(deviceName2.getAddress()));
                                    if (Callback.isLiveEnabled() && StringUtil.equalsIgnoreCaseSafe(deviceName2.getAddress(), PopcornUtil.getLastBtAddress()) && coreService2.sppConnectionManager.getState() == 0) {
                                        coreService2.connectSppByProfile2(deviceName2);
                                    }
                                    coreService2.sendBroadcast(new Intent("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_ON_LE_AUDIO_CONNECTED"));
                                    return;
                                }
                                return;
                            } else {
                                e_2.r("Popcorn_CoreService", "onLeAudioConnecting() : " + DeviceAddressUtils.maskAddress(deviceName2.getAddress()));
                                if (StringUtil.equalsIgnoreCaseSafe(deviceName2.getAddress(), PopcornUtil.getLastBtAddress()) && coreService2.getConnectionState() == 0) {
                                    coreService2.updateConnectionState2(1, deviceName2);
                                    return;
                                }
                                return;
                            }
                        } else if (!coreService2.isDeviceLogExtractionWorking()) {
                            coreService2.checkHeadsetA2dpDisconnected2(deviceName2);
                            return;
                        } else {
                            return;
                        }
                    case 2:
                        // Mirrors the headset branch and sends the A2DP connected broadcast
                        // instead.
                        BluetoothDevice deviceName3 = (BluetoothDevice) intent2.getParcelableExtra("android.bluetooth.device.extra.DEVICE");
                        int name3 = intent2.getIntExtra("android.bluetooth.profile.extra.STATE", -1);
                        int intExtra2 = intent2.getIntExtra("android.bluetooth.profile.extra.PREVIOUS_STATE", -1);
                        e_2.r("Popcorn_CoreService", "BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED : " + DeviceAddressUtils.maskAddress(deviceName3.getAddress()) + " " + new BluetoothDeviceName(1, deviceName3).getAliasOrName());
                        e_2.r("Popcorn_CoreService", "BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED : " + DeviceAddressUtils.stateName(name3) + " (from " + DeviceAddressUtils.stateName(intExtra2) + ")");
                        if (!DeviceTypeUtil.matchesBudsPlusName(deviceName3)) {
                            e_2.r("Popcorn_CoreService", "galaxy buds+ name is not match");
                            return;
                        } else if (name3 != 0) {
                            if (name3 != 1) {
                                if (name3 == 2) {
                                    e_2.r("Popcorn_CoreService", "onA2dpConnected() : " + DeviceAddressUtils.maskAddress(deviceName3.getAddress()));
                                    if (Callback.isLiveEnabled() && StringUtil.equalsIgnoreCaseSafe(deviceName3.getAddress(), PopcornUtil.getLastBtAddress()) && coreService2.sppConnectionManager.getState() == 0) {
                                        coreService2.connectSppByProfile2(deviceName3);
                                    }
                                    coreService2.sendBroadcast(new Intent("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_ON_A2DP_CONNECTED"));
                                    return;
                                }
                                return;
                            } else {
                                e_2.r("Popcorn_CoreService", "onA2dpConnecting() : " + DeviceAddressUtils.maskAddress(deviceName3.getAddress()));
                                if (StringUtil.equalsIgnoreCaseSafe(deviceName3.getAddress(), PopcornUtil.getLastBtAddress()) && coreService2.getConnectionState() == 0) {
                                    coreService2.updateConnectionState2(1, deviceName3);
                                    return;
                                }
                                return;
                            }
                        } else if (!coreService2.isDeviceLogExtractionWorking()) {
                            coreService2.checkHeadsetA2dpDisconnected2(deviceName3);
                            return;
                        } else {
                            return;
                        }
                    default:
                        return;
                }
            case 9:
                // Forwards headset SCO audio changes as a service broadcast; every other action is
                // ignored.
                ServiceReceiver audioReceiver = (ServiceReceiver) this.f$0;
                Intent intent3 = (Intent) this.f$1;
                int audioKind = ServiceReceiver.KIND_MANAGER;
                audioReceiver.getClass();
                String audioAction = intent3.getAction();
                audioAction.getClass();
                if (audioAction.equals("android.bluetooth.headset.profile.action.AUDIO_STATE_CHANGED")) {
                    // A missing state extra defaults to 0, which is neither 10 nor 12, so nothing
                    // is broadcast.
                    int intExtra3 = intent3.getIntExtra("android.bluetooth.profile.extra.STATE", 0);
                    FragmentUtils.logInt("ACTION_AUDIO_STATE_CHANGED  currentState : ", intExtra3, "Popcorn_CoreService");
                    // 10 and 12 are the platform's headset audio-disconnected and audio-connected
                    // states; other values, such as connecting, send nothing.
                    if (intExtra3 == 10 || intExtra3 == 12) {
                        audioReceiver.service.sendBroadcast(new Intent("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_SCO_STATE_UPDATED"));
                        return;
                    }
                    return;
                }
                return;
            case 10:
                // Highlights, in the home activity, the view that the intent refers to.
                HomeActivity homeActivity = (HomeActivity) this.f$0;
                Intent intent4 = (Intent) this.f$1;
                int homeFlag = HomeActivity.DEFAULT_FLAG;
                homeActivity.getClass();
                SearchUtil.highlightClickedView(homeActivity, intent4);
                return;
            case 11:
                // Stops any running calibrator before the field is replaced, then starts the new
                // one, so the activity keeps only the one started here. A null previous calibrator
                // is skipped.
                GyroCalibrationActivity calibrationActivity = (GyroCalibrationActivity) this.f$0;
                GyroCalibrator calibrator = (GyroCalibrator) this.f$1;
                GyroCalibrator gyroCalibrator = calibrationActivity.calibrator;
                if (gyroCalibrator != null) {
                    gyroCalibrator.stop();
                }
                calibrationActivity.calibrator = calibrator;
                calibrator.start();
                return;
            default:
                // Runs for any id without its own case. Loads the URL held in product.second into
                // the ImageView with Glide. Passing the application instance ties the request to
                // the application rather than to an activity lifecycle.
                ProfileNamePair product = (ProfileNamePair) this.f$0;
                ImageView imageView = (ImageView) this.f$1;
                int settingsFlag = SettingsActivity.FLAG_NONE;
                String imageUrl = product.second;
                AccountLog.logInfo("SaUiUtils", "Glide-setProfileImage");
                // Loaded without a transition; the view's scale type picks the transform.
                Glide.with(Application.instance).load(imageUrl).dontAnimate().into(imageView);
                return;
        }
    }
}
