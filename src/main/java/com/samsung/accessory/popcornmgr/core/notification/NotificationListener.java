/*
 * Popcorn subclass that adds nothing to the hearablemgr NotificationListener.
 */
package com.samsung.accessory.popcornmgr.core.notification;

public class NotificationListener extends com.samsung.accessory.hearablemgr.core.notification.NotificationListener {
}
