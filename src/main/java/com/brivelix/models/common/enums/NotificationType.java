/*
 * Lists notification kinds, each with a label that toString returns. No constant has
 * SerializedName, so Gson writes and reads the constant names, not labels such as "Flight
 * PriceAlert".
 */
package com.brivelix.models.common.enums;

public enum NotificationType {
    OnlineCheckin("OnlineCheckin"),
    Hotel("Hotel"),
    Inbox("Inbox"),
    PriceAlert("Flight PriceAlert"),
    PortFerryTicketPickup("Port Ferry Ticket Pickup"),
    OfficeFerryTicketPickup("Office Ferry Ticket Pickup"),
    FlightStatsBaggageBelt("FlightStats Baggage Belt"),
    FlightStatsTerminalGate("FlightStats Terminal Gate");

    private final String name;

    NotificationType(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
