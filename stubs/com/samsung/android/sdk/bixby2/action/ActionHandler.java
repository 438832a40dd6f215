package com.samsung.android.sdk.bixby2.action;

import android.content.Context;
import android.os.Bundle;

/**
 * Stand-in for the voice assistant SDK's action handler, which is not served. The app registers
 * one for each action id with ActionProvider; the assistant's request for that id comes to
 * executeAction, with the spoken parameters under "params" (a HashMap of each name to its list of
 * values), and the handler answers once through the callback.
 */
public abstract class ActionHandler {
    public abstract void executeAction(Context context, String actionId, Bundle params, ResponseCallback callback);
}
