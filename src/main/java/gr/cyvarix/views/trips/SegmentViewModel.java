/*
 * Adds a transport type and display resources to Segment. Each subclass sets type in its
 * constructor and overrides the three resource getters. get builds a fresh instance of the
 * subclass for type and passes it to cloneIn.
 */
package gr.cyvarix.views.trips;

import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;

import gr.cyvarix.models.flight.Segment;

public class SegmentViewModel extends Segment {

    protected SegmentViewType type;

    public SegmentViewType getType() {
        return type;
    }

    /**
     * With type TRAIN, for example, it returns a new TrainViewModel, whose getters return the
     * train color and icons.
     */
    public SegmentViewModel get(){
        SegmentViewModel result;
        switch (type){
            case FLIGHT:
                result = new FlightViewModel();
                break;
            case FERRY:
                result = new FerryViewModel();
                break;
            case TRAIN:
                result = new TrainViewModel();
                break;
            case BUS:
                result = new BusViewModel();
                break;
            default:
                result = null;
        }
        cloneIn(result);
        return result;
    }

    /**
     * The base class returns -1 from all three getters, and real resources come only from subclass
     * overrides.
     */
    @ColorRes
    public int getTransportColor() {
        return -1;
    }

    @DrawableRes
    public int getTransportIcon() {
        return -1;
    }

    @DrawableRes
    public int getTransportMutedIcon() {
        return -1;
    }

    public enum SegmentViewType {FERRY, FLIGHT, BUS, TRAIN}
}
