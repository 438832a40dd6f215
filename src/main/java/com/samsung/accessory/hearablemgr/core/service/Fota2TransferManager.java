/*
 * Sends a firmware binary to a connected accessory through SPP messages and reports progress and
 * results to FOTAMainManager. startFota opens the file, sends a session message and arms timeouts;
 * the SPP listener then handles the exchange in turn: the open reply, control messages giving the
 * MTU and entry id, data requests answered in MTU-sized chunks, and update reports of percent and
 * final state. Two guards run alongside: a WaitTimer keyed by the awaited message id, whose expiry
 * fails the transfer through mTimeOutHandler, and a 10-minute java.util.Timer task that calls
 * killFOTAProcess. Completion, failure, timeouts and a disconnect during an active transfer each
 * reset shared status through initFOTAStatus.
 */
package com.samsung.accessory.hearablemgr.core.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;

import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.common.util.WaitTimer;
import com.samsung.accessory.hearablemgr.core.fota.manager.FOTAMainManager;
import com.samsung.accessory.hearablemgr.core.fota.util.Fota2BinaryFile;
import com.samsung.accessory.hearablemgr.core.fota.util.FotaUtil;
import com.samsung.accessory.hearablemgr.core.service.message.Msg;
import com.samsung.accessory.hearablemgr.core.service.message.MsgFota2Control;
import com.samsung.accessory.hearablemgr.core.service.message.MsgFota2DownloadData;
import com.samsung.accessory.hearablemgr.core.service.message.MsgFota2Session;
import com.samsung.accessory.hearablemgr.core.service.message.MsgFota2Updated;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

import seccompat.android.util.Log;

public class Fota2TransferManager {
    private static final String TAG = "Popcorn" + "_FotaTransferManager";

    private CoreService mCoreService;

    /**
     * No-response limit of 20 000 ms, applied separately to each reply id armed on mFotaTimer.
     */
    private static final int FOTA_NO_RESPONSE_TIMEOUT = 1000 * 20;
    /**
     * 600 000 ms overall limit for the whole transfer, counted from startFota.
     */
    private static final int FOTA_TIMEOUT = 1000 * 60 * 10; // 10mins

    /**
     * Chunk size and offset stride for data packets; zero until control id 0 supplies it.
     */
    private int MTU_SIZE;
    /**
     * Pending overall-timeout task, or null when none is scheduled.
     */
    private TimerTask mTimerTask;

    /**
     * A single Timer thread serves every scheduled timeout task; after destroy cancels it,
     * scheduling again throws IllegalStateException, so startFota cannot be used after destroy.
     */
    private Timer mFOTAResponseWaitingTimer = new Timer();

    /**
     * Entry id from the ready-to-download control message, stamped on every outgoing data packet.
     */
    private int mCurEntryId;
    private boolean mLastFragment;
    private long mLastEntryOffset;
    private Fota2BinaryFile mBinaryFile;
    private WaitTimer mFotaTimer;
    private int mCurFOTAProgress;

    /**
     * Registers the SPP listener and the disconnect receiver, which destroy removes again.
     * mTimeOutHandler uses the no-argument Handler constructor during field setup, so the
     * constructing thread needs a Looper.
     */
    public Fota2TransferManager(final CoreService coreService) {
        mCoreService = coreService;
        coreService.registerSppMessageListener(mSppListener);
        mFotaTimer = new WaitTimer(mTimeOutHandler);
        mFotaTimer.reset();

        Application.getContext().registerReceiver(mReceiver, getIntentFilter());
    }

    public void startFota(String filePath) {
        Log.d(TAG, "startFota() : " + filePath);
        mBinaryFile = new Fota2BinaryFile(new File(filePath));
        // If the file cannot be opened, result 3 and status 8 are reported and no message or timer
        // is started.
        if (!mBinaryFile.open()){
            FOTAMainManager.getInstance().updateFOTACopyProcessResult("com.samsung.accessory.popcorn.service.action.FOTA_PROGRESS_COPY_RESULT", 3);
            FotaUtil.setFOTAStatus(8);
            return;
        }

        // Clears per-transfer state so an earlier transfer's MTU, entry id or offsets cannot leak
        // into this one.
        MTU_SIZE = 0;
        mCurEntryId = 0;
        mLastFragment = false;
        mLastEntryOffset = 0;
        Application.getCoreService().sendSppMessage(new MsgFota2Session(mBinaryFile));
        // Waits up to 20 s for the -69 reply; the listener removes this wait when the reply
        // arrives, otherwise mTimeOutHandler reports failure.
        mFotaTimer.start(-69, FOTA_NO_RESPONSE_TIMEOUT);

        runFOTAResponseWaitingTimer();
    }

