/*
 * Abstract LocalNotification subtype that only passes its type string up the chain.
 */
package com.brivelix.models.notification;

public abstract class GeofenceNotification extends LocalNotification {
    public GeofenceNotification(String type) {
        super(type);
    }
}
