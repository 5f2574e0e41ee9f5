package gr.cyvarix.webview.interfaces;

/**
 * Interface used for callback purposes - used to signal
 * successful booking completion when Flight Booking Process is completed.
 */

public interface FlightConfirmationCallback {

    /**
     * Takes no arguments, so implementers learn only that the booking finished.
     */
    public void onSuccessfulFlightBooking ();

}
