/*
 * Ticket pickup notification for a ferry office: it stores the reservation codes, office name,
 * pickup type, agencies and extra information, and its setup formats only the office name into the
 * text. It extends LocalNotification and implements FerryTicketPickupNotification, whose retrieve
 * methods return the same two reservation codes as the plain getters. The type string comes from
 * NotificationType.OfficeFerryTicketPickup.
 */
package com.brivelix.models.notification;

import com.brivelix.models.common.enums.NotificationType;
import com.brivelix.models.ferry.enums.FerryPickupType;
import com.brivelix.models.ferry.gson.FerryTravelAgency;
import com.brivelix.models.notification.exception.NotificationException;
import com.brivelix.models.notification.interfaces.FerryTicketPickupNotification;

import java.text.MessageFormat;
import java.util.List;

public class OfficeFerryTicketPickupNotificationNotification extends LocalNotification
        implements FerryTicketPickupNotification {

    //region Variables

    private String crsReservationCode;
    private String companyReservationCode;

    /**
     * Setup leaves this list untouched, and the getter returns the stored reference as it is.
     */
    private List<FerryTravelAgency> ferryTravelAgencies;
    private String officeName;
    private FerryPickupType pickup;
    private String information;

    //endregion Variables

    public OfficeFerryTicketPickupNotificationNotification() {
        super(NotificationType.OfficeFerryTicketPickup.toString());
    }

    //region Interface Notification

    @Override
    public Notification setup(String title, String text) throws NotificationException {
        setTitle(title);
        // The office name fills {0}; with office "Harbour Desk", "Collect tickets at {0}" becomes
        // "Collect tickets at Harbour Desk", and a null name prints as "null". Agencies, pickup
        // and information are left out of the text.
        setText(MessageFormat.format(text, officeName));
        setAutoCancel(true);

        return this;
    }

    //endregion Interface Notification

    //region Getters/Setters

    public List<FerryTravelAgency> getFerryTravelAgencies() {
        return ferryTravelAgencies;
    }

    public void setFerryTravelAgencies(List<FerryTravelAgency> ferryTravelAgencies) {
        this.ferryTravelAgencies = ferryTravelAgencies;
    }

    public String getOfficeName() {
        return officeName;
    }

    public void setOfficeName(String officeName) {
        this.officeName = officeName;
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
     * Gives FerryTicketPickupNotification the same value as getCrsReservationCode, so both paths
     * read one field.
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
