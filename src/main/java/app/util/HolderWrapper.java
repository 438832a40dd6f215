/*
 * A callback stub bound to one SendLMSHelper, held in a final field.
 */
package app.util;

import app.sa.aidl.SACallbackStub;

public final class HolderWrapper extends SACallbackStub {
    public final SendLMSHelper holder;

    public HolderWrapper(SendLMSHelper holder) {
        this.holder = holder;
    }
}
