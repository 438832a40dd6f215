/*
 * Answers a plugin request by broadcasting a response intent to the requesting package. The intent
 * carries the device address, the echoed request action, a fixed earbud device type, and the
 * result and data strings. Only receivers holding the host-manager permission passed to
 * sendBroadcast get it. Validation and send failures are logged instead of thrown, so the thread
 * running this never sees them.
 */
package battery;

import app.command.FragmentUtils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.bumptech.glide.e_2;

public final class SendResponseRunnable implements Runnable {
    public final String requestPackageName;
    public final String deviceAddress;
    public final String requestAction;
    public final Context context;
    public final String result;
    public final String data;

    public SendResponseRunnable(String result, String data, String requestPackageName, String deviceAddress, String requestAction, Context context) {
        this.requestPackageName = requestPackageName;
        this.deviceAddress = deviceAddress;
        this.requestAction = requestAction;
        this.context = context;
        this.result = result;
        this.data = data;
    }

    public final void run() {
        String requestPackageName = this.requestPackageName;
        try {
            e_2.r("Popcorn_PluginInterfaceReceiver", "SendResponseRunnable : run() : " + requestPackageName);
            Intent intent = new Intent("com.samsung.android.watchmanager.ACTION_PLUGIN_RESPONSE");
            // The response is addressed and matched by package, address and action, so an empty or
            // null value in any of them aborts through the catch, which logs all three. Result and
            // data may be null.
            if (TextUtils.isEmpty(requestPackageName) || TextUtils.isEmpty(this.deviceAddress) || TextUtils.isEmpty(this.requestAction)) {
                throw new Exception("requestPkgName=" + requestPackageName + ", deviceAddress=" + this.deviceAddress
                        + ", requestAction=" + this.requestAction);
            }
            intent.setPackage(requestPackageName);
            intent.putExtra("device_address", this.deviceAddress);
            intent.putExtra("request_action", this.requestAction);
            intent.putExtra("device_type", "earbud");
            intent.putExtra("data", this.data);
            intent.putExtra("result", this.result);
            this.context.sendBroadcast(intent, "com.samsung.android.hostmanager.permission.ACCESS_UNIFIED_HOST_MANAGER");
        } catch (Throwable e) {
            FragmentUtils.logException("SendResponseRunnable : run() : Exception : ", e, "Popcorn_PluginInterfaceReceiver");
        }
    }
}
