/*
 * Routes three kinds of broadcast into one shared DeviceLogManager, with requestType choosing the
 * branch a given receiver instance runs. Issue-tracker and SM requests record where the request
 * came from, then either start logging on a connected device or answer at once. Disconnection
 * saves any held core dump, completes a pending request and resets the manager's progress state.
 */
package com.samsung.accessory.hearablemgr.core.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import app.command.FragmentUtils;
import com.bumptech.glide.e_2;

public final class DeviceLogReceiver extends BroadcastReceiver {
    // Selects which broadcast this receiver handles: 0 issue tracker, 1 disconnection, 2 SM log request
    public final int requestType;
    public final DeviceLogManager logManager;

    public DeviceLogReceiver(DeviceLogManager logManager, int requestType) {
        this.requestType = requestType;
        this.logManager = logManager;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        DeviceLogManager manager = this.logManager;
        switch (this.requestType) {
            case 0:
                if ("com.samsung.android.issuetracker.budslogrequest".equals(intent.getAction())) {
                    e_2.r("Popcorn_DeviceLogMgr", "ACTION_DEVICELOG_ISSUETRACKER_REQUEST");
                    // The source is kept on the manager so the later requestLog call in the
                    // disconnection branch can pass it on.
                    manager.requestSource = 1;
                    CoreService coreService = manager.coreService;
                    if (coreService.isConnected()) {
                        // Marks the request as pending so the disconnection branch knows to
                        // deliver the collected log once the device drops.
                        manager.pendingRequest = true;
                        manager.startLogging();
                    } else {
                        // With no connection there is nothing to collect, so the request is
                        // answered right away with false and no log path.
                        DeviceLogManager.requestLog(manager, false, null, manager.requestSource);
                        manager.progressNotifier.update();
                    }
                }
                break;
            case 1:
                String action = FragmentUtils.logIntentAction(intent, new StringBuilder("onReceive() : "), "Popcorn_DeviceLogMgr");
                if (action.equals("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_DISCONNECTED_BACKGROUND_FOTA")
                        || action.equals("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_DISCONNECTED")) {
                    byte[] dump = manager.coreDump;
                    // The dump is reset to an empty array, not null, so this length check stops
                    // the same dump from being saved twice.
                    if (dump != null && dump.length > 0) {
                        manager.saveDump(dump, "_coreDump_", manager.dumpName, manager.dumpCount);
                        manager.coreDump = new byte[0];
                    }
                    if (manager.pendingRequest) {
                        DeviceLogManager.requestLog(manager, true, manager.logPath, manager.requestSource);
                        manager.pendingRequest = false;
                    }
                    // These resets run on every disconnect, whether or not a request was pending,
                    // so the next request starts with no retries counted.
                    manager.logInProgress = false;
                    manager.retryCount = 0;
                    manager.progressNotifier.update();
                }
                break;
            case 2:
                if ("com.samsung.android.gearlog_sm_request".equals(intent.getAction())) {
                    e_2.r("Popcorn_DeviceLogMgr", "ACTION_DEVICELOG_SM_REQUEST");
                    manager.requestSource = 2;
                    CoreService coreService2 = manager.coreService;
                    // Logging starts only if the device is connected and its battery is at least
                    // 10; a level of 9 falls back to requestLogSm(0).
                    if (!coreService2.isConnected() || coreService2.deviceState.batteryLeft < 10) {
                        DeviceLogManager.requestLogSm(0);
                        manager.progressNotifier.update();
                    } else {
                        manager.pendingRequest = true;
                        manager.startLogging();
                    }
                }
                break;
        }
    }
}
