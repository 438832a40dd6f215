/*
 * Carries one checkbox state as a Runnable, so the matching analytics event is sent only when the
 * queued tasks are run.
 */
package setupwizard.terms;

import popcorn.util.PopcornUtil;

public final class DeferredSettingTask implements Runnable {
    public final int action;
    public final boolean checked;

    @Override
    public final void run() {
        int i = this.action;
        boolean z = this.checked;
        switch (i) {
            case 0:
                PopcornUtil.sendEventWithOptionalValue(z ? 1 : 0, "5311", "553");
                return;
            case 1:
                PopcornUtil.sendEventWithOptionalValue(z ? 1 : 0, "5312", "553");
                return;
            // Any action other than 0 sends the same event as action 1.
            default:
                PopcornUtil.sendEventWithOptionalValue(z ? 1 : 0, "5312", "553");
                return;
        }
    }

    public DeferredSettingTask(int i, boolean z) {
        this.action = i;
        this.checked = z;
    }
}
