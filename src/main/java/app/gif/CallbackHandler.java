/*
 * Routes Handler messages to one of four owners, chosen by a kind number fixed at construction.
 * The target is cast to the type that kind expects. Kind 0 drives GIF frame display and release,
 * kind 1 clears tracker requests, and kind 2 serves a messenger-based connect and JSON protocol.
 * Any other kind forwards to a gyro calibration screen's calibrator. The boolean result tells the
 * Handler whether the message was consumed.
 */
package app.gif;

import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.util.Log;

import com.samsung.accessory.hearablemgr.core.budscontroller.BudsControllerMessengerService;
import com.samsung.accessory.hearablemgr.core.budscontroller.MsgConstant;
import com.samsung.accessory.hearablemgr.module.mainmenu.GyroCalibrationActivity;

import app.tracker.Request;
import app.tracker.RequestTracker;

import calibration.GyroCalibrator;

import messenger.BudsControllerMessengerManager;

import java.util.ArrayList;

public final class CallbackHandler implements Handler.Callback {
    /**
     * Selects the branch in handleMessage; target must be an instance of the type that branch
     * casts to, or the first message fails with a ClassCastException.
     */
    public final int kind;
    public final Object target;

    public CallbackHandler(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.os.Handler.Callback
    public final boolean handleMessage(Message message) {
        int i = this.kind;
        boolean z = true;
        if (i != 1) {
            if (i == 0) {
                GifFrameLoader gifFrameLoader = (GifFrameLoader) this.target;
                // Message 1 delivers a loaded frame and returns true. Message 2 asks the loader's
                // request manager to release that frame and, like any other code, returns false.
                if (message.what == 1) {
                    gifFrameLoader.onFrameReady((GifFrame) message.obj);
                } else {
                    z = false;
                    if (message.what == 2) {
                        gifFrameLoader.requestManager.clear((GifFrame) message.obj);
                    }
                }
                return z;
            } else if (i == 2) {
                // Every path in this branch returns true, even on an exception, which is caught
                // and logged so it does not leave the handler.
                try {
                    int i2 = message.what;
                    if (i2 != MsgConstant.MSG_ID_CONNECTED) {
                        // Messages other than connect and JSON are consumed without action.
                        if (i2 != MsgConstant.MSG_ID_JSON) {
                            return true;
                        }
                        BudsControllerMessengerService budsControllerMessengerService = (BudsControllerMessengerService) this.target;
                        // JSON requests are answered through the messenger saved by the most
                        // recent connect message.
                        BudsControllerMessengerManager.getInstance(budsControllerMessengerService.instance).handleRequest(budsControllerMessengerService.clientMessenger, message);
                        return true;
                    }
                    BudsControllerMessengerService budsControllerMessengerService2 = (BudsControllerMessengerService) this.target;
                    // Kept on the service so that later JSON requests reply to this client.
                    budsControllerMessengerService2.clientMessenger = (Messenger) message.obj;
                    BudsControllerMessengerManager manager = BudsControllerMessengerManager.getInstance(budsControllerMessengerService2.instance);
                    Messenger clientMessenger = budsControllerMessengerService2.clientMessenger;
                    ArrayList clients = manager.messengers;
                    // Register each client messenger only once
                    if (!clients.contains(clientMessenger)) {
                        clients.add(clientMessenger);
                        // A new client gets the current connection state at once; a repeated
                        // connect from the same messenger does not resend it.
                        manager.sendConnectionState(clientMessenger);
                    }
                    com.bumptech.glide.e_2.r("Popcorn_BudsControllerMessengerService", "MSG_CONNECTED : " + budsControllerMessengerService2.clientMessenger);
                    return true;
                } catch (Throwable th) {
                    th.printStackTrace();
                    Log.e("Popcorn_BudsControllerMessengerService", "handleMessage() : Exception : " + th);
                    return true;
                }
            } else {
                // With no calibrator the message is dropped, yet it is still reported as handled.
                GyroCalibrator gyroCalibrator = ((GyroCalibrationActivity) this.target).calibrator;
                if (gyroCalibrator != null) {
                    gyroCalibrator.handleCalibrationMessage(message);
                    return true;
                }
                return true;
            }
        } else if (message.what != 0) {
            z = false;
        } else {
            Request request = (Request) message.obj;
            RequestTracker requestTracker = (RequestTracker) this.target;
            synchronized (requestTracker.lock) {
                // A request is cleared only while the tracker still holds it as current or next,
                // so a late message for a replaced request does nothing. Holding the lock keeps
                // this check and the clear together against other tracker updates.
                if (requestTracker.current == request || requestTracker.next == request) {
                    requestTracker.clearRequest(request, 2);
                }
            }
        }
        return z;
    }
}
