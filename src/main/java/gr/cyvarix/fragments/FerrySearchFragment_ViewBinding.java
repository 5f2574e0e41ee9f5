/*
 * Binds the ferry search form's date fields, return-date delete button and destination icon into
 * the fragment after the base ferry binding, and wires date, delete, passenger and vehicle clicks
 * to the fragment's handlers. Every lookup here is required, so a layout missing any of these
 * views fails at bind time. Unbind clears the fragment fields and listeners before delegating to
 * the base unbind.
 */
package gr.cyvarix.fragments;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import gr.cyvarix.activities.R;
import gr.cyvarix.fragments.base.DefaultFerrySearchFragment_ViewBinding;

public class FerrySearchFragment_ViewBinding extends DefaultFerrySearchFragment_ViewBinding {
  private FerrySearchFragment target;

  /**
   * Each of these fields keeps a view that received a click listener, so unbind can remove that
   * listener.
   */
  private View view2131231383;

  private View view2131231189;

  private View view2131230981;

  private View view2131231334;

  private View view2131231475;

  private View view2131231335;

  private View view2131231476;

  @UiThread
  public FerrySearchFragment_ViewBinding(final FerrySearchFragment target, View source) {
    // The base binding runs first so the fields it declares exist before the subclass ones are
    // set.
    super(target, source);

    this.target = target;

    View view;
    // One lookup serves both the field and the click binding, so the view is fetched once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.obDateTextView, "field 'obDateTextView' and method 'showDatePicker'");
    target.obDateTextView = Utils.castView(view, R.id.obDateTextView, "field 'obDateTextView'", TextView.class);
    view2131231383 = view;
    // The debouncing listener suppresses rapid repeat clicks before calling showDatePicker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDatePicker(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibDateTextView, "field 'ibDateTextView' and method 'showDatePicker'");
    target.ibDateTextView = Utils.castView(view, R.id.ibDateTextView, "field 'ibDateTextView'", TextView.class);
    view2131231189 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDatePicker(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.deleteIbDateButtonImage, "field 'deleteIbDateButtonImage' and method 'removeIbDate'");
    target.deleteIbDateButtonImage = Utils.castView(view, R.id.deleteIbDateButtonImage, "field 'deleteIbDateButtonImage'", ImageView.class);
    view2131230981 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.removeIbDate(p0);
      }
    });
    // The icon is bound as a field only and gets no listener.
    target.destinationIcon = Utils.findRequiredViewAsType(source, R.id.destinationIcon, "field 'destinationIcon'", ImageView.class);
    // Minus and plus both call updatePassengers, which chooses a direction from the view id.
    view = Utils.findRequiredView(source, R.id.minusPassengerIcon, "method 'updatePassengers'");
    view2131231334 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updatePassengers(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.plusPassengerIcon, "method 'updatePassengers'");
    view2131231475 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updatePassengers(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.minusVehicleIcon, "method 'updateVehicles'");
    view2131231335 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateVehicles(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.plusVehicleIcon, "method 'updateVehicles'");
    view2131231476 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateVehicles(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FerrySearchFragment target = this.target;
    // A second unbind throws because the target reference was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.obDateTextView = null;
    target.ibDateTextView = null;
    target.deleteIbDateButtonImage = null;
    target.destinationIcon = null;

    // No null checks are needed, since every one of these views was required at bind time.
    view2131231383.setOnClickListener(null);
    view2131231383 = null;
    view2131231189.setOnClickListener(null);
    view2131231189 = null;
    view2131230981.setOnClickListener(null);
    view2131230981 = null;
    view2131231334.setOnClickListener(null);
    view2131231334 = null;
    view2131231475.setOnClickListener(null);
    view2131231475 = null;
    view2131231335.setOnClickListener(null);
    view2131231335 = null;
    view2131231476.setOnClickListener(null);
    view2131231476 = null;

    // The base unbind runs last, after this class has cleared its own fields and listeners.
    super.unbind();
  }
}
