/*
 * Receives replies from the bound account service over Binder. For the access-token reply, it
 * posts a message to the server's parent-message path and then releases the service. onTransact
 * checks the interface token and answers the descriptor query. Call 1 stores the token, user id
 * and server address in SendLMSHelper's static fields, looks up the user's display name, builds
 * the masked text and the URL, and queues a JSON request. Calls 2 to 6 only consume their
 * arguments. The concrete object must be a HolderWrapper, whose holder supplies the helper state.
 */
package app.sa.aidl;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import com.bumptech.glide.e_2;
import com.bumptech.glide.manager.m_2;
import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.popcornmgr.R;

import app.util.ApiRequest;
import app.util.HolderWrapper;
import app.util.RequestCodes;
import app.util.SendLMSHelper;

import app.command.FragmentUtils;

import java.util.UUID;

import network.NetUtils;
import response.JsonResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class SACallbackStub extends Binder implements IInterface {

    public SACallbackStub() {
        // attachInterface makes queryLocalInterface return this object for the callback
        // descriptor, so callers in the same process skip parceling.
        this.attachInterface(this, "com.msc.sa.aidl.ISACallback");
    }

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this;
    }

    @Override // android.os.Binder
    public final boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        // 1 to 16777215 is the user call range, FIRST_CALL_TRANSACTION to LAST_CALL_TRANSACTION.
        // Requests in it must begin with the matching interface token, or enforceInterface throws
        // SecurityException.
        if (i >= 1 && i <= 16777215) {
            parcel.enforceInterface("com.msc.sa.aidl.ISACallback");
        }
        // 1598968902 is IBinder.INTERFACE_TRANSACTION, a query answered by writing the interface
        // name.
        if (i == 1598968902) {
            parcel2.writeString("com.msc.sa.aidl.ISACallback");
            return true;
        }
        boolean z = false;
        switch (i) {
            case 1: {
                // Arguments are read in the order the caller wrote them: an int that is discarded,
                // the success flag as an int (non-zero means true), then the value e_2.a returns,
                // cast to Bundle.
                parcel.readInt();
                if (parcel.readInt() != 0) {
                    z = true;
                }
                Bundle bundle = (Bundle) e_2.a(parcel, Bundle.CREATOR);
                // Throws ClassCastException unless the concrete subclass is HolderWrapper.
                HolderWrapper holder = (HolderWrapper) this;
                Log.i("Popcorn_SendLMSHelper", "onReceiveAccessToken() starts ... isSuccess : " + z);
                String errorCode = bundle.getString("error_code");
                if (z) {
                    SendLMSHelper helper = holder.holder;
                    Log.i("Popcorn_SendLMSHelper", "collectParamForUrl");
                    String maskedName = "";
                    // Missing keys fall back to "", so the URL and log text built below never
                    // contain null from these three values.
                    SendLMSHelper.token = bundle.getString("access_token", "");
                    SendLMSHelper.userId = bundle.getString("user_id", "");
                    SendLMSHelper.apiServerUrl = bundle.getString("api_server_url", "");
                    // Only whether a token is present is written out, never the token itself.
                    Log.i("Popcorn_SendLMSHelper", "access_token: "
                            + (SendLMSHelper.token != null && !SendLMSHelper.token.isEmpty()
                            ? "<hidden>" : "<empty>"));
                    Log.i("Popcorn_SendLMSHelper", "userId: " + SendLMSHelper.userId);
                    Log.i("Popcorn_SendLMSHelper", "apiServerUrl: " + SendLMSHelper.apiServerUrl);
                    // appName and appId come from string resources, not from the reply bundle.
                    SendLMSHelper.appName = Application.instance.getString(R.string.app_name);
                    Context appContext = Application.instance;
                    int requestCode = RequestCodes.REQUEST_CODE;
                    SendLMSHelper.appId = appContext.getString(R.string.samsung_account_app_id);
                    // A new random id for each reply; it is sent as request_id in the request body
                    // below.
                    SendLMSHelper.requestId = UUID.randomUUID().toString();
                    Log.d("Popcorn_SendLMSHelper", "appName : " + SendLMSHelper.appName);
                    Log.d("Popcorn_SendLMSHelper", "request_id : " + SendLMSHelper.requestId);
                    Log.d("Popcorn_SendLMSHelper", "appId : " + SendLMSHelper.appId);
                    Context context = SendLMSHelper.appContext;
                    Log.i("Popcorn_ElsaNorSupport", "getElsaNorUserDisplayName");
                    String displayName;
                    // Every path without a usable name (no context, no cursor, a missing extra, or
                    // any exception) yields "", which leaves maskedName empty. Once the cursor is
                    // opened, it is closed on every path.
                    if (context != null) {
                        Uri uri = Uri.parse("content://com.samsung.android.mobileservice.profileProvider/new_profile_single");
                        String[] projection = {"account_given_name"};
                        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
                        if (cursor != null) {
                            try {
                                Bundle extras = cursor.getExtras();
                                if (extras != null && extras.containsKey("extra_info_display_full_name")) {
                                    displayName = extras.getString("extra_info_display_full_name");
                                } else {
                                    displayName = "";
                                }
                            } catch (Exception e) {
                                Log.e("Popcorn_ElsaNorSupport", "exception : " + e);
                                displayName = "";
                            } finally {
                                cursor.close();
                            }
                        } else {
                            displayName = "";
                        }
                    } else {
                        displayName = "";
                    }
                    Log.i("Popcorn_SendLMSHelper", "elsaNorName: " + displayName);
                    StringBuilder builder = new StringBuilder("[\uc0bc\uc131\uacc4\uc815] \ubcf4\ud638\uc790 \uac1c\uc778\uc815\ubcf4 \ub3d9\uc758 \uc548\ub0b4\n\n");
                    if (!displayName.isEmpty()) {
                        // Mask all but the first character, restoring the last one for names longer than two
                        String lastChar = String.valueOf(displayName.charAt(displayName.length() - 1));
                        // Example: "abcd" becomes "a***" and then "a**d". "abc" becomes "a*c".
                        // "ab" stays "a*", because only results longer than two get the last
                        // character back.
                        String masked = displayName.replaceAll("(?<=.{1}).", "*");
                        maskedName = masked.length() > 2 ? masked.substring(0, masked.length() - 1) + lastChar : masked;
                    }
                    // The text is the fixed header, then maskedName, then the fixed body. It is
                    // stored in SendLMSHelper.agreementTextForKor and becomes the request's text
                    // field.
                    SendLMSHelper.agreementTextForKor = FragmentUtils.appendTwo(builder, maskedName,
                            " \ub2d8\uc758 Galaxy Wearable \uc5d0\uc11c \uc544\ub798 \ud56d\ubaa9\uc744 \ub3d9\uc758\ud588\uc2b5\ub2c8\ub2e4.\n- \uc774\uc6a9\uc57d\uad00\n- \uac1c\uc778\uc815\ubcf4 \uc218\uc9d1 \ubc0f \uc774\uc6a9\n\n* \ubcf8\uc778\uc758 \ud65c\ub3d9\uc774 \uc544\ub2cc \uacbd\uc6b0 0000-0000\uc73c\ub85c \ubb38\uc758 \ubc14\ub78d\ub2c8\ub2e4.\n");
                    Log.i("Popcorn_SendLMSHelper", "agreementTextForKor: " + SendLMSHelper.agreementTextForKor);
                    Context lmsContext = SendLMSHelper.appContext;
                    String text = SendLMSHelper.agreementTextForKor;
                    String url = FragmentUtils.appendTwo(new StringBuilder("https://").append(SendLMSHelper.apiServerUrl)
                            .append("/v2/profile/user/user/"), SendLMSHelper.userId, "/parent/message");
                    Log.d("Popcorn_SendLMSHelper",
                            FragmentUtils.buildStringPair("LMS(Send message to parent) - url : ", url, " guid : ")
                                    .append(SendLMSHelper.userId)
                                    .append(" appId : ").append(SendLMSHelper.appId)
                                    .append(" accessToken : <hidden>")
                                    .toString());
                    JSONObject object = new JSONObject();
                    // A JSONException leaves the body partly filled, but the request is still
                    // built and queued.
                    try {
                        object.put("request_id", SendLMSHelper.requestId);
                        object.put("text", text);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    m_2 errorListener = new m_2(10, helper);
                    ApiRequest request = new ApiRequest(helper, 1, url, new JsonResponseHandler(), errorListener, object, 0);
                    // The request is only added to the queue here; onTransact returns without
                    // waiting for its reply.
                    NetUtils.getRequestQueue(lmsContext.getApplicationContext()).add(request);
                } else {
                    Log.i("Popcorn_SendLMSHelper", "request token data failed! error_code: " + errorCode);
                }
                // The release runs on success and on every failure except error code SAC_0501,
                // which leaves the service bound and the helper fields unchanged.
                if (z || !"SAC_0501".equals(errorCode)) {
                    SendLMSHelper helper = holder.holder;
                    // Revokes while still bound, passing helper.accessToken as the id. A service
                    // that is not an SAServiceProxy throws ClassCastException, which is caught
                    // with RemoteException, so a failed revoke does not stop the unbind.
                    if (helper.accountService != null && helper.accessToken != null) {
                        try {
                            SAService service = helper.accountService;
                            String serviceId = helper.accessToken;
                            ((SAServiceProxy) service).revokeAccess(serviceId);
                        } catch (RuntimeException | RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                    SendLMSHelper boundHelper = holder.holder;
                    SendLMSHelper.appContext.unbindService(boundHelper.serviceConnection);
                    // With accountService cleared, a later reply skips the revoke because of the
                    // null check above.
                    boundHelper.accountService = null;
                    boundHelper.callback = null;
                }
                parcel2.writeNoException();
                return true;
            }
            // Calls 2 to 6 consume the same shape of arguments as call 1 (int, int, then e_2.a's
            // value), ignore them, and reply with no exception.
            case 2:
                parcel.readInt();
                parcel.readInt();
                e_2.a(parcel, Bundle.CREATOR);
                parcel2.writeNoException();
                return true;
            case 3:
                parcel.readInt();
                parcel.readInt();
                e_2.a(parcel, Bundle.CREATOR);
                parcel2.writeNoException();
                return true;
            case 4:
                parcel.readInt();
                parcel.readInt();
                e_2.a(parcel, Bundle.CREATOR);
                parcel2.writeNoException();
                return true;
            case 5:
                parcel.readInt();
                parcel.readInt();
                e_2.a(parcel, Bundle.CREATOR);
                parcel2.writeNoException();
                return true;
            case 6:
                parcel.readInt();
                parcel.readInt();
                e_2.a(parcel, Bundle.CREATOR);
                parcel2.writeNoException();
                return true;
            default:
                // Codes not handled above go to Binder's default handling.
                return super.onTransact(i, parcel, parcel2, i2);
        }
    }
}
