/*
 * Keeps a layout of passenger fields in step with a Passenger object through data-binding code.
 * setPassenger or invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings
 * later takes and clears those bits under the object's lock, then reads the passenger. It writes
 * the title, first and last name, first email, first phone, and the frequent flyer count and
 * colour into the views. The constructor maps the inflated view tree into a 22-slot array, hands
 * the views to the superclass, and starts fully dirty so the first pass fills every field.
 */
package gr.cyvarix.activities.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import gr.cyvarix.activities.R;

public class PassengerEditLayoutBindingImpl extends gr.cyvarix.activities.databinding.PassengerEditLayoutBinding  {

    /**
     * There are no included layouts, so mapBindings gets null here and there are no child bindings
     * for hasPendingBindings to check.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids of views without binding expressions to their slots in the bindings array. Slots 8
     * to 21 come from this table; slots 0 to 7 are the views the layout tags for binding.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.personalInfo, 8);
        sViewsWithIds.put(R.id.mandatoryField, 9);
        sViewsWithIds.put(R.id.genderField, 10);
        sViewsWithIds.put(R.id.firstNameFieldLayout, 11);
        sViewsWithIds.put(R.id.lastNameFieldLayout, 12);
        sViewsWithIds.put(R.id.birthFieldLayout, 13);
        sViewsWithIds.put(R.id.birthField, 14);
        sViewsWithIds.put(R.id.phoneCodeField, 15);
        sViewsWithIds.put(R.id.emailFieldLayout, 16);
        sViewsWithIds.put(R.id.passportField, 17);
        sViewsWithIds.put(R.id.nationalIdField, 18);
        sViewsWithIds.put(R.id.frequentFlyerField, 19);
        sViewsWithIds.put(R.id.frequentFlyer, 20);
        sViewsWithIds.put(R.id.deletePassengerButton, 21);
    }

    /**
     * Root RelativeLayout taken from slot 0; this class only fetches it and clears its tag.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * Bit set of pending work: 0x1 after setPassenger, 0x2 after invalidateAll. Starting at -1
     * sets every bit, so the binding counts as pending from construction on.
     */
    private long mDirtyFlags = -1L;

