/*
 * Abstract Notification subtype that only forwards its type string to Notification.
 */
package com.brivelix.models.notification;

public abstract class RemoteNotification extends Notification {
    public RemoteNotification(String type) {
        super(type);
    }
}
