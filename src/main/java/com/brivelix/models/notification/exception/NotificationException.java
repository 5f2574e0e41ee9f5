package com.brivelix.models.notification.exception;

/**
 * Base class for notification exceptions.
 */

public class NotificationException extends Throwable {
}
