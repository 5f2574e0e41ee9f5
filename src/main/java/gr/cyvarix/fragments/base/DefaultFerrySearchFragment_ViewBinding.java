/*
 * Binds DefaultFerrySearchFragment's views with ButterKnife and routes their clicks back to the
 * fragment. The constructor looks up each required view in source, stores it in the fragment's
 * field, and for clickable views attaches a debounced listener that calls a fragment method. Each
 * clickable view is also kept in a view field here so unbind can later detach its listener. unbind
 * clears all fragment fields and listeners, and it may run only once per binding. The two airport
 * fields share openDestinationActivity, and each minus/plus pair shares one update method, so the
 * handlers get the clicked view to tell them apart.
 */
package gr.cyvarix.fragments.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import gr.cyvarix.activities.R;

public class DefaultFerrySearchFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks this binding as already cleared.
   */
  private DefaultFerrySearchFragment target;

  /**
   * Each of these view fields holds one clickable view with a listener, kept only so unbind can
   * remove that listener.
   */
  private View view2131231377;

  private View view2131231215;

  private View view2131231183;

  private View view2131231334;

  private View view2131231475;

  private View view2131231335;

  private View view2131231476;

  private View view2131231579;

  @UiThread
  public DefaultFerrySearchFragment_ViewBinding(final DefaultFerrySearchFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description text if the id is absent from source, so every
    // bound id must exist in the inflated layout.
    view = Utils.findRequiredView(source, R.id.obAirportTextView, "field 'obAirportTextView' and method 'openDestinationActivity'");
    target.obAirportTextView = Utils.castView(view, R.id.obAirportTextView, "field 'obAirportTextView'", TextView.class);
    view2131231377 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap triggers the handler
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is passed on because the origin and destination fields both use this
        // handler.
        target.openDestinationActivity(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.invertAirportButton, "field 'invertAirportButton' and method 'invertDestinations'");
    target.invertAirportButton = Utils.castView(view, R.id.invertAirportButton, "field 'invertAirportButton'", ImageButton.class);
    view2131231215 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.invertDestinations();
      }
    });
    view = Utils.findRequiredView(source, R.id.ibAirportTextView, "field 'ibAirportTextView' and method 'openDestinationActivity'");
    target.ibAirportTextView = Utils.castView(view, R.id.ibAirportTextView, "field 'ibAirportTextView'", TextView.class);
    view2131231183 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.openDestinationActivity(clicked);
      }
    });
    // Views with no click handler are found and cast in one call and are not kept here, since
    // unbind has no listener to remove from them.
    target.secondCardView = Utils.findRequiredViewAsType(source, R.id.second_card_view, "field 'secondCardView'", CardView.class);
    target.passengerImage = Utils.findRequiredViewAsType(source, R.id.passengerImage, "field 'passengerImage'", ImageView.class);
    target.passengerTextView = Utils.findRequiredViewAsType(source, R.id.passengerTextView, "field 'passengerTextView'", TextView.class);
    // Minus and plus both call updatePassengers; the fragment chooses decrement or increment from
    // the clicked view.
    view = Utils.findRequiredView(source, R.id.minusPassengerIcon, "field 'minusPassengerIcon' and method 'updatePassengers'");
    target.minusPassengerIcon = Utils.castView(view, R.id.minusPassengerIcon, "field 'minusPassengerIcon'", ImageButton.class);
    view2131231334 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.updatePassengers(clicked);
      }
    });
    target.passengerCount = Utils.findRequiredViewAsType(source, R.id.passengerCount, "field 'passengerCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.plusPassengerIcon, "field 'plusPassengerIcon' and method 'updatePassengers'");
    target.plusPassengerIcon = Utils.castView(view, R.id.plusPassengerIcon, "field 'plusPassengerIcon'", ImageButton.class);
    view2131231475 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.updatePassengers(clicked);
      }
    });
    target.vehicleImage = Utils.findRequiredViewAsType(source, R.id.vehicleImage, "field 'vehicleImage'", ImageView.class);
    target.vehicleTextView = Utils.findRequiredViewAsType(source, R.id.vehicleTextView, "field 'vehicleTextView'", TextView.class);
    // The vehicle buttons follow the same shared-handler pattern as the passenger buttons, calling
    // updateVehicles.
    view = Utils.findRequiredView(source, R.id.minusVehicleIcon, "field 'minusVehicleIcon' and method 'updateVehicles'");
    target.minusVehicleIcon = Utils.castView(view, R.id.minusVehicleIcon, "field 'minusVehicleIcon'", ImageButton.class);
    view2131231335 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.updateVehicles(clicked);
      }
    });
    target.vehicleCount = Utils.findRequiredViewAsType(source, R.id.vehicleCount, "field 'vehicleCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.plusVehicleIcon, "field 'plusVehicleIcon' and method 'updateVehicles'");
    target.plusVehicleIcon = Utils.castView(view, R.id.plusVehicleIcon, "field 'plusVehicleIcon'", ImageButton.class);
    view2131231476 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.updateVehicles(clicked);
      }
    });
    target.thirdCardViewCardView = Utils.findRequiredViewAsType(source, R.id.third_card_view_card_view, "field 'thirdCardViewCardView'", CardView.class);
    // The search button passes the clicked view to searchFerries like the other handlers.
    view = Utils.findRequiredView(source, R.id.searchButton, "field 'searchButton' and method 'searchFerries'");
    target.searchButton = Utils.castView(view, R.id.searchButton, "field 'searchButton'", Button.class);
    view2131231579 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.searchFerries(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and the field nulled first, so a second unbind call hits the
    // null check and throws instead of touching cleared views.
    DefaultFerrySearchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields drops its references to views that belong to the old layout.
    target.obAirportTextView = null;
    target.invertAirportButton = null;
    target.ibAirportTextView = null;
    target.secondCardView = null;
    target.passengerImage = null;
    target.passengerTextView = null;
    target.minusPassengerIcon = null;
    target.passengerCount = null;
    target.plusPassengerIcon = null;
    target.vehicleImage = null;
    target.vehicleTextView = null;
    target.minusVehicleIcon = null;
    target.vehicleCount = null;
    target.plusVehicleIcon = null;
    target.thirdCardViewCardView = null;
    target.searchButton = null;

    // Removing each listener matters because the anonymous listeners capture target and would
    // otherwise keep the fragment reachable from its views.
    view2131231377.setOnClickListener(null);
    view2131231377 = null;
    view2131231215.setOnClickListener(null);
    view2131231215 = null;
    view2131231183.setOnClickListener(null);
    view2131231183 = null;
    view2131231334.setOnClickListener(null);
    view2131231334 = null;
    view2131231475.setOnClickListener(null);
    view2131231475 = null;
    view2131231335.setOnClickListener(null);
    view2131231335 = null;
    view2131231476.setOnClickListener(null);
    view2131231476 = null;
    view2131231579.setOnClickListener(null);
    view2131231579 = null;
  }
}
