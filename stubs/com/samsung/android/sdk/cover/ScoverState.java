package com.samsung.android.sdk.cover;

/**
 * Stand-in for the cover SDK's state, which is not served: true while the cover is open.
 */
public class ScoverState {
    private final boolean mSwitchState;

    public ScoverState(boolean switchState) {
        mSwitchState = switchState;
    }

    public boolean getSwitchState() {
        return mSwitchState;
    }
}
