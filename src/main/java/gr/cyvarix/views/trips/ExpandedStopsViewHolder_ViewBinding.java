/*
 * Binds and unbinds the twenty-two view fields of ExpandedStopsViewHolder against the inflated
 * stop row. ButterKnife.bind(this, row) in that holder's constructor finds this class by name and
 * runs its constructor. The constructor looks up each field by ID and fails fast when one is
 * missing. unbind later nulls every field so the holder stops pointing at the views, and it may
 * only run once.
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

public class ExpandedStopsViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; unbind sets it to null, which is how a second unbind is detected.
   */
  private ExpandedStopsViewHolder target;

  @UiThread
  public ExpandedStopsViewHolder_ViewBinding(ExpandedStopsViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType finds the view by ID and casts it to the given class. It throws
    // IllegalStateException, naming the quoted field, when the ID is absent or the view has
    // another type; the string exists only for that message.
    target.stopArrivalTime = Utils.findRequiredViewAsType(source, R.id.stopArrivalTime, "field 'stopArrivalTime'", TextView.class);
    target.stopDate = Utils.findRequiredViewAsType(source, R.id.stopDate, "field 'stopDate'", TextView.class);
    // Circle is the custom view whose paint colour init sets, so the view behind this ID must be a
    // Circle or a subclass of it.
    target.stopArrImage = Utils.findRequiredViewAsType(source, R.id.stopArrImage, "field 'stopArrImage'", Circle.class);
    // findRequiredView returns a plain View, which is all the line fields need since only their
    // background colour is set.
    target.arrivalStopLine = Utils.findRequiredView(source, R.id.arrivalStopLine, "field 'arrivalStopLine'");
    target.stopArrivalAirportName = Utils.findRequiredViewAsType(source, R.id.stopArrivalAirportName, "field 'stopArrivalAirportName'", TextView.class);
    target.stopDurationText = Utils.findRequiredViewAsType(source, R.id.stopDurationText, "field 'stopDurationText'", TextView.class);
    target.stopDurationValue = Utils.findRequiredViewAsType(source, R.id.stopDurationValue, "field 'stopDurationValue'", TextView.class);
    target.stopWrapper = Utils.findRequiredViewAsType(source, R.id.stopWrapper, "field 'stopWrapper'", LinearLayout.class);
    target.stopOverText = Utils.findRequiredViewAsType(source, R.id.stopOverText, "field 'stopOverText'", TextView.class);
    target.stopOverExpandedImage = Utils.findRequiredViewAsType(source, R.id.stopOverExpandedImage, "field 'stopOverExpandedImage'", ImageView.class);
    target.stopArrLayout = Utils.findRequiredViewAsType(source, R.id.stopArrLayout, "field 'stopArrLayout'", ConstraintLayout.class);
    target.stopDepartureTime = Utils.findRequiredViewAsType(source, R.id.stopDepartureTime, "field 'stopDepartureTime'", TextView.class);
    target.stopDepartureDate = Utils.findRequiredViewAsType(source, R.id.stopDepartureDate, "field 'stopDepartureDate'", TextView.class);
    target.stopDepImage = Utils.findRequiredViewAsType(source, R.id.stopDepImage, "field 'stopDepImage'", ImageView.class);
    target.departureStopLine = Utils.findRequiredView(source, R.id.departureStopLine, "field 'departureStopLine'");
    target.stopDepartureDateAirportName = Utils.findRequiredViewAsType(source, R.id.stopDepartureDateAirportName, "field 'stopDepartureDateAirportName'", TextView.class);
    target.stopAirlineAndCabinClass = Utils.findRequiredViewAsType(source, R.id.stopAirlineAndCabinClass, "field 'stopAirlineAndCabinClass'", TextView.class);
    target.stopDepLayout = Utils.findRequiredViewAsType(source, R.id.stopDepLayout, "field 'stopDepLayout'", ConstraintLayout.class);
    target.stopArrivalAirportCity = Utils.findRequiredViewAsType(source, R.id.stopArrivalAirportCity, "field 'stopArrivalAirportCity'", TextView.class);
    target.stopDepartureDateAirportCity = Utils.findRequiredViewAsType(source, R.id.stopDepartureDateAirportCity, "field 'stopDepartureDateAirportCity'", TextView.class);
    target.showLessWrapper = Utils.findRequiredViewAsType(source, R.id.showLessWrapper, "field 'showLessWrapper'", LinearLayout.class);
    target.stopOverWrapper = Utils.findRequiredViewAsType(source, R.id.stopOverWrapper, "field 'stopOverWrapper'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target into a local, then clearing the field before nulling the views, makes a
    // repeated call throw instead of clearing twice.
    ExpandedStopsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stopArrivalTime = null;
    target.stopDate = null;
    target.stopArrImage = null;
    target.arrivalStopLine = null;
    target.stopArrivalAirportName = null;
    target.stopDurationText = null;
    target.stopDurationValue = null;
    target.stopWrapper = null;
    target.stopOverText = null;
    target.stopOverExpandedImage = null;
    target.stopArrLayout = null;
    target.stopDepartureTime = null;
    target.stopDepartureDate = null;
    target.stopDepImage = null;
    target.departureStopLine = null;
    target.stopDepartureDateAirportName = null;
    target.stopAirlineAndCabinClass = null;
    target.stopDepLayout = null;
    target.stopArrivalAirportCity = null;
    target.stopDepartureDateAirportCity = null;
    target.showLessWrapper = null;
    target.stopOverWrapper = null;
  }
}
