package com.samsung.accessory.hearablemgr.core.selfdiagnostics;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.Messenger;

import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.core.selfdiagnostics.datamodel.ClientRequestFormat;
import com.samsung.accessory.hearablemgr.core.selfdiagnostics.handler.SDClientMessageHandler;
import com.samsung.accessory.hearablemgr.core.selfdiagnostics.log.SDLog;
import com.samsung.accessory.hearablemgr.core.selfdiagnostics.utils.SDBudsMessageSenderUtil;
import com.samsung.accessory.hearablemgr.core.selfdiagnostics.utils.SDInstanceHolder;
import com.samsung.accessory.hearablemgr.core.selfdiagnostics.utils.SDUtil;

/**
 * A {@link Service} implementation that binds to Self Diagnostics Service.
 */
public class SelfDiagnosticsService extends Service {
    /**
     * Set in onBind and dereferenced in onUnbind, so onUnbind depends on onBind having run on this
     * instance.
     */
    public ConnectionStateManager connectionStateManager = null;

    /**
     * It is automatically called once when service is created.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        SDLog.i("SelfDiagnosticsService", "onCreate");
        // Runs once per service instance, before any bind.
        SDUtil.saveApiVersionInfoInSharedPref();
    }

    /**
     * It is called soon after the onCreate() method. The messenger instance is created.
     * @param intent From {@link Service} onBind interface call.
     * @return The binder of a messenger backed by {@link SDClientMessageHandler}.
     */
    @Override
    public IBinder onBind(Intent intent) {
        SDLog.i("SelfDiagnosticsService", "onBind");
        SDLog.i("SelfDiagnosticsService", "initialize");
        connectionStateManager = SDInstanceHolder.getInstance().getConnectionStateManager(false);

        SDInstanceHolder.getInstance().isServiceBound = true;
        SDInstanceHolder holder = SDInstanceHolder.getInstance();
        SDLog.i("SDInstanceHolder", "SDClientMessageHandler");
        // The handler is reused across binds until onUnbind clears it.
        if (holder.clientMessageHandler == null) {
            SDLog.d("SDInstanceHolder", "getSDClientMessageHandler", "Create SDClientMessageHandler instance");
            holder.clientMessageHandler = new SDClientMessageHandler();
        }
        SDClientMessageHandler messageHandler = holder.clientMessageHandler;
        // The sender is reassigned on every bind, even when the handler is reused.
        messageHandler.budsMessageHandler = SDInstanceHolder.getInstance().getBudsMessageHandler(getApplicationContext());
        return new Messenger(messageHandler).getBinder();
    }

    /**
     * Called when the client unbinds.
     * It is responsible for doing some remaining task to reset the status.
     * @param intent From {@link Service} onUnbind interface call.
     * @return unBind status from super call
     */
    @Override
    public boolean onUnbind(Intent intent) {
        SDLog.i("SelfDiagnosticsService", "onUnbind");

        //handle speaker left and right test
        if (SDInstanceHolder.getInstance().speakerTestRequestedJson != null) {
            ClientRequestFormat speakerTestRequestedJson = SDInstanceHolder.getInstance().speakerTestRequestedJson;
            SDInstanceHolder.getInstance().speakerTestRequestedJson = null;
            SDLog.d("SelfDiagnosticsService", "doRemainingTask", "TEST_ITEM_SPEAKER speakerTestRequestedJson " + speakerTestRequestedJson.toString());
            SDBudsMessageSenderUtil.finishSpeakerTest(speakerTestRequestedJson.getRequestBody().getData());
        }

        //handle touch test
        if (SDInstanceHolder.getInstance().touchTestRequestJson != null) {
            ClientRequestFormat touchTestRequestJson = SDInstanceHolder.getInstance().touchTestRequestJson;
            SDInstanceHolder.getInstance().touchTestRequestJson = null;
            SDLog.d("SelfDiagnosticsService", "doRemainingTask", "TEST_TOUCH touchTestRequestJson " + touchTestRequestJson.toString());
            SDBudsMessageSenderUtil.finishTouchTest(touchTestRequestJson.getRequestBody().getData());
        }

        //clean previous requests and set values to default
        SDInstanceHolder holder = SDInstanceHolder.getInstance();
        // holder still refers to the old object, so the resets after nulling the static instance
        // apply to it.
        holder.instances.clear();
        SDInstanceHolder.instance = null;
        holder.clientMessageHandler = null;
        holder.isServiceBound = false;
        holder.currentRequestJson = null;
        connectionStateManager.listeners.clear();
        // Throws IllegalArgumentException if the receiver is not registered with this context.
        Application.instance.unregisterReceiver(connectionStateManager.connectedReceiver);
        return super.onUnbind(intent);
    }

    /**
     * Returns START_STICKY, so the system recreates the service if it is killed.
     * @param intent  of the service
     * @return START_STICKY flag value.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY;
    }
}
