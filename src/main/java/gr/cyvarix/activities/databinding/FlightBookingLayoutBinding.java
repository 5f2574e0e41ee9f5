/*
 * Gives typed access to the floating action button, TabLayout and ViewPager of
 * flight_booking_layout, with static factories that either inflate the layout or wrap a view
 * already inflated from it. Each factory passes the layout id to DataBindingUtil or
 * ViewDataBinding, which builds the concrete binding, and casts the result to this type. That
 * subclass hands the three views to the protected constructor. The class declares no variables, so
 * the fields are its whole interface.
 */
package gr.cyvarix.activities.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import gr.cyvarix.activities.R;

public abstract class FlightBookingLayoutBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton addBooking;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final ViewPager viewpager;

  protected FlightBookingLayoutBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, FloatingActionButton addBooking, TabLayout tabs, ViewPager viewpager) {
    // localFieldCount sizes the base class's table of observed fields.
    super(bindingComponent, root, localFieldCount);
    this.addBooking = addBooking;
    this.tabs = tabs;
    this.viewpager = viewpager;
  }

  @NonNull
  public static FlightBookingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component registered with DataBindingUtil, which is null unless one was
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FlightBookingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot true the layout is added to root; with false, root is used only for layout
    // parameters.
    return (FlightBookingLayoutBinding) DataBindingUtil.inflate(inflater, R.layout.flight_booking_layout,
        root, attachToRoot, bindingComponent);
  }

  @Nullable
  public static FlightBookingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FlightBookingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // With no parent, the root's layout_ attributes are ignored.
    return (FlightBookingLayoutBinding) DataBindingUtil.inflate(inflater, R.layout.flight_booking_layout,
        null, false, bindingComponent);
  }

  @NonNull
  public static FlightBookingLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FlightBookingLayoutBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (FlightBookingLayoutBinding) bind(bindingComponent, view, R.layout.flight_booking_layout);
  }
}
