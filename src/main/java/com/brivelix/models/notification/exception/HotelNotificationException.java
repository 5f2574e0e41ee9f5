/*
 * A distinct NotificationException subtype that adds no fields or behaviour of its own.
 */
package com.brivelix.models.notification.exception;

public class HotelNotificationException extends NotificationException {
}
