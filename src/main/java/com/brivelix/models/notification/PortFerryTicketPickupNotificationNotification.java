/*
 * Ticket pickup notification for a ferry port, holding the port code and name, reservation codes,
 * pickup type, agencies and information. Its setup formats only the port name into the text and
 * calls setAutoCancel(true). It extends GeofenceNotification rather than LocalNotification
 * directly, and its type string comes from NotificationType.PortFerryTicketPickup. The
 * FerryTicketPickupNotification retrieve methods read the same two reservation-code fields as the
 * getters.
 */
package com.brivelix.models.notification;

import com.brivelix.models.common.enums.NotificationType;
import com.brivelix.models.ferry.enums.FerryPickupType;
import com.brivelix.models.ferry.gson.FerryTravelAgency;
import com.brivelix.models.notification.exception.NotificationException;
import com.brivelix.models.notification.interfaces.FerryTicketPickupNotification;

import java.text.MessageFormat;
import java.util.List;

public class PortFerryTicketPickupNotificationNotification extends GeofenceNotification implements FerryTicketPickupNotification {

    //region Variables

    private String crsReservationCode;
    private String companyReservationCode;

    /**
     * Set and read only through its accessors; setup does not put it in the text, which shows the
     * port name instead.
     */
    private String portCode;
    private List<FerryTravelAgency> ferryTravelAgencies;
    private String portName;
    private FerryPickupType pickup;
    private String information;

    //endregion Variables

    public PortFerryTicketPickupNotificationNotification() {
        super(NotificationType.PortFerryTicketPickup.toString());
    }

    //region Interface Notification

    @Override
    public Notification setup(String title, String text) throws NotificationException {
        setTitle(title);
        // The port name fills {0}; with port "North Pier", "Pick up tickets at {0}" becomes "Pick
        // up tickets at North Pier". Apostrophes in the pattern act as MessageFormat quotes, so a
        // literal apostrophe must be written twice.
        setText(MessageFormat.format(text, portName));
        setAutoCancel(true);

        return this;
    }

    //endregion Interface Notification

    //region Getters/Setters

    public String getPortCode() {
        return portCode;
    }

    public void setPortCode(String portCode) {
        this.portCode = portCode;
    }

    public List<FerryTravelAgency> getFerryTravelAgencies() {
        return ferryTravelAgencies;
    }

    public void setFerryTravelAgencies(List<FerryTravelAgency> ferryTravelAgencies) {
        this.ferryTravelAgencies = ferryTravelAgencies;
    }

    public String getPortName() {
        return portName;
    }

    public void setPortName(String portName) {
        this.portName = portName;
    }

    public FerryPickupType getPickup() {
        return pickup;
    }

    public void setPickup(FerryPickupType pickup) {
        this.pickup = pickup;
    }

    public String getInformation() {
        return information;
    }

    public void setInformation(String information) {
        this.information = information;
    }

    public String getCrsReservationCode() {
        return crsReservationCode;
    }

    public void setCrsReservationCode(String crsReservationCode) {
        this.crsReservationCode = crsReservationCode;
    }

    public String getCompanyReservationCode() {
        return companyReservationCode;
    }

    public void setCompanyReservationCode(String companyReservationCode) {
        this.companyReservationCode = companyReservationCode;
    }

    /**
     * Returns the same field as getCrsReservationCode, so the interface method and the getter
     * always agree.
     */
    @Override
    public String retrieveCrsReservationCode() {
        return crsReservationCode;
    }

    @Override
    public String retrieveCompanyReservationCode() {
        return companyReservationCode;
    }

    //endregion Getters/Setters
}
