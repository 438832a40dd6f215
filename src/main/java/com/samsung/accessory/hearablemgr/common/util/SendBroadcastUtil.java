/*
 * Sends broadcasts limited to one fixed package: the String overload wraps an action in a new
 * Intent and hands it to the Intent overload, which sets the package, sends and logs, catching
 * every failure.
 */
package com.samsung.accessory.hearablemgr.common.util;

import android.content.Context;
import android.content.Intent;

import seccompat.android.util.Log;

public class SendBroadcastUtil {

    private static final String TAG = "Popcorn_SendBroadcastUtil";

    public static void sendBroadcastInternal(final Context context, final String intent) {
        sendBroadcastInternal(context, new Intent(intent));
    }

    public static void sendBroadcastInternal(final Context context, final Intent intent) {
        try {
            // setPackage changes the caller's own Intent object, so the package stays set on it
            // after the call.
            intent.setPackage("com.samsung.accessory.popcornmgr");
            context.sendBroadcast(intent);
            Log.i(TAG, "sendBroadcastInternal() : " + toString(intent));
        } catch (Throwable t) {
            Log.e(TAG, "sendBroadcastInternal() : Exception : " + t.getMessage());
        }
    }

    private static String toString(final Intent intent) {
        try {
            final String action = intent.getAction();
            // Logs the action when present, else the Intent's full description; any failure gives
            // the text "null".
            return (action != null) ? intent.getAction() : intent.toString();
        } catch (Throwable e) {
            return "null";
        }
    }


}
