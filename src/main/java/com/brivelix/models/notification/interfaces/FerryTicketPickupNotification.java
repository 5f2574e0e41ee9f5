package com.brivelix.models.notification.interfaces;

/**
 * Provides the reservation codes for Ferry Ticket Pickup related notifications
 */

public interface FerryTicketPickupNotification {
    /**
     * Implementers supply both codes. This interface sets no rule on null or empty values.
     */
    String retrieveCompanyReservationCode();
    String retrieveCrsReservationCode();
}
