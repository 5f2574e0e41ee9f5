/*
 * Exposes the TabLayout and ViewPager of the address_edit_layout resource, plus an Address
 * variable, through Android data binding. Every static inflate and bind factory resolves that one
 * layout id through DataBindingUtil or ViewDataBinding and casts the result to this abstract type.
 * The concrete subclass supplies setAddress. Callers inflate or bind first, then reach the tabs
 * and pager through the final fields and set or read the address.
 */
package gr.cyvarix.activities.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import gr.cyvarix.models.user.Address;

public abstract class AddressEditLayoutBinding extends ViewDataBinding {
 @NonNull
 public final TabLayout tabs;
 @NonNull
 public final ViewPager viewpager;
 /**
  * Read back by getAddress; whether assigning it updates any view is up to the subclass's
  * setAddress.
  */
 @Bindable
 protected Address mAddress;

 /**
  * Receives views the subclass has already located, so tabs and viewpager are assigned exactly
  * once here.
  */
 protected AddressEditLayoutBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
     , TabLayout tabs, ViewPager viewpager) {
  super(_bindingComponent, _root, _localFieldCount);
  this.tabs = tabs;
  this.viewpager = viewpager;
 }

 public abstract void setAddress(@Nullable Address address);

 @Nullable
 public Address getAddress() {
  return mAddress;
 }

 @NonNull
 public static AddressEditLayoutBinding inflate(@NonNull LayoutInflater inflater,
     @Nullable ViewGroup root, boolean attachToRoot) {
  // Uses the application-wide default component, which is null unless one has been set.
  return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
 }
 @NonNull
 public static AddressEditLayoutBinding inflate(@NonNull LayoutInflater inflater,
     @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
  return (AddressEditLayoutBinding)DataBindingUtil.<AddressEditLayoutBinding>inflate(inflater, gr.cyvarix.activities.R.layout.address_edit_layout, root, attachToRoot, bindingComponent);
 }
 @Nullable
 public static AddressEditLayoutBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, DataBindingUtil.getDefaultComponent());
 }
 @NonNull
 public static AddressEditLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
  // With a null parent and attachToRoot false, the inflated root is not added to any ViewGroup and
  // gets no parent layout params.
  return (AddressEditLayoutBinding)DataBindingUtil.<AddressEditLayoutBinding>inflate(inflater, gr.cyvarix.activities.R.layout.address_edit_layout, null, false, bindingComponent);
 }
 @NonNull
 public static AddressEditLayoutBinding bind(@NonNull View view) {
  return bind(view, DataBindingUtil.getDefaultComponent());
 }
 @NonNull
 public static AddressEditLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
  // Wraps a view already inflated from this layout instead of inflating a new one.
  return (AddressEditLayoutBinding)bind(bindingComponent, view, gr.cyvarix.activities.R.layout.address_edit_layout);
 }
}
