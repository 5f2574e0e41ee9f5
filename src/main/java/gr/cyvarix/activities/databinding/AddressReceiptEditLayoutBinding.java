/*
 * Gives typed access to the eleven views of the address_receipt_edit_layout form, plus one
 * bindable Address variable that fills its text fields. Callers get an instance through the static
 * inflate or bind factories, which delegate to DataBindingUtil or ViewDataBinding and cast the
 * result. The concrete subclass supplies the views through the protected constructor and
 * implements setAddress. The address is kept in mAddress and returned directly by getAddress, so
 * the getter sees a new value as soon as setAddress stores it, even before the views have been
 * rebound.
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
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import gr.cyvarix.activities.R;
import gr.cyvarix.models.user.Address;

public abstract class AddressReceiptEditLayoutBinding extends ViewDataBinding {
  @NonNull
  public final EditText cityField;

  @NonNull
  public final TextInputLayout cityFieldLayout;

  @NonNull
  public final Spinner countryField;

  @NonNull
  public final Button deleteAddressButton;

  @NonNull
  public final RelativeLayout deleteLayout;

  @NonNull
  public final TextView mandatoryField;

  @NonNull
  public final EditText streetField;

  @NonNull
  public final TextInputLayout streetFieldLayout;

  @NonNull
  public final EditText titleField;

  @NonNull
  public final EditText zipCodeField;

  @NonNull
  public final TextInputLayout zipCodeFieldLayout;

  /**
   * Holds the last value passed to setAddress and is null until one is set; the views show its
   * street, city, zip and title after the next rebind.
   */
  @Bindable
  protected Address mAddress;

  protected AddressReceiptEditLayoutBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, EditText cityField, TextInputLayout cityFieldLayout, Spinner countryField,
      Button deleteAddressButton, RelativeLayout deleteLayout, TextView mandatoryField,
      EditText streetField, TextInputLayout streetFieldLayout, EditText titleField,
      EditText zipCodeField, TextInputLayout zipCodeFieldLayout) {
    super(bindingComponent, root, localFieldCount);
    this.cityField = cityField;
    this.cityFieldLayout = cityFieldLayout;
    this.countryField = countryField;
    this.deleteAddressButton = deleteAddressButton;
    this.deleteLayout = deleteLayout;
    this.mandatoryField = mandatoryField;
    this.streetField = streetField;
    this.streetFieldLayout = streetFieldLayout;
    this.titleField = titleField;
    this.zipCodeField = zipCodeField;
    this.zipCodeFieldLayout = zipCodeFieldLayout;
  }

  /**
   * Implemented by the concrete subclass, which stores the value, marks it dirty and schedules a
   * rebind.
   */
  public abstract void setAddress(@Nullable Address address);

  @Nullable
  public Address getAddress() {
    return mAddress;
  }

  @NonNull
  public static AddressReceiptEditLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AddressReceiptEditLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot true the form is added to root; with false, root only supplies layout
    // parameters.
    return (AddressReceiptEditLayoutBinding) DataBindingUtil.inflate(inflater,
        R.layout.address_receipt_edit_layout, root, attachToRoot, bindingComponent);
  }

  @Nullable
  public static AddressReceiptEditLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes the default component registered with DataBindingUtil, which is null unless one was
    // set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AddressReceiptEditLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflated with no parent, so the root's layout_ attributes are dropped until the caller
    // attaches it.
    return (AddressReceiptEditLayoutBinding) DataBindingUtil.inflate(inflater,
        R.layout.address_receipt_edit_layout, null, false, bindingComponent);
  }

  @NonNull
  public static AddressReceiptEditLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AddressReceiptEditLayoutBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Wraps a view already inflated from address_receipt_edit_layout instead of inflating a new
    // one.
    return (AddressReceiptEditLayoutBinding) bind(bindingComponent, view,
        R.layout.address_receipt_edit_layout);
  }
}
