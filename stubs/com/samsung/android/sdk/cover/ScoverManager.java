package com.samsung.android.sdk.cover;

import android.content.Context;

import java.util.ArrayList;

/**
 * Stand-in for the phone maker's flip cover SDK, which is not served. A phone without such a
 * cover never changes its state, so registered listeners are only kept.
 */
public class ScoverManager {
    private final ArrayList<StateListener> mListeners = new ArrayList<>();

    public ScoverManager(Context context) {
    }

    public void registerListener(StateListener listener) {
        mListeners.add(listener);
    }

    public void unregisterListener(StateListener listener) {
        mListeners.remove(listener);
    }

    public abstract static class StateListener {
        public abstract void onCoverStateChanged(ScoverState state);
    }
}
