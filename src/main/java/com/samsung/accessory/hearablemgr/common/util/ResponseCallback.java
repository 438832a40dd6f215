package com.samsung.accessory.hearablemgr.common.util;

/**
 * One-shot answer of an asynchronous request: null means success, otherwise the error text. A
 * request that yields an object hands it over through the extra object before answering.
 */
public abstract class ResponseCallback {
    private Object mExtraObject;

    public abstract void onResponse(String errorMsg);

    public void setExtraObject(Object extraObject) {
        mExtraObject = extraObject;
    }

    public Object getExtraObject() {
        return mExtraObject;
    }
}
