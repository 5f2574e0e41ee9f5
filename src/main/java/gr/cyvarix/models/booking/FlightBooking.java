/*
 * Carries the state of one flight booking: the booked Flight, which also serves as the booking's
 * Trip, plus email availability flags, check-in links, contact email, hash, document directives
 * and two documents-view flags. The setters for directives, the documents flags, hash and email
 * are synchronized, while every getter reads without a lock.
 */
package gr.cyvarix.models.booking;

import com.brivelix.models.docs.gson.Directives;

import gr.cyvarix.models.flight.Flight;
import gr.cyvarix.models.trips.Trip;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

public class FlightBooking extends Booking implements Serializable {
    /**
     * Has no default, so getTrip returns null until setFlight is called, as the Nullable mark on
     * getTrip allows.
     */
    private Flight flight;

    private boolean confirmationMailAvailable;
    private boolean eTicketEmailAvailable;
    private String obECheckinUrl;
    private String ibECheckinUrl;
    private String email;
    private String hash;

    /**
     * Null until setDirectives is called.
     */
    private Directives directives;

    /**
     * Starts false until setShouldShowDocsCTA changes it.
     */
    private boolean shouldShowDocsCTA = false;
    /**
     * Backs isDocsViewOnly and setDocsViewOnly despite its different name, and defaults to true.
     */
    private boolean isDocsView = true;

    public Flight getFlight() {
        return flight;
    }

    public void setFlight(Flight flight) {
        this.flight = flight;
    }

    public boolean isConfirmationMailAvailable() {
        return confirmationMailAvailable;
    }

    public void setConfirmationMailAvailable(boolean confirmationMailAvailable) {
        this.confirmationMailAvailable = confirmationMailAvailable;
    }

    public boolean iseTicketEmailAvailable() {
        return eTicketEmailAvailable;
    }

    public void seteTicketEmailAvailable(boolean eTicketEmailAvailable) {
        this.eTicketEmailAvailable = eTicketEmailAvailable;
    }

    public String getObECheckinUrl() {
        return obECheckinUrl;
    }

    public void setObECheckinUrl(String obECheckinUrl) {
        this.obECheckinUrl = obECheckinUrl;
    }

    public String getIbECheckinUrl() {
        return ibECheckinUrl;
    }

    public void setIbECheckinUrl(String ibECheckinUrl) {
        this.ibECheckinUrl = ibECheckinUrl;
    }

    public Directives getDirectives() {
        return directives;
    }

    public synchronized void setDirectives(Directives directives) {
        this.directives = directives;
    }

    public boolean isShouldShowDocsCTA() {
        return shouldShowDocsCTA;
    }

    public synchronized void setShouldShowDocsCTA(boolean shouldShowDocsCTA) {
        this.shouldShowDocsCTA = shouldShowDocsCTA;
    }

    public boolean isDocsViewOnly() {
        return isDocsView;
    }

    public synchronized void setDocsViewOnly(boolean docsView) {
        isDocsView = docsView;
    }

    public String getHash() {
        return hash;
    }

    public synchronized void setHash(String hash) {
        this.hash = hash;
    }

    public String getEmail() {
        return email;
    }

    public synchronized void setEmail(String email) {
        this.email = email;
    }

    /**
     * Returns the Flight held in the field itself, so changes made through the Trip reference
     * affect this booking.
     */
    @Nullable
    @Override
    public Trip getTrip() {
        return flight;
    }
}