    public int getLatestFOTAProgress() {
        Log.d(TAG, "getLatestFOTAProgress() - mCurFOTAProgress: " + mCurFOTAProgress + "%");
        return mCurFOTAProgress;
    }

    /**
     * Timers are cancelled here.
     */
    public void destroy() {
        // Stops both timers before unregistering the listener and receiver, so no callback fires
        // into a half-torn-down manager.
        Log.d(TAG, "destroy()");
        killFOTAResponseWaitingTimer();
        mFOTAResponseWaitingTimer.cancel();
        mCoreService.unregisterSppMessageListener(mSppListener);
        Application.getContext().unregisterReceiver(mReceiver);
    }

    /**
     * Reports failure result 3 and then resets status and timers; used by the overall timeout and
     * checkFOTAExceptionalStatus.
     */
    public void killFOTAProcess() {
        Log.d(TAG, "killFOTAProcess()");
        FOTAMainManager.getInstance().updateFOTACopyProcessResult("com.samsung.accessory.popcorn.service.action.FOTA_PROGRESS_COPY_RESULT", 3);

        initFOTAStatus();
    }

    private void checkFOTAExceptionalStatus() {
        /* FOTA가 동작 중일 때 다른 fota 명령이 들어오면
         * 이전 fota를 kill한다
         * */
        if (isFOTAEnable()) {
            Log.d(TAG, "exceptional case - kill previous FOTA process!!");
            killFOTAProcess();
        }
    }

    public boolean isFOTAEnable(){
        boolean result = FotaUtil.getFOTAProcessIsRunning();
        Log.d(TAG, "isFOTAEnable(): " + result);
        return result;
    }

    /**
     * Cancels any earlier task first, so at most one overall timeout is pending at a time.
     */
    private void runFOTAResponseWaitingTimer() {
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
            Log.d(TAG, "mFOTAResponseWaitingTimer is canceled!!");
        }

