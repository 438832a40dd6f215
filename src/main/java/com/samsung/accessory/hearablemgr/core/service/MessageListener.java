/*
 * Dispatches packets that arrive from the core service, choosing one of four protocol tables from
 * the type fixed at construction and keeping all progress in fields of the target manager object.
 * Type 0 runs a log session: the trace is fetched and then the core dump, each in chunks copied
 * into buffers, with a possible role switch before a second round. Type 1 reports a finished
 * update and answers the open and control messages of one transfer. Type 2 and any other type each
 * stream a binary in mtu-sized fragments and track update status. Replies go out through
 * Application.coreService.sendMessage, and most log cases also send an action broadcast.
 */
package com.samsung.accessory.hearablemgr.core.service;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.bumptech.glide.d_2;
import com.bumptech.glide.e_2;
import com.bumptech.glide.manager.m_2;
import com.samsung.accessory.fotaprovider.AccessoryEventHandler;
import com.samsung.accessory.fotaprovider.controller.ConsumerInfo;
import com.samsung.accessory.hearablemgr.Application;

import broadcast.BroadcastUtil;
import fota.WfotaMainManager;
import fotainfo.EarBudsFotaInfo;
import app.fota.message.DeviceRequestMessage;
import app.fota.message.EnableMessage;
import app.fota.message.LogCoreDumpData;
import app.fota.message.LogCoreDumpStart;
import app.fota.message.LogRoleSwitch;
import app.fota.message.LogSessionClose;
import app.fota.message.LogSessionOpen;
import app.fota.message.LogTraceData;
import app.fota.message.LogTraceStart;
import app.fota.message.MessagePacket;
import app.fota.message.WFotaSession;
import app.fota.message.MsgFotaUpdated;
import app.fota.message.WFota2Control;
import app.fota.message.WFota2DownloadData;
import app.fota.message.WFota2Open;
import app.fota.message.WFota2Updated;
import app.fota.message.WFotaControl;
import app.fota.message.WFotaDownloadData;
import app.fota.message.WfotaControlMessage;
import model.DownloadEntry;
import app.command.FragmentUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public final class MessageListener implements CoreServiceListener {
    /**
     * The object each branch casts and updates. It is a DeviceLogManager for type 0, a
     * FotaTransferManager for type 1, a WFota2TransferManager for type 2 and a
     * WFotaTransferManager for any other type. A mismatched pair throws ClassCastException on the
     * first id whose case casts it.
     */
    public final Object target;
    /**
     * Set once, and it chooses which id table onMessage uses for every packet this listener
     * receives.
     */
    public final int type;

    public MessageListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    /**
     * Switches on type first and then on the packet id. Ids that a branch does not list fall to
     * its default and are dropped. Types 2 and above log every id in hex first. All work,
     * including the 2 ms pauses of the type 2 download loop, runs on the caller's thread.
     */
    @Override
    public final void onMessage(MessagePacket message) {
        // The id is a signed byte, so the negative case labels are high ids: -69 is 0xBB.
        byte id = message.id;
        int count;
        switch (this.type) {
            case 0:
                // From the cases below, the session runs in this order. An accepted open (0x3A)
                // sends LogTraceStart. The trace start reply (0x34) allocates the trace buffer and
                // requests data, and trace chunks (0x35) fill it. Trace complete (0x36) sends
                // LogCoreDumpStart. The size (0x31), data (0x32) and complete (0x33) replies then
                // do the same for the core dump, which ends in finishDump or a role switch (0x37).
                switch (id) {
                    case 0x31:
                        e_2.r("Popcorn_DeviceLogMgr", "MsgID.LOG_COREDUMP_DATA_SIZE.");
                        LogCoreDumpStart logCoreDumpStart = (LogCoreDumpStart) message;
                        DeviceLogManager deviceLog = (DeviceLogManager) target;
                        ArrayList<Integer> offsets = deviceLog.pendingOffsets;
                        // pendingOffsets is shared with the trace path in 0x34, so clearing it
                        // here discards any trace offsets that no 0x35 chunk removed.
                        offsets.clear();
                        int count2;
                        int i = 0;
                        // Builds the chunk start offsets i * interval. It stops after count
                        // entries, at the first offset not below size, or after the first entry
                        // when interval is zero or negative. With count 4, interval 1000 and size
                        // 2500 the list is 0, 1000, 2000; with interval 0 it is just 0; with count
                        // 0 it is empty.
                        while (true) {
                            count2 = logCoreDumpStart.count;
                            count = logCoreDumpStart.interval;
                            // The product is widened to long so the comparison cannot wrap. Any
                            // offset that passes is below the int size, so the int product on the
                            // next line cannot overflow.
                            if (i >= count2 || (long) i * count >= logCoreDumpStart.size || (i > 0 && count <= 0)) {
                                break;
                            }
                            offsets.add(i, Integer.valueOf(i * count));
                            i++;
                        }
                        // count is read inside the loop before the first test, so it holds the
                        // interval even when no offset was added.
                        deviceLog.interval = count;
                        int size = logCoreDumpStart.size;
                        deviceLog.totalSize = size;
                        // A positive size starts the transfer. Zero or a negative size means there
                        // is nothing to fetch, and the else branches finish or request a role
                        // switch instead.
                        if (size > 0) {
                            deviceLog.coreDumpBuffer = new byte[size];
                            // Requests data from offset 0 across the whole size.
                            Application.coreService.sendMessage(new LogCoreDumpData(0, size));
                            // After a role switch, the name chosen before the switch is kept when
                            // one exists. Otherwise a new yyyyMMdd_HHmmss name is made from the
                            // current time in the default locale.
                            if (!deviceLog.roleSwitched || deviceLog.coreDumpFileName == null) {
                                deviceLog.coreDumpFileName = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Long.valueOf(System.currentTimeMillis()));
                            }
                            // Allows one second per whole 3000 bytes, plus one second, using
                            // integer division. For example, 7500 / 3000 = 2, so 2 * 1000 + 1000 =
                            // 3000 ms; any size under 3000 gets 1000 ms.
                            deviceLog.coreDumpTimeout = ((size / 3000) * 1000) + 1000;
                            // Code 56 is the code that 0x38 later passes to timer.f when the dump
                            // data is done.
                            deviceLog.timer.i(56, deviceLog.coreDumpTimeout);
                        } else if (!deviceLog.isMaster) {
                            deviceLog.finishDump();
                        } else if (deviceLog.roleSwitched) {
                            deviceLog.finishDump();
                        } else {
                            Application.coreService.sendMessage(new LogRoleSwitch());
                            deviceLog.timer.i(55, 10000L);
                        }
                        // On the non-positive size paths coreDumpTimeout is not recomputed, so
                        // this logs the value left from earlier.
                        FragmentUtils.appendIntAndLog(new StringBuilder("NO_CORE_DUMP_DONE_TIMEOUT : "), deviceLog.coreDumpTimeout, "Popcorn_DeviceLogMgr");
                        BroadcastUtil.sendBroadcast("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_LOG_COREDUMP_DATA_SIZE", Application.instance);
                        return;
                    case 0x32:
                        e_2.r("Popcorn_DeviceLogMgr", "MsgID.LOG_COREDUMP_DATA.");
                        LogCoreDumpData logCoreDumpData = (LogCoreDumpData) message;
                        DeviceLogManager deviceLog2 = (DeviceLogManager) target;
                        // A chunk that arrives before a size message has allocated the buffer is
                        // dropped with no broadcast.
                        if (deviceLog2.coreDumpBuffer == null) {
                            return;
                        }
                        ArrayList<Integer> offsets2 = deviceLog2.pendingOffsets;
                        if (!offsets2.isEmpty()) {
                            // Integer.valueOf makes this remove the matching offset value, whereas
                            // remove with a plain int would remove by index. An offset not in the
                            // list leaves it unchanged.
                            offsets2.remove(Integer.valueOf(logCoreDumpData.offset));
                        }
                        try {
                            // A chunk whose offset plus length runs past the buffer, or whose data
                            // is shorter than length, throws here. The error is logged and the
                            // broadcast below is still sent.
                            System.arraycopy(logCoreDumpData.data, 0, deviceLog2.coreDumpBuffer, logCoreDumpData.offset, logCoreDumpData.length);
                        } catch (Exception e) {
                            e.printStackTrace();
                            e_2.r("Popcorn_DeviceLogMgr", " error of MsgID.LOG_COREDUMP_DATA!");
                        }
                        BroadcastUtil.sendBroadcast("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_LOG_COREDUMP_DATA", Application.instance);
                        return;
                    case 0x33:
                        e_2.r("Popcorn_DeviceLogMgr", "MsgID.LOG_COREDUMP_COMPLETE.");
                        DeviceLogManager deviceLog3 = (DeviceLogManager) target;
                        // Same decision as the zero-size case of 0x31: only a master that has not
                        // yet switched requests the switch instead of finishing.
                        if (!deviceLog3.isMaster) {
                            deviceLog3.finishDump();
                        } else if (deviceLog3.roleSwitched) {
                            deviceLog3.finishDump();
                        } else {
                            Application.coreService.sendMessage(new LogRoleSwitch());
                            deviceLog3.timer.i(55, 10000L);
                        }
                        BroadcastUtil.sendBroadcast("com.samsung.accessory.hearablemgr.core.service.CoreService.MSG_ID_LOG_COREDUMP_COMPLETE", Application.instance);
                        return;
                    case 0x34:
                        e_2.r("Popcorn_DeviceLogMgr", "MsgID.LOG_TRACE_START.");
                        LogTraceStart logTraceStart = (LogTraceStart) message;
                        DeviceLogManager deviceLog4 = (DeviceLogManager) target;
                        // A negative size is clamped to 0. That gives an empty buffer and, because
                        // offset 0 already fails the size test, an empty offset list.
                        int size2 = Math.max(logTraceStart.size, 0);
                        deviceLog4.traceBuffer = new byte[size2];
                        ArrayList<Integer> offsets3 = deviceLog4.pendingOffsets;
                        offsets3.clear();
                        int count3;
                        int i2 = 0;
                        while (true) {
                            count3 = logTraceStart.count;
                            count = logTraceStart.interval;
                            // Same offset rule as the core dump loop, but tested against the
                            // clamped size.
                            if (i2 >= count3 || (long) i2 * count >= size2 || (i2 > 0 && count <= 0)) {
                                break;
                            }
                            offsets3.add(i2, Integer.valueOf(i2 * count));
                            i2++;
                        }
                        deviceLog4.interval = count;
                        deviceLog4.totalSize = size2;
                        // A side above 0 is labelled L, and zero or below is labelled R.
                        deviceLog4.traceSide = logTraceStart.side > 0 ? "L" : "R";
                        // isMaster comes from this reply and later decides, in 0x31 and 0x33,
                        // whether a role switch is requested.
                        deviceLog4.isMaster = logTraceStart.master;
                        Application.coreService.sendMessage(new LogTraceData(0, size2));
                        // Same rule as the core dump, one second per whole 3000 bytes plus one, so
                        // 2000 bytes give 1000 ms.
                        deviceLog4.traceTimeout = ((deviceLog4.totalSize / 3000) * 1000) + 1000;
                        // After a role switch the earlier trace file name is kept.
                        if (!deviceLog4.roleSwitched) {
                            deviceLog4.traceFileName = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Long.valueOf(System.currentTimeMillis()));
                        }
                        // Code 57 is the code that 0x39 passes to timer.f when the trace data is
                        // done.
                        deviceLog4.timer.i(57, deviceLog4.traceTimeout);
                        BroadcastUtil.sendBroadcast("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_LOG_TRACE_START", Application.instance);
                        return;
                    case 0x35:
                        e_2.r("Popcorn_DeviceLogMgr", "MsgID.LOG_TRACE_DATA.");
                        LogTraceData logTraceData = (LogTraceData) message;
                        DeviceLogManager deviceLog5 = (DeviceLogManager) target;
                        // An empty chunk, or one that arrives before the buffer exists, is ignored
                        // with no broadcast.
                        if (deviceLog5.traceBuffer == null || logTraceData.length == 0) {
                            return;
                        }
                        ArrayList<Integer> offsets4 = deviceLog5.pendingOffsets;
                        if (!offsets4.isEmpty()) {
                            offsets4.remove(Integer.valueOf(logTraceData.offset));
                        }
                        try {
                            System.arraycopy(logTraceData.data, 0, deviceLog5.traceBuffer, logTraceData.offset, logTraceData.length);
                        } catch (Exception e3) {
                            e3.printStackTrace();
                            e_2.r("Popcorn_DeviceLogMgr", " error of MsgID.LOG_TRACE_DATA!");
                        }
                        BroadcastUtil.sendBroadcast("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_LOG_TRACE_DATA", Application.instance);
                        return;
                    case 0x36:
                        e_2.r("Popcorn_DeviceLogMgr", "MsgID.LOG_TRACE_COMPLETE.");
                        // The end of the trace starts the core dump phase by asking for its size,
                        // which 0x31 handles.
                        Application.coreService.sendMessage(new LogCoreDumpStart());
                        BroadcastUtil.sendBroadcast("com.samsung.accessory.hearablemgr.core.service.CoreService.MSG_ID_LOG_TRACE_COMPLETE", Application.instance);
                        return;
                    case 0x37:
                        boolean requested = ((LogRoleSwitch) message).requested;
                        e_2.r("Popcorn_DeviceLogMgr", "MsgID.LOG_TRACE_ROLE_SWITCH." + requested);
                        DeviceLogManager deviceLog6 = (DeviceLogManager) target;
                        deviceLog6.timer.f(55);
                        // roleSwitched is set before either path. A restarted trace then keeps its
                        // file names, and a later zero-size or complete core dump finishes instead
                        // of switching again.
                        deviceLog6.roleSwitched = true;
                        // When requested is true, collection restarts from a new trace start;
                        // otherwise the dump finishes here.
                        if (requested) {
                            Application.coreService.sendMessage(new LogTraceStart());
                        } else {
                            deviceLog6.finishDump();
                        }
                        BroadcastUtil.sendBroadcast("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_LOG_TRACE_ROLE_SWITCH", Application.instance);
                        return;
                    case 0x38:
                        e_2.r("Popcorn_DeviceLogMgr", "MsgID.LOG_COREDUMP_DATA_DONE.");
                        DeviceLogManager deviceLog7 = (DeviceLogManager) target;
                        // Code 56 matches the one passed to timer.i when the core dump data was
                        // requested in 0x31.
                        deviceLog7.timer.f(56);
                        DeviceLogManager.onCoreDumpDone(deviceLog7);
                        return;
                    case 0x39:
                        e_2.r("Popcorn_DeviceLogMgr", "MsgID.LOG_TRACE_DATA_DONE.");
                        DeviceLogManager deviceLog8 = (DeviceLogManager) target;
                        // Code 57 matches the one passed to timer.i when the trace data was
                        // requested in 0x34.
                        deviceLog8.timer.f(57);
                        DeviceLogManager.onTraceDone(deviceLog8);
                        return;
                    case 0x3A:
                        LogSessionOpen logSessionOpen = (LogSessionOpen) message;
                        e_2.r("Popcorn_DeviceLogMgr", "MsgID.LOG_SESSION_OPEN.");
                        DeviceLogManager deviceLog9 = (DeviceLogManager) target;
                        // A new session clears roleSwitched so that the trace and core dump pick
                        // new file names.
                        deviceLog9.roleSwitched = false;
                        boolean accepted = logSessionOpen.accepted;
                        m_2 multiRoleDelegate = deviceLog9.timer;
                        // Accepted sets state 1 and begins the trace phase. Rejected sets state 0,
                        // and the session listener hears false with a null id only if a request
                        // was pending.
                        if (accepted) {
                            deviceLog9.sessionState = 1;
                            Application.coreService.sendMessage(new LogTraceStart());
                            multiRoleDelegate.f(58);
                        } else {
                            deviceLog9.sessionState = 0;
                            if (deviceLog9.sessionPending) {
                                DeviceLogManager.notifySession(deviceLog9, false, null, deviceLog9.sessionListener);
                            }
                            deviceLog9.sessionPending = false;
                            multiRoleDelegate.h();
                        }
                        BroadcastUtil.sendBroadcast("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_LOG_SESSION_OPEN", Application.instance);
                        return;
                    case 0x3B:
                        LogSessionClose logSessionClose = (LogSessionClose) message;
                        e_2.r("Popcorn_DeviceLogMgr", "MsgID.LOG_SESSION_CLOSE.");
                        DeviceLogManager deviceLog10 = (DeviceLogManager) target;
                        // State and pending are reset whatever the reply says.
                        deviceLog10.sessionState = 0;
                        // The listener gets true and the session id only when the close was
                        // accepted and a request was pending; a refused close notifies nobody.
                        if (logSessionClose.accepted && deviceLog10.sessionPending) {
                            DeviceLogManager.notifySession(deviceLog10, true, deviceLog10.sessionId, deviceLog10.sessionListener);
                        }
                        deviceLog10.sessionPending = false;
                        deviceLog10.timer.h();
                        BroadcastUtil.sendBroadcast("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_LOG_SESSION_CLOSE", Application.instance);
                        return;
                    default:
                        return;
                }
            case 1:
                switch (id) {
                    // This id does not read target; it reports through AccessoryEventHandler using
                    // the service's fota info.
                    case -71:
                        Log.i("Popcorn_FotaTransferManager", "== MSG_ID_FOTA_RESULT ==");
                        // EnableMessage is sent before the packet is cast, so the reply goes out
                        // even if the cast fails.
                        Application.coreService.sendMessage(new EnableMessage());
                        EnableMessage resultMessage = (EnableMessage) message;
                        e_2.r("Popcorn_FotaTransferManager", "====FOTA UPDATE SUCCESS====");
                        EarBudsFotaInfo fotaInfo = Application.coreService.fotaInfo;
                        e_2.r("Popcorn_EarBudsFotaInfo", " : isFotaDM : " + fotaInfo.isFotaDm);
                        e_2.r("Popcorn_EarBudsFotaInfo", " : modelNumber : SM-R175");
                        e_2.r("Popcorn_EarBudsFotaInfo",
                                FragmentUtils.appendAndReset(FragmentUtils.appendAndReset(new StringBuilder(" : salesCode : "), fotaInfo.salesCode,
                                "Popcorn_EarBudsFotaInfo", " : firmwareVersion : "), fotaInfo.firmwareVersion, "Popcorn_EarBudsFotaInfo",
                                " : uniqueNumber : ").append(fotaInfo.uniqueNumber).toString());
                        e_2.r("Popcorn_EarBudsFotaInfo", " : backgroundFota : false");
                        AccessoryEventHandler instance = AccessoryEventHandler.getInstance();
                        EarBudsFotaInfo currentInfo = Application.coreService.fotaInfo;
                        // The result is reported as successful, with the last flag false, and
                        // built from a fresh read of coreService.fotaInfo.
                        instance.reportUpdateResult(new ConsumerInfo(currentInfo.deviceId, "SM-R175", currentInfo.salesCode,
                                currentInfo.firmwareVersion, currentInfo.uniqueNumber, currentInfo.serialNumber, false), true);
                        e_2.r("Popcorn_FotaTransferManager", "send report update result : true");
                        d_2.e0(Calendar.getInstance().getTimeInMillis());
                        return;
                    case -69:
                        Log.i("Popcorn_FotaTransferManager", "== RECV : MSG_ID_FOTA_OPEN ==");
                        FotaTransferManager fotaTransferManager = (FotaTransferManager) target;
                        // Passes -69 to requestHelper.f, then -68, the control id handled next,
                        // with 20000 ms to requestHelper.i. The logged error code is always 0, and
                        // no field of the message is read.
                        fotaTransferManager.requestHelper.f(-69);
                        DeviceRequestMessage openMessage = (DeviceRequestMessage) message;
                        Log.i("Popcorn_FotaTransferManager", "MSG_ID_FOTA_OPEN : mErrorCode=[success=0, fail=1] 0");
                        fotaTransferManager.requestHelper.i(-68, 20000L);
                        return;
                    case -68:
                        Log.i("Popcorn_FotaTransferManager", "== RECV : MSG_ID_FOTA_CONTROL ==");
                        WfotaControlMessage wfotaControlMessage = (WfotaControlMessage) message;
                        StringBuilder sb2 = new StringBuilder();
                        sb2.append("ControlID = ");
                        int controlId = wfotaControlMessage.controlId;
                        FragmentUtils.appendIntAndLog(sb2, controlId, "Popcorn_FotaTransferManager");
                        // Control id 1 echoes entryId back in a new control message. Id 0 records
                        // the mtu and echoes it. Any other id is ignored, and only the id 0 path
                        // passes -68 to requestHelper.f.
                        if (controlId != 0) {
                            if (controlId != 1) {
                                return;
                            }
                            int readyValue = wfotaControlMessage.entryId;
                            Log.i("Popcorn_FotaTransferManager", "-- CONTROL_ID_READY_TO_DOWNLOAD --" + readyValue);
                            Application.coreService.sendMessage(new WfotaControlMessage(controlId, readyValue));
                            return;
                        }
                        FotaTransferManager fotaTransferManager2 = (FotaTransferManager) target;
                        fotaTransferManager2.requestHelper.f(-68);
                        int mtu = wfotaControlMessage.mtu;
                        fotaTransferManager2.mtu = mtu;
                        Log.i("Popcorn_FotaTransferManager", "-- CONTROL_ID_SEND_MTU : " + fotaTransferManager2.mtu + " --");
                        Application.coreService.sendMessage(new WfotaControlMessage(controlId, mtu));
                        return;
                    case -67:
                        Log.i("Popcorn_FotaTransferManager", "== RECV : MSG_ID_FOTA_DOWNLOAD_DATA ==");
                        // BroadcastUtil.fail never returns normally
                        BroadcastUtil.fail(message);
                        throw null;
                    case -66:
                        Log.i("Popcorn_FotaTransferManager", "== MSG_ID_FOTA_UPDATE ==");
                        BroadcastUtil.fail(message);
                        throw null;
                    default:
                        return;
                }
            case 2:
                // %02X prints the byte as unsigned hex followed by a space, so -68 logs as BC.
                e_2.r("Popcorn_WFota2TransferManager", "Msg : " + String.format("%02X ", Byte.valueOf(id)));
                switch (id) {
                    case -69:
                        Log.i("Popcorn_WFota2TransferManager", "== RECV : MSG_ID_FOTA2_OPEN ==");
                        WFota2TransferManager wFota2TransferManager = (WFota2TransferManager) target;
                        wFota2TransferManager.requestTracker.f(-69);
                        int errorCode2 = ((WFota2Open) message).errorCode;
                        Log.i("Popcorn_WFota2TransferManager", "MSG_ID_FOTA2_OPEN : mErrorCode=[success=0, fail=1] " + errorCode2);
                        // Error code 0 passes -68 with 20000 ms to requestTracker.i. Any other
                        // code broadcasts the value 3 on the copy result action and resets the
                        // transfer.
                        if (errorCode2 == 0) {
                            wFota2TransferManager.requestTracker.i(-68, 20000L);
                            return;
                        } else {
                            WfotaMainManager.getInstance().sendProgressBroadcast(3, "com.samsung.accessory.popcorn.service.action.FOTA_PROGRESS_COPY_RESULT");
                            wFota2TransferManager.resetFotaStatus();
                            return;
                        }
                    case -68:
                        Log.i("Popcorn_WFota2TransferManager", "== RECV : MSG_ID_FOTA2_CONTROL ==");
                        WFota2Control wFota2Control = (WFota2Control) message;
                        StringBuilder sb3 = new StringBuilder();
                        sb3.append("ControlID = ");
                        int controlId2 = wFota2Control.controlId;
                        FragmentUtils.appendIntAndLog(sb3, controlId2, "Popcorn_WFota2TransferManager");
                        if (controlId2 != 0) {
                            if (controlId2 != 1) {
                                return;
                            }
                            // The entryId is stored on target after the reply is sent, and the -67
                            // loop reads it for every fragment it builds.
                            int readyValue2 = wFota2Control.entryId;
                            Log.i("Popcorn_WFota2TransferManager", "-- CONTROL_ID_READY_TO_DOWNLOAD --" + readyValue2);
                            Application.coreService.sendMessage(new WFota2Control(controlId2, readyValue2));
                            ((WFota2TransferManager) target).entryId = readyValue2;
                            return;
                        }
                        WFota2TransferManager wFota2TransferManager2 = (WFota2TransferManager) target;
                        wFota2TransferManager2.requestTracker.f(-68);
                        int mtu2 = wFota2Control.mtu;
                        // The stored mtu is the fragment size and step that the -67 loop uses.
                        wFota2TransferManager2.mtu = mtu2;
                        Log.i("Popcorn_WFota2TransferManager", "-- CONTROL_ID_SEND_MTU : " + wFota2TransferManager2.mtu + " --");
                        Application.coreService.sendMessage(new WFota2Control(controlId2, mtu2));
                        return;
                    case -67:
                        Log.i("Popcorn_WFota2TransferManager", "== RECV : MSG_ID_FOTA2_DOWNLOAD_DATA ==");
                        WFota2DownloadData wFota2DownloadData = (WFota2DownloadData) message;
                        // Sends up to count fragments back to back, each mtu bytes from
                        // baseOffset. With mtu 512, baseOffset 4096, count 3 and an entry of 5000
                        // bytes, fragment 0 at 4096 is not last since 4608 < 5000. Fragment 1 at
                        // 4608 reaches 5120 >= 5000 and is last, so the loop returns before
                        // fragment 2.
                        for (int fragment = 0; fragment < wFota2DownloadData.count; fragment++) {
                            WFota2TransferManager wFota2TransferManager3 = (WFota2TransferManager) target;
                            int mtuSize = wFota2TransferManager3.mtu;
                            DownloadEntry downloadEntry = wFota2TransferManager3.fotaFile;
                            int entryId = wFota2TransferManager3.entryId;
                            long offset = mtuSize * fragment + wFota2DownloadData.baseOffset;
                            WFota2DownloadData wFota2DownloadData2 = new WFota2DownloadData(downloadEntry, entryId, offset, mtuSize);
                            boolean isLastFragment;
                            try {
                                e_2.r("Popcorn_MsgWFotaDownloadData", "mOffset : " + offset);
                                e_2.r("Popcorn_MsgWFotaDownloadData", "mMtuSize : " + mtuSize);
                                e_2.r("Popcorn_MsgWFotaDownloadData", "mEntryId : " + entryId);
                                // A fragment is last when its end reaches or passes the entry's
                                // size.
                                if (offset + mtuSize < wFota2DownloadData2.getEntry(entryId).size) {
                                    isLastFragment = false;
                                } else {
                                    isLastFragment = true;
                                }
                            } catch (NullPointerException e5) {
                                e5.printStackTrace();
                                Log.e("Popcorn_MsgWFotaDownloadData", "isLastFragment() exception!!!");
                                isLastFragment = true;
                            }
                            // Both fields are set before sending, so they describe the fragment
                            // now in flight.
                            wFota2TransferManager3.lastFragment = isLastFragment;
                            wFota2TransferManager3.lastEntryOffset = wFota2DownloadData2.entryOffset;
                            e_2.r("Popcorn_WFota2TransferManager", "mLastFragment : " + wFota2TransferManager3.lastFragment);
                            e_2.r("Popcorn_WFota2TransferManager", "mLastEntryOffset : " + wFota2TransferManager3.lastEntryOffset);
                            Application.coreService.sendMessage(wFota2DownloadData2);
                            try {
                                // A 2 ms pause between fragments. An interrupt is logged and the
                                // loop carries on.
                                Thread.sleep(2L);
                            } catch (InterruptedException e4) {
                                e4.printStackTrace();
                            }
                            if (wFota2TransferManager3.lastFragment) {
                                return;
                            }
                        }
                        return;
                    case -66:
                        Log.i("Popcorn_WFota2TransferManager", "== MSG_ID_FOTA2_UPDATE ==");
                        WFota2Updated wFota2Updated = (WFota2Updated) message;
                        // updateId 0 carries a percent and 1 a state change; other ids are
                        // ignored.
                        int updateId = wFota2Updated.updateId;
                        if (updateId != 0) {
                            if (updateId != 1) {
                                return;
                            }
                            int updateState = wFota2Updated.state;
                            int reason2 = wFota2Updated.reason;
                            Log.i("Popcorn_WFota2TransferManager", "-- MsgWFota2Updated.UPDATE_ID_STATE_CHANGED : " + updateState + ", " + reason2 + " --");
                            // Every state change is acknowledged with an empty WFota2Updated
                            // before it is acted on.
                            Application.coreService.sendMessage(new WFota2Updated());
                            // State 0 is success: progress 100 on the copying action,
                            // FotaProgressCopyRunnable(1) posted one second later, then a reset.
                            // new Handler() binds to the calling thread's Looper, so this path
                            // needs a thread that has one. Any other state fails with value 3.
                            if (updateState == 0) {
                                WfotaMainManager.getInstance().sendProgressBroadcast(100, "com.samsung.accessory.popcorn.service.action.FOTA_PROGRESS_COPYING");
                                new Handler().postDelayed(new FotaProgressCopyRunnable(1), 1000L);
                                ((WFota2TransferManager) target).resetFotaStatus();
                                return;
                            }
                            e_2.r("Popcorn_WFota2TransferManager", "fota_download_control>> close Download. download fail reason : " + reason2);
                            WfotaMainManager.getInstance().sendProgressBroadcast(3, "com.samsung.accessory.popcorn.service.action.FOTA_PROGRESS_COPY_RESULT");
                            ((WFota2TransferManager) target).resetFotaStatus();
                            return;
                        }
                        int percent2 = wFota2Updated.percent;
                        Log.e("Popcorn_WFota2TransferManager", " -- MsgWFota2Updated.UPDATE_ID_PERCENT : " + percent2 + "% --");
                        // Percent is broadcast only when e_2.K() is true, and 100 is left to the
                        // state change path, which sends it on success.
                        if (e_2.K()) {
                            int progressPercent = percent2;
                            if (progressPercent != 100) {
                                WfotaMainManager.getInstance().sendProgressBroadcast(progressPercent, "com.samsung.accessory.popcorn.service.action.FOTA_PROGRESS_COPYING");
                            }
                            e_2.r("Popcorn_WFota2TransferManager", "[ACTION_FOTA_PROGRESS_COPYING] percent : " + progressPercent + "%");
                            return;
                        }
                        return;
                    default:
                        return;
                }
            default:
                e_2.r("Popcorn_WFotaTransferManager", "Msg : " + String.format("%02X ", Byte.valueOf(id)));
                // Types other than 0, 1 and 2 handle the session, control, download
                // acknowledgement and update messages of this transfer.
                switch (id) {
                    case -80:
                        Log.i("Popcorn_WFotaTransferManager", "== RECV : MSG_ID_FOTA_SESSION ==");
                        WFotaTransferManager wFotaTransferManager = (WFotaTransferManager) target;
                        // -80 is passed to requestTracker.f for every session reply, before its
                        // state is checked.
                        wFotaTransferManager.requestTracker.f(-80);
                        WFotaSession wFotaSession = (WFotaSession) message;
                        int sessionState = wFotaSession.state;
                        Log.i("Popcorn_WFotaTransferManager", "MSG_ID_FOTA_SESSION : mState=" + sessionState + ", mErrorCode=" + wFotaSession.errorCode);
                        // States 0 and 3 need nothing more than the log. Any other state fails the
                        // copy with value 3 and resets.
                        if (sessionState == 3 || sessionState == 0) {
                            e_2.r("Popcorn_WFotaTransferManager", "MSG_ID_FOTA_SESSION OPEN || COMPLETE");
                            return;
                        }
                        e_2.r("Popcorn_WFotaTransferManager", "MSG_ID_FOTA_SESSION FAIL");
                        WfotaMainManager.getInstance().sendProgressBroadcast(3, "com.samsung.accessory.popcorn.service.action.FOTA_PROGRESS_COPY_RESULT");
                        wFotaTransferManager.resetFotaStatus();
                        return;
                    case -79:
                        Log.i("Popcorn_WFotaTransferManager", "== RECV : MSG_ID_FOTA_CONTROL ==");
                        WFotaControl wFotaControl = (WFotaControl) message;
                        StringBuilder sb4 = new StringBuilder();
                        sb4.append("ControlID = ");
                        int controlId3 = wFotaControl.controlId;
                        FragmentUtils.appendIntAndLog(sb4, controlId3, "Popcorn_WFotaTransferManager");
                        // Control id 1 starts the download. It stores entryId and sends the first
                        // fragment at offset 0 using the mtu stored by an earlier id 0 control. It
                        // also records whether that fragment is already last, and its offset 0,
                        // for the -78 acknowledgement to compare. Id 0 stores the mtu and replies
                        // with an empty control message.
                        if (controlId3 != 0) {
                            if (controlId3 != 1) {
                                return;
                            }
                            int readyValue3 = wFotaControl.entryId;
                            Log.i("Popcorn_WFotaTransferManager", "-- CONTROL_ID_READY_TO_DOWNLOAD --" + readyValue3);
                            WFotaTransferManager wFotaTransferManager2 = (WFotaTransferManager) target;
                            wFotaTransferManager2.entryId = readyValue3;
                            WFotaDownloadData wFotaDownloadData3 = new WFotaDownloadData(wFotaTransferManager2.binaryFile, readyValue3, 0L, wFotaTransferManager2.mtu);
                            wFotaTransferManager2.lastFragment = wFotaDownloadData3.isLastFragment();
                            wFotaTransferManager2.lastEntryOffset = 0L;
                            Application.coreService.sendMessage(wFotaDownloadData3);
                            return;
                        }
                        Log.i("Popcorn_WFotaTransferManager", "-- CONTROL_ID_SEND_MTU --");
                        ((WFotaTransferManager) target).mtu = wFotaControl.mtu;
                        Application.coreService.sendMessage(new WFotaControl());
                        return;
                    case -78:
                        Log.i("Popcorn_WFotaTransferManager", "== RECV : MSG_ID_FOTA_DOWNLOAD_DATA ==");
                        WFotaDownloadData wFotaDownloadData4 = (WFotaDownloadData) message;
                        WFotaTransferManager wFotaTransferManager4 = (WFotaTransferManager) target;
                        // Each acknowledgement drives the next send. The expected offset is the
                        // one recorded when the previous fragment went out.
                        long lastEntryOffset = wFotaTransferManager4.lastEntryOffset;
                        long receivedOffset = wFotaDownloadData4.receivedOffset;
                        // A matching offset passes -78 to requestTracker.f. A mismatch is only
                        // logged, and the code still continues from receivedOffset.
                        if (lastEntryOffset == receivedOffset) {
                            wFotaTransferManager4.requestTracker.f(-78);
                        } else {
                            e_2.r("Popcorn_WFotaTransferManager", "mLastEntryOffset != MsgFota2DownloadDataRsp.mReceivedOffset");
                        }
                        // When the acknowledged fragment was last, the state is cleared and
                        // nothing more is sent.
                        if (wFotaTransferManager4.lastFragment) {
                            wFotaTransferManager4.lastFragment = false;
                            wFotaTransferManager4.lastEntryOffset = 0L;
                            return;
                        }
                        // The next fragment starts one mtu past the acknowledged offset: with mtu
                        // 512 and receivedOffset 1024 it is 1536.
                        long nextOffset = wFotaTransferManager4.mtu + receivedOffset;
                        WFotaDownloadData wFotaDownloadData5 = new WFotaDownloadData(wFotaTransferManager4.binaryFile, wFotaTransferManager4.entryId, nextOffset, wFotaTransferManager4.mtu);
                        wFotaTransferManager4.lastFragment = wFotaDownloadData5.isLastFragment();
                        wFotaTransferManager4.lastEntryOffset = nextOffset;
                        Application.coreService.sendMessage(wFotaDownloadData5);
                        // Restart the response timeout for the offset just acknowledged
                        m_2 requestTracker = wFotaTransferManager4.requestTracker;
                        // 178 is -78 read as an unsigned byte, so this logs b2.
                        e_2.r("Popcorn_WaitTimer", "start() : " + Integer.toHexString(178));
                        // The delayed message has what -78 and carries receivedOffset as its
                        // object. It is posted on the Handler held in requestTracker.h.
                        Message timeoutMessage = ((Handler) requestTracker.h).obtainMessage(-78, Long.valueOf(receivedOffset));
                        ((Handler) requestTracker.h).sendMessageDelayed(timeoutMessage, 20000L);
                        return;
                    case -77:
                        Log.i("Popcorn_WFotaTransferManager", "== MSG_ID_FOTA_UPDATED ==");
                        MsgFotaUpdated msgFotaUpdated2 = (MsgFotaUpdated) message;
                        int updateId2 = msgFotaUpdated2.updateId;
                        if (updateId2 != 0) {
                            if (updateId2 != 1) {
                                return;
                            }
                            int updateState2 = msgFotaUpdated2.state;
                            int reason3 = msgFotaUpdated2.reason;
                            Log.i("Popcorn_WFotaTransferManager", "-- MsgWFotaUpdated.UPDATE_ID_STATE_CHANGED : " + updateState2 + ", " + reason3 + " --");
                            // Every state change is acknowledged with an empty MsgFotaUpdated
                            // before it is acted on.
                            Application.coreService.sendMessage(new MsgFotaUpdated());
                            // State 1 is a failure and state 0 a closed session. Other states are
                            // acknowledged and otherwise ignored, with no reset.
                            if (updateState2 != 0) {
                                if (updateState2 != 1) {
                                    return;
                                }
                                e_2.r("Popcorn_WFotaTransferManager", "fota_download_control>> close Download. download fail reason : " + reason3);
                                WfotaMainManager.getInstance().sendProgressBroadcast(3, "com.samsung.accessory.popcorn.service.action.FOTA_PROGRESS_COPY_RESULT");
                                ((WFotaTransferManager) target).resetFotaStatus();
                                return;
                            }
                            e_2.r("Popcorn_WFotaTransferManager", "FOTA_SESSION_CLOSED");
                            // A closed session with reason 0 is success: progress 100,
                            // FotaProgressCopyRunnable(2) posted after one second on a Handler for
                            // the calling thread, then a reset. Any other reason is reported as a
                            // failure with value 3.
                            if (reason3 == 0) {
                                e_2.r("Popcorn_WFotaTransferManager", "fota_download_control>> close Download. download complete");
                                WfotaMainManager.getInstance().sendProgressBroadcast(100, "com.samsung.accessory.popcorn.service.action.FOTA_PROGRESS_COPYING");
                                new Handler().postDelayed(new FotaProgressCopyRunnable(2), 1000L);
                                ((WFotaTransferManager) target).resetFotaStatus();
                                return;
                            }
                            e_2.r("Popcorn_WFotaTransferManager", "fota_download_control>> close Download. download fail reason : " + reason3);
                            WfotaMainManager.getInstance().sendProgressBroadcast(3, "com.samsung.accessory.popcorn.service.action.FOTA_PROGRESS_COPY_RESULT");
                            ((WFotaTransferManager) target).resetFotaStatus();
                            return;
                        }
                        int percent3 = msgFotaUpdated2.percent;
                        Log.e("Popcorn_WFotaTransferManager", " -- MsgWFotaUpdated.UPDATE_ID_PERCENT : " + percent3 + "% --");
                        // Unlike the type 2 path, the percent is also stored on target whenever
                        // e_2.K() is true.
                        if (e_2.K()) {
                            int progressPercent2 = percent3;
                            if (progressPercent2 != 100) {
                                WfotaMainManager.getInstance().sendProgressBroadcast(progressPercent2, "com.samsung.accessory.popcorn.service.action.FOTA_PROGRESS_COPYING");
                            }
                            ((WFotaTransferManager) target).percent = progressPercent2;
                            e_2.r("Popcorn_WFotaTransferManager", "[ACTION_FOTA_PROGRESS_COPYING] percent : " + progressPercent2 + "%");
                            return;
                        }
                        return;
                    default:
                        return;
                }
        }
    }
}
