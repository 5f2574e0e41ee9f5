/*
 * Connects a FerryPassengerSeatingViewHolder to its inflated row. The constructor looks up the
 * departure and arrival sections, the gender spinner, the warning icon and the counter text inside
 * source and stores them on the holder. It then routes the spinner's selection events to the
 * holder's onItemSelected. unbind reverses this by nulling each field and detaching the listener;
 * it may run only once, because a second call finds target null and throws.
 */
package gr.cyvarix.adapters.ferries;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import gr.cyvarix.activities.R;

public class FerrySeatingAdapter$FerryPassengerSeatingViewHolder_ViewBinding implements Unbinder {
  private FerrySeatingAdapter.FerryPassengerSeatingViewHolder target;

  /**
   * Keeps the spinner after the constructor so that unbind can still detach its listener once the
   * holder's own genderField has been nulled.
   */
  private View view2131231166;

  @UiThread
  public FerrySeatingAdapter$FerryPassengerSeatingViewHolder_ViewBinding(
      final FerrySeatingAdapter.FerryPassengerSeatingViewHolder target, View source) {
    this.target = target;

    View view;
    target.departureView = Utils.findRequiredView(source, R.id.departure, "field 'departureView'");
    target.arrivalView = Utils.findRequiredView(source, R.id.arrival, "field 'arrivalView'");
    view = Utils.findRequiredView(source, R.id.genderField, "field 'genderField' and method 'onItemSelected'");
    target.genderField = Utils.castView(view, R.id.genderField, "field 'genderField'", Spinner.class);
    view2131231166 = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View selectedView, int position, long id) {
        // The parent is cast to Spinner before the call; only the position is passed on, and the
        // row view and id are dropped.
        target.onItemSelected(Utils.castParam(parent, "onItemSelected", 0, "onItemSelected", 0, Spinner.class), position);
      }

      // An empty selection is ignored, so clearing the spinner never reaches the holder.
      @Override
      public void onNothingSelected(AdapterView<?> parent) {
      }
    });
    target.genderWarning = Utils.findRequiredViewAsType(source, R.id.genderWarning, "field 'genderWarning'", ImageView.class);
    target.passengerCounter = Utils.findRequiredViewAsType(source, R.id.passengerCounter, "field 'passengerCounter'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FerrySeatingAdapter.FerryPassengerSeatingViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.departureView = null;
    target.arrivalView = null;
    target.genderField = null;
    target.genderWarning = null;
    target.passengerCounter = null;

    ((AdapterView<?>) view2131231166).setOnItemSelectedListener(null);
    view2131231166 = null;
  }
}
