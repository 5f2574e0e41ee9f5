/*
 * Provides the shared base for fragments that edit a user's address, where subclasses supply the
 * layout and default values. onCreate injects the profile API manager, and then onCreateView
 * inflates the layout through data binding, reads the logged-in user, picks the address to edit
 * and builds spinner adapters from the application configuration. The delete button asks for
 * confirmation before calling deleteAddress, and subclasses call executeAddOrUpdateAddress to
 * save. Text edits, finished saves and the progress dialog all go through the hosting
 * AddressEditActivity, which the casts here require as the host.
 */
package gr.cyvarix.fragments.user;

import android.app.ProgressDialog;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import gr.cyvarix.activities.R;
import gr.cyvarix.activities.user.AddressEditActivity;
import gr.cyvarix.adapters.TaxOfficeSpinnerAdapter;
import gr.cyvarix.adapters.docs.CountrySpinnerAdapter;
import gr.cyvarix.adapters.user.GenderSpinnerAdapter;
import gr.cyvarix.adapters.user.OccupationSpinnerAdapter;
import gr.cyvarix.configurations.ApplicationConfiguration;
import gr.cyvarix.externalServices.user.UserManager;
import gr.cyvarix.externalServices.user.UserProfileApiManager;
import gr.cyvarix.fragments.abstracts.DefaultFragment;
import gr.cyvarix.fragments.popups.AlertModal;
import gr.cyvarix.models.user.Address;
import gr.cyvarix.models.user.User;

import javax.inject.Inject;

import org.json.JSONException;

public abstract class AddressReceiptInvoiceEditAbstractFragment extends DefaultFragment implements View.OnClickListener, TextWatcher {

    /**
     * The address being edited; it is sent with every add, update and delete call.
     */
    protected Address selectedAddress;
    /**
     * Stays true unless onCreateView finds an address in the arguments, and it decides whether a
     * save calls addAddress or updateAddress.
     */
    protected boolean newAddress = true;
    protected int defaultGenderSpinnerPosition = 2;
    /**
     * The phone, mobile, fax and country defaults are all overwritten in initializeSpinners with
     * the position of the configured selected country.
     */
    protected int defaultPhoneCodeSpinnerPosition = 0;
    protected int defaultMobileCodeSpinnerPosition = 0;
    protected int defaultFaxCodeSpinnerPosition = 0;
    protected int defaultCountrySpinnerPosition = 0;
    /**
     * Read once in onCreateView and passed to every address request, so a later change of user is
     * not seen by this fragment.
     */
    User loggedInUser;

    protected CountrySpinnerAdapter countrySpinnerAdapter;
    /**
     * Built from the same countries list as countrySpinnerAdapter, but with the adapter's extra
     * boolean argument set to true.
     */
    protected CountrySpinnerAdapter phoneCountrySpinnerAdapter;
    protected OccupationSpinnerAdapter occupationSpinnerAdapter;
    protected GenderSpinnerAdapter genderAdapter;
    protected TaxOfficeSpinnerAdapter taxOfficeSpinnerAdapter;

    /**
     * Set by the generated members injector when onCreate calls inject, so it is ready before any
     * click or save can use it.
     */
    @Inject
    UserProfileApiManager userApiManager;
    protected ViewDataBinding viewDataBinding;

    /**
     * Subclasses return the layout resource, which onCreateView inflates through DataBindingUtil.
     */
    abstract protected int getFragmentLayoutId();

    @Override
    public String getFragmentName() {
        return "User Register";
    }

    @Override
    public String getFragmentNameForEvent() {
        return "User Register";
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection happens here, before onCreateView, so userApiManager is never null when the
        // view's listeners run.
        fragmentComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        viewDataBinding = DataBindingUtil.inflate(inflater, getFragmentLayoutId(), container, false);
        fragmentView = viewDataBinding.getRoot();

        loggedInUser = UserManager.getUser();

        // This needs a non-null arguments bundle. Without a "selectedAddress" entry a blank
        // Address is created and newAddress stays true; with one, that address is edited and
        // newAddress becomes false.
        if (getArguments().getSerializable("selectedAddress") == null) {
            selectedAddress = new Address();
        }
        else{
            selectedAddress = (Address) getArguments().getSerializable("selectedAddress");
            this.newAddress = false;
        }

        initializeSpinners();


        return fragmentView;
    }

