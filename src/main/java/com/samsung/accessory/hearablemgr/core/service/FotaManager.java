/*
 * Implements FotaController for a single transfer path handled by FotaTransferManager, although
 * createInstance builds a FotaManagerPopcorn instead. The constructor registers a filterable
 * receiver, and destroy unregisters it and detaches the transfer manager's listener and broadcast
 * receiver, so destroy is called once per instance. startFota opens the firmware file, sends a
 * WFota2Open message, arms a request through requestHelper and replaces any pending response
 * timeout. Background and in-progress flags are static fields of FotaBaseController, shared by all
 * instances.
 */
package com.samsung.accessory.hearablemgr.core.service;

import android.content.Context;

import com.bumptech.glide.e_2;
import com.samsung.accessory.hearablemgr.Application;

import app.command.FragmentUtils;
import fota.FotaBaseController;
import fota.FotaStatusHelper;
import app.fota.message.WFota2Open;
import model.FotaFileInfo;
import app.util.FilterableReceiver;

import java.io.File;
import java.util.TimerTask;

class FotaManager implements FotaController {

    private static final String TAG = "Popcorn_FotaManager";

    /**
     * Guards only the write in setBackgroundFota; isBackgroundFota reads the flag without taking
     * this lock.
     */
    private static final Object SYNCHRONIZED_OBJECT = new Object();

    private final static String PACKAGE_NAME = Application.instance.getPackageName();

    /**
     * Each action gets "_" plus this app's package name, read once at class load, so
     * Application.instance must already exist when the class is first used.
     */
    private final static String FOTA_CHECKED_DATE_UPDATE = "com.sec.android.fotaprovider.FOTA_CHECKED_DATE_UPDATE" + "_" + PACKAGE_NAME;
    private final static String UPDATE_IN_PROGRESS = "com.sec.android.fotaprovider.UPDATE_IN_PROGRESS" + "_" + PACKAGE_NAME;
    private final static String FOTA_BADGECOUNT = "com.sec.android.fotaprovider.FOTA_BADGECOUNT" + "_" + PACKAGE_NAME;
    private final static String LAST_UPDATE_INFO = "com.sec.android.fotaprovider.LAST_UPDATE_INFO" + "_" + PACKAGE_NAME;

    private final CoreService mService;
    private final Context mContext;
    private final FotaTransferManager mFotaTransferManager;
    private FilterableReceiver mFotaReceiver = new ServiceReceiver2(0, this);

    public FotaManager(CoreService service, Context context) {
        mService = service;
        mContext = context;
        mFotaTransferManager = new FotaTransferManager(service);
        com.bumptech.glide.c_2.p(mContext, mFotaReceiver, 2);
    }

    @Override
    public void destroy() {
        // Android's unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, so a second destroy fails at this point.
        com.bumptech.glide.c_2.q(mContext, mFotaReceiver);
        e_2.r("Popcorn_FotaTransferManager", "destroy()");
        mFotaTransferManager.app.removeListener(mFotaTransferManager.fotaListener);
        Application.instance.unregisterReceiver(mFotaTransferManager.broadcastReceiver);
    }

    @Override
    public void setBackgroundFota(boolean isBackgroundFota) {
        synchronized (SYNCHRONIZED_OBJECT) {
            FotaBaseController.sFotaInProgress = isBackgroundFota;
        }
    }

    @Override
    public boolean isBackgroundFota() {
        return FotaBaseController.sFotaInProgress;
    }

    @Override
    public boolean isInProgress() {
        // Reads sFotaCheckPending, a different static flag from the sFotaInProgress that
        // setBackgroundFota writes.
        return FotaBaseController.sFotaCheckPending;
    }

    @Override
    public int getProgress() {
        e_2.r("Popcorn_FotaTransferManager",
                "getLatestFOTAProgress() - mCurFOTAProgress: " + mFotaTransferManager.state + "%");
        // state serves as a percentage; startFota resets it to 0 once the file opens.
        return mFotaTransferManager.state;
    }

    @Override
    public void startFota(String firmwarePath) {
        e_2.r(TAG, "mEarBudsInfo.deviceSWVer : " + mService.deviceState.swVersion);
        e_2.r(TAG, "FOTA start");
        e_2.r("Popcorn_FotaTransferManager", "startFota() : " + firmwarePath);
        mFotaTransferManager.transferInfo = new FotaFileInfo(new File(firmwarePath), 0);
        // If the file does not open, status 3 is reported, and no message is sent and no timer
        // armed.
        if (!mFotaTransferManager.transferInfo.open()) {
            FotaStatusHelper.getInstance();
            FotaStatusHelper.notifyStatus(3);
        } else {
            mFotaTransferManager.state = 0;
            Application.coreService.sendMessage(new WFota2Open(mFotaTransferManager.transferInfo));
            mFotaTransferManager.requestHelper.i(-69, 20000L);
            // A pending timeout is cancelled before the new one is stored, so at most one response
            // timeout is active.
            TimerTask waitingTimer = mFotaTransferManager.responseTimeoutTask;
            if (waitingTimer != null) {
                waitingTimer.cancel();
                mFotaTransferManager.responseTimeoutTask = null;
                e_2.r("Popcorn_FotaTransferManager", "mFOTAResponseWaitingTimer is canceled!!");
            }
            FotaResponseTimeoutTask timeoutTask = new FotaResponseTimeoutTask(0, mFotaTransferManager);
            mFotaTransferManager.responseTimeoutTask = timeoutTask;
            // 1000000 ms is 1000 seconds, about 16.7 minutes, compared with 600000 ms in
            // FotaManagerPopcorn.
            mFotaTransferManager.timer.schedule(timeoutTask, 1000000L);
            e_2.r("Popcorn_FotaTransferManager", "runFOTAResponseWaitingTimer");
        }
    }

    @Override
    public void runBackgroundUpdate() {
    }

    private static FotaController createFotaManagerPopcorn(CoreService service, Context context) {
        try {
            // Any Throwable, including a constructor failure wrapped in InvocationTargetException,
            // is logged and turned into null, so callers must handle a null controller.
            return FotaManagerPopcorn.class.getDeclaredConstructor(CoreService.class, Context.class).newInstance(service, context);
        } catch (Throwable error) {
            FragmentUtils.logError("createFotaManagerPopcorn() : Exception : ", error, TAG);
            return null;
        }
    }

    public static FotaController createInstance(CoreService service, Context context) {
        return createFotaManagerPopcorn(service, context);
    }

    public static CoreService getService(FotaManager manager) {
        return manager.mService;
    }

    public static String getFotaCheckedDateUpdateAction() {
        return FOTA_CHECKED_DATE_UPDATE;
    }

    public static String getUpdateInProgressAction() {
        return UPDATE_IN_PROGRESS;
    }

    public static String getFotaBadgeCountAction() {
        return FOTA_BADGECOUNT;
    }

    public static String getLastUpdateInfoAction() {
        return LAST_UPDATE_INFO;
    }
}
