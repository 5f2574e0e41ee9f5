/*
 * Rewrites a Flight in place, from separate departure and arrival legs with loose airline fields
 * into the Trip leg list with Carrier objects, and returns the same instance. Once the flight has
 * legs the method does nothing, so a second call returns the flight unchanged.
 */
package gr.cyvarix.models.converters;

import com.brivelix.models.transport.Carrier;

import gr.cyvarix.models.flight.Flight;
import gr.cyvarix.models.flight.FlightAirline;
import gr.cyvarix.models.flight.Leg;
import gr.cyvarix.models.flight.Segment;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

public class TripConverter {

    public static Flight convertFlightToTripModel(Flight flight){
        if (CollectionUtils.isEmpty(flight.getLegs())) {
            List<Leg> legs=new ArrayList<>();
            legs.add(flight.getDepartureFlightLeg());
            // The arrival leg is optional, so a one-way flight yields a list of one leg.
            if(flight.getArrivalFlightLeg() != null)legs.add(flight.getArrivalFlightLeg());

            flight.setDepartureFlightLeg(null);
            flight.setArrivalFlightLeg(null);

            for(Leg leg : legs){
                if (CollectionUtils.isNotEmpty(leg.getFlightAirlines())){
                    LinkedList<Carrier> carriers=new LinkedList<>();
                    for(FlightAirline flightAirline : leg.getFlightAirlines()) {
                        // Airline entries carry no logo, so each Carrier gets null for it; the
                        // airline list is then nulled so only carriers remain.
                        carriers.add(new Carrier(flightAirline.getCode(), flightAirline.getName(), null));
                    }
                    leg.setCarriers(carriers);
                    leg.setFlightAirlines(null);
                }
                if (CollectionUtils.isNotEmpty(leg.getFlightSegments())) {
                    for(Segment segment : leg.getFlightSegments()){
                        // Code, name and logo move into one Carrier and are then nulled, so the
                        // segment keeps them only in carrier.
                        segment.setCarrier(new Carrier(segment.getAirlineCode(),segment.getAirlineName(), segment.getAirlineLogo()));
                        segment.setAirlineCode(null);
                        segment.setAirlineName(null);
                        segment.setAirlineLogo(null);
                    }
                }
            }
            // Clearing first leaves the legs as exactly the gathered ones.
            flight.getLegs().clear();
            flight.getLegs().addAll(legs);
        }
        return flight;
    }

}
