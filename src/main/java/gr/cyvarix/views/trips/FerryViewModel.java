/*
 * Segment model for ferry travel: sets its type to SegmentViewType.FERRY and returns the ferry
 * colour and icon IDs, with search_ferry_icon serving as the muted icon.
 */
package gr.cyvarix.views.trips;

import gr.cyvarix.activities.R;

public class FerryViewModel extends SegmentViewModel {

    public FerryViewModel() {
        super();
        this.type = SegmentViewType.FERRY;
    }

    @Override
    public int getTransportColor() {
        return R.color.transport_ferry;
    }

    @Override
    public int getTransportIcon() {
        return R.drawable.ferry;
    }

    @Override
    public int getTransportMutedIcon() {
        return R.drawable.search_ferry_icon;
    }
}
