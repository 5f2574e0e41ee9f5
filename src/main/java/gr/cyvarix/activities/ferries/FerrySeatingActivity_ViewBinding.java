/*
 * Connects a FerrySeatingActivity to its layout with ButterKnife. The parent binding runs first;
 * then this one looks up six views by id, stores them in the activity's fields, and routes clicks
 * on the continue button and back icon to the activity's handlers. unbind reverses this, clearing
 * fields and listeners before handing over to the parent, and may run only once.
 */
package gr.cyvarix.activities.ferries;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.swipe.widget.StickyNestedScrollView;

import gr.cyvarix.activities.R;
import gr.cyvarix.views.ferries.CheckAvailabilityButton;

public class FerrySeatingActivity_ViewBinding extends FerryResultsSeatingCommon_ViewBinding {
  private FerrySeatingActivity target;

  private View view7f0900b4;

  private View view7f0900a2;

  @UiThread
  public FerrySeatingActivity_ViewBinding(FerrySeatingActivity target) {
    // The window's decor view is the search root, so every id below must exist somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FerrySeatingActivity_ViewBinding(final FerrySeatingActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.departureView = Utils.findRequiredView(source, R.id.departureSeating, "field 'departureView'");
    target.arrivalView = Utils.findRequiredView(source, R.id.arrivalSeating, "field 'arrivalView'");
    target.passengerAndVehicles = Utils.findRequiredViewAsType(source, R.id.passengerAndVehicles, "field 'passengerAndVehicles'", RecyclerView.class);
    target.ferrySeatingRoot = Utils.findRequiredViewAsType(source, R.id.ferrySeatingRoot, "field 'ferrySeatingRoot'", LinearLayout.class);
    // One lookup serves both the field and the click handler; castView then checks that the view
    // really is a CheckAvailabilityButton.
    view = Utils.findRequiredView(source, R.id.continueButton, "field 'continueButton' and method 'onContinuePressed'");
    target.continueButton = Utils.castView(view, R.id.continueButton, "field 'continueButton'", CheckAvailabilityButton.class);
    view7f0900b4 = view;
    // A debouncing listener ignores a second tap that arrives before the first is handled, so
    // onContinuePressed is not run twice by a quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContinuePressed(p0);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", StickyNestedScrollView.class);
    // The back icon has no field in the activity; it is bound only for its click.
    view = Utils.findRequiredView(source, R.id.navBackIcon, "method 'onBackPressed'");
    view7f0900a2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPressed(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FerrySeatingActivity target = this.target;
    // The first unbind nulls target, so a second call fails here instead of clearing the views
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.departureView = null;
    target.arrivalView = null;
    target.passengerAndVehicles = null;
    target.ferrySeatingRoot = null;
    target.continueButton = null;
    target.scrollView = null;

    // The anonymous listeners capture target, so they are detached too; otherwise the views would
    // keep the unbound activity reachable.
    view7f0900b4.setOnClickListener(null);
    view7f0900b4 = null;
    view7f0900a2.setOnClickListener(null);
    view7f0900a2 = null;

    // The parent clears its own bindings last, after this level's views are released.
    super.unbind();
  }
}
