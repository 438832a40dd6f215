package notification;

/**
 * A call state change to be read out, with the sender that reads it.
 */
public class CallEvent {

    public final NotificationSender sender;

    public CallEvent(NotificationSender sender) {
        this.sender = sender;
    }
}