        mTimerTask = FOTAUpdateResponseTimeOut();
        mFOTAResponseWaitingTimer.schedule(mTimerTask, FOTA_TIMEOUT);
        Log.d(TAG, "runFOTAResponseWaitingTimer");
    }

    private TimerTask FOTAUpdateResponseTimeOut() {
        return new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer thread, not the main thread, so killFOTAProcess and the status
                // reset run there too.
                Log.i(TAG, "FOTAUpdateResponseTimeOut");

                mTimerTask = null;

                killFOTAProcess();
            }
        };
    }

    /**
     * Clears both guards: the overall task and every id wait held by mFotaTimer.
     */
    private void killFOTAResponseWaitingTimer() {
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
            Log.i(TAG, "killFOTAResponseWaitingTimer");
        }

        if(mFotaTimer != null){
            mFotaTimer.reset();
        }
    }

    /**
     * Resets only shared status, timers and progress; the binary file, MTU and entry id stay until
     * the next startFota.
     */
    private void initFOTAStatus() {
        Log.d(TAG, "initFOTAStatus()");
        // Kill previous FOTA resonse timer
        killFOTAResponseWaitingTimer();

        // Reset FOTA processing status
        FotaUtil.setFOTAProcessIsRunning(false);
        FotaUtil.setEmergencyFOTAIsRunning(false);

        // Reset variable
        mCurFOTAProgress = 0;
    }

    CoreService.OnSppMessageListener mSppListener = new CoreService.OnSppMessageListener() {
        @Override
        public void onSppMessage(Msg msg) {
            // Dispatches on the message id and casts each message to the class that matches that
            // id.
            Log.d(TAG, "Msg : " + String.format("%02X ", msg.id));

            switch (msg.id) {
                case -69: {
                    Log.i(TAG, "== RECV : MSG_ID_FOTA2_OPEN ==");
                    mFotaTimer.remove(-69);
                    MsgFota2Session msgRead = (MsgFota2Session) msg;
                    Log.i(TAG, "MSG_ID_FOTA2_OPEN : mErrorCode=[success=0, fail=1] " + msgRead.mErrorCode);
                    if (msgRead.mErrorCode == 0) { // success to open a file.
                        // After a successful open, the next step is expected within 20 s: a
                        // control message with id -68.
                        mFotaTimer.start(-68, FOTA_NO_RESPONSE_TIMEOUT);
                    } else { // failed to open a file.
                        FOTAMainManager.getInstance().updateFOTACopyProcessResult("com.samsung.accessory.popcorn.service.action.FOTA_PROGRESS_COPY_RESULT", 3);
                        initFOTAStatus();
                    }
                    break;
                }
                case -68: {
                    Log.i(TAG, "== RECV : MSG_ID_FOTA2_CONTROL ==");

                    MsgFota2Control msgControl = (MsgFota2Control) msg;
                    Log.d(TAG, "ControlID = " + msgControl.mControlID);
                    switch (msgControl.mControlID) {
                        case 0: {
                            // Only control id 0 clears the -68 wait; a ready-to-download control
                            // leaves nothing further armed on mFotaTimer.
                            mFotaTimer.remove(-68);

                            MTU_SIZE = msgControl.mMtuSize;
                            Log.i(TAG, "-- CONTROL_ID_SEND_MTU : " + MTU_SIZE + " --");
                            // Echoes the control id and MTU back, acknowledging the size the
                            // accessory chose.
                            Application.getCoreService().sendSppMessage(new MsgFota2Control(msgControl.mControlID, msgControl.mMtuSize));
                            break;
                        }
                        case 1: {
                            Log.i(TAG, "-- CONTROL_ID_READY_TO_DOWNLOAD --" + msgControl.mId);
                            // Acknowledges readiness by echoing the control id and entry id, then
                            // keeps the id for the data packets that follow.
                            Application.getCoreService().sendSppMessage(new MsgFota2Control(msgControl.mControlID, msgControl.mId));
                            mCurEntryId = msgControl.mId;
                            break;
                        }
                    }
                    break;
                }
                case -67: {
                    Log.i(TAG, "== RECV : MSG_ID_FOTA2_DOWNLOAD_DATA ==");

                    MsgFota2DownloadData msgDownloadData = (MsgFota2DownloadData) msg;
                    // Answers one request with up to mReqeustPacketNum packets at offset
                    // mReceivedOffset + MTU_SIZE * i; for example, MTU 512, offset 1024 and 3
                    // packets gives offsets 1024, 1536 and 2048.
                    for (int i = 0; i < msgDownloadData.mReqeustPacketNum; i++) {
                        int packetOffset = MTU_SIZE * i;
                        MsgFota2DownloadData sendMsg = new MsgFota2DownloadData(mBinaryFile, mCurEntryId, msgDownloadData.mReceivedOffset + packetOffset, MTU_SIZE, true);

                        mLastFragment = sendMsg.isLastFragment();
                        mLastEntryOffset = sendMsg.getOffset();
                        Log.d(TAG, "mLastFragment : " + mLastFragment);
                        Log.d(TAG, "mLastEntryOffset : " + mLastEntryOffset);

                        Application.getCoreService().sendSppMessage(sendMsg);
                        try {
                            // Pauses 2 ms between packets on the listener's thread, so a request
                            // for N packets holds that thread for at least about 2N ms.
                            Thread.sleep(2);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                        // Stops early once a packet reaches the end of the entry, even if more
                        // packets were requested.
                        if (mLastFragment)
                            break;
                    }
                    break;
                }
                case -66: {
                    Log.i(TAG, "== MSG_ID_FOTA2_UPDATE ==");

                    MsgFota2Updated msgct = (MsgFota2Updated) msg;
                    switch (msgct.mUpdateId) {
                        case 0: {
                            Log.e(TAG, " -- MsgFota2Updated.UPDATE_ID_PERCENT : " + msgct.mPercent + "% --");
                            if (FotaUtil.getFOTAProcessIsRunning()) {
                                // Progress goes out only while the process-running flag is set, so
                                // reports after a reset are dropped.
                                short percent = (short) msgct.mPercent;

                                // 100% is reported once the update-finished state arrives
                                if (percent != 100) {
                                    FOTAMainManager.getInstance().updateFOTACopyProcessResult("com.samsung.accessory.popcorn.service.action.FOTA_PROGRESS_COPYING", percent);
                                }
                                // Stored even at 100, so getLatestFOTAProgress reflects the last
                                // reported value.
                                mCurFOTAProgress = percent;
                                Log.d(TAG, "[ACTION_FOTA_PROGRESS_COPYING] percent : " + mCurFOTAProgress + "%");
                            }
                            break;
                        }
                        case 1: {
                            Log.i(TAG, "-- MsgFota2Updated.UPDATE_ID_STATE_CHANGED : " + msgct.mState + ", " + msgct.mErrorCode + " --");
                            // Acknowledges every state change before acting on it, whether it
                            // reports success or failure.
                            Application.getCoreService().sendSppMessage(new MsgFota2Updated());

                            // State 0 means success: 100 percent is reported at once, and result 1
                            // follows one second later through a Handler on the current thread's
                            // Looper. initFOTAStatus runs before that delayed result is sent.
                            if (msgct.mState == 0) {
                                FOTAMainManager.getInstance().updateFOTACopyProcessResult("com.samsung.accessory.popcorn.service.action.FOTA_PROGRESS_COPYING", 100);
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        FOTAMainManager.getInstance().updateFOTACopyProcessResult("com.samsung.accessory.popcorn.service.action.FOTA_PROGRESS_COPY_RESULT", 1);
                                    }
                                }, 1000);
                                initFOTAStatus();
                            } else {
                                // Any nonzero state fails the transfer with result 3; the
                                // accessory's error code is only logged.
                                Log.d(TAG, "fota_download_control>> close Download. download fail reason : " + msgct.mErrorCode);
                                FOTAMainManager.getInstance().updateFOTACopyProcessResult("com.samsung.accessory.popcorn.service.action.FOTA_PROGRESS_COPY_RESULT", 3);
                                initFOTAStatus();
                            }
                            break;
                        }
                    }
                    break;
                }
            }

        }
    };

    /**
     * Time Out 관련 핸들러
     */
    private Handler mTimeOutHandler = new Handler() {
        @Override
        public void handleMessage(Message readMessage) {
            // what & 0xFF turns the negative ids into one-byte hex for the log, for example -69
            // becomes bb.
            Log.d(TAG, "read Message :" + Integer.toHexString(readMessage.what & 0xFF));
            Log.d(TAG, "RECEIVE offset : " + readMessage.arg1);
            // Only the open (-69) and control (-68) waits are handled; expiry of any other id is
            // ignored.
            switch (readMessage.what) {
                case -69:
                case -68: {
                    FOTAMainManager.getInstance().updateFOTACopyProcessResult("com.samsung.accessory.popcorn.service.action.FOTA_PROGRESS_COPY_RESULT", 3);
                    initFOTAStatus();
                    break;
                }
            }
        }
    };

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d(TAG, "onReceive() : " + intent.getAction());
            if (intent.getAction() != null) {
                final String action = intent.getAction();
                // A disconnect fails the transfer only when the status is 3 or 6 and the
                // process-running flag is still set.
                if ("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_DISCONNECTED".equals(action)) {
                    Log.d(TAG, "checkFota status");
                    int fotaStatus = FotaUtil.getFOTAStatus();
                    if (fotaStatus == 3 || fotaStatus == 6) {
                        Log.d(TAG, "fotaStatus : " + fotaStatus);
                        Log.d(TAG, "FotaUtil.getFOTAProcessIsRunning() : " + FotaUtil.getFOTAProcessIsRunning());
                        if(FotaUtil.getFOTAProcessIsRunning()) {
                            FOTAMainManager.getInstance().updateFOTACopyProcessResult("com.samsung.accessory.popcorn.service.action.FOTA_PROGRESS_COPY_RESULT", 3);
                            initFOTAStatus();
                        }
                    }
                }
            }
        }
    };

    private IntentFilter getIntentFilter() {
        final IntentFilter filter = new IntentFilter();
        filter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_DISCONNECTED");
        return filter;
    }
}
