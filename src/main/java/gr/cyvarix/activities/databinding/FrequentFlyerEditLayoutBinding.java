/*
 * Exposes the views of frequent_flyer_edit_layout as final fields and offers static factories that
 * inflate the layout or bind an already inflated tree. The binding subclass finds the views and
 * passes them up through the constructor. Overloads without a DataBindingComponent use
 * DataBindingUtil's default component.
 */
package gr.cyvarix.activities.databinding;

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

import gr.cyvarix.activities.R;

/**
 * Typed handle on the airline, card number and delete views of R.layout.frequent_flyer_edit_layout.
 */
public abstract class FrequentFlyerEditLayoutBinding extends ViewDataBinding {
  @NonNull
  public final Spinner airlineField;

  @NonNull
  public final Button deleteFrequentFlyerButton;

  @NonNull
  public final RelativeLayout deleteLayout;

  @NonNull
  public final EditText numberField;

  @NonNull
  public final TextInputLayout numberFieldLayout;

  /**
   * Views come in alphabetical order of field name, not layout order, so the subclass must match
   * this order. localFieldCount is the number of observed fields; the subclass passes 0.
   */
  protected FrequentFlyerEditLayoutBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, Spinner airlineField, Button deleteFrequentFlyerButton,
      RelativeLayout deleteLayout, EditText numberField, TextInputLayout numberFieldLayout) {
    super(bindingComponent, root, localFieldCount);
    this.airlineField = airlineField;
    this.deleteFrequentFlyerButton = deleteFrequentFlyerButton;
    this.deleteLayout = deleteLayout;
    this.numberField = numberField;
    this.numberFieldLayout = numberFieldLayout;
  }

  @NonNull
  public static FrequentFlyerEditLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default-component shortcut; with attachToRoot true, the inflated view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FrequentFlyerEditLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast holds because DataBindingUtil creates the binding class generated for this layout
    // id.
    return (FrequentFlyerEditLayoutBinding) DataBindingUtil.inflate(inflater, R.layout.frequent_flyer_edit_layout,
        root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FrequentFlyerEditLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FrequentFlyerEditLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // With no parent, the root element's layout_* attributes are not applied and the view is left
    // unattached.
    return (FrequentFlyerEditLayoutBinding) DataBindingUtil.inflate(inflater, R.layout.frequent_flyer_edit_layout,
        null, false, bindingComponent);
  }

  @NonNull
  public static FrequentFlyerEditLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FrequentFlyerEditLayoutBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // view is expected to be the root of a tree inflated from frequent_flyer_edit_layout, so the
    // views found match these fields.
    return (FrequentFlyerEditLayoutBinding) bind(bindingComponent, view, R.layout.frequent_flyer_edit_layout);
  }
}