    public PassengerEditLayoutBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is the slot count, one for each index 0 through 21 used by the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    /**
     * Each slot is cast to the view type the superclass expects. The 0 after root is the number of
     * observable local fields, so nothing is observed and onFieldChange has nothing to react to.
     */
    private PassengerEditLayoutBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[14]
            , (android.support.design.widget.TextInputLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.Button) bindings[21]
            , (android.widget.EditText) bindings[5]
            , (android.support.design.widget.TextInputLayout) bindings[16]
            , (android.widget.EditText) bindings[2]
            , (android.support.design.widget.TextInputLayout) bindings[11]
            , (android.widget.TextView) bindings[20]
            , (android.support.v7.widget.CardView) bindings[19]
            , (android.widget.TextView) bindings[6]
            , (android.widget.Spinner) bindings[10]
            , (android.widget.EditText) bindings[3]
            , (android.support.design.widget.TextInputLayout) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.EditText) bindings[18]
            , (android.widget.EditText) bindings[17]
            , (android.widget.TextView) bindings[8]
            , (android.widget.Spinner) bindings[15]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[1]
            );
        // Clears the tags that mapBindings used to find the bound views, once they are held in
        // fields.
        this.deleteLayout.setTag(null);
        this.emailField.setTag(null);
        this.firstNameField.setTag(null);
        this.frequentFlyerValue.setTag(null);
        this.lastNameField.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.phoneField.setTag(null);
        this.titleField.setTag(null);
        // Attaches this binding to the root view, so the binding can be looked up from that view.
        setRootTag(root);
        // Requests the first bind. With no passenger set yet, that pass writes null names, empty
        // email and phone texts, and "0" in gray for frequent flyers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough: 0x2 alone selects every expression, because all work
                // in executeBindings is gated on the mask 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the -1 start value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 2 is accepted, the same id setPassenger announces through notifyPropertyChanged.
        // Any other id returns false, telling the caller this binding has no such variable.
        if (2 == variableId) {
            setPassenger((gr.cyvarix.models.user.Passenger) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPassenger(@Nullable gr.cyvarix.models.user.Passenger Passenger) {
        // A null passenger is allowed. The next pass then treats every list as empty: email and
        // phone texts become "" and the frequent flyer text becomes "0".
        this.mPassenger = Passenger;
        synchronized(this) {
            // ORed in so that an invalidateAll bit still waiting for the same pass is kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false. Changes inside a Passenger reach the views only through a new setPassenger
        // call or invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear happen under the lock. A setPassenger that arrives while the rest of
        // this method runs sets fresh bits and causes another pass, so its change is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so every expression below uses the same passenger even if setPassenger runs
        // meanwhile.
        gr.cyvarix.models.user.Passenger passenger = mPassenger;
        java.lang.String passengerGetFirstName = null;
        java.lang.String passengerTitleGetTitle = null;
        java.lang.String passengerLastNameGetLastName = null;
        java.util.List<gr.cyvarix.models.user.Email> passengerEmails = null;
        java.util.List<gr.cyvarix.models.user.Phone> passengerPhones = null;
        java.util.List<gr.cyvarix.models.user.FrequentFlyer> passengerFrequentFlyers = null;
        gr.cyvarix.models.user.Email passengerEmails_0 = null;
        gr.cyvarix.models.user.Phone passengerPhones_0 = null;
        java.lang.String passengerEmails0GetEmail = null;
        java.lang.String passengerPhones0GetNumber = null;
        java.lang.String passengerEmailsText = null;
        java.lang.String passengerPhonesText = null;
        java.lang.String passengerFrequentFlyersText = null;
        int passengerEmailsSize = 0;
        int passengerPhonesSize = 0;
        int passengerFrequentFlyersSize = 0;
        boolean passengerEmailsIsEmpty = false;
        boolean passengerPhonesIsEmpty = false;
        boolean passengerFrequentFlyersIsEmpty = false;
        int currentFrequentFlyerValue = 0;

        // Either trigger bit (0x1 or 0x2) recomputes every value; there is no per-property
        // tracking.
        if ((dirtyFlags & 0x3L) != 0) {

                if (passenger != null) {
                    // read passenger.firstName
                    passengerGetFirstName = passenger.getFirstName();
                    // read passenger.emails
                    passengerEmails = passenger.getEmails();
                    // read passenger.title
                    passengerTitleGetTitle = passenger.getTitle();
                    // read passenger.lastName
                    passengerLastNameGetLastName = passenger.getLastName();
                    // read passenger.phones
                    passengerPhones = passenger.getPhones();
                    // read passenger.frequentFlyers
                    passengerFrequentFlyers = passenger.getFrequentFlyers();
                }

                // read passenger.emails.size()
                passengerEmailsSize = (passengerEmails != null) ? passengerEmails.size() : 0;
                // read passenger.phones.size()
                passengerPhonesSize = (passengerPhones != null) ? passengerPhones.size() : 0;
                // read passenger.frequentFlyers.size()
                passengerFrequentFlyersSize = (passengerFrequentFlyers != null) ? passengerFrequentFlyers.size() : 0;

            // read (passenger.emails.size()) > (0)
            passengerEmailsIsEmpty = (passengerEmailsSize) > (0);
            // read (passenger.phones.size()) > (0)
            passengerPhonesIsEmpty = (passengerPhonesSize) > (0);
            // read (passenger.frequentFlyers.size()) > (0)
            passengerFrequentFlyersIsEmpty = (passengerFrequentFlyersSize) > (0);

            // Each of the three IsEmpty flags is true when its list has at least one element. Each
            // choice is recorded as an extra local bit: emails 0x80 or 0x40, phones 0x8 or 0x4.
            // Only 0x8, 0x80 and 0x200 are tested later.
            if((dirtyFlags & 0x3L) != 0) {
                if(passengerEmailsIsEmpty) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(passengerPhonesIsEmpty) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            // Frequent flyers set two bits, one for the count text and one for the colour. For
            // example, 3 entries give 0x20|0x200, the secondaryBrandColor colour and later the
            // text "3". An empty list gives 0x10|0x100 and gray.
            if((dirtyFlags & 0x3L) != 0) {
                if(passengerFrequentFlyersIsEmpty) {
                        dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x100L;
                }
            }

            // read (passenger.frequentFlyers.size() > 0) ? @color/secondaryBrandColor : @color/gray_999999
            currentFrequentFlyerValue = ((passengerFrequentFlyersIsEmpty) ? (getColorFromResource(frequentFlyerValue, R.color.secondaryBrandColor)) : (getColorFromResource(frequentFlyerValue, R.color.gray_999999)));
        }
        // Reached only when phones has at least one entry, so get(0) is in range. Later entries
        // are ignored.
        if ((dirtyFlags & 0x8L) != 0) {
                // read passenger.phones[0]
                passengerPhones_0 = (passengerPhones != null) ? passengerPhones.get(0) : null;

                if (passengerPhones_0 != null) {
                    // read passenger.phones[0].getNumber()
                    passengerPhones0GetNumber = passengerPhones_0.getNumber();
                }
        }
        // Same guard for emails: only the first address is shown. For example, with two emails the
        // first one's getEmail() is used.
        if ((dirtyFlags & 0x80L) != 0) {
                // read passenger.emails[0]
                passengerEmails_0 = (passengerEmails != null) ? passengerEmails.get(0) : null;

                if (passengerEmails_0 != null) {
                    // read passenger.emails[0].getEmail()
                    passengerEmails0GetEmail = passengerEmails_0.getEmail();
                }
        }
        // The count becomes text only for a non-empty list; size 3 gives "3".
        if ((dirtyFlags & 0x200L) != 0) {
                // read "" + passenger.frequentFlyers.size()
                passengerFrequentFlyersText = "" + passengerFrequentFlyersSize;
        }

        // Final texts: an empty or missing phone or email list gives "", and an empty or missing
        // frequent flyer list gives "0". A first phone or email whose getter returns null leaves
        // that field's text null.
        if ((dirtyFlags & 0x3L) != 0) {
                passengerPhonesText = ((passengerPhonesIsEmpty) ? (passengerPhones0GetNumber) : (""));
                passengerEmailsText = ((passengerEmailsIsEmpty) ? (passengerEmails0GetEmail) : (""));
                if (!passengerFrequentFlyersIsEmpty) {
                        passengerFrequentFlyersText = "0";
                }
        }
        else {
                // Reached only when neither trigger bit is set. The value is then never used,
                // because the view writes below carry the same guard.
                passengerFrequentFlyersText = null;
        }

        // All text writes happen together. TextViewBindingAdapter.setText leaves a view alone when
        // its current text already matches.
        if ((dirtyFlags & 0x3L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.emailField, passengerEmailsText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.firstNameField, passengerGetFirstName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.frequentFlyerValue, passengerFrequentFlyersText);
            // Colour chosen earlier from the frequent flyer count: brand colour when there is at
            // least one entry, gray otherwise.
            this.frequentFlyerValue.setTextColor(currentFrequentFlyerValue);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.lastNameField, passengerLastNameGetLastName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.phoneField, passengerPhonesText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleField, passengerTitleGetTitle);
        }
    }
}
