/*
 * Static client for a plugin-info service, reached through Messengers. requestPluginInfo sends
 * either a runtime-update-check request (what 1003, listing package names) or a plugin-list
 * request (what 1001). When no service messenger exists yet, it binds the service instead.
 * UhmServiceConnection fills serviceMessenger on connect and then calls requestPluginInfo(null),
 * so a request goes out once binding completes. Replies come back through clientMessenger, and the
 * stored callback is fired here whenever no runtime-update request will be sent.
 */
package com.samsung.accessory.hearablemgr.module.home;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.samsung.accessory.hearablemgr.Application;

import feature.PopcornUtil;
import handler.MessageHandler;
import logging.LogHelper;
import popcorn.util.AppUtil;

import java.util.List;

public abstract class UhmInformation {
    /**
     * Set true and false only by UhmServiceConnection as the binding comes and goes.
     */
    public static boolean serviceConnected = false;
    /**
     * Set as replyTo on every outgoing message, so the service answers to this MessageHandler.
     */
    public static final Messenger clientMessenger = new Messenger(new MessageHandler(2));
    /**
     * Null until onServiceConnected and again after disconnect. While it is null, requests bind
     * the service instead of sending.
     */
    public static Messenger serviceMessenger;
    /**
     * Holds the caller between a request and its completion. It is cleared to null right after
     * onCheckComplete fires here.
     */
    public static RuntimeUpdateCallback runtimeUpdateCallback;
    /**
     * Sent under the key request_package with each runtime-update-check request: this app's
     * package and the UHM package.
     */
    public static final String[] requestPackages = {"com.samsung.accessory.popcornmgr", AppUtil.getUhmPackageName2()};
    /**
     * While this is false, the five-minute gap is ignored, so every supported call tries to send.
     */
    public static boolean runtimeUpdateCached = false;
    public static final UhmServiceConnection serviceConnection = new UhmServiceConnection();

    /**
     * Binds to the first service that answers the plugin-info action. When nothing resolves, no
     * bind happens and no error is raised.
     */
    public static void bindPluginService() {
        String str = "com.samsung.uhm.action.PLUGIN_INFO_SERVICE";
        // The action string depends on One UI support. Each platform exposes the service under a
        // different action.
        if (PopcornUtil.isOneUiSupported()) {
            str = "com.samsung.accessory.hearablemgr.action.PLUGIN_INFO_SERVICE";
        }
        Intent intent = new Intent(str);
        Intent intent2 = null;
        List<ResolveInfo> queryIntentServices = Application.instance.getPackageManager().queryIntentServices(intent, 0);
        if (queryIntentServices != null && queryIntentServices.size() != 0) {
            // When several services match, only the first result is used.
            ResolveInfo resolveInfo = queryIntentServices.get(0);
            ComponentName componentName = new ComponentName(resolveInfo.serviceInfo.packageName, resolveInfo.serviceInfo.name);
            // The copy keeps the action and adds the component. bindService needs an explicit
            // intent for services.
            Intent intent3 = new Intent(intent);
            intent3.setComponent(componentName);
            intent2 = intent3;
        }
        if (intent2 != null) {
            // Flag 1 is Context.BIND_AUTO_CREATE, so the service is started if it is not running.
            Application.instance.bindService(intent2, serviceConnection, 1);
        }
    }

    /**
     * Returns true outright on One UI. Otherwise it reads a boolean from the UHM package's
     * manifest metadata, and gives false when the package is missing, cannot be found, or lacks
     * the key.
     */
    public static boolean isRuntimeUpdateSupported() {
        if (PopcornUtil.isOneUiSupported()) {
            return true;
        }
        if (PopcornUtil.isPackageInstalled(AppUtil.getUhmPackageName2())) {
            ApplicationInfo applicationInfo = null;
            try {
                // Flag 128 is PackageManager.GET_META_DATA. Without it, metaData would be null.
                applicationInfo = Application.instance.getPackageManager().getApplicationInfo(AppUtil.getUhmPackageName2(), 128);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            boolean supported = applicationInfo != null && applicationInfo.metaData != null
                    && applicationInfo.metaData.getBoolean("com.samsung.android.app.watchmanager.RUNTIME_UPDATE_CHECK");
            LogHelper.logBoolean("isSupportedRuntimeUpdate- value : ", supported, "Popcorn_UhmInformation");
            return supported;
        }
        return false;
    }

    /**
     * Stores the callback, then takes one of two paths. With runtime-update support it asks at
     * most once per five minutes and fires the callback itself whenever nothing is sent. Without
     * that support it asks for the plugin list and schedules a delayed task, leaving the callback
     * unfired here.
     */
    public static void requestPluginInfo(RuntimeUpdateCallback callback) {
        runtimeUpdateCallback = callback;
        if (isRuntimeUpdateSupported()) {
            long lastRequestTime = com.bumptech.glide.e_2.Z("preference_runtime_update_timer");
            // A new request is only sent when the last one is older than five minutes or no result is known yet.
            if (System.currentTimeMillis() - lastRequestTime > 300000 || !runtimeUpdateCached) {
                boolean sent = false;
                if (serviceMessenger != null) {
                    try {
                        Message message = Message.obtain(null, 1003);
                        message.replyTo = clientMessenger;
                        Bundle bundle = new Bundle();
                        bundle.putStringArray("request_package", requestPackages);
                        message.setData(bundle);
                        serviceMessenger.send(message);
                        com.bumptech.glide.e_2.r("Popcorn_UhmInformation", "Send MSG_WHAT_GETTING_RUNTIME_UPDATE_CHECK_REQUEST message to Service");
                        sent = true;
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                } else {
                    com.bumptech.glide.e_2.r("Popcorn_UhmInformation", "runtimeUpdateRequest mServiceCallback is null");
                    // Binding is asynchronous. Once connected, requestPluginInfo(null) is called
                    // again, while this caller's callback is completed below straight away.
                    bindPluginService();
                }
                if (sent) {
                    // The timestamp is written only after a successful send, so a failed or
                    // unbound attempt lets the next call retry at once.
                    com.bumptech.glide.e_2.F0("preference_runtime_update_timer", System.currentTimeMillis());
                } else {
                    // Nothing went out, so the caller is released now rather than left waiting for
                    // a reply that will never come.
                    RuntimeUpdateCallback pending = runtimeUpdateCallback;
                    if (pending != null) {
                        pending.onCheckComplete();
                        runtimeUpdateCallback = null;
                    }
                }
            } else {
                RuntimeUpdateCallback pending = runtimeUpdateCallback;
                if (pending != null) {
                    pending.onCheckComplete();
                    runtimeUpdateCallback = null;
                }
            }
        } else {
            if (serviceMessenger != null) {
                try {
                    // The plugin-list request carries no package list, only the replyTo messenger.
                    Message message2 = Message.obtain(null, 1001);
                    message2.replyTo = clientMessenger;
                    serviceMessenger.send(message2);
                    com.bumptech.glide.e_2.r("Popcorn_UhmInformation", "Send MSG_WHAT_GETTING_WATCH_PLUGIN_LIST_INFO message to Service");
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            } else {
                com.bumptech.glide.e_2.r("Popcorn_UhmInformation", "pluginInfoRequest mServiceCallback is null");
                bindPluginService();
            }
            // new Handler() uses the calling thread's Looper, so this path needs a thread that has
            // one. The delayed task is posted whether or not a message was sent.
            new Handler().postDelayed(new androidx.emoji2.text.p_2(4), 500);
        }
    }
}
