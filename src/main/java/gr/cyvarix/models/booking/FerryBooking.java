/*
 * Books a ferry trip in which the held Ferry doubles as the booking's Trip; it is created empty,
 * so getTrip returns it even before any setFerry call.
 */
package gr.cyvarix.models.booking;

import gr.cyvarix.models.ferry.Ferry;
import gr.cyvarix.models.trips.Trip;

import org.jetbrains.annotations.NotNull;

public class FerryBooking extends Booking {

    private Ferry ferry = new Ferry();

    public Ferry getFerry() {
        return ferry;
    }

    public void setFerry(Ferry ferry) {
        this.ferry = ferry;
    }

    @NotNull
    @Override
    public Trip getTrip() {
        return ferry;
    }
}
