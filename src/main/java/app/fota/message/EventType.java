/*
 * Two-value enum, EVENT or STATUS; its constructor takes no arguments and stores nothing.
 */
package app.fota.message;

public enum EventType {
    EVENT(),
    STATUS();

    EventType() {

    }

}
