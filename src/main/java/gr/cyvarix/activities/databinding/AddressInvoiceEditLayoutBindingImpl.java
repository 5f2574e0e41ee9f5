/*
 * Fills the invoice address form from an Address. A static table maps fourteen view ids to binding
 * slots 9 to 22. mapBindings builds a 23-slot array whose slots 1 to 8 hold views found without a
 * table entry, and the constructor passes them all to the parent. setAddress stores the address,
 * sets dirty bit 0x1 and requests a rebind, while invalidateAll sets bit 0x2. executeBindings
 * takes and clears the flags, and when either bit is set copies seven address strings into their
 * EditText fields.
 */
package gr.cyvarix.activities.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import gr.cyvarix.models.user.Address;

public class AddressInvoiceEditLayoutBindingImpl extends AddressInvoiceEditLayoutBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 9 onward are views reached only by id; slots 1 to 8 are the views whose tags the
        // constructor clears, and slot 0 is the root.
        sViewsWithIds.put(gr.cyvarix.activities.R.id.mandatoryField, 9);
        sViewsWithIds.put(gr.cyvarix.activities.R.id.companyNameFieldLayout, 10);
        sViewsWithIds.put(gr.cyvarix.activities.R.id.occupationLayout, 11);
        sViewsWithIds.put(gr.cyvarix.activities.R.id.companyOccupationField, 12);
        sViewsWithIds.put(gr.cyvarix.activities.R.id.taxLayout, 13);
        sViewsWithIds.put(gr.cyvarix.activities.R.id.taxField, 14);
        sViewsWithIds.put(gr.cyvarix.activities.R.id.taxTextLayout, 15);
        sViewsWithIds.put(gr.cyvarix.activities.R.id.taxTextFieldLayout, 16);
        sViewsWithIds.put(gr.cyvarix.activities.R.id.vatIdFieldLayout, 17);
        sViewsWithIds.put(gr.cyvarix.activities.R.id.streetFieldLayout, 18);
        sViewsWithIds.put(gr.cyvarix.activities.R.id.zipCodeFieldLayout, 19);
        sViewsWithIds.put(gr.cyvarix.activities.R.id.cityFieldLayout, 20);
        sViewsWithIds.put(gr.cyvarix.activities.R.id.countryField, 21);
        sViewsWithIds.put(gr.cyvarix.activities.R.id.deleteAddressButton, 22);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // dirty flags
    private long mDirtyFlags = -1L;

    public AddressInvoiceEditLayoutBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 is the highest slot, 22, plus one; a view given a new slot needs this count raised
        // too.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private AddressInvoiceEditLayoutBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each index pairs a slot with a parameter; for example, slot 7 becomes cityField and slot
        // 20 becomes cityFieldLayout, matching the table above.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[7]
            , (android.support.design.widget.TextInputLayout) bindings[20]
            , (android.widget.EditText) bindings[2]
            , (android.support.design.widget.TextInputLayout) bindings[10]
            , (android.widget.Spinner) bindings[12]
            , (android.widget.Spinner) bindings[21]
            , (android.widget.Button) bindings[22]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.EditText) bindings[5]
            , (android.support.design.widget.TextInputLayout) bindings[18]
            , (android.widget.Spinner) bindings[14]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.EditText) bindings[3]
            , (android.support.design.widget.TextInputLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[4]
            , (android.support.design.widget.TextInputLayout) bindings[17]
            , (android.widget.EditText) bindings[6]
            , (android.support.design.widget.TextInputLayout) bindings[19]
            );
        // These views were located through their layout tags, which are reset here after lookup;
        // each of them except deleteLayout receives text in executeBindings.
        this.cityField.setTag(null);
        this.companyNameField.setTag(null);
        this.deleteLayout.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.streetField.setTag(null);
        this.taxTextField.setTag(null);
        this.titleField.setTag(null);
        this.vatIdField.setTag(null);
        this.zipCodeField.setTag(null);
        // Records this binding on the root view before the first rebind is scheduled.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 forces every expression to be recomputed; it replaces the initial -1L,
                // so no other bits stay set and keep hasPendingBindings true.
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
        // Id 1 is the only id this binding accepts; any other id returns false and changes
        // nothing.
        boolean variableSet = true;
        if (1 == variableId) {
            setAddress((Address) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAddress(@Nullable Address Address) {
        this.mAddress = Address;
        synchronized(this) {
                // Bit 0x1 marks the address as changed; OR keeps a pending 0x2 from invalidateAll.
                mDirtyFlags |= 0x1L;
        }
        // Uses id 1, the same id setVariable routes to setAddress, so listeners on that property
        // are told the address changed.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are swapped out under the lock, so a setAddress arriving mid-pass leaves
            // its bit set for the next rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String addressCompanyName = null;
        java.lang.String addressStreet = null;
        // Reads the field once, so all seven getters use the same Address even if setAddress
        // replaces it during the pass.
        gr.cyvarix.models.user.Address address = mAddress;
        java.lang.String addressCity = null;
        java.lang.String addressCompanyVatID = null;
        java.lang.String addressZip = null;
        java.lang.String addressCompanyTaxOffice = null;
        java.lang.String addressTitle = null;

        // Mask 0x3 covers both the address bit and the invalidate-all bit. Example: after only
        // setAddress, dirtyFlags is 0x1 and 0x1 & 0x3 = 0x1, so the getters run; with dirtyFlags
        // 0, nothing is read or written.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null address leaves all seven strings null, and those nulls are then written
                // to the fields.
                if (address != null) {
                    // read address.companyName
                    addressCompanyName = address.getCompanyName();
                    // read address.street
                    addressStreet = address.getStreet();
                    // read address.city
                    addressCity = address.getCity();
                    // read address.companyVatID
                    addressCompanyVatID = address.getCompanyVatID();
                    // read address.zip
                    addressZip = address.getZip();
                    // read address.companyTaxOffice
                    addressCompanyTaxOffice = address.getCompanyTaxOffice();
                    // read address.title
                    addressTitle = address.getTitle();
                }
        }
        // Uses the same mask test, so views are written exactly when the values were read; the
        // spinners, holder layouts and delete button are never written here.
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.cityField, addressCity);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.companyNameField, addressCompanyName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.streetField, addressStreet);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.taxTextField, addressCompanyTaxOffice);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleField, addressTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.vatIdField, addressCompanyVatID);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.zipCodeField, addressZip);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no observed-field change schedules a rebind; in this class only
        // setAddress and invalidateAll do.
        return false;
    }
}
