/*
 * An HTTP request whose body and headers depend on an integer mode fixed at construction. In mode
 * 0, body must be a JSONObject: it is sent as UTF-8 JSON, and the auth headers come from static
 * SendLMSHelper fields. In any other mode, no body is sent, and body must be a ServiceHolder whose
 * primary manager supplies the access token and user id.
 */
package app.util;

import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.popcornmgr.R;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import profile.util.ServiceHolder;

import request.HttpRequest;

import response.ResponseErrorHandler;
import response.ResponseHandler;

public final class ApiRequest extends HttpRequest {
    public final int mode;
    public final Object extra;
    public final Object body;

    // Only mode 0 carries a JSON body.
    @Override
    public final byte[] getBody() {
        switch (mode) {
        case 0:
            byte[] result = null;
            try {
                // Casting fails if a mode 0 request was built with a body that is not a
                // JSONObject.
                result = ((JSONObject) body).toString().getBytes("utf-8");
            } catch (UnsupportedEncodingException ignored) {
            }
            // If UTF-8 encoding were rejected, the exception is swallowed and null is returned, so
            // the request goes out with no body.
            return result;
        default:
            return null;
        }
    }

    // Mode 0 takes its credentials from SendLMSHelper, other modes from the ServiceHolder passed as body.
    @Override
    public final Map getHeaders() {
        switch (mode) {
        case 0: {
            HashMap map = new HashMap();
            map.put("authorization", "Bearer " + SendLMSHelper.token);
            map.put("x-osp-appid", Application.instance.getString(R.string.samsung_account_app_id));
            map.put("x-osp-userid", SendLMSHelper.userId);
            map.put("Content-Type", "application/json");
            return map;
        }
        default: {
            HashMap map = new HashMap();
            // Here body supplies credentials rather than request content, so this cast requires a
            // ServiceHolder.
            ServiceHolder holder = (ServiceHolder) body;
            map.put("authorization", "Bearer " + holder.primaryManager.getValue("access_token"));
            // The header names differ in case from mode 0 (appId, userId). HTTP treats header
            // names case-insensitively.
            map.put("x-osp-appId", Application.instance.getString(R.string.samsung_account_app_id));
            map.put("x-osp-userId", holder.primaryManager.getValue("userId"));
            map.put("Accept", "application/json;charset=UTF-8");
            return map;
        }
        }
    }

    public ApiRequest(Object extra, int method, String url, ResponseHandler listener,
            ResponseErrorHandler errorListener, Object body, int mode) {
        super(method, url, listener, errorListener);
        this.mode = mode;
        this.extra = extra;
        this.body = body;
    }
}
