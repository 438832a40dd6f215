/*
 * Binds to a signature-matched service found by the plugin-info action and exchanges Messenger
 * messages with it, to learn whether this app and the UHM package have updates or which earbud
 * devices are listed. The app-update constructor supports a runtime check (request 1003, reply
 * 2003) and a subscription (request 1001, reply 2001); the device-list constructor uses the
 * subscription. On each connection a fresh HandlerThread is started, the request is sent with
 * replyTo pointing at a handler on that thread, and the handler parses the JSON reply and calls
 * the listener. A failed runtime reply unbinds and falls back to subscribe. The methods share
 * requestCode, requestData and the static isRuntimeOngoing.
 */
package com.samsung.accessory.hearablemgr.core.selfdiagnostics.appUpdate;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;

import com.samsung.accessory.hearablemgr.common.uhm.UhmFwUtil;
import com.samsung.accessory.hearablemgr.common.util.Util;
import com.samsung.accessory.hearablemgr.core.selfdiagnostics.log.SDLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PluginInformationListener {
    private final static String TAG = "PluginInformationListener";

    /**
     * Action used to look up the service; it is resolved to an explicit component before any bind.
     */
    private static final String PLUGIN_INFO_SERVICE = "com.samsung.uhm.action.PLUGIN_INFO_SERVICE";
    private final Context context;

    /**
     * Requests and replies pair by message.what: the subscribe handler acts only on 2001 and the
     * runtime handler only on 2003, and any other code is logged and ignored.
     */
    private final static int WATCH_PLUGIN_INFO_LIST_REQUEST_MESSAGE_CODE  = 1001;
    private final static int WATCH_PLUGIN_INFO_LIST_RESPONSE_MESSAGE_CODE  = 2001;

    private final static int RUNTIME_UPDATE_CHECK_REQUEST_MESSAGE_CODE  = 1003;
    private final static int RUNTIME_UPDATE_CHECK_RESPONSE_MESSAGE_CODE  = 2003;

    /**
     * In the subscribe reply this key holds the JSON array text; in the runtime reply it holds a
     * status that may equal RESPONSE_FAIL, with the JSON under DATA_BUNDLE_KEY.
     */
    private final static String RESPONSE_BUNDLE_KEY = "result";
    private final static String RESPONSE_FAIL = "fail";

    private static final String DATA_BUNDLE_KEY = "data";
    private static final String REQUEST_PACKAGE = "request_package";

    private IAppUpdateListener appUpdateListener = null;
    private IDeviceInformationListener deviceInformationListener = null;
    /**
     * Set by runtimeUpdateRequest or subscribe just before binding and read only once a connection
     * comes up, so at that moment it must still hold that path's code.
     */
    private int requestCode = 0;
    private final boolean isRequestForDeviceList;
    /**
     * Filled only by runtimeUpdateRequest and attached only to the runtime request; the subscribe
     * connection sends no data and merely logs this bundle.
     */
    private final Bundle requestData;

    /**
     * Static, so shared by all instances; while true, a failed or unreadable runtime reply
     * triggers the unbind-and-subscribe fallback, and unbindRuntimeUpdate clears it first so the
     * fallback runs at most once per request.
     */
    private static boolean isRuntimeOngoing = false;
    private HandlerThread runTimeHandlerThread;
    private HandlerThread subscribeHandlerThread;

    public PluginInformationListener(Context context, IAppUpdateListener listener) {
        SDLog.enter(TAG, "create::plugin_update_check");
        this.context = context;
        appUpdateListener = listener;
        isRequestForDeviceList = false;
        // runtimeUpdateRequest and its connection depend on this thread, and only this constructor
        // creates it; the connection replaces it once it has already run.
        this.runTimeHandlerThread = new HandlerThread("runTimeHandlerThread");
        this.subscribeHandlerThread = new HandlerThread("subscribeHandlerThread");
        this.requestData = new Bundle();
    }

    public PluginInformationListener(Context context, IDeviceInformationListener listener) {
        SDLog.enter(TAG, "create::device_list_check");
        this.context = context;
        deviceInformationListener = listener;
        isRequestForDeviceList = true;
        this.subscribeHandlerThread = new HandlerThread("subscribeHandlerThread");
        this.requestData = new Bundle();
    }

    public void runtimeUpdateRequest() {
        try {
            isRuntimeOngoing = true;
            requestCode = RUNTIME_UPDATE_CHECK_REQUEST_MESSAGE_CODE;
            // The service is asked about exactly two packages: the literal popcornmgr package and
            // the one from UhmFwUtil.getUhmPackageName().
            requestData.putStringArray(REQUEST_PACKAGE,new String[] {"com.samsung.accessory.popcornmgr", UhmFwUtil.getUhmPackageName()});

            Intent intent = new Intent(PLUGIN_INFO_SERVICE);
            // Null when no signature-matching service exists; any exception thrown while binding
            // lands in the catch below and is only logged.
            final Intent explicitIntent = convertImplicitToExplicitIntent(intent);
            // BIND_AUTO_CREATE starts the service if it is not running; the request itself is sent
            // later from onServiceConnected.
            context.bindService(explicitIntent, runTimeServiceConnection, Context.BIND_AUTO_CREATE);
            SDLog.i(TAG, "runtimeUpdateRequest", "service bind complete");
        } catch (Exception e) {
            e.printStackTrace();
            SDLog.e(TAG, "runtimeUpdateRequest", "error: " + e.getLocalizedMessage());
        }
    }

    public void subscribe() {
        try {
            // This is also the fallback of RuntimeClientCallbackHandler, which calls it right
            // after unbinding the runtime connection.
            requestCode = WATCH_PLUGIN_INFO_LIST_REQUEST_MESSAGE_CODE;

            Intent intent = new Intent(PLUGIN_INFO_SERVICE);
            final Intent explicitIntent = convertImplicitToExplicitIntent(intent);
            context.bindService(explicitIntent, subscribeServiceConnection, Context.BIND_AUTO_CREATE);
            SDLog.i(TAG, "subscribe", "service bind complete");
        } catch (Exception e) {
            e.printStackTrace();
            SDLog.e(TAG, "subscribe", "error subscribing: " + e.getLocalizedMessage());
        }
    }

    public void unbindRuntimeUpdate() {
        try {
            // Cleared before unbinding so that replies still queued on the runtime thread no
            // longer trigger the fallback.
            isRuntimeOngoing = false;
            context.unbindService(runTimeServiceConnection);
            // quitSafely still delivers messages already due, including the one being handled when
            // this is called from RuntimeClientCallbackHandler.
            runTimeHandlerThread.quitSafely();
            SDLog.i(TAG, "unbindRuntimeUpdate", "service unbind complete");
        } catch (Exception e) {
            e.printStackTrace();
            SDLog.e(TAG, "unbindRuntimeUpdate", "error: " + e.getLocalizedMessage());
        }
    }

    public void unsubscribe() {
        try {
            context.unbindService(subscribeServiceConnection);
            SDLog.i(TAG, "unsubscribe", "service unbind complete");
            // The callback handlers keep the listener references they were given at connection
            // time, so clearing these fields only affects handlers built on later connections.
            appUpdateListener = null;
            deviceInformationListener = null;
            // quit drops pending messages at once, unlike the quitSafely used for the runtime
            // thread.
            subscribeHandlerThread.quit();
        } catch (Exception e) {
            e.printStackTrace();
            SDLog.e(TAG, "unsubscribe", "error: " + e.getLocalizedMessage());
        }
    }

    // Resolves the implicit service intent to the first matching service component
    // whose package is signed with the same certificate as this application.
    private Intent convertImplicitToExplicitIntent(Intent implicitIntent) {
        final PackageManager pm = context.getPackageManager();
        final List<ResolveInfo> resolveInfoList = pm.queryIntentServices(implicitIntent, 0);

        // Null is returned both here and, below, when every candidate lacks serviceInfo or fails
        // the signature check.
        if (resolveInfoList == null || resolveInfoList.size() == 0) {
            return null;
        }

        for (ResolveInfo resolveInfo : resolveInfoList) {
            if (resolveInfo.serviceInfo == null) {
                continue;
            }

            final String packageName = resolveInfo.serviceInfo.packageName;
            if (pm.checkSignatures(context.getPackageName(), packageName) != PackageManager.SIGNATURE_MATCH) {
                SDLog.e(TAG, "convertImplicitToExplicitIntent", "signature mismatch: " + packageName);
                continue;
            }

            final String className = resolveInfo.serviceInfo.name;
            final ComponentName component = new ComponentName(packageName, className);

            // Copying the implicit intent keeps its action; only the component is added.
            final Intent explicitIntent = new Intent(implicitIntent);
            explicitIntent.setComponent(component);

            return explicitIntent;
        }

        return null;
    }

    private final ServiceConnection runTimeServiceConnection = new ServiceConnection() {
        private Messenger serviceCallback;
        private Messenger clientCallback;

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            SDLog.i(TAG, "runTimeServiceConnection::onServiceConnected", "name: " + name);

            try {
                // A HandlerThread can be started only once, so a thread that already ran on an
                // earlier bind is replaced by a new one before start.
                if (runTimeHandlerThread.getState() != Thread.State.NEW) {
                    runTimeHandlerThread = new HandlerThread("runTimeHandlerThread");
                }
                runTimeHandlerThread.start();

                serviceCallback = new Messenger(service);
                // The handler is built after start because getLooper waits for the started thread
                // to prepare its looper; the service's reply is then handled on that thread.
                clientCallback = new Messenger(new RuntimeClientCallbackHandler(appUpdateListener, runTimeHandlerThread));

                // No target handler is set; the message carries the request code as what, and
                // replyTo tells the service where to answer.
                Message message = Message.obtain(null, requestCode);
                message.replyTo = clientCallback;

                try {
                    message.setData(requestData);
                    serviceCallback.send(message);
                    SDLog.i(TAG, "runTimeServiceConnection::onServiceConnected",
                            "send " + requestData + " for " + requestCode);
                } catch (Exception e) {
                    e.printStackTrace();
                    SDLog.e(TAG, "runTimeServiceConnection::onServiceConnected",
                            "send failed for " + requestCode + " with " + e.getLocalizedMessage());
                }
            } catch (Exception ex) {
                // Reached when starting the thread or creating the Messenger or handler fails; no
                // request is sent in that case.
                SDLog.e(TAG, "onServiceConnected", "exception occurred during runTimeHandlerThread.start "
                        + ex.getMessage());
                ex.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            SDLog.i(TAG, "runTimeServiceConnection::onServiceDisconnected", "name: " + name);
            serviceCallback = null;
            clientCallback = null;
            // With the looper stopped, replies that arrive after a disconnect are not handled.
            runTimeHandlerThread.quitSafely();
        }
    };

    private final ServiceConnection subscribeServiceConnection = new ServiceConnection() {
        private Messenger serviceCallback;
        private Messenger clientCallback;

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            SDLog.i(TAG, "subscribeServiceConnection::onServiceConnected", "name: " + name);

            try {
                if (subscribeHandlerThread.getState() != Thread.State.NEW) {
                    subscribeHandlerThread = new HandlerThread("subscribeHandlerThread");
                }
                subscribeHandlerThread.start();

                serviceCallback = new Messenger(service);
                // The handler variant follows the constructor that was used, so it receives the
                // listener that constructor stored.
                clientCallback = new Messenger(isRequestForDeviceList
                        ? new SubscribeClientCallbackHandler(context, deviceInformationListener, subscribeHandlerThread)
                        : new SubscribeClientCallbackHandler(context, appUpdateListener, subscribeHandlerThread));

                Message message = Message.obtain(null, requestCode);
                message.replyTo = clientCallback;

                try {
                    serviceCallback.send(message);
                    SDLog.i(TAG, "subscribeServiceConnection::onServiceConnected",
                            "send " + requestData + " for " + requestCode);
                } catch (Exception e) {
                    e.printStackTrace();
                    SDLog.e(TAG, "subscribeServiceConnection::onServiceConnected",
                            "send failed for " + requestCode + " with " + e.getLocalizedMessage());
                }
            } catch (Exception ex) {
                SDLog.e(TAG, "onServiceConnected", "exception occurred during subscribeHandlerThread.start "
                        + ex.getMessage());
                ex.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            SDLog.i(TAG, "subscribeServiceConnection::onServiceDisconnected", "name: " + name);
            serviceCallback = null;
            clientCallback = null;
            subscribeHandlerThread.quit();
        }
    };

    /**
     * Static nested handler: it receives context, listener and thread explicitly and cannot reach
     * the enclosing instance.
     */
    private static class SubscribeClientCallbackHandler extends Handler {
        private final boolean isRequestedDeviceList;
        private final Context context;
        private IAppUpdateListener appUpdateListener;
        private IDeviceInformationListener deviceInformationListener;

        public SubscribeClientCallbackHandler(Context context, IAppUpdateListener object, HandlerThread handlerThread) {
            super(handlerThread.getLooper());
            this.context = context;
            appUpdateListener = object;
            isRequestedDeviceList = false;
        }

        public SubscribeClientCallbackHandler(Context context, IDeviceInformationListener object, HandlerThread handlerThread) {
            super(handlerThread.getLooper());
            this.context = context;
            deviceInformationListener = object;
            isRequestedDeviceList = true;
        }

        @Override
        public void handleMessage(Message message) {
            final Bundle bundle = message.getData();
            // Null when the key is absent; below, that raises a JSONException so it takes the same
            // error path as malformed JSON.
            final String responseInfo = bundle.getString(RESPONSE_BUNDLE_KEY);

            if (message.what == WATCH_PLUGIN_INFO_LIST_RESPONSE_MESSAGE_CODE) {
                SDLog.i(TAG, "SubscribeClientCallbackHandler::handleMessage",
                        "WATCH_PLUGIN_INFO_LIST_RESPONSE_MESSAGE from service, value :" +
                                bundle.getString(RESPONSE_BUNDLE_KEY));

                try {
                    String pluginPackageName = "";
                    boolean popcornUpdateAvailable = false, uhmUpdateAvailable = false;
                    ArrayList<String> deviceList = new ArrayList<>();
                    if (responseInfo == null) {
                        throw new JSONException("missing " + RESPONSE_BUNDLE_KEY);
                    }
                    // Every element must carry all six keys read below; one missing or mistyped
                    // key sends the whole reply to the catch, discarding what earlier elements
                    // produced.
                    JSONArray readingsJSON = new JSONArray(responseInfo);
                    for (int i = 0; i < readingsJSON.length(); i++) {
                        final JSONObject jsonObject = readingsJSON.getJSONObject(i);
                        String deviceID = jsonObject.getString("deviceId");
                        String packageName = jsonObject.getString("packageName");
                        String pluginType = jsonObject.getString("pluginType");
                        String enabledStatus = jsonObject.getString("isEnabled");
                        int connectedStatus = jsonObject.getInt("isConnected");
                        boolean updateAvailable = jsonObject.getBoolean("updateAvailable");

                        SDLog.i(TAG, "SubscribeClientCallbackHandler::handleMessage",
                                "deviceId: " + deviceID + " // packageName : " + packageName + " // pluginType : " + pluginType +
                                        " // isEnabled : " + enabledStatus + " // isConnected : " + connectedStatus + " // updateAvailable : " +
                                        updateAvailable );

                        // In device-list mode, deviceId is collected only for elements whose
                        // pluginType is exactly "earbud" and whose packageName matches the
                        // popcornmgr package via Util.equalsIgnoreCase.
                        if (isRequestedDeviceList) {
                            if(pluginType.compareTo("earbud") == 0 &&
                                    Util.equalsIgnoreCase(packageName, "com.samsung.accessory.popcornmgr")){
                                deviceList.add(deviceID);
                            }
                        } else {
                            // Substring match, and a later matching element overwrites an earlier
                            // one: for two own-package elements with updateAvailable true then
                            // false, the flag ends up false.
                            if (packageName.contains(context.getPackageName())) {
                                popcornUpdateAvailable = updateAvailable;
                                pluginPackageName = packageName;
                            }
                            if (packageName.contains(UhmFwUtil.getUhmPackageName())) {
                                uhmUpdateAvailable = updateAvailable;
                            }
                        }
                    }

                    // An empty array still reaches the listener, as an empty list in device-list
                    // mode or as two false flags in update mode.
                    if (isRequestedDeviceList) {
                        SDLog.d(TAG, "SubscribeClientCallbackHandler::handleMessage", "deviceList : " + deviceList);
                        deviceInformationListener.onDeviceInformationAvailable(deviceList);
                    } else {
                        SDLog.i(TAG, "SubscribeClientCallbackHandler::handleMessage", "pluginPackageName : " + pluginPackageName);
                        // The third and fourth arguments are false here; the error path below
                        // passes true as the third instead.
                        appUpdateListener.onUpdateInformationAvailable(popcornUpdateAvailable,uhmUpdateAvailable,false,false);
                    }
                } catch (JSONException e) {
                    SDLog.e(TAG, "SubscribeClientCallbackHandler::handleMessage", "Error: " + e.getLocalizedMessage());
                    // In device-list mode a parse error leads to no listener call at all.
                    if(!isRequestedDeviceList){
                        appUpdateListener.onUpdateInformationAvailable(false,false,true,false);
                    }
                }
            } else {
                SDLog.v(TAG, "SubscribeClientCallbackHandler::handleMessage", "message not defined. msg = " + message.what);
            }

        }
    }

    /**
     * Inner, non-static class, so a failed reply can call the enclosing unbindRuntimeUpdate and
     * subscribe.
     */
    private class RuntimeClientCallbackHandler extends Handler {
        private final IAppUpdateListener appUpdateListener;

        public RuntimeClientCallbackHandler(IAppUpdateListener object, HandlerThread handlerThread) {
            super(handlerThread.getLooper());
            appUpdateListener = object;
        }

        @Override
        public void handleMessage(Message message) {
            final Bundle bundle = message.getData();

            if (message.what == RUNTIME_UPDATE_CHECK_RESPONSE_MESSAGE_CODE) {
                SDLog.i(TAG, "RuntimeClientCallbackHandler::handleMessage","RUNTIME_UPDATE_CHECK_RESPONSE_MESSAGE_CODE response key: "+ bundle.getString(RESPONSE_BUNDLE_KEY) + " data key: "+bundle.getString(DATA_BUNDLE_KEY));
                String result = bundle.getString(RESPONSE_BUNDLE_KEY);
                // A missing status or the literal "fail" counts as failure; the fallback runs only
                // while isRuntimeOngoing is true, and the listener is not called on this path.
                if (result == null || result.equals(RESPONSE_FAIL)) {
                    SDLog.i(TAG, "RuntimeClientCallbackHandler::handleMessage", "Failed to get updated information from tUHM");
                    if (isRuntimeOngoing) {
                        // Runs on the runtime thread itself; quitSafely inside unbindRuntimeUpdate
                        // does not cut this message short, so subscribe() still runs and rebinds
                        // through the subscribe connection.
                        unbindRuntimeUpdate();
                        subscribe();
                    }
                    return;
                }
                try {
                    boolean popcornUpdateAvailable = false, uhmUpdateAvailable = false;

                    final String responseData = bundle.getString(DATA_BUNDLE_KEY);
                    // Any exception from here on, such as a missing key or unparseable data, goes
                    // to the catch and, like a failure status, falls back to subscribe.
                    JSONArray readingsJSON = new JSONArray(responseData);
                    for (int i = 0; i < readingsJSON.length(); i++) {
                        final JSONObject jsonObject = readingsJSON.getJSONObject(i);
                        String appName = jsonObject.getString("package_name");
                        String updateAvailableStatus = jsonObject.getString("update_available");
                        // Flags only switch from false to true, so one matching element whose
                        // update_available is the string "2" is enough: two popcornmgr elements
                        // with "1" then "2" give true.
                        if (appName.contains("com.samsung.accessory.popcornmgr") && updateAvailableStatus.equals("2")) {
                            popcornUpdateAvailable = true;
                        }
                        if (appName.contains(UhmFwUtil.getUhmPackageName()) && updateAvailableStatus.equals("2")) {
                            uhmUpdateAvailable = true;
                        }
                    }

                    // The fourth argument is true only on this runtime path; the subscribe handler
                    // passes false there.
                    appUpdateListener.onUpdateInformationAvailable(popcornUpdateAvailable,uhmUpdateAvailable,false,true);
                } catch (Exception e) {
                    SDLog.e(TAG, "RuntimeClientCallbackHandler::handleMessage", "Error: " + e.getLocalizedMessage());
                    if (isRuntimeOngoing) {
                        unbindRuntimeUpdate();
                        subscribe();
                    }
                }
            } else {
                SDLog.v(TAG, "RuntimeClientCallbackHandler::handleMessage", "message not defined. msg = " + message.what);
            }
        }
    }
}
