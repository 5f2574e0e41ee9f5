/*
 * Gives a segment the TRAIN type and the train color, icon and muted icon resources;
 * SegmentViewModel.get creates this class for TRAIN.
 */
package gr.cyvarix.views.trips;

import gr.cyvarix.activities.R;

public class TrainViewModel extends SegmentViewModel {
    public TrainViewModel() {
        type = SegmentViewType.TRAIN;
    }

    @Override
    public int getTransportColor() {
        return R.color.transport_train;
    }

    @Override
    public int getTransportIcon() {
        return R.drawable.train;
    }

    @Override
    public int getTransportMutedIcon() {
        return R.drawable.train_icon;
    }
}
