/*
 * Static helpers that send self-diagnostic requests to the earbuds, each as a MsgSelfDiagnostics
 * of an id byte and an argument byte handed to the core service's sendSppMessage. Methods that
 * take a side send argument 0 for exactly "right" and 1 for any other string, so side must not be
 * null; the charging and battery requests always send 0. The finish methods only forward to the
 * matching stop request, and the handler calls sendTouchTestStopRequestToBuds after a touch reply.
 */
package com.samsung.accessory.hearablemgr.core.selfdiagnostics.utils;

import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.core.selfdiagnostics.log.SDLog;
import com.samsung.accessory.hearablemgr.core.service.message.MsgSelfDiagnostics;

public class SDBudsMessageSenderUtil {
    private static final String TAG = "SDBudsMessageSenderUtil";

    public static void sendSpeakerTestRequestToBuds(String side) {
        SDLog.enter(TAG, "sendSpeakerTestRequestToBuds");
        // equals is case-sensitive, so "Right" is sent with the left-side argument 1.
        if (side.equals("right")) {
            Application.getCoreService().sendSppMessage(new MsgSelfDiagnostics((byte) -24, (byte) 0));
        } else {
            Application.getCoreService().sendSppMessage(new MsgSelfDiagnostics((byte) -24, (byte) 1));
        }
    }

    public static void sendSpeakerTestStopRequestToBuds(String side) {
        SDLog.enter(TAG, "sendSpeakerTestStopRequestToBuds");
        if (side.equals("right")) {
            Application.getCoreService().sendSppMessage(new MsgSelfDiagnostics((byte) -21, (byte) 0));
        } else {
            Application.getCoreService().sendSppMessage(new MsgSelfDiagnostics((byte) -21, (byte) 1));
        }
    }

    /**
     * Replies to these three requests come back under the same ids (-5, -4, -6) and are turned
     * into client JSON by SDBudsMessageHandler.
     */
    public static void sendCableChargingTestRequestToBuds() {
        SDLog.enter(TAG, "sendCableChargingTestRequestToBuds");
        Application.getCoreService().sendSppMessage(new MsgSelfDiagnostics((byte) -5, (byte) 0));
    }

    public static void sendWirelessChargingTestRequestToBuds() {
        SDLog.enter(TAG, "sendWirelessChargingTestRequestToBuds");
        Application.getCoreService().sendSppMessage(new MsgSelfDiagnostics((byte) -4, (byte) 0));
    }

    public static void sendBatteryStatusTestRequestToBuds() {
        SDLog.enter(TAG, "sendBatteryStatusTestRequestToBuds");
        Application.getCoreService().sendSppMessage(new MsgSelfDiagnostics((byte) -6, (byte) 0));
    }

    /**
     * Touch start uses id -20 and stop uses -19, while a touch reply reaches the handler as id 45.
     */
    public static void sendTouchTestStartRequestToBuds(String side) {
        SDLog.enter(TAG, "sendTouchTestRequestToBuds");
        if (side.equals("right")) {
            Application.getCoreService().sendSppMessage(new MsgSelfDiagnostics((byte) -20, (byte) 0));
        } else {
            Application.getCoreService().sendSppMessage(new MsgSelfDiagnostics((byte) -20, (byte) 1));
        }
    }

    /**
     * Ends a speaker test the client left running when it went away.
     */
    public static void finishSpeakerTest(String side) {
        sendSpeakerTestStopRequestToBuds(side);
    }

    /**
     * Ends a touch test the client left running when it went away.
     */
    public static void finishTouchTest(String side) {
        sendTouchTestStopRequestToBuds(side);
    }

    public static void sendTouchTestStopRequestToBuds(String side) {
        SDLog.enter(TAG, "sendTouchTestRequestToBuds");
        if (side.equals("right")) {
            Application.getCoreService().sendSppMessage(new MsgSelfDiagnostics((byte) -19, (byte) 0));
        } else {
            Application.getCoreService().sendSppMessage(new MsgSelfDiagnostics((byte) -19, (byte) 1));
        }
    }
}
