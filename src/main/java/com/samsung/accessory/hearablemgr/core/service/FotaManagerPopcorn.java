/*
 * Implements FotaController by choosing between two transfer paths from the device software
 * version. When FotaUtil.compareVersions returns 2 against a fixed version string, it parses the
 * firmware file's header into entries and starts a WFotaSession through WFotaTransferManager;
 * otherwise it opens a FotaFileInfo and sends WFota2Open through WFota2TransferManager. Both paths
 * reset the transfer cursor, arm a request tracker and replace a 10-minute response timeout. On a
 * failed open they broadcast result 3 instead. A Handler made at construction runs background
 * updates and is cleared by destroy.
 */
package com.samsung.accessory.hearablemgr.core.service;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.bumptech.glide.e_2;
import com.samsung.accessory.hearablemgr.Application;

import binary.WFotaBinaryFile;
import fota.FotaResultChecker;
import fota.WfotaMainManager;
import app.fota.message.WFota2Open;
import app.fota.message.WFotaSession;
import app.model2.WFotaEntry;
import app.popcorn.PopcornWorker;
import model.FotaFileInfo;
import app.fota.FotaUtil;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.List;
import java.util.TimerTask;

class FotaManagerPopcorn implements FotaController {

    private static final String TAG = "Popcorn_FotaManagerPopcorn";

    private final CoreService mService;
    private final Context mContext;
    private final WFotaTransferManager mWFotaTransferManager;
    private final WFota2TransferManager mWFota2TransferManager;
    private final Handler mHandler;

    public FotaManagerPopcorn(CoreService service, Context context) {
        mService = service;
        mContext = context;
        mWFotaTransferManager = new WFotaTransferManager(service);
        mWFota2TransferManager = new WFota2TransferManager(service);
        // The no-argument Handler binds to the constructing thread's Looper; constructing this on
        // a thread without one throws RuntimeException.
        mHandler = new Handler();
        // Runs once per construction, before any transfer starts.
        FotaResultChecker.checkIfUpdateWasSuccessfulAndUpdateStatus();
    }

    @Override
    public void destroy() {
        // A null token removes every pending callback, so a background update posted but not yet
        // run is dropped.
        mHandler.removeCallbacksAndMessages(null);
        e_2.r("Popcorn_WFotaTransferManager", "destroy()");
        mWFotaTransferManager.coreService.removeListener(mWFotaTransferManager.deviceCallback);
        Application.instance.unregisterReceiver(mWFotaTransferManager.disconnectReceiver);
        e_2.r("Popcorn_WFota2TransferManager", "destroy()");
        mWFota2TransferManager.coreService.removeListener(mWFota2TransferManager.deviceCallback);
        Application.instance.unregisterReceiver(mWFota2TransferManager.disconnectReceiver);
        // A cancelled java.util.Timer cannot take new tasks, so startFota after destroy throws
        // IllegalStateException when scheduling.
        mWFotaTransferManager.timer.cancel();
        mWFota2TransferManager.timer.cancel();
    }

    @Override
    public void setBackgroundFota(boolean isBackgroundFota) {
    }

    @Override
    public boolean isBackgroundFota() {
        // Background mode is not tracked here: setBackgroundFota ignores its argument and this
        // always returns false.
        return false;
    }

    @Override
    public boolean isInProgress() {
        return e_2.K();
    }

    @Override
    public int getProgress() {
        e_2.r("Popcorn_WFotaTransferManager",
                "getLatestFOTAProgress() - mCurFOTAProgress: " + mWFotaTransferManager.percent + "%");
        // Progress comes from mWFotaTransferManager.percent alone, whichever path startFota took.
        return mWFotaTransferManager.percent;
    }

