/*
 * Forwards each telephony call-state change, with its state code and number, to the static
 * NotificationCoreService.handleCallState along with the service given at construction.
 */
package app.notify;

import android.telephony.PhoneStateListener;

public final class CallStateListener extends PhoneStateListener {
    public final NotificationCoreService service;

    public CallStateListener(NotificationCoreService notificationCoreService) {
        this.service = notificationCoreService;
    }

    @Override // android.telephony.PhoneStateListener
    public final void onCallStateChanged(int state, String phoneNumber) {
        NotificationCoreService.handleCallState(this.service, state, phoneNumber);
    }
}
