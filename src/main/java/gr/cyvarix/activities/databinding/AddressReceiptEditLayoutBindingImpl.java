/*
 * Concrete binding for the address edit form. The constructor gathers the hierarchy into a
 * twelve-slot array, hands the views to the parent and marks everything dirty. setAddress, also
 * reached through setVariable, raises dirty bit 0x1, and invalidateAll raises 0x2; both schedule
 * executeBindings. That method takes and clears the flags under the instance lock, reads street,
 * city, zip and title from the current address, and writes them into the four edit fields.
 */
package gr.cyvarix.activities.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import gr.cyvarix.activities.R;
import gr.cyvarix.models.user.Address;

public class AddressReceiptEditLayoutBindingImpl extends AddressReceiptEditLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views reached by id take slots 6 to 11. Slots 0 to 5 are not in this map, so mapBindings
        // fills them from the views' binding tags, which the constructor clears afterwards.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mandatoryField, 6);
        sViewsWithIds.put(R.id.streetFieldLayout, 7);
        sViewsWithIds.put(R.id.zipCodeFieldLayout, 8);
        sViewsWithIds.put(R.id.cityFieldLayout, 9);
        sViewsWithIds.put(R.id.countryField, 10);
        sViewsWithIds.put(R.id.deleteAddressButton, 11);
    }

    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public AddressReceiptEditLayoutBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private AddressReceiptEditLayoutBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[4]
            , (android.support.design.widget.TextInputLayout) bindings[9]
            , (android.widget.Spinner) bindings[10]
            , (android.widget.Button) bindings[11]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.EditText) bindings[2]
            , (android.support.design.widget.TextInputLayout) bindings[7]
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[3]
            , (android.support.design.widget.TextInputLayout) bindings[8]
            );
        // These five views and the root were found by their binding tags; clearing the tags
        // removes that marker once the slots are filled.
        this.cityField.setTag(null);
        this.deleteLayout.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.streetField.setTag(null);
        this.titleField.setTag(null);
        this.zipCodeField.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 stands for a full refresh; it falls inside the 0x3 mask tested in
                // executeBindings, so the fields are rewritten even when no address was set.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the address; any other id leaves the binding unchanged and returns
        // false.
        if (1 == variableId) {
            setAddress((Address) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setAddress(@Nullable Address address) {
        this.mAddress = address;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        java.lang.String addressStreet = null;
        java.lang.String addressCity = null;
        java.lang.String addressZip = null;
        java.lang.String addressTitle = null;

        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The address is read once, after the flags are taken, so one pass writes all four fields
        // from the same object; a null address leaves all four strings null and the fields are
        // cleared.
        gr.cyvarix.models.user.Address address = mAddress;

        // Example: after setAddress the flags are 0x1, and 0x1 & 0x3 is nonzero, so the getters
        // run; after invalidateAll the flags are 0x2 and the same branch is taken.
        if ((dirtyFlags & 0x3L) != 0) {



                if (address != null) {
                    // read address.street
                    addressStreet = address.getStreet();
                    // read address.city
                    addressCity = address.getCity();
                    // read address.zip
                    addressZip = address.getZip();
                    // read address.title
                    addressTitle = address.getTitle();
                }
        }
        // The views are written with the same mask; the adapter skips a field whose text already
        // matches.
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.cityField, addressCity);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.streetField, addressStreet);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleField, addressTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.zipCodeField, addressZip);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): address
        flag 1 (0x2L): null
    flag mapping end*/
}
