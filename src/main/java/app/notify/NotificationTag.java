/*
 * Declares an empty marker interface with no methods or constants.
 */
package app.notify;

public interface NotificationTag {
}