    private void initializeSpinners(){
        phoneCountrySpinnerAdapter = new CountrySpinnerAdapter(getContext(), R.layout.spinner_dropdown_value_layout, ApplicationConfiguration.getConfiguration().getCountries(), true);
        phoneCountrySpinnerAdapter.setDropDownViewResource(R.layout.spinner_dropdown_value_layout);

        occupationSpinnerAdapter = new OccupationSpinnerAdapter(getContext(), R.layout.spinner_dropdown_value_layout, ApplicationConfiguration.getConfiguration().getOccupations());
        occupationSpinnerAdapter.setDropDownViewResource(R.layout.spinner_dropdown_value_layout);

        taxOfficeSpinnerAdapter = new TaxOfficeSpinnerAdapter(getContext(), R.layout.spinner_dropdown_value_layout, ApplicationConfiguration.getConfiguration().getTaxOffices());
        taxOfficeSpinnerAdapter.setDropDownViewResource(R.layout.spinner_dropdown_value_layout);

        countrySpinnerAdapter = new CountrySpinnerAdapter(getContext(), R.layout.spinner_dropdown_value_layout, ApplicationConfiguration.getConfiguration().getCountries());
        countrySpinnerAdapter.setDropDownViewResource(R.layout.spinner_dropdown_value_layout);

        // One lookup of the selected country supplies the starting position for all four
        // country-based spinners.
        int selectedCountryPosition = countrySpinnerAdapter.getPosition(ApplicationConfiguration.getConfiguration().getSelectedCountry());
        defaultPhoneCodeSpinnerPosition = selectedCountryPosition;
        defaultMobileCodeSpinnerPosition = selectedCountryPosition;
        defaultCountrySpinnerPosition = selectedCountryPosition;
        defaultFaxCodeSpinnerPosition = selectedCountryPosition;

        genderAdapter = new GenderSpinnerAdapter(getContext(), R.layout.spinner_dropdown_value_layout);
        genderAdapter.setDropDownViewResource(R.layout.spinner_dropdown_value_layout);
    }


    /**
     * Declared for subclasses and not called from this class.
     */
    abstract protected void setDefaultValues();

    /**
     * Notifies the host only when it is an AddressEditActivity; any other host is silently
     * skipped.
     */
    private void onAddressUpdate(){
        if(getActivity() instanceof AddressEditActivity) {
            ((AddressEditActivity) getActivity()).onAddressUpdate();
        }
    }

    @Override
    public void onClick(View view) {
        // Only the delete button is handled; clicks from any other view id do nothing here.
        switch (view.getId()){
            case R.id.deleteAddressButton:
                AlertModal.showAlertModal(getActivity(), getResources().getString(R.string.deleteAddress), getResources().getString(R.string.areYouSure),
                        new AlertModal.AlertModalListener() {
                            @Override
                            public void approveAction() {
                                // The dialog is cancelable and is stored on the activity, so the
                                // completion callback below can find it through getProgressDialog.
                                AddressReceiptInvoiceEditAbstractFragment.this.setProgressDialog(ProgressDialog.show(getActivity(), AddressReceiptInvoiceEditAbstractFragment.this.getString(R.string.pleaseWait),
                                        AddressReceiptInvoiceEditAbstractFragment.this.getString(R.string.splashScreenLoadingText), true, true, null));
                                // The activity is told about the change only when the server
                                // reports true; a false result still completes and closes the
                                // dialog.
                                userApiManager.deleteAddress(loggedInUser,selectedAddress).doOnNext(deleted -> {
                                    if (deleted) {
                                        onAddressUpdate();
                                    }
                                }).doOnComplete(() -> {
                                    // The isShowing check matters because the cancelable dialog
                                    // may already have been closed by the user.
                                    if (AddressReceiptInvoiceEditAbstractFragment.this.getProgressDialog().isShowing()) {
                                        AddressReceiptInvoiceEditAbstractFragment.this.getProgressDialog().dismiss();
                                    }
                                }).subscribe();
                            }

                            @Override
                            public void secondaryAction() {
                                //do nothing
                            }
                        });
        }
    }

    /**
     * The dialog lives on the AddressEditActivity rather than on the fragment; this cast fails if
     * the fragment is hosted elsewhere.
     */
    private ProgressDialog getProgressDialog(){
        return ((AddressEditActivity)getActivity()).getProgressDialog();
    }

    private void setProgressDialog(ProgressDialog progressDialog){
        ((AddressEditActivity)getActivity()).setProgressDialog(progressDialog);
    }

    /**
     * Subclasses call this when a field changes, so the host activity can react to unsaved edits.
     */
    protected void viewEdited() {
        notifyActivity();
    }

    private void notifyActivity() {
        ((AddressEditActivity) getActivity()).viewEdited();
    }

    /**
     * The dialog is shown before the request is chosen, and both branches dismiss it on
     * completion. onAddressUpdate runs only for events without an error.
     */
    protected void executeAddOrUpdateAddress() throws JSONException {

        this.setProgressDialog(ProgressDialog.show(getActivity(), getString(R.string.pleaseWait),
                getString(R.string.splashScreenLoadingText), true, true, null));


        if(newAddress) {
            userApiManager.addAddress(loggedInUser,selectedAddress).doOnNext(event -> {
                    if (!event.hasError()) {
                        onAddressUpdate();
                    }}).doOnComplete(() -> {
                    if (getProgressDialog().isShowing()) {
                        getProgressDialog().dismiss();
                    }
            }).subscribe();
        }
        else{
            userApiManager.updateAddress(loggedInUser, selectedAddress).doOnNext(event -> {
                    if (!event.hasError()) {
                        onAddressUpdate();
                    }}).doOnComplete(() -> {
                    if (getProgressDialog().isShowing()) {
                        getProgressDialog().dismiss();
                    }
               }).subscribe();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Each keystroke in a field that uses this watcher counts as an edit; the before and after
     * callbacks are left empty.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        viewEdited();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
