/*
 * Segment model for bus travel: sets its type to SegmentViewType.BUS and returns the bus colour,
 * icon and muted icon resource IDs.
 */
package gr.cyvarix.views.trips;

import gr.cyvarix.activities.R;

public class BusViewModel extends SegmentViewModel {

    public BusViewModel() {
        super();
        this.type = SegmentViewType.BUS;
    }

    @Override
    public int getTransportColor() {
        return R.color.transport_bus;
    }

    @Override
    public int getTransportIcon() {
        return R.drawable.bus;
    }

    @Override
    public int getTransportMutedIcon() {
        return R.drawable.bus_muted;
    }
}
