package androidx.emoji2.text;

import app.ui.SingleClickListener;
import com.samsung.accessory.hearablemgr.module.home.RuntimeUpdateCallback;
import com.samsung.accessory.hearablemgr.module.home.UhmInformation;

/**
 * Delayed task chosen by kind. 1 lets SingleClickListener take clicks again; 4 tells the waiting
 * caller of UhmInformation that the plugin list request is done.
 */
public final class p_2 implements Runnable {
    public final int kind;

    public p_2(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1:
                SingleClickListener.blocked = Boolean.FALSE;
                return;
            default:
                RuntimeUpdateCallback pending = UhmInformation.runtimeUpdateCallback;
                if (pending != null) {
                    UhmInformation.runtimeUpdateCallback = null;
                    pending.onCheckComplete();
                }
                return;
        }
    }
}
