/*
 * Holds typed references to the six views of the address_list_row layout and provides static
 * factories that get an instance either by inflating that layout or by wrapping a view already
 * inflated from it. Each factory ends in a DataBindingUtil or ViewDataBinding call, which builds
 * the layout's concrete binding, and casts the result to this type. That subclass fills the fields
 * through the protected constructor. No bindable variable is declared here, so callers reach the
 * row's views only through these fields.
 */
package gr.cyvarix.activities.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import gr.cyvarix.activities.R;

public abstract class AddressListRowBinding extends ViewDataBinding {
  @NonNull
  public final TextView addressDetails;

  @NonNull
  public final TextView addressTitle;

  @NonNull
  public final ImageView addressType;

  @NonNull
  public final LinearLayout addressView;

  @NonNull
  public final RelativeLayout detailsView;

  @NonNull
  public final RelativeLayout topHeader;

  protected AddressListRowBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      TextView addressDetails, TextView addressTitle, ImageView addressType, LinearLayout addressView,
      RelativeLayout detailsView, RelativeLayout topHeader) {
    // localFieldCount sizes the base class's table of observed fields; the subclass passes 0.
    super(bindingComponent, root, localFieldCount);
    this.addressDetails = addressDetails;
    this.addressTitle = addressTitle;
    this.addressType = addressType;
    this.addressView = addressView;
    this.detailsView = detailsView;
    this.topHeader = topHeader;
  }

  @NonNull
  public static AddressListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component registered with DataBindingUtil, which is null unless one was
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AddressListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return (AddressListRowBinding) DataBindingUtil.inflate(inflater, R.layout.address_list_row, root,
        attachToRoot, bindingComponent);
  }

  @Nullable
  public static AddressListRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AddressListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // With no parent and no attach, the root's layout_ attributes are not applied until the caller
    // adds the view to a parent.
    return (AddressListRowBinding) DataBindingUtil.inflate(inflater, R.layout.address_list_row, null,
        false, bindingComponent);
  }

  @NonNull
  public static AddressListRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AddressListRowBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (AddressListRowBinding) bind(bindingComponent, view, R.layout.address_list_row);
  }
}
