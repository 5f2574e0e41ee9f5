/*
 * Aggregates one user's identifiers, accounts, flight and ferry bookings, passengers and
 * addresses, plus three booking counters. passengers and addresses start as empty lists, while
 * userAccounts, flightBookings and ferryBookings start null until set. The counters are plain
 * fields set from outside and are never derived from the lists. getFlightBookingById is the only
 * lookup and scans the flight bookings in order.
 */
package gr.cyvarix.models.user;

import gr.cyvarix.models.booking.FerryBooking;
import gr.cyvarix.models.booking.FlightBooking;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

public class User {
    private String id;
    private String uuid;
    private List<UserAccount> userAccounts;
    private List<FlightBooking> flightBookings;
    private List<FerryBooking> ferryBookings;
    /**
     * Starting these lists empty means their getters return non-null unless a setter is given
     * null. Setters store the caller's list reference, and getters return it, so changes on either
     * side are visible to both.
     */
    private List<Passenger> passengers = new ArrayList<>();
    private List<Address> addresses = new ArrayList<>();
    /**
     * Both account references are set independently of userAccounts. Nothing here checks that they
     * belong to that list.
     */
    private UserAccount loggedInUserAccount;
    private UserAccount masterUserAccount;

    /**
     * Kept separately from the booking lists, so setting a list does not update its count and the
     * two can disagree.
     */
    private int bookingsCount = 0;
    private int flightBookingsCount = 0;
    private int ferryBookingsCount = 0;

    public User() {

    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public List<UserAccount> getUserAccounts() {
        return userAccounts;
    }

    public void setUserAccounts(List<UserAccount> userAccounts) {
        this.userAccounts = userAccounts;
    }

    public List<FlightBooking> getFlightBookings() {
        return flightBookings;
    }

    /**
     * Returns the first flight booking whose id equals bookingId. It returns null when the list is
     * null, empty, or has no match. A booking in the list with a null id throws
     * NullPointerException when reached, and a null bookingId matches nothing. Ferry bookings are
     * not searched.
     */
    public FlightBooking getFlightBookingById(String bookingId) {
        if (CollectionUtils.isNotEmpty(getFlightBookings())) {
            for (FlightBooking booking : getFlightBookings()) {
                if (booking.getId().equals(bookingId)) {
                    return booking;
                }
            }
        }

        return null;
    }

    public void setFlightBookings(List<FlightBooking> flightBookings) {
        this.flightBookings = flightBookings;
    }

    public List<FerryBooking> getFerryBookings() {
        return ferryBookings;
    }

    public void setFerryBookings(List<FerryBooking> ferryBookings) {
        this.ferryBookings = ferryBookings;
    }

    public UserAccount getLoggedInUserAccount() {
        return loggedInUserAccount;
    }

    public void setLoggedInUserAccount(UserAccount loggedInUserAccount) {
        this.loggedInUserAccount = loggedInUserAccount;
    }

    public int getBookingsCount() {
        return bookingsCount;
    }

    public void setBookingsCount(int bookingsCount) {
        this.bookingsCount = bookingsCount;
    }

    public int getFlightBookingsCount() {
        return flightBookingsCount;
    }

    public void setFlightBookingsCount(int flightBookingsCount) {
        this.flightBookingsCount = flightBookingsCount;
    }

    public int getFerryBookingsCount() {
        return ferryBookingsCount;
    }

    public void setFerryBookingsCount(int ferryBookingsCount) {
        this.ferryBookingsCount = ferryBookingsCount;
    }

    public List<Passenger> getPassengers() {
        return passengers;
    }

    public void setPassengers(List<Passenger> passengers) {
        this.passengers = passengers;
    }

    public List<Address> getAddresses() {
        return addresses;
    }

    public void setAddresses(List<Address> addresses) {
        this.addresses = addresses;
    }

    public UserAccount getMasterUserAccount() {
        return masterUserAccount;
    }

    public void setMasterUserAccount(UserAccount masterUserAccount) {
        this.masterUserAccount = masterUserAccount;
    }
}
