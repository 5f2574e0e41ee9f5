/*
 * Binds and unbinds the twenty-seven view fields of FerryLegViewHolder against the leg row.
 * ButterKnife.bind(this, view) in that holder's constructor finds this class by name and runs the
 * constructor. The constructor looks up each field by ID, failing with IllegalStateException when
 * a view is missing or of the wrong type. unbind clears every field in turn and may run only once.
 * Unlike AlertLegViewHolder_ViewBinding it has no parent binding, so it covers only the fields
 * FerryLegViewHolder itself declares and leaves its context field untouched.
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
import butterknife.internal.Utils;

import gr.cyvarix.activities.R;

public class FerryLegViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and the first unbind; null afterwards.
   */
  private FerryLegViewHolder target;

  /**
   * Must run on the main thread; source is the inflated leg row passed to the holder.
   */
  @UiThread
  public FerryLegViewHolder_ViewBinding(FerryLegViewHolder target, View source) {
    this.target = target;

    // The quoted field name is used only in the exception message when the lookup or the cast
    // fails.
    target.itinerary = Utils.findRequiredViewAsType(source, R.id.itinerary, "field 'itinerary'", TextView.class);
    target.durationText = Utils.findRequiredViewAsType(source, R.id.durationText, "field 'durationText'", TextView.class);
    target.durationValue = Utils.findRequiredViewAsType(source, R.id.durationValue, "field 'durationValue'", TextView.class);
    target.separatorText = Utils.findRequiredViewAsType(source, R.id.separatorText, "field 'separatorText'", TextView.class);
    target.stopsText = Utils.findRequiredViewAsType(source, R.id.stopsText, "field 'stopsText'", TextView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", RelativeLayout.class);
    target.departureTime = Utils.findRequiredViewAsType(source, R.id.departureTime, "field 'departureTime'", TextView.class);
    target.departureDate = Utils.findRequiredViewAsType(source, R.id.departureDate, "field 'departureDate'", TextView.class);
    target.departureImage = Utils.findRequiredViewAsType(source, R.id.departureImage, "field 'departureImage'", ImageView.class);
    // depLine and arrLine are bound as plain Views since init only sets their background colour.
    target.depLine = Utils.findRequiredView(source, R.id.depLine, "field 'depLine'");
    target.departureDestination = Utils.findRequiredViewAsType(source, R.id.departureDestination, "field 'departureDestination'", TextView.class);
    target.departureCarrierName = Utils.findRequiredViewAsType(source, R.id.departureCarrierName, "field 'departureCarrierName'", TextView.class);
    target.departureCarrierVesselName = Utils.findRequiredViewAsType(source, R.id.departureCarrierVesselName, "field 'departureCarrierVesselName'", TextView.class);
    target.shipDetails = Utils.findRequiredViewAsType(source, R.id.shipDetails, "field 'shipDetails'", TextView.class);
    target.duration = Utils.findRequiredViewAsType(source, R.id.duration, "field 'duration'", TextView.class);
    target.stopsList = Utils.findRequiredViewAsType(source, R.id.stopsList, "field 'stopsList'", LinearLayout.class);
    target.stopsLayout = Utils.findRequiredViewAsType(source, R.id.stopsLayout, "field 'stopsLayout'", LinearLayout.class);
    target.stopsListExpanded = Utils.findRequiredViewAsType(source, R.id.stopsListExpanded, "field 'stopsListExpanded'", LinearLayout.class);
    target.stopsLayoutExpanded = Utils.findRequiredViewAsType(source, R.id.stopsLayoutExpanded, "field 'stopsLayoutExpanded'", LinearLayout.class);
    target.arrivalTime = Utils.findRequiredViewAsType(source, R.id.arrivalTime, "field 'arrivalTime'", TextView.class);
    target.arrivalDate = Utils.findRequiredViewAsType(source, R.id.arrivalDate, "field 'arrivalDate'", TextView.class);
    target.arrivalImage = Utils.findRequiredViewAsType(source, R.id.arrivalImage, "field 'arrivalImage'", ImageView.class);
    target.arrLine = Utils.findRequiredView(source, R.id.arrLine, "field 'arrLine'");
    target.arrivalDestination = Utils.findRequiredViewAsType(source, R.id.arrivalDestination, "field 'arrivalDestination'", TextView.class);
    target.arrivalCardView = Utils.findRequiredViewAsType(source, R.id.arrivalCardView, "field 'arrivalCardView'", ConstraintLayout.class);
    target.subSection = Utils.findRequiredViewAsType(source, R.id.subSection, "field 'subSection'", LinearLayout.class);
    // Each container ID must exist in the row layout, or constructing the holder fails.
    target.legSection = Utils.findRequiredViewAsType(source, R.id.legSection, "field 'legSection'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target before the fields makes a second call hit the IllegalStateException above
    // rather than run again.
    FerryLegViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the holder outlive the row without keeping its views reachable from
    // it.
    target.itinerary = null;
    target.durationText = null;
    target.durationValue = null;
    target.separatorText = null;
    target.stopsText = null;
    target.header = null;
    target.departureTime = null;
    target.departureDate = null;
    target.departureImage = null;
    target.depLine = null;
    target.departureDestination = null;
    target.departureCarrierName = null;
    target.departureCarrierVesselName = null;
    target.shipDetails = null;
    target.duration = null;
    target.stopsList = null;
    target.stopsLayout = null;
    target.stopsListExpanded = null;
    target.stopsLayoutExpanded = null;
    target.arrivalTime = null;
    target.arrivalDate = null;
    target.arrivalImage = null;
    target.arrLine = null;
    target.arrivalDestination = null;
    target.arrivalCardView = null;
    target.subSection = null;
    target.legSection = null;
  }
}
