package com.samsung.accessory.hearablemgr.common.util;

/**
 * One-shot answer of an asynchronous request: null means success, otherwise the error text. A
 * request that yields an object would hand it over as the extra object; the requests here (the
 * account profile, whose service app is not on the phone) answer with an error and yield none.
 */
public abstract class ResponseCallback {

    public abstract void onResponse(String errorMsg);

    public Object getExtraObject() {
        return null;
    }
}
