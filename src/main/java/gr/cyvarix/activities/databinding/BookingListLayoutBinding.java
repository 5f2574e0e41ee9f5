/*
 * Gives typed access to the eight views of booking_list_layout: a placeholder block with its icon,
 * texts, separator and search button, and the RecyclerView of results. Instances come from the
 * static inflate and bind factories. These delegate to DataBindingUtil or ViewDataBinding with
 * this layout's id and cast the binding they build. The concrete subclass passes the views to the
 * protected constructor. No variables are declared, so all work with the views goes through these
 * fields.
 */
package gr.cyvarix.activities.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import gr.cyvarix.activities.R;

public abstract class BookingListLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bookingPlaceholder;

  @NonNull
  public final RecyclerView bookingResults;

  @NonNull
  public final ImageView flightIcon;

  @NonNull
  public final TextView noBookings;

  @NonNull
  public final TextView noBookingsDescription;

  @NonNull
  public final TextView placeholderButtonTextView;

  @NonNull
  public final RelativeLayout placeholderSearchButton;

  /**
   * Declared as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View verticalSeparator;

  protected BookingListLayoutBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, LinearLayout bookingPlaceholder, RecyclerView bookingResults,
      ImageView flightIcon, TextView noBookings, TextView noBookingsDescription,
      TextView placeholderButtonTextView, RelativeLayout placeholderSearchButton,
      View verticalSeparator) {
    // localFieldCount sizes the base class's table of observed fields; the subclass passes 0
    // because nothing here is observed.
    super(bindingComponent, root, localFieldCount);
    this.bookingPlaceholder = bookingPlaceholder;
    this.bookingResults = bookingResults;
    this.flightIcon = flightIcon;
    this.noBookings = noBookings;
    this.noBookingsDescription = noBookingsDescription;
    this.placeholderButtonTextView = placeholderButtonTextView;
    this.placeholderSearchButton = placeholderSearchButton;
    this.verticalSeparator = verticalSeparator;
  }

  @NonNull
  public static BookingListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component registered with DataBindingUtil, which is null unless one was
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BookingListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot true the layout is added to root; with false, root is used only for layout
    // parameters.
    return (BookingListLayoutBinding) DataBindingUtil.inflate(inflater, R.layout.booking_list_layout,
        root, attachToRoot, bindingComponent);
  }

  @Nullable
  public static BookingListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BookingListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // With no parent, the root's layout_ attributes are not applied until the caller attaches it.
    return (BookingListLayoutBinding) DataBindingUtil.inflate(inflater, R.layout.booking_list_layout,
        null, false, bindingComponent);
  }

  @NonNull
  public static BookingListLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BookingListLayoutBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Wraps a view already inflated from booking_list_layout.
    return (BookingListLayoutBinding) bind(bindingComponent, view, R.layout.booking_list_layout);
  }
}