    @Override
    public void startFota(String firmwarePath) {
        e_2.r(TAG, "WFotaUtil.getDeviceSwVersion() : " + e_2.H());

        if (FotaUtil.compareVersions(e_2.H(), "R175XXU0ASL9") == 2) {
            e_2.r(TAG, "FOTA 1 start");
            e_2.r("Popcorn_WFotaTransferManager", "startFota() : " + firmwarePath);
            // binaryFile.owner holds the File and binaryFile.data the parsed entry list, cast raw
            // below.
            PopcornWorker binaryFile = new PopcornWorker(new File(firmwarePath));
            mWFotaTransferManager.binaryFile = binaryFile;
            boolean opened = false;
            if (((File) binaryFile.owner).exists()) {
                ((List) binaryFile.data).clear();
                FileInputStream stream = null;
                BufferedInputStream bufferedStream = null;
                try {
                    stream = new FileInputStream((File) binaryFile.owner);
                    bufferedStream = new BufferedInputStream(stream);
                    // Header: magic number, total size and entry count, then id, crc, offset and size per entry
                    if ((int) WFotaBinaryFile.readUInt(bufferedStream) != WFotaBinaryFile.MAGIC_NUMBER) {
                        throw new IOException("wrong MAGIC_NUMBER");
                    }
                    e_2.r("Popcorn_WFotaBinaryFile", "totalSize : " + WFotaBinaryFile.readUInt(bufferedStream));
                    int entryCount = (int) WFotaBinaryFile.readUInt(bufferedStream);
                    for (int index = 0; index < entryCount; index++) {
                        int id = (int) WFotaBinaryFile.readUInt(bufferedStream);
                        int crc = (int) WFotaBinaryFile.readUInt(bufferedStream);
                        long offset = WFotaBinaryFile.readUInt(bufferedStream);
                        long size = WFotaBinaryFile.readUInt(bufferedStream);
                        ((List) binaryFile.data).add(new WFotaEntry(id, crc, offset, size));
                        e_2.r("Popcorn_WFotaBinaryFile",
                                String.format("id=%d, crc=%x, offset=%d, size=%d", Integer.valueOf(id),
                                        Integer.valueOf(crc), Long.valueOf(offset), Long.valueOf(size)));
                    }
                    // Set only after every entry is read; an IOException midway keeps opened
                    // false, though entries already added stay in the list.
                    opened = true;
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // Both streams are closed in finally, on success and on failure alike.
                    WFotaBinaryFile.closeQuietly(bufferedStream);
                    WFotaBinaryFile.closeQuietly(stream);
                }
                if (opened) {
                    e_2.r("Popcorn_WFotaBinaryFile", "open() : return true");
                }
            } else {
                Log.e("Popcorn_WFotaBinaryFile", "open() : mBinaryFile.exists() == false");
            }
            // On failure nothing is sent to the earbuds and no timeout is armed.
            if (!opened) {
                WfotaMainManager.getInstance();
                WfotaMainManager.sendProgressBroadcast(3, "com.samsung.accessory.popcorn.service.action.FOTA_PROGRESS_COPY_RESULT");
                e_2.P0(8);
            } else {
                // Transfer starts from entry 0 at offset 0 with no last fragment pending.
                mWFotaTransferManager.entryId = 0;
                mWFotaTransferManager.lastFragment = false;
                mWFotaTransferManager.lastEntryOffset = 0L;
                Application.coreService.sendMessage(new WFotaSession(mWFotaTransferManager.binaryFile));
                mWFotaTransferManager.requestTracker.i(-80, 20000L);
                // Any earlier timeout is cancelled first, so only the one scheduled below can
                // fire.
                TimerTask waitingTimer = mWFotaTransferManager.fotaResponseTimer;
                if (waitingTimer != null) {
                    waitingTimer.cancel();
                    mWFotaTransferManager.fotaResponseTimer = null;
                    e_2.r("Popcorn_WFotaTransferManager", "mFOTAResponseWaitingTimer is canceled!!");
                }
                FotaResponseTimeoutTask timeoutTask = new FotaResponseTimeoutTask(2, mWFotaTransferManager);
                mWFotaTransferManager.fotaResponseTimer = timeoutTask;
                // 600000 ms is 10 minutes.
                mWFotaTransferManager.timer.schedule(timeoutTask, 600000L);
                e_2.r("Popcorn_WFotaTransferManager", "runFOTAResponseWaitingTimer");
            }
        } else {
            e_2.r(TAG, "FOTA 2 start");
            e_2.r("Popcorn_WFota2TransferManager", "startFota() : " + firmwarePath);
            // The second argument is 1 here, and 0 in FotaManager.
            mWFota2TransferManager.fotaFile = new FotaFileInfo(new File(firmwarePath), 1);
            if (!mWFota2TransferManager.fotaFile.open()) {
                WfotaMainManager.getInstance();
                WfotaMainManager.sendProgressBroadcast(3, "com.samsung.accessory.popcorn.service.action.FOTA_PROGRESS_COPY_RESULT");
                e_2.P0(8);
            } else {
                mWFota2TransferManager.entryId = 0;
                mWFota2TransferManager.lastFragment = false;
                mWFota2TransferManager.lastEntryOffset = 0L;
                Application.coreService.sendMessage(new WFota2Open(mWFota2TransferManager.fotaFile));
                mWFota2TransferManager.requestTracker.i(-69, 20000L);
                TimerTask waitingTimer = mWFota2TransferManager.fotaResponseTimer;
                if (waitingTimer != null) {
                    waitingTimer.cancel();
                    mWFota2TransferManager.fotaResponseTimer = null;
                    e_2.r("Popcorn_WFota2TransferManager", "mFOTAResponseWaitingTimer is canceled!!");
                }
                FotaResponseTimeoutTask timeoutTask = new FotaResponseTimeoutTask(1, mWFota2TransferManager);
                mWFota2TransferManager.fotaResponseTimer = timeoutTask;
                mWFota2TransferManager.timer.schedule(timeoutTask, 600000L);
                e_2.r("Popcorn_WFota2TransferManager", "runFOTAResponseWaitingTimer");
            }
        }
        // Runs after either path, including a failed open.
        e_2.O0(Boolean.TRUE);
    }

    @Override
    public void runBackgroundUpdate() {
        // Posting defers the update to the handler's thread; destroy discards it if it has not run
        // yet.
        mHandler.post(() -> WfotaMainManager.getInstance().runBackgroundFotaUpdate());
    }
}
