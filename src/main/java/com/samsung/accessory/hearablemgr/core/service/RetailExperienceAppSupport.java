/*
 * Sends broadcasts for the retail demo: connection and wearing status to the wearable package, and
 * responses to property get and set requests. It also hands a ServiceReceiver2 listener to
 * com.bumptech.glide.c_2.p at construction. The status senders are static and take the context as
 * a parameter, while the response senders use the context stored at construction. Each sender
 * attaches an "error" extra for failed preconditions but still sends the broadcast.
 */
package com.samsung.accessory.hearablemgr.core.service;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import deviceinfo.DeviceState;
import retail.RetailMode;

public final class RetailExperienceAppSupport {

    private static final String TAG = "Popcorn_RetailExperienceAppSupport";

    private static final String ACTION_SEND_DEVICE_CONNECTION =       "com.samsung.accessory.popcornmgr.ACTION_SEND_DEVICE_CONNECTION";
    private static final String ACTION_SEND_STATUS_WEARING =          "com.samsung.accessory.popcornmgr.ACTION_SEND_STATUS_WEARING";

    private static final String ACTION_RETAIL_GET_PROPERTY_RESPONSE = "com.samsung.accessory.popcornmgr.ACTION_RETAIL_GET_PROPERTY_RESPONSE";

    /**
     * A mutable static field, so changing it retargets both status broadcasts for every caller.
     */
    public static String wearablePackageName = "com.galaxy.wearable.buds";


    public RetailExperienceAppSupport(Context context) {
        this.context = context;
        // Field initializers run before this body, so the listener is already built when it is
        // passed here.
        com.bumptech.glide.c_2.p(context, listener, 4);
    }

    public final Context context;

    public final ServiceReceiver2 listener = new ServiceReceiver2(2, this);




    /**
     * Broadcasts the current device connection state to the wearable app.
     *
     * The "connection" extra is true when the status is 2.
     */
    public static void sendDeviceConnectionStatus(Context context, int status) {

        Log.i(TAG, "sendStatusConnectDevice : " + status);

        Intent intent = new Intent(ACTION_SEND_DEVICE_CONNECTION);
        intent.setPackage(wearablePackageName);

        // The check does not stop the broadcast. A non-demo device still sends the status, with an
        // error attached.
        if (!RetailMode.isShopDemo(context))
            intent.putExtra("error", "Not shop demo");

        // A status of 2 sends true, and any other value, such as 0 or 1, sends false.
        intent.putExtra("connection", status == 2);

        context.sendBroadcast(intent);
    }

    /**
     * Broadcasts the wearing state of both earbuds to the wearable app.
     *
     * Without a device state the wearing extras are null and an error is attached.
     */
    public static void sendWearingStatus(Context context, DeviceState state) {

        Log.i(TAG, "sendStatusWearing");

        Intent intent = new Intent(ACTION_SEND_STATUS_WEARING);
        intent.setPackage(wearablePackageName);

        if (!RetailMode.isShopDemo(context))
            intent.putExtra("error", "Not shop demo");

        // Both errors use the same key, so with a null state "Not ready" replaces "Not shop demo".
        if (state == null)
            intent.putExtra("error", "Not ready");

        intent.putExtra("wearing_left", state == null ? null : state.wearingLeft);
        intent.putExtra("wearing_right", state == null ? null : state.wearingRight);

        context.sendBroadcast(intent);
    }

    public final void sendGetPropertyResponse(String packageName, Integer requestId, String message, DeviceState state) {

        com.bumptech.glide.e_2.r(TAG, "sendActionGetPropertyResponse() : " + packageName + ", " + requestId + ", " + message);
        Intent intent = new Intent(ACTION_RETAIL_GET_PROPERTY_RESPONSE);

        // Without a package name the intent is not limited to one package.
        if (packageName != null)
            intent.setPackage(packageName);
        if (requestId != null)
            intent.putExtra("request_id", requestId);
        if (message != null)
            intent.putExtra("error", message);

        if (state != null) {

            intent.putExtra("360_audio", state.audio360);

            intent.putExtra("head_tracking", state.headTracking);

            intent.putExtra("equalizer", state.equalizer);

            // Noise canceling is sent as the int 1 or 0, while the other values are sent in their
            // field types.
            intent.putExtra("noise_canceling", state.noiseCanceling ? 1 : 0);
        }

        context.sendBroadcast(intent);
    }

    /**
     * Mirrors the get-property response, but carries no device values, only the optional target,
     * request id and error.
     */
    public final void sendSetPropertyResponse(Integer requestId, String packageName, String message) {

        com.bumptech.glide.e_2.r(TAG, "sendActionSetPropertyResponse() : " + packageName + ", " + requestId + ", " + message);
        android.content.Intent intent = new android.content.Intent("com.samsung.accessory.popcornmgr.ACTION_RETAIL_SET_PROPERTY_RESPONSE");


        if (packageName != null) {
            intent.setPackage(packageName);
        }
        if (requestId != null) {
            intent.putExtra("request_id", requestId);
        }
        if (message != null) {
            intent.putExtra("error", message);
        }

        context.sendBroadcast(intent);
    }




    /**
     * Returns null when the extra is absent or when reading it throws, so callers can tell a
     * missing id apart from a value of 0.
     */
    public static Integer getIntExtraOrNull(Intent intent, String name) {
        try {
            if (intent.hasExtra(name)) {
                return intent.getIntExtra(name, 0);
            }
        } catch (Throwable ignored) {}
        return null;
    }
}
