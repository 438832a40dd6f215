/*
 * Asks an account service to send a child-consent message to a parent. requestConsent treats the
 * service as bound when both accountService and callback are set, and then calls requestToken;
 * otherwise it only starts a bind. requestToken gets an access token from the service, trying a
 * second time if the first attempt gives null or throws. Only with a token does it send a bundle
 * that asks for extra account fields. The static fields hold the context and account values shared
 * across calls, and appContext must be set before either method runs.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.popcornmgr.R;

import app.feature.service.ServiceConnectionHandler;
import app.sa.aidl.SAService;
import app.sa.aidl.SAServiceProxy;

public final class SendLMSHelper {
    /**
     * Passed to bindService in requestConsent, and receives this helper as its second constructor
     * argument.
     */
    public final ServiceConnectionHandler serviceConnection = new ServiceConnectionHandler(1, this);
    /**
     * Volatile so that writes from another thread are seen here; requestConsent checks it together
     * with callback.
     */
    public volatile SAService accountService = null;
    public volatile HolderWrapper callback;
    public String accessToken = null;
    private static final String tag = "Popcorn_SendLMSHelper";
    public static String token;
    public static String userId;
    public static String apiServerUrl;
    public static String mcc;
    public static String regionMcc;
    public static String birthday;
    public static String countryCode;
    public static int retryCount;
    public static Context appContext;
    /** The app's name, id, request id and consent text of the message to the parent. */
    public static String appName;
    public static String appId;
    public static String requestId;
    public static String agreementTextForKor;

    /**
     * With a null accountService the call on the cast reference throws NullPointerException. The
     * RuntimeException catch swallows it, both attempts fail, and the method returns before
     * sending the bundle.
     */
    public final void requestToken() {
        Log.i(tag, "requestTokenToSAClient");
        Bundle bundle = new Bundle();
        // These names are the extra account fields asked for with the token. The bundle goes out
        // only after a token is obtained.
        String[] addArray = {"user_id", "api_server_url", "mcc", "region_mcc", "birthday", "cc"};
        bundle.putStringArray("additional", addArray);
        Context context = appContext;
        // ensures AccountConfig is initialized
        int mode = AccountConfig.mode;
        bundle.putCharSequence("client_id", context.getString(R.string.samsung_account_app_id));
        bundle.putCharSequence("client_secret", "");
        String clientId = Application.instance.getString(R.string.samsung_account_app_id);
        String packageName = appContext.getPackageName();
        Log.i(tag, "packageName(): " + packageName + " ;clientId: " + clientId);
        // Cleared first so that a token from an earlier call is never reused when both attempts
        // below fail.
        accessToken = null;
        try {
            accessToken = ((SAServiceProxy) accountService).requestAccessToken(clientId, packageName, callback);
        } catch (RuntimeException | RemoteException e) {
            e.printStackTrace();
        }
        // This single retry covers both a null return and an exception from the first attempt,
        // because the catch leaves accessToken null.
        if (accessToken == null) {
            try {
                accessToken = ((SAServiceProxy) accountService).requestAccessToken(clientId, packageName, callback);
            } catch (RuntimeException | RemoteException e) {
                e.printStackTrace();
            }
        }
        if (accessToken == null) {
            Log.e(tag, "requestTokenToSAClient() no access token, bundle request not sent");
            return;
        }
        boolean requestResult = false;

        try {
            // Runs only once a token attempt has set accessToken.
            requestResult = ((SAServiceProxy) accountService).sendBundleRequest(accessToken, bundle);
        } catch (RuntimeException | RemoteException e) {
            e.printStackTrace();
            requestResult = false;
        }
        Log.i(tag, "requestTokenToSAClient() requestResult : " + requestResult);
    }

    public final void requestConsent() {
        Log.i(tag, "sendMessageToParentForChildConsentAgreement()");
        boolean isBound = false;
        // Both references must be non-null; if either one is missing, a new bind is started
        // instead.
        if (!(accountService == null || callback == null)) {
            isBound = true;
        }
        Log.i(tag, "isServiceBound() isBound : " + isBound);
        if (isBound) {
            requestToken();
        } else {
            Log.i(tag, "bindSAService");
            Intent intent = new Intent("com.msc.action.elsanor.REQUEST_SERVICE");
            intent.setClassName("com.sybebex.app.signin", "com.msc.sa.service.RequestService");
            // Flag 1 is Context.BIND_AUTO_CREATE. This branch does not call requestToken itself.
            appContext.bindService(intent, serviceConnection, 1);
        }
    }
}
