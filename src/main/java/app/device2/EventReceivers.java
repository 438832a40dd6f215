/*
 * Holds a zero default ID; loading the class also constructs a type-0 AppEventReceiver.
 */
package app.device2;

public abstract class EventReceivers {
    public static final int DEFAULT_ID;

    static {
        DEFAULT_ID = 0;
        new AppEventReceiver(0);
    }
}
