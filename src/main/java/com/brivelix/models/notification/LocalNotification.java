/*
 * Abstract Notification subtype that only hands its type string to Notification.
 */
package com.brivelix.models.notification;

public abstract class LocalNotification extends Notification {
    public LocalNotification(String type) {
        super(type);
    }
}
