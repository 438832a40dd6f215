package com.samsung.accessory.hearablemgr.core.selfdiagnostics.utils;

import android.content.ContentValues;
import android.content.Context;
import android.os.Bundle;

import com.google.gson.Gson;
import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.core.selfdiagnostics.ConnectionStateManager;
import com.samsung.accessory.hearablemgr.core.selfdiagnostics.SDManageRequest;
import com.samsung.accessory.hearablemgr.core.selfdiagnostics.datamodel.ClientRequestFormat;
import com.samsung.accessory.hearablemgr.core.selfdiagnostics.datamodel.ClientTestResponseFormat;
import com.samsung.accessory.hearablemgr.core.selfdiagnostics.datamodel.ClientTestResultFormat;
import com.samsung.accessory.hearablemgr.core.selfdiagnostics.handler.SDBudsMessageHandler;
import com.samsung.accessory.hearablemgr.core.selfdiagnostics.handler.SDClientMessageHandler;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * State of one diagnostics session, from the client's bind to its unbind: the handlers, the
 * requests in progress and the reused answer formats. The services drop the whole instance on
 * unbind.
 */
public class SDInstanceHolder {
    public static SDInstanceHolder instance;

    /** Answer formats, one per class, reused between answers. */
    public final HashMap<Class<?>, Object> instances = new HashMap<>();
    public final ArrayList<SDManageRequest> requests = new ArrayList<>();
    public SDClientMessageHandler clientMessageHandler;
    public boolean isServiceBound;
    /** The request being answered; a disconnect reports it as failed. */
    public String currentRequestJson;
    public ClientRequestFormat speakerTestRequestedJson;
    public ClientRequestFormat touchTestRequestJson;
    private ConnectionStateManager mConnectionStateManager;
    private SDBudsMessageHandler mBudsMessageHandler;
    private Gson mGson;

    public static synchronized SDInstanceHolder getInstance() {
        if (instance == null) {
            instance = new SDInstanceHolder();
        }
        return instance;
    }

    /**
     * The one connection watcher of the session; recreate makes a new one.
     */
    public ConnectionStateManager getConnectionStateManager(boolean recreate) {
        if (mConnectionStateManager == null || recreate) {
            mConnectionStateManager = new ConnectionStateManager();
        }
        return mConnectionStateManager;
    }

    /**
     * The handler that turns the earbuds' test answers into messages for the client.
     */
    public SDBudsMessageHandler getBudsMessageHandler(Context context) {
        if (mBudsMessageHandler == null) {
            mBudsMessageHandler = new SDBudsMessageHandler(context);
            // The earbuds' answers come through the core service; an earlier session's handler
            // stops hearing them.
            Application.coreService.listeners.removeIf(listener -> listener instanceof SDBudsMessageHandler);
            Application.coreService.addListener(mBudsMessageHandler);
        }
        return mBudsMessageHandler;
    }

    public Gson getGson() {
        if (mGson == null) {
            mGson = new Gson();
        }
        return mGson;
    }

    /** A new bundle each time, since a sent message keeps the one it carries. */
    public Bundle getBundle() {
        return new Bundle();
    }

    public Bundle getBundle(boolean recreate) {
        return getBundle();
    }

    public ContentValues getContentValues(boolean recreate) {
        return new ContentValues();
    }

    public ClientTestResponseFormat getClientTestResponseFormat(boolean recreate) {
        return (ClientTestResponseFormat) cached(ClientTestResponseFormat.class, recreate);
    }

    public ClientTestResultFormat getClientTestResultFormat(boolean recreate) {
        return (ClientTestResultFormat) cached(ClientTestResultFormat.class, recreate);
    }

    private Object cached(Class<?> type, boolean recreate) {
        Object format = instances.get(type);
        if (format == null || recreate) {
            try {
                format = type.newInstance();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            instances.put(type, format);
        }
        return format;
    }

    /**
     * Non-null while a request waits for its answer; answers the earbuds send with no request
     * waiting are not passed on.
     */
    public String getLastRequestedMessage() {
        return currentRequestJson;
    }

    public void setSpeakerTestRequestedJson(ClientRequestFormat request) {
        speakerTestRequestedJson = request;
    }

    public void setTouchTestRequestedJson(ClientRequestFormat request) {
        touchTestRequestJson = request;
    }
}
