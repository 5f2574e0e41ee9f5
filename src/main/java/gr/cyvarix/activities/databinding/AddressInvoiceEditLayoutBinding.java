/*
 * Gives typed access to the invoice address form in address_invoice_edit_layout: its text inputs,
 * their TextInputLayout containers, spinners, holder layouts and the delete button, plus an
 * Address variable. The inflate and bind factories resolve the layout through DataBindingUtil or
 * ViewDataBinding and cast the result to this type. The subclass implements setAddress and copies
 * address strings into the EditText fields. Nothing in this binding copies user edits back into
 * the address.
 */
package gr.cyvarix.activities.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import gr.cyvarix.models.user.Address;

public abstract class AddressInvoiceEditLayoutBinding extends ViewDataBinding {
 @NonNull
 public final EditText cityField;
 @NonNull
 public final TextInputLayout cityFieldLayout;
 @NonNull
 public final EditText companyNameField;
 @NonNull
 public final TextInputLayout companyNameFieldLayout;
 @NonNull
 public final Spinner companyOccupationField;
 @NonNull
 public final Spinner countryField;
 @NonNull
 public final Button deleteAddressButton;
 @NonNull
 public final RelativeLayout deleteLayout;
 @NonNull
 public final TextView mandatoryField;
 @NonNull
 public final LinearLayout occupationLayout;
 @NonNull
 public final EditText streetField;
 @NonNull
 public final TextInputLayout streetFieldLayout;
 /**
  * taxField is a Spinner, while taxTextField is a free-text EditText; the subclass fills only
  * taxTextField, from the address's tax office.
  */
 @NonNull
 public final Spinner taxField;
 @NonNull
 public final LinearLayout taxLayout;
 @NonNull
 public final EditText taxTextField;
 @NonNull
 public final TextInputLayout taxTextFieldLayout;
 @NonNull
 public final LinearLayout taxTextLayout;
 @NonNull
 public final EditText titleField;
 @NonNull
 public final EditText vatIdField;
 @NonNull
 public final TextInputLayout vatIdFieldLayout;
 @NonNull
 public final EditText zipCodeField;
 @NonNull
 public final TextInputLayout zipCodeFieldLayout;
 /**
  * Source of the text shown in the form's EditText fields; set through setAddress and returned
  * unchanged by getAddress.
  */
 @Bindable
 protected Address mAddress;

 /**
  * Parameters follow the alphabetical order of the field names, so the subclass must pass views in
  * exactly this sequence; swapping two views of the same type would still compile but bind the
  * wrong widget.
  */
 protected AddressInvoiceEditLayoutBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
     , EditText cityField, TextInputLayout cityFieldLayout, EditText companyNameField
     , TextInputLayout companyNameFieldLayout, Spinner companyOccupationField, Spinner countryField
     , Button deleteAddressButton, RelativeLayout deleteLayout, TextView mandatoryField
     , LinearLayout occupationLayout, EditText streetField, TextInputLayout streetFieldLayout
     , Spinner taxField, LinearLayout taxLayout, EditText taxTextField, TextInputLayout taxTextFieldLayout
     , LinearLayout taxTextLayout, EditText titleField, EditText vatIdField
     , TextInputLayout vatIdFieldLayout, EditText zipCodeField, TextInputLayout zipCodeFieldLayout
     ) {
  // _localFieldCount sizes the parent's table of observed objects; the subclass passes 0 because
  // it observes none.
  super(_bindingComponent, _root, _localFieldCount);
  this.cityField = cityField;
  this.cityFieldLayout = cityFieldLayout;
  this.companyNameField = companyNameField;
  this.companyNameFieldLayout = companyNameFieldLayout;
  this.companyOccupationField = companyOccupationField;
  this.countryField = countryField;
  this.deleteAddressButton = deleteAddressButton;
  this.deleteLayout = deleteLayout;
  this.mandatoryField = mandatoryField;
  this.occupationLayout = occupationLayout;
  this.streetField = streetField;
  this.streetFieldLayout = streetFieldLayout;
  this.taxField = taxField;
  this.taxLayout = taxLayout;
  this.taxTextField = taxTextField;
  this.taxTextFieldLayout = taxTextFieldLayout;
  this.taxTextLayout = taxTextLayout;
  this.titleField = titleField;
  this.vatIdField = vatIdField;
  this.vatIdFieldLayout = vatIdFieldLayout;
  this.zipCodeField = zipCodeField;
  this.zipCodeFieldLayout = zipCodeFieldLayout;
 }

 public abstract void setAddress(@Nullable Address address);

 @Nullable
 public Address getAddress() {
  // Returns the last value given to setAddress, or null if none was set.
  return mAddress;
 }

 @NonNull
 public static AddressInvoiceEditLayoutBinding inflate(@NonNull LayoutInflater inflater,
     @Nullable ViewGroup root, boolean attachToRoot) {
  // Delegates with the default component, which is null unless one has been set.
  return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
 }
 @NonNull
 public static AddressInvoiceEditLayoutBinding inflate(@NonNull LayoutInflater inflater,
     @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
  // When attachToRoot is true the inflated form is added to root; otherwise root only supplies
  // layout params.
  return (AddressInvoiceEditLayoutBinding)DataBindingUtil.<AddressInvoiceEditLayoutBinding>inflate(inflater, gr.cyvarix.activities.R.layout.address_invoice_edit_layout, root, attachToRoot, bindingComponent);
 }
 @Nullable
 public static AddressInvoiceEditLayoutBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, DataBindingUtil.getDefaultComponent());
 }
 @NonNull
 public static AddressInvoiceEditLayoutBinding inflate(@NonNull LayoutInflater inflater,
     @Nullable DataBindingComponent bindingComponent) {
  // With no parent the inflated root gets no parent layout params and is attached nowhere.
  return (AddressInvoiceEditLayoutBinding)DataBindingUtil.<AddressInvoiceEditLayoutBinding>inflate(inflater, gr.cyvarix.activities.R.layout.address_invoice_edit_layout, null, false, bindingComponent);
 }
 @NonNull
 public static AddressInvoiceEditLayoutBinding bind(@NonNull View view) {
  return bind(view, DataBindingUtil.getDefaultComponent());
 }
 @NonNull
 public static AddressInvoiceEditLayoutBinding bind(@NonNull View view,
     @Nullable DataBindingComponent bindingComponent) {
  // Wraps an already inflated view of this layout; the view must come from
  // address_invoice_edit_layout for the slot lookup to match.
  return (AddressInvoiceEditLayoutBinding)bind(bindingComponent, view, gr.cyvarix.activities.R.layout.address_invoice_edit_layout);
 }
}
