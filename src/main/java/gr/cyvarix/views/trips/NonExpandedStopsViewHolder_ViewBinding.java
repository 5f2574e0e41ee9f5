/*
 * Connects a NonExpandedStopsViewHolder to the views of one stop row. The constructor finds the 14
 * ids inside source and stores each in the matching holder field, and unbind clears them again.
 * The holder's constructor inflates a fresh trip_details_stops_row and binds it, so each stop in
 * LegViewHolder's collapsed list gets its own binding over its own row.
 */
package gr.cyvarix.views.trips;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import gr.cyvarix.activities.R;
import gr.cyvarix.tools.ui.Circle;

public class NonExpandedStopsViewHolder_ViewBinding implements Unbinder {
    private NonExpandedStopsViewHolder target;

    /**
     * Every id is required, and a missing one stops construction with an exception naming the
     * field. stopCircle is checked against the Circle class, so the layout must use that widget
     * for this id.
     */
    @UiThread
    public NonExpandedStopsViewHolder_ViewBinding(NonExpandedStopsViewHolder target, View source) {
        this.target = target;

        target.stopTime = Utils.findRequiredViewAsType(source, R.id.stopTime, "field 'stopTime'", TextView.class);
        target.stopDate = Utils.findRequiredViewAsType(source, R.id.stopDate, "field 'stopDate'", TextView.class);
        // arrivalStopLine, departureStopLine and stopBottomSeparator are stored as plain View, so
        // any widget type is accepted for them.
        target.arrivalStopLine = Utils.findRequiredView(source, R.id.arrivalStopLine, "field 'arrivalStopLine'");
        target.stopAirportName = Utils.findRequiredViewAsType(source, R.id.stopAirportName, "field 'stopAirportName'", TextView.class);
        target.stopDurationText = Utils.findRequiredViewAsType(source, R.id.stopDurationText, "field 'stopDurationText'", TextView.class);
        target.stopDurationValue = Utils.findRequiredViewAsType(source, R.id.stopDurationValue, "field 'stopDurationValue'", TextView.class);
        target.stopWrapper = Utils.findRequiredViewAsType(source, R.id.stopWrapper, "field 'stopWrapper'", LinearLayout.class);
        target.stopArrLayout = Utils.findRequiredViewAsType(source, R.id.stopArrLayout, "field 'stopArrLayout'", ConstraintLayout.class);
        target.stopImage = Utils.findRequiredViewAsType(source, R.id.stopImage, "field 'stopImage'", ImageView.class);
        target.stopCircle = Utils.findRequiredViewAsType(source, R.id.stopCircle, "field 'stopCircle'", Circle.class);
        target.departureStopLine = Utils.findRequiredView(source, R.id.departureStopLine, "field 'departureStopLine'");
        target.stopAirportCity = Utils.findRequiredViewAsType(source, R.id.stopAirportCity, "field 'stopAirportCity'", TextView.class);
        target.stopsFooterImage = Utils.findRequiredViewAsType(source, R.id.stopsFooterImage, "field 'stopsFooterImage'", ImageView.class);
        target.stopBottomSeparator = Utils.findRequiredView(source, R.id.stopBottomSeparator, "field 'stopBottomSeparator'");
    }

    /**
     * No click handlers are bound for this row, so teardown only nulls fields. A second call
     * throws because target is already null.
     */
    @Override
    @CallSuper
    public void unbind() {
        NonExpandedStopsViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // init reads these fields, so it fails with a NullPointerException if it runs after
        // unbind.
        target.stopTime = null;
        target.stopDate = null;
        target.arrivalStopLine = null;
        target.stopAirportName = null;
        target.stopDurationText = null;
        target.stopDurationValue = null;
        target.stopWrapper = null;
        target.stopArrLayout = null;
        target.stopImage = null;
        target.stopCircle = null;
        target.departureStopLine = null;
        target.stopAirportCity = null;
        target.stopsFooterImage = null;
        target.stopBottomSeparator = null;
    }
}
