/*
 * Connects ResultListActivity's annotated fields to the views in its layout and routes clicks to
 * onFilterClick, onSortMenuClicked and onCalendarClicked. Every lookup is required: a missing id
 * or a view of the wrong type throws at bind time and names the field or method in its message.
 * The three clickable views are kept in fields so unbind can remove their listeners. unbind sets
 * every bound field to null and can run only once; a second call throws IllegalStateException. The
 * target reference lives from the constructor until unbind.
 */
package gr.cyvarix.activities.trips;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import gr.cyvarix.activities.R;

public class ResultListActivity_ViewBinding implements Unbinder {
  private ResultListActivity target;

  private View view2131230870;

  private View view2131231092;

  private View view2131231632;

  @UiThread
  public ResultListActivity_ViewBinding(ResultListActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResultListActivity_ViewBinding(final ResultListActivity target, View source) {
    this.target = target;

    View view;
    // The filter button is looked up once and serves as both the bound field and the click target.
    view = Utils.findRequiredView(source, R.id.filterImageButton, "field 'fabFilter' and method 'onFilterClick'");
    target.fabFilter = Utils.castView(view, R.id.filterImageButton, "field 'fabFilter'", FloatingActionButton.class);
    view2131231092 = view;
    // The debouncing listener drops repeat taps that arrive before it re-enables itself, so a
    // double tap does not open the filter screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFilterClick();
      }
    });
    target.rvResults = Utils.findRequiredViewAsType(source, R.id.rvResults, "field 'rvResults'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.sortButton, "field 'sortButton' and method 'onSortMenuClicked'");
    target.sortButton = Utils.castView(view, R.id.sortButton, "field 'sortButton'", ImageView.class);
    view2131231632 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSortMenuClicked();
      }
    });
    target.discountLayout = Utils.findRequiredViewAsType(source, R.id.discountLayout, "field 'discountLayout'", ConstraintLayout.class);
    target.sortButtonTopAnchor = Utils.findRequiredViewAsType(source, R.id.sortButtonTopAnchor, "field 'sortButtonTopAnchor'", RelativeLayout.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.clContainer, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.toolbarItinerary = Utils.findRequiredViewAsType(source, R.id.topBarItinerary, "field 'toolbarItinerary'", TextView.class);
    target.toolbarDates = Utils.findRequiredViewAsType(source, R.id.topBarItineraryDates, "field 'toolbarDates'", TextView.class);
    target.toolbarPax = Utils.findRequiredViewAsType(source, R.id.topBarItineraryPax, "field 'toolbarPax'", TextView.class);
    // The calendar button has a handler but no bound field, so view2131230870 is its only
    // reference here.
    view = Utils.findRequiredView(source, R.id.calendarSearchButton, "method 'onCalendarClicked'");
    view2131230870 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCalendarClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ResultListActivity target = this.target;
    // Clearing target first makes any later unbind call fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fabFilter = null;
    target.rvResults = null;
    target.sortButton = null;
    target.discountLayout = null;
    target.sortButtonTopAnchor = null;
    target.coordinatorLayout = null;
    target.toolbarItinerary = null;
    target.toolbarDates = null;
    target.toolbarPax = null;

    // Removing the listeners releases the handlers, which each hold a reference to the activity.
    view2131231092.setOnClickListener(null);
    view2131231092 = null;
    view2131231632.setOnClickListener(null);
    view2131231632 = null;
    view2131230870.setOnClickListener(null);
    view2131230870 = null;
  }
}
