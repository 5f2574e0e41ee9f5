/*
 * Describes a flight segment: the constructor sets its type to FLIGHT, and the overrides supply
 * the flight colour, icon and muted icon resources.
 */
package gr.cyvarix.views.trips;

import gr.cyvarix.activities.R;

public class FlightViewModel extends SegmentViewModel {

    public FlightViewModel() {
        this.type = SegmentViewType.FLIGHT;
    }

    @Override
    public int getTransportColor() {
        return R.color.transport_flight;
    }

    @Override
    public int getTransportIcon() {
        return R.drawable.flight;
    }

    @Override
    public int getTransportMutedIcon() {
        // This is the icon FlavorResultItemViewHolder compares between a leg's first and last
        // segments.
        return R.drawable.flight_muted;
    }

}
