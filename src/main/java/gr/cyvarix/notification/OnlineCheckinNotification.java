/*
 * Builds the local notification shown for online check-in. Callers fill the flight data through
 * the setters first and then call setup, which fails unless both the airline and the check-in
 * objects are present. setup formats the flight date with the market's date pattern and fills the
 * text template with the city, that date and the check-in's airline name.
 */
package gr.cyvarix.notification;

import com.brivelix.models.common.enums.NotificationType;
import com.brivelix.models.flight.FlightCheckIn;
import com.brivelix.models.notification.LocalNotification;
import com.brivelix.models.notification.Notification;
import com.brivelix.models.notification.exception.OnlineCheckinNotificationException;

import gr.cyvarix.configurations.ApplicationConfiguration;
import gr.cyvarix.models.flight.FlightAirline;

import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class OnlineCheckinNotification extends LocalNotification {

    private FlightAirline flightAirline;
    private FlightCheckIn flightCheckIn;
    private String city;
    private Date flightDate;

    /**
     * Passes the OnlineCheckin type name to the parent, so every instance carries that
     * notification type.
     */
    public OnlineCheckinNotification() {
        super(NotificationType.OnlineCheckin.toString());
    }

    public FlightAirline getFlightAirline() {
        return flightAirline;
    }

    public void setFlightAirline(FlightAirline flightAirline) {
        this.flightAirline = flightAirline;
    }

    public FlightCheckIn getFlightCheckIn() {
        return flightCheckIn;
    }

    public void setFlightCheckIn(FlightCheckIn flightCheckIn) {
        this.flightCheckIn = flightCheckIn;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public Date getFlightDate() {
        return flightDate;
    }

    public void setFlightDate(Date flightDate) {
        this.flightDate = flightDate;
    }

    /**
     * Fills the template with MessageFormat: {0} is the city, {1} is flightDate in the market
     * pattern, and {2} is the airline name read from flightCheckIn. For example, "Check in for {0}
     * on {1} with {2}" becomes "Check in for Rome on 12/05 with X". flightDate must be set too,
     * because it is formatted directly.
     */
    @Override
    public Notification setup(String title, String text) throws OnlineCheckinNotificationException {
        // flightAirline is only tested for presence here and never read, because the airline name
        // comes from flightCheckIn.
        if (this.flightAirline != null && this.flightCheckIn != null) {
            this.setTitle(title);
            SimpleDateFormat sdf =
                    new SimpleDateFormat(ApplicationConfiguration.getConfiguration().getMarketDateFormatter());
            String msg = MessageFormat.format(text, getCity(),
                    sdf.format(this.flightDate), this.flightCheckIn.getAirlineName());
            this.setText(msg);
            // The notification dismisses itself once the user taps it.
            this.setAutoCancel(true);
            return this;
        } else {
            // If either object is missing, no title or text is set before the exception is thrown.
            throw new OnlineCheckinNotificationException();
        }
    }
}
