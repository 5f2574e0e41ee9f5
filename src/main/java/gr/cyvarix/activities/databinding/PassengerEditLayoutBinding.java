/*
 * Exposes the views of passenger_edit_layout as final fields, together with the Passenger whose
 * data fills them. The binding subclass finds the views and passes them through the constructor,
 * and it implements setPassenger. getPassenger reads back the stored value. Static inflate and
 * bind overloads create the binding, and those without a DataBindingComponent fall back to
 * DataBindingUtil's default component.
 */
package gr.cyvarix.activities.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import gr.cyvarix.activities.R;
import gr.cyvarix.models.user.Passenger;

/**
 * Typed handle on the views of R.layout.passenger_edit_layout, plus the bindable Passenger that
 * fills its name, phone, e-mail and frequent flyer fields.
 */
public abstract class PassengerEditLayoutBinding extends ViewDataBinding {
  @NonNull
  public final EditText birthField;

  @NonNull
  public final TextInputLayout birthFieldLayout;

  @NonNull
  public final RelativeLayout deleteLayout;

  @NonNull
  public final Button deletePassengerButton;

  @NonNull
  public final EditText emailField;

  @NonNull
  public final TextInputLayout emailFieldLayout;

  @NonNull
  public final EditText firstNameField;

  @NonNull
  public final TextInputLayout firstNameFieldLayout;

  @NonNull
  public final TextView frequentFlyer;

  @NonNull
  public final CardView frequentFlyerField;

  @NonNull
  public final TextView frequentFlyerValue;

  @NonNull
  public final Spinner genderField;

  @NonNull
  public final EditText lastNameField;

  @NonNull
  public final TextInputLayout lastNameFieldLayout;

  @NonNull
  public final TextView mandatoryField;

  @NonNull
  public final EditText nationalIdField;

  @NonNull
  public final EditText passportField;

  @NonNull
  public final TextView personalInfo;

  @NonNull
  public final Spinner phoneCodeField;

  @NonNull
  public final EditText phoneField;

  @NonNull
  public final EditText titleField;

  /**
   * May be null. The binding pass then writes empty values into the fields.
   */
  @Bindable
  protected Passenger mPassenger;

  /**
   * The views are listed alphabetically by field name, not in layout order. A subclass passing
   * them positionally must keep this exact order, or a view of the same type, such as one EditText
   * for another, lands in the wrong field without any error.
   */
  protected PassengerEditLayoutBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, EditText birthField, TextInputLayout birthFieldLayout,
      RelativeLayout deleteLayout, Button deletePassengerButton, EditText emailField,
      TextInputLayout emailFieldLayout, EditText firstNameField,
      TextInputLayout firstNameFieldLayout, TextView frequentFlyer, CardView frequentFlyerField,
      TextView frequentFlyerValue, Spinner genderField, EditText lastNameField,
      TextInputLayout lastNameFieldLayout, TextView mandatoryField, EditText nationalIdField,
      EditText passportField, TextView personalInfo, Spinner phoneCodeField, EditText phoneField,
      EditText titleField) {
    super(bindingComponent, root, localFieldCount);
    this.birthField = birthField;
    this.birthFieldLayout = birthFieldLayout;
    this.deleteLayout = deleteLayout;
    this.deletePassengerButton = deletePassengerButton;
    this.emailField = emailField;
    this.emailFieldLayout = emailFieldLayout;
    this.firstNameField = firstNameField;
    this.firstNameFieldLayout = firstNameFieldLayout;
    this.frequentFlyer = frequentFlyer;
    this.frequentFlyerField = frequentFlyerField;
    this.frequentFlyerValue = frequentFlyerValue;
    this.genderField = genderField;
    this.lastNameField = lastNameField;
    this.lastNameFieldLayout = lastNameFieldLayout;
    this.mandatoryField = mandatoryField;
    this.nationalIdField = nationalIdField;
    this.passportField = passportField;
    this.personalInfo = personalInfo;
    this.phoneCodeField = phoneCodeField;
    this.phoneField = phoneField;
    this.titleField = titleField;
  }

  /**
   * Implemented by the binding subclass; null is accepted, as described on mPassenger.
   */
  public abstract void setPassenger(@Nullable Passenger passenger);

  @Nullable
  public Passenger getPassenger() {
    // Null until setPassenger has been called, or after it was called with null.
    return mPassenger;
  }

  @NonNull
  public static PassengerEditLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; root only supplies layout params unless attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PassengerEditLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast is valid because the layout id maps to the binding class generated for it.
    return (PassengerEditLayoutBinding) DataBindingUtil.inflate(inflater, R.layout.passenger_edit_layout,
        root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static PassengerEditLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PassengerEditLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Without a parent, layout_* attributes on the root element are not applied, so the caller
    // must add the view itself.
    return (PassengerEditLayoutBinding) DataBindingUtil.inflate(inflater, R.layout.passenger_edit_layout,
        null, false, bindingComponent);
  }

  @NonNull
  public static PassengerEditLayoutBinding bind(@NonNull View view) {
    // Binds with the default component; view should be the root of a tree inflated from
    // passenger_edit_layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PassengerEditLayoutBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The inherited bind resolves the binding for this layout id on the given view, so a view from
    // another layout will not yield matching fields.
    return (PassengerEditLayoutBinding) bind(bindingComponent, view, R.layout.passenger_edit_layout);
  }
}
