/*
 * Connects a LegViewHolder to the views of its leg row. The constructor looks up each view by id
 * in source, stores it in the matching holder field, and wires taps on the stops list and on the
 * expanded stops list to expandStops. ButterKnife.bind(this, itemView) in the LegViewHolder
 * constructor creates this object, so every field is set before init runs. unbind reverses the
 * work by clearing the 31 fields and both click listeners, and it can run only once per binding.
 */
package gr.cyvarix.views.trips;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import gr.cyvarix.activities.R;

public class LegViewHolder_ViewBinding implements Unbinder {
    private LegViewHolder target;

    /**
     * The two clickable views are also kept here, so unbind can still reach them to remove their
     * listeners after it has nulled the holder's fields.
     */
    private View stopsListClickView;
    private View stopsListExpandedClickView;

    /**
     * Every lookup is required. If the layout lacks any of these ids, construction stops with an
     * exception whose message includes the description passed in, such as "field 'departureTime'".
     */
    @UiThread
    public LegViewHolder_ViewBinding(LegViewHolder target, View source) {
        this.target = target;

        View view;
        target.departureTime = Utils.findRequiredViewAsType(source, R.id.departureTime, "field 'departureTime'", TextView.class);
        target.departureDate = Utils.findRequiredViewAsType(source, R.id.departureDate, "field 'departureDate'", TextView.class);
        target.departureImage = Utils.findRequiredViewAsType(source, R.id.departureImage, "field 'departureImage'", ImageView.class);
        target.depLine = Utils.findRequiredView(source, R.id.depLine, "field 'depLine'");
        target.departureAirportName = Utils.findRequiredViewAsType(source, R.id.departureAirportName, "field 'departureAirportName'", TextView.class);
        target.departureAirlineAndCabinClass = Utils.findRequiredViewAsType(source, R.id.departureAirlineAndCabinClass, "field 'departureAirlineAndCabinClass'", TextView.class);
        target.subSection = Utils.findRequiredViewAsType(source, R.id.subSection, "field 'subSection'", LinearLayout.class);
        target.arrivalTime = Utils.findRequiredViewAsType(source, R.id.arrivalTime, "field 'arrivalTime'", TextView.class);
        target.arrivalDate = Utils.findRequiredViewAsType(source, R.id.arrivalDate, "field 'arrivalDate'", TextView.class);
        target.arrivalImage = Utils.findRequiredViewAsType(source, R.id.arrivalImage, "field 'arrivalImage'", ImageView.class);
        target.arrLine = Utils.findRequiredView(source, R.id.arrLine, "field 'arrLine'");
        target.arrivalAirportName = Utils.findRequiredViewAsType(source, R.id.arrivalAirportName, "field 'arrivalAirportName'", TextView.class);
        target.arrivalCardView = Utils.findRequiredViewAsType(source, R.id.arrivalCardView, "field 'arrivalCardView'", ConstraintLayout.class);
        target.baggageImage = Utils.findRequiredViewAsType(source, R.id.baggageImage, "field 'baggageImage'", ImageView.class);
        target.baggageText = Utils.findRequiredViewAsType(source, R.id.baggageText, "field 'baggageText'", TextView.class);
        target.baggageLayout = Utils.findRequiredViewAsType(source, R.id.baggageLayout, "field 'baggageLayout'", RelativeLayout.class);
        target.legSection = Utils.findRequiredViewAsType(source, R.id.legSection, "field 'legSection'", RelativeLayout.class);
        // This view backs both a field and a click handler, so it is fetched once without a type
        // and its description names both. A missing id therefore points at the field and at
        // expandStops.
        view = Utils.findRequiredView(source, R.id.stopsList, "field 'stopsList' and method 'expandStops'");
        // castView checks that the view found is a LinearLayout. A different widget type under
        // this id fails here with a message naming the field.
        target.stopsList = Utils.castView(view, R.id.stopsList, "field 'stopsList'", LinearLayout.class);
        stopsListClickView = view;
        // The listener calls the constructor's target parameter, not this.target, so nulling the
        // field in unbind does not stop clicks; only removing the listener does. The debouncing
        // base class turns a rapid double tap into a single toggle.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.expandStops();
            }
        });
        target.stopsLayout = Utils.findRequiredViewAsType(source, R.id.stopsLayout, "field 'stopsLayout'", LinearLayout.class);
        // Bound the same way as stopsList and routed to the same method, so a tap on either list
        // flips both layouts. With stopsLayout VISIBLE and stopsLayoutExpanded GONE, one tap makes
        // them GONE and VISIBLE, and the next tap restores them.
        view = Utils.findRequiredView(source, R.id.stopsListExpanded, "field 'stopsListExpanded' and method 'expandStops'");
        target.stopsListExpanded = Utils.castView(view, R.id.stopsListExpanded, "field 'stopsListExpanded'", LinearLayout.class);
        stopsListExpandedClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.expandStops();
            }
        });
        target.stopsLayoutExpanded = Utils.findRequiredViewAsType(source, R.id.stopsLayoutExpanded, "field 'stopsLayoutExpanded'", LinearLayout.class);
        target.departureAirportCity = Utils.findRequiredViewAsType(source, R.id.departureAirportCity, "field 'departureAirportCity'", TextView.class);
        target.arrivalAirportCity = Utils.findRequiredViewAsType(source, R.id.arrivalAirportCity, "field 'arrivalAirportCity'", TextView.class);
        target.itinerary = Utils.findRequiredViewAsType(source, R.id.itinerary, "field 'itinerary'", TextView.class);
        target.durationText = Utils.findRequiredViewAsType(source, R.id.durationText, "field 'durationText'", TextView.class);
        target.durationValue = Utils.findRequiredViewAsType(source, R.id.durationValue, "field 'durationValue'", TextView.class);
        target.separatorText = Utils.findRequiredViewAsType(source, R.id.separatorText, "field 'separatorText'", TextView.class);
        target.stopsText = Utils.findRequiredViewAsType(source, R.id.stopsText, "field 'stopsText'", TextView.class);
        target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", RelativeLayout.class);
        target.nextdayArrivalImage = Utils.findRequiredViewAsType(source, R.id.nextdayArrivalImage, "field 'nextdayArrivalImage'", ImageView.class);
        target.differentAirportLayout = Utils.findRequiredView(source, R.id.differentAirportLayout, "field 'differentAirportLayout'");
    }

    @Override
    @CallSuper
    public void unbind() {
        LegViewHolder target = this.target;
        // A second call finds target already null and throws, so repeated teardown is reported
        // instead of ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.departureTime = null;
        target.departureDate = null;
        target.departureImage = null;
        target.depLine = null;
        target.departureAirportName = null;
        target.departureAirlineAndCabinClass = null;
        target.subSection = null;
        target.arrivalTime = null;
        target.arrivalDate = null;
        target.arrivalImage = null;
        target.arrLine = null;
        target.arrivalAirportName = null;
        target.arrivalCardView = null;
        target.baggageImage = null;
        target.baggageText = null;
        target.baggageLayout = null;
        target.legSection = null;
        target.stopsList = null;
        target.stopsLayout = null;
        target.stopsListExpanded = null;
        target.stopsLayoutExpanded = null;
        target.departureAirportCity = null;
        target.arrivalAirportCity = null;
        target.itinerary = null;
        target.durationText = null;
        target.durationValue = null;
        target.separatorText = null;
        target.stopsText = null;
        target.header = null;
        target.nextdayArrivalImage = null;
        target.differentAirportLayout = null;

        // Listeners are removed through the retained views because target.stopsList and
        // target.stopsListExpanded were nulled above. Without this step, taps would still reach
        // the holder through the captured parameter.
        stopsListClickView.setOnClickListener(null);
        stopsListClickView = null;
        stopsListExpandedClickView.setOnClickListener(null);
        stopsListExpandedClickView = null;
    }
}
