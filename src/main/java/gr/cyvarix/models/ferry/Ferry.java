/*
 * Ferry trip that reads its departure and arrival fares from the trip's first and second legs.
 */
package gr.cyvarix.models.ferry;

import gr.cyvarix.models.flight.Leg;
import gr.cyvarix.models.trips.Trip;

public class Ferry extends Trip {

    public Leg getDepartureFerryFare(){
        return getFirstLeg();
    }

    public Leg getArrivalFerryFare(){
        return getSecondLeg();
    }
}
