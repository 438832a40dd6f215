/*
 * Sends a consent notice to a child account's parent. It binds a remote account service, registers
 * a callback to get a registration code, asks for an access token with extra user fields, and then
 * posts a JSON message over HTTP to a per-user parent-message endpoint. Control starts at
 * sendMessageToParentForChildConsentAgreement, which requests the token at once if bound, or binds
 * and lets onServiceConnected request it. collectParamForUrl stores the token, user id, server
 * host, app id and request id in static fields, which the Volley request later reads for its URL,
 * headers and body. A 403 reply restarts the whole chain once, counted by numberRetry, which
 * getInstance resets to zero.
 */
package com.samsung.accessory.hearablemgr.common.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.msc.sa.aidl.ISACallback;
import com.msc.sa.aidl.ISAService;
import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.R;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class SendLMSHelper {

    private static final String TAG = "Popcorn_SendLMSHelper";

    /**
     * Set together in onServiceConnected and cleared together on disconnect or unbind. They are
     * volatile so that writes made from service and callback threads are seen by later reads.
     */
    private volatile ISAService mISaService = null;
    private volatile SACallback mSACallback;
    /**
     * Code returned by registerCallback. requestAccessToken and unregisterCallback both need it,
     * and it is null when registration failed.
     */
    private String mRegistrationCode = null;
    /**
     * Created on the first send and shared by later sends.
     */
    private RequestQueue mRequestQueue = null;

    private static final String CLIENT_ID_KEY = "client_id";
    private String CLIENT_SECRET_KEY = "client_secret";
    private static String CLIENT_SECRET = "";

    private final static String SAMSUNG_ACCOUNT_PACKAGE = "com.sybebex.app.signin";
    private final static String SAMSUNG_ACCOUNT_CLASS_NAME = "com.msc.sa.service.RequestService";
    private final static String SAMSUNG_ACCOUNT_REQUEST = "com.msc.action.elsanor.REQUEST_SERVICE";
    private static String ADDITIONAL_DATA_KEY = "additional";
    private static String ADDITIONAL_USER_ID_KEY = "user_id";
    private static String ADDITIONAL_API_SERVER_URL_KEY = "api_server_url";
    private static String ADDITIONAL_BIRTHDAY_KEY = "birthday";
    private static String ADDITIONAL_MCC_KEY = "mcc";
    private static String ADDITIONAL_REGION_MCC_KEY = "region_mcc";
    private static String ADDITIONAL_CC_KEY = "cc";
    private static String ACCESS_TOKEN_KEY = "access_token";
    /**
     * The static request values below are filled by collectParamForUrl and read when
     * sendMessageToParent builds the URL, headers and body.
     */
    private static String userId;
    private static String apiServerUrl;
    private static String accessToken;
    private static String appName;
    private static String appId;
    private static String agreementTextForKor;
    private static String request_id;
    /**
     * Context from the most recent getInstance call, used for binding and for the package name.
     */
    private static Context mContext;
    /**
     * Number of 403-triggered retries since the last getInstance call.
     */
    private static int numberRetry;

    private SendLMSHelper(){}

    /**
     * Each call replaces the stored context and resets the retry count, so every fresh call gets
     * one new 403 retry. The holder class creates the single instance only once.
     */
    public static SendLMSHelper getInstance(Context context){
        mContext = context;
        numberRetry = 0;
        return LazyHolder.INSTANCE;
    }

    /**
     * The JVM initialises this holder class only on first access, which makes creating the
     * instance lazy and done once.
     */
    private static class LazyHolder{
        private static final SendLMSHelper INSTANCE = new SendLMSHelper();
    }

    /**
     * Both the service proxy and the callback must exist before a token can be requested.
     */
    private boolean isServiceBound(){
        boolean isBound = mISaService != null && mSACallback != null;
        Log.i(TAG, "isServiceBound() isBound : "+isBound);
        return isBound;
    }

    private void bindSAService(){
        Log.i(TAG, "bindSAService");
        Intent bindIntent = new Intent(SAMSUNG_ACCOUNT_REQUEST);
        bindIntent.setClassName(SAMSUNG_ACCOUNT_PACKAGE, SAMSUNG_ACCOUNT_CLASS_NAME);
        // BIND_AUTO_CREATE starts the service if needed. The connection result arrives in
        // mServiceConnection, which continues the flow.
        mContext.bindService(bindIntent, mServiceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Clearing both fields makes isServiceBound false, so the next send binds again.
     */
    private void unbindService(){
        mContext.unbindService(mServiceConnection);
        mISaService = null;
        mSACallback = null;
    }

    public void sendMessageToParentForChildConsentAgreement() {
        Log.i(TAG, "sendMessageToParentForChildConsentAgreement()");
        if (isServiceBound()) {
            requestTokenToSAClient();
        } else {
            //The token is requested once the service is connected.
            bindSAService();
        }
    }

    ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.i(TAG, "mServiceConnection.onServiceConnected() SA service is bound...");
            // Converts the raw binder into the AIDL proxy used for registration and the token
            // request.
            mISaService = ISAService.Stub.asInterface(service);
            // A new callback stub is made for each connection and is registered in
            // setRegistrationCode.
            mSACallback = new SACallback();
            requestTokenToSAClient();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.i(TAG, "mServiceConnection.onServiceDisconnected() SA service is unbound...");
            // Clearing both fields forces a rebind on the next send.
            mISaService = null;
            mSACallback = null;
        }
    };

    private void requestTokenToSAClient() {
        Log.i(TAG, "requestTokenToSAClient");
        Bundle data = new Bundle();
        // Asks for extra account fields alongside the token. Only user_id and api_server_url are
        // read later, in collectParamForUrl.
        data.putStringArray(ADDITIONAL_DATA_KEY, new String[]{ADDITIONAL_USER_ID_KEY, ADDITIONAL_API_SERVER_URL_KEY, ADDITIONAL_MCC_KEY, ADDITIONAL_REGION_MCC_KEY, ADDITIONAL_BIRTHDAY_KEY, ADDITIONAL_CC_KEY});
        String appId = SamsungKidAccountUtil.getAppID(mContext);
        data.putCharSequence(CLIENT_ID_KEY, appId);
        data.putCharSequence(CLIENT_SECRET_KEY, CLIENT_SECRET);
        boolean requestResult = false;
        // Registration has to happen first because requestAccessToken takes the registration code.
        setRegistrationCode();
        if (mRegistrationCode == null) {
            Log.e(TAG, "requestTokenToSAClient() no registration code, token request not sent");
            return;
        }
        try {
            // The result only says whether the request was accepted. The token itself comes back
            // through SACallback.onReceiveAccessToken.
            requestResult = mISaService.requestAccessToken(1, mRegistrationCode, data);
        } catch (RuntimeException | RemoteException e) {
            e.printStackTrace();
        }
        Log.i(TAG, "requestTokenToSAClient() requestResult : "+requestResult);
    }

    /**
     * Registers mSACallback with the service and keeps the returned code. The code is reset to
     * null first so that an earlier registration's code is never reused.
     */
    private void setRegistrationCode() {
        String clientID = SamsungKidAccountUtil.getAppID(Application.getContext());
        String pkgName = mContext.getPackageName();
        Log.i(TAG, "packageName(): " + pkgName + " ;clientId: " + clientID);
        mRegistrationCode = null;
        try {
            mRegistrationCode = mISaService.registerCallback(clientID, CLIENT_SECRET, pkgName, mSACallback);
        } catch (RuntimeException | RemoteException e) {
            e.printStackTrace();
        }
        // A null registration code gets exactly one more attempt. If that also fails, the code
        // stays null and no token is requested.
        if (mRegistrationCode == null) {
            try {
                mRegistrationCode = mISaService.registerCallback(clientID, CLIENT_SECRET, pkgName, mSACallback);
            } catch (RuntimeException | RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Only the access-token callback acts. The other callbacks are empty.
     */
    private class SACallback extends ISACallback.Stub {

        @Override
        public void onReceiveAccessToken(int resultFromSAServer, boolean isSuccess, Bundle resultData) {
            Log.i(TAG, "onReceiveAccessToken() starts ... isSuccess : " + isSuccess);
            // Read before the branch so that a failure can be logged with its code.
            String error_code = resultData.getString("error_code");
            if (isSuccess) {
                collectParamForUrl(resultData);
            } else {
                Log.i(TAG, "request token data failed! error_code: " + error_code);
            }
            // When the call fails with error code SAC_0501, the callback stays registered and the
            // service stays bound. Every other outcome unregisters the callback and unbinds.
            if (!isSuccess && "SAC_0501".equals(error_code)) {

            } else {
                // Must run before unbindService, which sets mISaService to null; releaseSACallback
                // needs that field.
                releaseSACallback();
                unbindService();
            }
        }

        @Override
        public void onReceiveAuthCode(int resultFromSAServer, boolean isSuccess, Bundle resultData) {
        }

        @Override
        public void onReceiveDisclaimerAgreement(int resultFromSAServer, boolean isSuccess, Bundle resultData) {
        }

        @Override
        public void onReceivePasswordConfirmation(int resultFromSAServer, boolean isSuccess, Bundle resultData) {
        }

        @Override
        public void onReceiveSCloudAccessToken(int resultFromSAServer, boolean isSuccess, Bundle resultData) {
        }

        @Override
        public void onReceiveChecklistValidation(int resultFromSAServer, boolean isSuccess, Bundle resultData) {
        }
    }

    /**
     * Does nothing when the service is not connected or no registration code was obtained.
     */
    public void releaseSACallback(){
        if (mISaService != null && mRegistrationCode != null) {
            try {
                mISaService.unregisterCallback(mRegistrationCode);
            } catch (RuntimeException | RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Missing keys in the result become empty strings rather than null, so the string building
     * below does not meet null values.
     */
    private void collectParamForUrl(Bundle resultData) {
        Log.i(TAG, "collectParamForUrl");
        accessToken = resultData.getString(ACCESS_TOKEN_KEY, "");
        userId = resultData.getString(ADDITIONAL_USER_ID_KEY, "");
        apiServerUrl = resultData.getString(ADDITIONAL_API_SERVER_URL_KEY, "");
        Log.i(TAG, "access_token received: " + !accessToken.isEmpty());
        Log.i(TAG, "userId: " + userId);
        Log.i(TAG, "apiServerUrl: " + apiServerUrl);
        appName = Application.getContext().getString(R.string.app_name);
        appId = SamsungKidAccountUtil.getAppID(Application.getContext());
        // A new random id is made for each message and sent as request_id in the body.
        request_id = UUID.randomUUID().toString();
        Log.d(TAG, "appName : " + appName);
        Log.d(TAG, "request_id : " + request_id);
        Log.d(TAG, "appId : " + appId);
        String elsaNorName = ElsaNorUtil.getElsaNorUserDisplayName(mContext);
        Log.i(TAG, "elsaNorName: " + elsaNorName);
        // Builds the notice text around the user's display name after it passes through
        // inspectorUserDisplayName.
        agreementTextForKor = "[삼성계정] 보호자 개인정보 동의 안내\n\n"
                + ElsaNorUtil.inspectorUserDisplayName(elsaNorName) + " 님의 Galaxy Wearable 에서 아래 항목을 동의했습니다.\n" + "- 이용약관\n- 개인정보 수집 및 이용\n\n* 본인의 활동이 아닌 경우 1500-0000으로 문의 바랍니다.\n";
        Log.i(TAG, "agreementTextForKor: " + agreementTextForKor);
        sendMessageToParent(mContext, agreementTextForKor);
    }

    private void sendMessageToParent(Context context, String agreement_text) {
        // The server host from the token result and the user id are spliced into the endpoint
        // path.
        String url = "https://" + apiServerUrl + "/v2/profile/user/user/" + userId + "/parent/message";
        Log.d(TAG, "LMS(Send message to parent) - " + "url : " + url + " guid : " + userId + " appId : " + appId);
        JSONObject messageBodyObj = new JSONObject();
        try {
            messageBodyObj.put("request_id", request_id);
            messageBodyObj.put("text", agreement_text);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                NetworkResponse response = volleyError.networkResponse;
                // No response at all, e.g. on timeout or without connection
                if (response == null) {
                    Log.i(TAG, "Fail to send Message to parent, no response : " + volleyError);
                    return;
                }
                // The error body bytes are decoded with the platform default charset, for logging
                // only.
                String errorMessage = new String(response.data);
                Log.i(TAG, "Fail to send Message to parent, Status Code(" + response.statusCode + "), Fault Code (" + errorMessage + ")");
                // Only status 403 triggers a retry. Every other status is just logged.
                if (response.statusCode == 403) {
                    retryWithNewAccessToken();
                }
            }

            private void retryWithNewAccessToken(){
                Log.i(TAG, "retryWithNewAccessToken() numberRetry: "+numberRetry);
                // At most one retry per getInstance call. The first 403 raises the count to 1 and
                // restarts; a second 403 sees 1 and stops.
                if(numberRetry < 1) {
                    numberRetry++;
                    // The restart runs the full chain again. After a successful token the service
                    // was unbound, so this rebinds and fetches a new token before posting again.
                    sendMessageToParentForChildConsentAgreement();
                }
            }
        };

        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, response -> {
            Log.i(TAG, "Success to send Message to parent");
        }, errorListener
        ){
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("authorization","Bearer " + accessToken);
                params.put("x-osp-appid", appId);
                params.put("x-osp-userid", userId);
                params.put("Content-Type","application/json");

                return params;
            }
            @Override
            public byte[] getBody() {
                try {
                    return messageBodyObj.toString().getBytes("utf-8");
                } catch (UnsupportedEncodingException uee) {
                    return null;
                }
            }
        };
        // One queue is created on the first send and reused. The application context keeps the
        // queue from holding on to a shorter-lived context.
        synchronized (this) {
            if (mRequestQueue == null) {
                mRequestQueue = Volley.newRequestQueue(context.getApplicationContext());
            }
        }
        // Reads the field into a local after the synchronized block that guarantees it was
        // created.
        RequestQueue requestQueue = mRequestQueue;
        requestQueue.add(stringRequest);
    }
}
