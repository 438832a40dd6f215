package com.samsung.accessory.hearablemgr.core.service;

import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.bumptech.glide.e_2;
import com.bumptech.glide.manager.m_2;
import com.samsung.accessory.hearablemgr.Application;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import app.fota.message.LogCoreDumpData;
import app.fota.message.LogSessionClose;
import app.fota.message.LogSessionOpen;
import app.fota.message.LogTraceData;

/**
 * Pulls the earbuds' debug logs over the serial link: a log session is opened, the trace and then
 * the core dump are read in chunks (MessageListener kind 0 handles the answers), missing chunks
 * are asked for again, and each finished log is written to the app's log directory. The log can
 * be asked for from the dump log screen or by the issue tracker and the support app.
 */
public final class DeviceLogManager {
    private static final String TAG = "Popcorn_DeviceLogMgr";

    public final CoreService coreService;
    /**
     * Where listener is registered for the earbuds' log messages.
     */
    public final CoreService registry;
    public final CoreServiceListener listener;
    /**
     * Response timeouts: 55 role switch, 56 core dump data, 57 trace data, 58 session open.
     */
    public final m_2 timer;
    public final DeviceLogReceiver connectionReceiver;
    public final DeviceLogReceiver packageReceiver;
    public final DeviceLogReceiver bluetoothReceiver;
    public final ProgressNotifier progressNotifier = new ProgressNotifier();

    /**
     * 1 while a log is being extracted; CoreService keeps the link then.
     */
    public int extractionState;
    public int logState;
    public int sessionState;
    public boolean sessionPending;
    public String sessionId;
    public Object sessionListener;

    public final ArrayList<Integer> pendingOffsets = new ArrayList<>();
    public int interval;
    public int totalSize;
    public boolean isMaster;
    public boolean roleSwitched;
    public byte[] traceBuffer;
    public String traceFileName;
    public String traceSide;
    public int traceTimeout;
    public byte[] coreDumpBuffer;
    public String coreDumpFileName;
    public int coreDumpTimeout;

    /**
     * A core dump already read but not yet written, saved when the link drops.
     */
    public byte[] coreDump;
    public String dumpName;
    public int dumpCount;

    /**
     * 1 the issue tracker asked, 2 the support app.
     */
    public int requestSource;
    public boolean pendingRequest;
    public boolean logInProgress;
    public int retryCount;
    public String logPath;

