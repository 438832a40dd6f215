/*
 * Runnable that releases the service's TtsController with the service context; the mode chooses
 * whether a missing controller is tolerated.
 */
package app.notify;

public final class TtsReleaseTask implements Runnable {
    public final int mode;
    public final NotificationCoreService service;

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            // Mode 0 reads the controller once and skips the release when it is null.
            case 0:
                NotificationCoreService notificationCoreService = this.service;
                TtsController ttsController = notificationCoreService.ttsController;
                if (ttsController != null) {
                    ttsController.release(notificationCoreService.context);
                    return;
                }
                return;
            // Any other mode reads ttsController directly with no null check, so the controller
            // must already be set when the task runs.
            default:
                this.service.ttsController.release(this.service.context);
                return;
        }
    }

    public TtsReleaseTask(NotificationCoreService notificationCoreService, int mode) {
        this.mode = mode;
        this.service = notificationCoreService;
    }
}
