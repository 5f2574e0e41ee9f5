/*
 * Exposes the views of address_list_layout through Android data binding: a floating add button, a
 * placeholder LinearLayout, two TextViews and a RecyclerView for results. No variable is declared,
 * so the binding carries views only and writes no data into them. Every static inflate and bind
 * factory resolves the same layout id through DataBindingUtil or ViewDataBinding and casts the
 * result to this type. Callers inflate or bind once, then use the final fields.
 */
package gr.cyvarix.activities.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class AddressListLayoutBinding extends ViewDataBinding {
 @NonNull
 public final FloatingActionButton addAddress;
 @NonNull
 public final LinearLayout addressPlaceholder;
 @NonNull
 public final RecyclerView addressResults;
 @NonNull
 public final TextView fasterBooking;
 @NonNull
 public final TextView storeAddress;

 /**
  * Parameters follow the alphabetical order of the field names, so a subclass must pass the views
  * in exactly this sequence; the two TextViews could be swapped without a compile error.
  */
 protected AddressListLayoutBinding(DataBindingComponent _bindingComponent, View _root,
     int _localFieldCount, FloatingActionButton addAddress, LinearLayout addressPlaceholder,
     RecyclerView addressResults, TextView fasterBooking, TextView storeAddress) {
  super(_bindingComponent, _root, _localFieldCount);
  this.addAddress = addAddress;
  this.addressPlaceholder = addressPlaceholder;
  this.addressResults = addressResults;
  this.fasterBooking = fasterBooking;
  this.storeAddress = storeAddress;
 }

 @NonNull
 public static AddressListLayoutBinding inflate(@NonNull LayoutInflater inflater,
     @Nullable ViewGroup root, boolean attachToRoot) {
  // Delegates with the default component, which is null unless one has been set.
  return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
 }
 @NonNull
 public static AddressListLayoutBinding inflate(@NonNull LayoutInflater inflater,
     @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
  // When attachToRoot is true the inflated list screen is added to root; otherwise root only
  // supplies layout params.
  return (AddressListLayoutBinding)DataBindingUtil.<AddressListLayoutBinding>inflate(inflater, gr.cyvarix.activities.R.layout.address_list_layout, root, attachToRoot, bindingComponent);
 }
 @Nullable
 public static AddressListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, DataBindingUtil.getDefaultComponent());
 }
 @NonNull
 public static AddressListLayoutBinding inflate(@NonNull LayoutInflater inflater,
     @Nullable DataBindingComponent bindingComponent) {
  // With no parent, the root is attached nowhere and gets no parent layout params.
  return (AddressListLayoutBinding)DataBindingUtil.<AddressListLayoutBinding>inflate(inflater, gr.cyvarix.activities.R.layout.address_list_layout, null, false, bindingComponent);
 }
 @NonNull
 public static AddressListLayoutBinding bind(@NonNull View view) {
  return bind(view, DataBindingUtil.getDefaultComponent());
 }
 @NonNull
 public static AddressListLayoutBinding bind(@NonNull View view,
     @Nullable DataBindingComponent bindingComponent) {
  // Wraps a view already inflated from address_list_layout instead of inflating a new one.
  return (AddressListLayoutBinding)bind(bindingComponent, view, gr.cyvarix.activities.R.layout.address_list_layout);
 }
}
