/*
 * Connects views in the activity's layout to its fields and its buy button click, after the parent
 * binding has bound the shared views. The constructors run on the UI thread, and the root is
 * either a given view or the window's decor view. unbind clears this level's references and
 * listener and then calls the parent's unbind. A second call to unbind throws.
 */
package gr.cyvarix.activities.trips;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import gr.cyvarix.activities.R;

public class FavouriteTripDetailsActivity_ViewBinding extends BaseTripDetailsActivity_ViewBinding {
  private FavouriteTripDetailsActivity target;

  /**
   * Holds the buy button so unbind can detach its click listener.
   */
  private View view2131230859;

  @UiThread
  public FavouriteTripDetailsActivity_ViewBinding(FavouriteTripDetailsActivity target) {
    // With no root given, the whole window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FavouriteTripDetailsActivity_ViewBinding(final FavouriteTripDetailsActivity target,
      View source) {
    // The parent binds its fields first. This constructor only adds the ones declared on the
    // favourite activity.
    super(target, source);

    this.target = target;

    View view;
    // A required lookup throws if the id is not found. The quoted text names the field in that
    // error.
    target.lastSeats = Utils.findRequiredView(source, R.id.lastSeats, "field 'lastSeats'");
    target.seatsText = Utils.findRequiredViewAsType(source, R.id.seatsText, "field 'seatsText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.buyButton, "method 'checkAvailability'");
    view2131230859 = view;
    // The debouncing listener ignores clicks that come too close to one another, so one tap starts
    // at most one availability check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkAvailability();
      }
    });
  }

  @Override
  public void unbind() {
    FavouriteTripDetailsActivity target = this.target;
    // Clearing only once is enforced, because target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lastSeats = null;
    target.seatsText = null;

    // Detaches the click listener so the view no longer points at the activity.
    view2131230859.setOnClickListener(null);
    view2131230859 = null;

    // Parent references are cleared after this level's.
    super.unbind();
  }
}
