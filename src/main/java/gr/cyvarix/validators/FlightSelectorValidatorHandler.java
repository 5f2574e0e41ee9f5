/*
 * Checks flight search input held by FlightSelectorValidator in a fixed order. It stops at the
 * first failure and appends one localized message for it. The order is: departure airport blank,
 * same airports, arrival airport blank, outbound after inbound, zero adults. The message list is
 * never cleared, so repeated calls on one handler keep earlier messages.
 */
package gr.cyvarix.validators;

import android.content.Context;

import gr.cyvarix.activities.R;
import gr.cyvarix.commons.Constants;

import java.util.ArrayList;
import java.util.List;

public class FlightSelectorValidatorHandler implements Constants{
    private FlightSelectorValidator flightSelectorValidator;
    private Context context;
    private List<String> messages;

    public FlightSelectorValidatorHandler(FlightSelectorValidator flightSelectorValidator, Context context) {
        this.flightSelectorValidator = flightSelectorValidator;
        messages = new ArrayList<>();
        this.context = context;
    }

    public boolean validate(){
        if(flightSelectorValidator.getAirportFrom() == null || flightSelectorValidator.getAirportFrom().trim().equals("")){
            messages.add(context.getResources().getString(R.string.noDepartureAirport));
        } else if (flightSelectorValidator.getAirportFrom().equals(flightSelectorValidator.getAirportTo())){
            messages.add(context.getResources().getString(R.string.sameAirports));
        } else if (flightSelectorValidator.getAirportTo() == null || flightSelectorValidator.getAirportTo().trim().equals("")){
            messages.add(context.getResources().getString(R.string.noArrivalAirport));
        } else if (flightSelectorValidator.getInBoundDate() != null
                && flightSelectorValidator.getOutBoundDate().after(flightSelectorValidator.getInBoundDate())){
            messages.add(context.getResources().getString(R.string.returnDateGreater));
        } else if (flightSelectorValidator.getAdults() == 0){
            messages.add(context.getResources().getString(R.string.childrenAlone));
        } else {
            return true;
        }
        return false;
    }

    public List<String> getMessages() {
        return messages;
    }
}
