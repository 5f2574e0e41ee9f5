/*
 * Baggage-belt notification whose setup fills a MessageFormat pattern with the airport city and
 * the belt, then calls setAutoCancel(true).
 */
package com.brivelix.models.notification;

import com.brivelix.models.common.enums.NotificationType;
import com.brivelix.models.notification.exception.NotificationException;

import java.text.MessageFormat;

public class FlightStatsBaggageNotification extends FlightStatsNotification {

    private String baggageBelt;

    public FlightStatsBaggageNotification() {
        super(NotificationType.FlightStatsBaggageBelt.toString());
    }

    //region Interface Notification

    @Override
    public Notification setup(String title, String text) throws NotificationException {
        setTitle(title);
        // In the pattern, {0} is the airport city and {1} is the belt; with city "Rome" and belt
        // "7", "Bags from {0} on belt {1}" becomes "Bags from Rome on belt 7". A null belt prints
        // as "null".
        setText(MessageFormat.format(text, getAirportCity(), baggageBelt));
        setAutoCancel(true);
        return this;
    }

    //endregion Interface Notification

    //region Getters/Setters

    public String getBaggageBelt() {
        return baggageBelt;
    }

    public void setBaggageBelt(String baggageBelt) {
        this.baggageBelt = baggageBelt;
    }

    //endregion Getters/Setters

}