    public DeviceLogManager(CoreService coreService) {
        e_2.r(TAG, "DeviceLogManager()");
        this.coreService = coreService;
        this.registry = coreService;
        this.listener = new MessageListener(0, this);
        coreService.addListener(this.listener);
        this.timer = new m_2(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                onTimeout(msg.what);
            }
        });
        this.connectionReceiver = new DeviceLogReceiver(this, 1);
        this.packageReceiver = new DeviceLogReceiver(this, 0);
        this.bluetoothReceiver = new DeviceLogReceiver(this, 2);
        IntentFilter connectionFilter = new IntentFilter();
        connectionFilter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_DISCONNECTED");
        connectionFilter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_DISCONNECTED_BACKGROUND_FOTA");
        compat.ReceiverCompat.registerReceiver(Application.instance, this.connectionReceiver, connectionFilter, null, 4);
        compat.ReceiverCompat.registerReceiver(Application.instance, this.packageReceiver,
                new IntentFilter("com.samsung.android.issuetracker.budslogrequest"), null, 2);
        compat.ReceiverCompat.registerReceiver(Application.instance, this.bluetoothReceiver,
                new IntentFilter("com.samsung.android.gearlog_sm_request"), null, 2);
    }

    /**
     * Brings the extraction state in line once a request has been answered or dropped: with no
     * log being read, CoreService may let the link go again.
     */
    public final class ProgressNotifier {
        public void update() {
            if (!logInProgress && !pendingRequest) {
                extractionState = 0;
            }
            e_2.r(TAG, "update() : extractionState=" + extractionState + ", retryCount=" + retryCount);
        }
    }

    /**
     * Opens a log session; the earbuds' answer starts the trace read.
     */
    public final void startLogging() {
        if (this.extractionState == 1) {
            Log.w(TAG, "startLogging() : already working");
            return;
        }
        e_2.r(TAG, "startLogging()");
        this.extractionState = 1;
        this.logInProgress = true;
        this.sessionPending = true;
        this.roleSwitched = false;
        this.coreService.sendBuffer2(new LogSessionOpen());
        this.timer.i(58, 10000L);
    }

    public final void stop() {
        e_2.r(TAG, "stop()");
        this.timer.h();
        this.coreService.sendBuffer2(new LogSessionClose());
        this.extractionState = 0;
        this.logInProgress = false;
    }

    /**
     * Both logs are read: the session is closed, and the requester is answered.
     */
    public final void finishDump() {
        e_2.r(TAG, "finishDump()");
        this.timer.h();
        this.coreService.sendBuffer2(new LogSessionClose());
        this.extractionState = 0;
        this.logInProgress = false;
        if (this.pendingRequest) {
            requestLog(this, this.logPath != null, this.logPath, this.requestSource);
            this.pendingRequest = false;
        }
        this.progressNotifier.update();
    }

    private void onTimeout(int what) {
        Log.w(TAG, "timeout : " + what);
        if (what == 58) {
            this.sessionPending = false;
            this.extractionState = 0;
            this.logInProgress = false;
            return;
        }
        // A read that stalled is given up on with what has been written so far.
        finishDump();
    }

    /**
     * The chunks still missing are asked for again; once none is, the core dump is written.
     */
    public static void onCoreDumpDone(DeviceLogManager manager) {
        if (!manager.pendingOffsets.isEmpty()) {
            for (Integer offset : manager.pendingOffsets) {
                manager.coreService.sendBuffer2(new LogCoreDumpData(offset, Math.min(manager.interval, manager.totalSize - offset)));
            }
            manager.timer.i(56, manager.coreDumpTimeout);
            return;
        }
        manager.coreDump = manager.coreDumpBuffer;
        manager.saveDump(manager.coreDumpBuffer, "_coreDump_", manager.coreDumpFileName, manager.dumpCount++);
        manager.coreDump = new byte[0];
    }

    public static void onTraceDone(DeviceLogManager manager) {
        if (!manager.pendingOffsets.isEmpty()) {
            for (Integer offset : manager.pendingOffsets) {
                manager.coreService.sendBuffer2(new LogTraceData(offset, Math.min(manager.interval, manager.totalSize - offset)));
            }
            manager.timer.i(57, manager.traceTimeout);
            return;
        }
        manager.saveDump(manager.traceBuffer, "_traceLog_" + manager.traceSide + "_", manager.traceFileName, manager.dumpCount++);
    }

    /**
     * Writes a log as "<name><kind><count>.bin" into the app's log directory; the path of the
     * last one written is kept for the requester.
     */
    public final void saveDump(byte[] data, String kind, String name, int count) {
        if (data == null || data.length == 0) {
            return;
        }
        this.dumpName = name;
        File file = new File(BudsLogManager.getInternalLogPath(), BudsLogManager.MODEL_NAME + "_" + name + kind + count + ".bin");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
            BudsLogManager.setFullAccess(file);
            this.logPath = file.getAbsolutePath();
            e_2.r(TAG, "saveDump() : " + file.getName() + " (" + data.length + " bytes)");
        } catch (IOException e) {
            Log.e(TAG, "saveDump() : " + e);
        }
    }

    /**
     * Tells a session listener whether the session it waited for ended well.
     */
    public static void notifySession(DeviceLogManager manager, boolean success, String sessionId, Object sessionListener) {
        e_2.r(TAG, "notifySession() : " + success + ", " + sessionId);
        manager.sessionPending = false;
        if (sessionListener instanceof Runnable && success) {
            ((Runnable) sessionListener).run();
        }
    }

    /**
     * The outcome of a request from the issue tracker (source 1) or the support app (source 2).
     * The code names no reply those apps listen for, so the outcome is only logged; the log
     * itself is in the app's log directory.
     */
    public static void requestLog(DeviceLogManager manager, boolean success, String path, int source) {
        e_2.r(TAG, "requestLog() : " + success + ", source=" + source + ", path=" + path);
    }

    public static void requestLogSm(int result) {
        e_2.r(TAG, "requestLogSm() : " + result);
    }
}
