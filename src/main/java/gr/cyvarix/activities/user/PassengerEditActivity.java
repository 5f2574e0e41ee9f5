/*
 * Screen for adding a new passenger or editing the one passed in the "selectedPassenger" extra,
 * shown through a data-binding layout. onCreate finds views, builds spinners and fills fields from
 * the passenger before any listener is attached, so prefilling does not count as an edit. After
 * that, text changes, spinner changes, picked dates and returned documents call viewEdited, which
 * shows the save button and makes back ask before discarding. Passport, identity card and frequent
 * flyer fields open other screens, and onActivityResult merges what they return into the
 * passenger's lists. Save validates and then creates or updates the passenger; delete asks for
 * confirmation first; each success ends in onPassengerUpdate.
 */
package gr.cyvarix.activities.user;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Pair;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivelix.commons.tools.StringUtils;
import com.brivelix.models.config.Country;
import com.brivelix.models.user.enums.DocumentType;

import gr.cyvarix.activities.R;
import gr.cyvarix.activities.abstracts.ChildActivity;
import gr.cyvarix.activities.databinding.PassengerEditLayoutBinding;
import gr.cyvarix.activities.docs.DocumentActivity;
import gr.cyvarix.adapters.docs.CountrySpinnerAdapter;
import gr.cyvarix.adapters.docs.models.UserDocument;
import gr.cyvarix.adapters.user.GenderSpinnerAdapter;
import gr.cyvarix.configurations.ApplicationConfiguration;
import gr.cyvarix.externalServices.user.UserManager;
import gr.cyvarix.externalServices.user.UserProfileApiManager;
import gr.cyvarix.fragments.popups.AlertModal;
import gr.cyvarix.helpers.NavigationHelper;
import gr.cyvarix.helpers.user.PassengerEditHelper;
import gr.cyvarix.models.user.Document;
import gr.cyvarix.models.user.Passenger;
import gr.cyvarix.models.user.User;
import gr.cyvarix.tools.tags.TagActions;
import gr.cyvarix.tools.tags.TagManager;
import gr.cyvarix.tools.tags.modular.oldevents.DocsEvent;
import gr.cyvarix.validators.PassengerEditValidator;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.apache.commons.collections4.CollectionUtils;
import org.json.JSONException;

/**
 * Serves as the click listener for every button and field, the text watcher for every text input,
 * and the listener for its own discard prompt.
 */
public class PassengerEditActivity extends ChildActivity implements View.OnClickListener, TextWatcher,
        AlertModal.AlertModalListener {

    public static final int FEMALE_POSITION = 1;
    public static final int MALE_POSITION = 0;
    public static final String USER_PASSENGER_EDIT = "UserPassengerEdit";
    public static final String USER_PASSENGER_ADD = "UserPassengerAdd";
    private PassengerEditLayoutBinding passengerEditLayoutBinding;
    private User loggedInUser;
    private ProgressDialog progressDialog;
    private Passenger selectedPassenger;
    /**
     * Starts true and becomes false only when the intent carries a passenger; getActivityName and
     * document editability depend on it.
     */
    private boolean newPassenger = true;
    private DatePickerDialog datePicker;
    private ImageButton topBarButton;
    private TextView topBarWithButtonTextView;
    /**
     * Once set, this is never cleared. From then on, back asks for confirmation instead of
     * leaving.
     */
    private boolean viewHasBeenEdited = false;
    private CountrySpinnerAdapter countrySpinnerAdapter;
    /**
     * Used when the passenger's gender is neither "Male" nor "Female". It is also the position the
     * gender listener ignores.
     */
    private int defaultGenderSpinnerPosition = 2;
    private int defaultPhoneCodeSpinnerPosition = 0;
    private GenderSpinnerAdapter genderAdapter;
    /**
     * The document instances behind the two document fields. After onCreate neither is null,
     * because an empty placeholder fills whichever one the passenger lacks.
     */
    private Document selectedPassport, selectedNationalId;
    private LinearLayout dummyLayoutToPreventFocus;
    /**
     * Set only when a document comes back from the document screen. A deletion clears it. It
     * controls which additions get logged after a successful save.
     */
    private UserDocument userPassport = null;
    private UserDocument userNationalId = null;

    /**
     * Filled by activityComponent().inject(this) in onCreate. It has package access so the members
     * injector can assign it.
     */
    @Inject
    UserProfileApiManager userApiManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Injection runs before any code that could reach userApiManager.
        activityComponent().inject(this);
        passengerEditLayoutBinding = DataBindingUtil.setContentView(this, R.layout.passenger_edit_layout);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setCustomView(R.layout.top_bar_action_layout_child_with_button_user_dashboard);
        }
        // The custom back icon goes through onBackPressed, so the unsaved-changes prompt applies
        // to it too.
        findViewById(R.id.navBackIcon).setOnClickListener(v -> onBackPressed());

        // Views and spinners are set up first because populateFieldsWithPassengerData writes to
        // the title text view and looks up positions in countrySpinnerAdapter.
        initializeViews();
        initializeSpinners();

        loggedInUser = UserManager.getUser();
        if (getIntent().getExtras() != null && getIntent().getExtras().get("selectedPassenger") != null) {
            selectedPassenger = (Passenger) getIntent().getExtras().get("selectedPassenger");
            populateFieldsWithPassengerData();
            // When editing, the save button starts hidden and appears only once viewEdited runs.
            topBarButton.setVisibility(View.GONE);
            newPassenger = false;
        } else {
            // A passenger that does not exist yet cannot be deleted, so the delete section is
            // hidden.
            passengerEditLayoutBinding.deleteLayout.setVisibility(View.GONE);
            dummyLayoutToPreventFocus.setVisibility(View.GONE);
            selectedPassenger = new Passenger();
        }
        passengerEditLayoutBinding.setPassenger(selectedPassenger);
        // Forces bound values into the views now, before initializeListeners adds the text
        // watchers, so the bound text does not trigger onTextChanged.
        passengerEditLayoutBinding.executePendingBindings();
        initializeListeners();
        initializeDateFields();

        // A placeholder is needed because the passport and identity click handlers wrap these
        // documents and read their numbers.
        if (selectedPassport == null) {
            makeEmptyPassport();
        }

        if (selectedNationalId == null) {
            makeEmptyId();
        }

        // An existing passenger adds the sizes of four lists to the event. A new passenger sends
        // an empty map.
        Map<String, String> params = new HashMap<>();
        if(!newPassenger){
            params.put("EmailCount", String.valueOf(selectedPassenger.getEmails().size()));
            params.put("FrequentFlyerCount", String.valueOf(selectedPassenger.getFrequentFlyers().size()));
            params.put("PhoneNumberCount", String.valueOf(selectedPassenger.getPhones().size()));
            params.put("DocumentCount", String.valueOf(selectedPassenger.getDocuments().size()));
        }
        // Sent after newPassenger is final, because getActivityName picks between the add and edit
        // names from it.
        TagManager.sendActionEvent(getActivityName(), TagActions.Viewed, params,
                getMainApplication());
    }

    private void initializeDateFields() {

        // Uses the same market date format as populateFieldsWithPassengerData, so prefilled and
        // picked dates look the same.
        SimpleDateFormat sdf = new SimpleDateFormat(ApplicationConfiguration.getConfiguration()
                .getMarketDateFormatter());
        final Calendar myCalendar = Calendar.getInstance();
        // The picker opens on the stored birth date, or on today when the passenger has none.
        if(selectedPassenger.getBirthDate() != null) {
            myCalendar.setTime(selectedPassenger.getBirthDate());
        }
        // Builds a fresh calendar from the picked year, month and day, writes the formatted date
        // into the field, and marks the form edited.
        datePicker = new DatePickerDialog(this, (datePicker, year, month, day) -> {
            Calendar myCalendar1 = Calendar.getInstance();
            myCalendar1.set(year, month, day);
            passengerEditLayoutBinding.birthField.setText(sdf.format(myCalendar1.getTime()));
            viewEdited();
        }, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH), myCalendar
                .get(Calendar.DAY_OF_MONTH));

        // Birth date may range from the year 1920 up to today
        Calendar maxDate = Calendar.getInstance();
        // The same Calendar is used for both limits, so the order matters. The max date is read
        // while it still holds now; only then is its year changed to 1920, giving a min date on
        // the same month and day in 1920.
        datePicker.getDatePicker().setMaxDate(maxDate.getTimeInMillis());
        maxDate.set(Calendar.YEAR, 1920);
        datePicker.getDatePicker().setMinDate(maxDate.getTimeInMillis());
    }

    private void initializeSpinners() {

        // Each configured country fills the phone-code spinner.
        countrySpinnerAdapter = new CountrySpinnerAdapter(this, R.layout.spinner_dropdown_value_layout,
                ApplicationConfiguration.getConfiguration().getCountries(), true);
        countrySpinnerAdapter.setDropDownViewResource(R.layout.spinner_dropdown_value_layout);
        passengerEditLayoutBinding.phoneCodeField.setAdapter(countrySpinnerAdapter);
        // The default is the configured selected country. It may be replaced later by the country
        // of the passenger's first phone.
        defaultPhoneCodeSpinnerPosition = countrySpinnerAdapter.getPosition(ApplicationConfiguration
                .getConfiguration().getSelectedCountry());

        passengerEditLayoutBinding.phoneCodeField.setSelection(defaultPhoneCodeSpinnerPosition);

        genderAdapter = new GenderSpinnerAdapter(this, R.layout.spinner_dropdown_value_layout);
        genderAdapter.setDropDownViewResource(R.layout.spinner_dropdown_value_layout);
        passengerEditLayoutBinding.genderField.setAdapter(genderAdapter);
        passengerEditLayoutBinding.genderField.setSelection(genderAdapter.getCount());
    }

    private void populateFieldsWithPassengerData() {

        if (selectedPassenger.getBirthDate() != null) {
            SimpleDateFormat sdf = new SimpleDateFormat(ApplicationConfiguration.getConfiguration()
                    .getMarketDateFormatter());
            passengerEditLayoutBinding.birthField.setText(sdf.format(selectedPassenger.getBirthDate()));
        }
        if (CollectionUtils.isNotEmpty(selectedPassenger.getPhones())) {
            // Only the first phone's country code chooses the spinner position.
            Country country = PassengerEditHelper.findCountryByCode(selectedPassenger.getPhones().get(0)
                    .getCountryCode());
            // If no country matches the code, the configured default stays selected.
            if (country != null) {
                defaultPhoneCodeSpinnerPosition = countrySpinnerAdapter.getPosition(country);
                passengerEditLayoutBinding.phoneCodeField.setSelection(defaultPhoneCodeSpinnerPosition);
            }
        }
        // Compared without regard to case. "male" gives 0 and "FEMALE" gives 1; any other value
        // leaves the default of 2. The result is stored so the gender listener can ignore the
        // spinner reporting its own starting position.
        defaultGenderSpinnerPosition = selectedPassenger.getGender().equalsIgnoreCase("Male")
                ? MALE_POSITION : selectedPassenger.getGender().equalsIgnoreCase("Female")
                ? FEMALE_POSITION : defaultGenderSpinnerPosition;
        passengerEditLayoutBinding.genderField.setSelection(defaultGenderSpinnerPosition);

        // Only the first two documents are shown: one identity card and one passport
        List<Document> documents = selectedPassenger.getDocuments();
        if (CollectionUtils.isNotEmpty(documents)) {
            // Any type other than Identity goes to the passport field, and the loop stops after
            // two documents. For example, [Identity A, Passport B, Passport C] shows A and B and
            // skips C. [Passport B, Passport C] shows C in the passport field and leaves the
            // identity field empty.
            int i = 0;
            for (Document doc : documents) {
                if (doc.getType().equals(DocumentType.Identity)) {
                    passengerEditLayoutBinding.nationalIdField.setText(doc.getNumber());
                    selectedNationalId = doc;
                    i++;
                } else {
                    passengerEditLayoutBinding.passportField.setText(doc.getNumber());
                    selectedPassport = doc;
                    i++;
                }
                if (i >= 2) {
                    break;
                }
            }
        }

        // The top bar title changes only when the passenger has a non-empty title.
        if (StringUtils.isNoneEmpty(selectedPassenger.getTitle())) {
            topBarWithButtonTextView.setText(selectedPassenger.getTitle());
        }
    }

    private void initializeListeners() {

        // Every click goes to onClick, which dispatches on the view id.
        topBarButton.setOnClickListener(this);
        passengerEditLayoutBinding.birthField.setOnClickListener(this);
        passengerEditLayoutBinding.passportField.setOnClickListener(this);
        passengerEditLayoutBinding.nationalIdField.setOnClickListener(this);
        passengerEditLayoutBinding.frequentFlyerField.setOnClickListener(this);
        passengerEditLayoutBinding.deletePassengerButton.setOnClickListener(this);
        // Each of these text watchers calls viewEdited on any change at all.
        passengerEditLayoutBinding.titleField.addTextChangedListener(this);
        passengerEditLayoutBinding.firstNameField.addTextChangedListener(this);
        passengerEditLayoutBinding.lastNameField.addTextChangedListener(this);
        passengerEditLayoutBinding.genderField.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // A Spinner reports its starting selection after layout, so that report is
                // filtered out by comparing with the default. For example, a female passenger has
                // default 1: the first callback with 1 is ignored, and choosing 0 marks the form
                // edited. Going back to 1 later does not mark it again.
                if (i != defaultGenderSpinnerPosition) {
                    viewEdited();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {}
        });
        passengerEditLayoutBinding.phoneCodeField.setOnItemSelectedListener(new AdapterView
                .OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Filtered the same way as gender, against the phone-code position chosen in
                // initializeSpinners or populateFieldsWithPassengerData.
                if (i != defaultPhoneCodeSpinnerPosition) {
                    viewEdited();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {}
        });
        passengerEditLayoutBinding.phoneField.addTextChangedListener(this);
        passengerEditLayoutBinding.emailField.addTextChangedListener(this);
    }

    private void initializeViews() {

        this.topBarButton = findViewById(R.id.topBarButton);
        this.topBarWithButtonTextView = findViewById(R.id.topBarWithButtonTextView);
        this.dummyLayoutToPreventFocus = findViewById(R.id.dummyLayoutToPreventFocus);
    }

    @Override
    public String getActivityName() {
        // Returns the add name until onCreate sees a passenger in the intent.
        return newPassenger ? USER_PASSENGER_ADD : USER_PASSENGER_EDIT;
    }

    @Override
    public void onClick(View v) {
        // JSONException can come only from addOrUpdatePassenger; it is printed and the screen
        // stays open.
        try {
            switch (v.getId()) {
                case R.id.topBarButton:
                    PassengerEditValidator validator = new PassengerEditValidator();
                    // Fields are copied into selectedPassenger only after validation passes, so a
                    // failed validation leaves the passenger object as it was.
                    if (validator.validate(passengerEditLayoutBinding, getCurrentActivity())) {
                        PassengerEditHelper.updateSelectedPassenger(selectedPassenger, passengerEditLayoutBinding);
                        addOrUpdatePassenger();
                    }
                    break;
                case R.id.passportField:
                    UserDocument userDocument = new UserDocument(selectedPassport);
                    // The document screen gets an editable document only for an existing passenger
                    // whose passport already has a number. A placeholder or a new passenger's
                    // document goes in as not editable.
                    if (!newPassenger && !TextUtils.isEmpty(selectedPassport.getNumber())) {
                        userDocument.setEditable(true);
                    } else {
                        userDocument.setEditable(false);
                    }

                    ArrayList<UserDocument> docs = new ArrayList<>();
                    docs.add(userDocument);
                    // A list holding one document is sent with the type "passport". The identity
                    // case below sends "identity".
                    Intent passportIntent = DocumentActivity.getIntent(this, R.string.documentsHeaderUpdate,
                            R.string.documentsHeaderUpdateSubtitle, "passport", docs, userDocument.isListing());
                    // Request codes PASSENGER_PASSPORT, PASSENGER_IDENTITY and
                    // PASSENGER_FREQUENT_FLYER are not checked on return. onActivityResult
                    // dispatches on the result code only.
                    startActivityForResult(passportIntent, RequestCodes.PASSENGER_PASSPORT);
                    break;
                case R.id.nationalIdField:
                    UserDocument nationalIdDocument = new UserDocument(selectedNationalId);
                    // Same editability rule as the passport, applied to the identity card.
                    if (!newPassenger && !TextUtils.isEmpty(selectedNationalId.getNumber())) {
                        nationalIdDocument.setEditable(true);
                    } else {
                        nationalIdDocument.setEditable(false);
                    }

                    ArrayList<UserDocument> nationalIdDocs = new ArrayList<>();
                    nationalIdDocs.add(nationalIdDocument);
                    Intent nationalIdIntent = DocumentActivity.getIntent(this, R.string.documentsHeaderUpdate,
                            R.string.documentsHeaderUpdateSubtitle, "identity", nationalIdDocs,
                            nationalIdDocument.isListing());
                    startActivityForResult(nationalIdIntent, RequestCodes.PASSENGER_IDENTITY);
                    break;
                case R.id.birthField:
                    datePicker.show();
                    break;
                case R.id.frequentFlyerField:
                    // The whole passenger is sent so that screen can edit its frequent flyers.
                    // They come back through the PASSENGER_FREQUENT_FLYER result code.
                    Intent frequentFlyerIntent = new Intent(getCurrentActivity(), FrequentFlyerActivity.class);
                    frequentFlyerIntent.putExtra("selectedPassenger", selectedPassenger);
                    startActivityForResult(frequentFlyerIntent, RequestCodes.PASSENGER_FREQUENT_FLYER);
                    break;
                case R.id.deletePassengerButton:
                    // The confirmation uses its own listener, separate from the activity's
                    // listener, which serves the discard prompt.
                    AlertModal.showAlertModal(PassengerEditActivity.this.getCurrentActivity(), getResources().getString
                                    (R.string.deletePassenger), getResources().getString(R.string.areYouSure),
                            new AlertModal.AlertModalListener() {
                        @Override
                        public void approveAction() {

                            // The arguments are indeterminate and cancelable, with no cancel
                            // listener.
                            progressDialog = ProgressDialog.show(PassengerEditActivity.this.getCurrentActivity(),
                                    getString(R.string.pleaseWait), getString(R.string.splashScreenLoadingText),
                                    true, true, null);
                            // The screen is finished only when the delete returns true. Otherwise
                            // the dialog is just dismissed.
                            userApiManager.deletePassenger(loggedInUser, selectedPassenger).subscribe(aBoolean -> {
                                if(aBoolean){
                                    onPassengerUpdate();
                                } else {
                                    NavigationHelper.dismissPopupDialog(PassengerEditActivity.this, progressDialog);
                                }
                            }, throwable -> NavigationHelper.dismissPopupDialog(PassengerEditActivity.this,
                                    progressDialog));
                        }

                        @Override
                        public void secondaryAction() {}
                    });
                    break;
                default:
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void addOrUpdatePassenger() throws JSONException {

        progressDialog = ProgressDialog.show(PassengerEditActivity.this.getCurrentActivity(), getString(R.string
                .pleaseWait), getString(R.string.splashScreenLoadingText), true, true, null);

        // The newPassenger flag from onCreate picks between the create and update calls; both
        // handle the reply the same way.
        if (newPassenger) {
            userApiManager.createPassenger(loggedInUser, selectedPassenger).doOnNext(event -> {
                // On success, document additions are logged first and then onPassengerUpdate
                // finishes the screen. On error, only the dialog is dismissed and the form stays
                // open for another try.
                if(!event.hasError()) {
                    logAddedDocuments();
                    onPassengerUpdate();
                }
                NavigationHelper.dismissPopupDialog(this, progressDialog);
            }).subscribe();
        } else {
            userApiManager.updatePassenger(loggedInUser, selectedPassenger).doOnNext(event -> {
                if(!event.hasError()) {
                    logAddedDocuments();
                    onPassengerUpdate();
                }
                NavigationHelper.dismissPopupDialog(this, progressDialog);
            }).subscribe();
        }
    }

    private void logAddedDocuments() {
        // Logging runs only after the server has accepted the passenger. These
        // fields are set only by documents added through result code 21 during this session.
        if(userPassport != null) {
            logPassengerDocumentAddition(userPassport);
        }
        if(userNationalId != null) {
            logPassengerDocumentAddition(userNationalId);
        }
    }

    private void makeEmptyId() {

        // A fresh Identity document with no number. It is not added to the passenger's list; it
        // only gives the identity field something to send.
        selectedNationalId = new Document();
        selectedNationalId.setType(DocumentType.Identity);
    }

    private void makeEmptyPassport() {

        selectedPassport = new Document();
        selectedPassport.setType(DocumentType.Passport);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // DOCUMENT_DELETION: document deleted, PASSENGER_FREQUENT_FLYER: frequent flyers returned,
        // DOCUMENTS_RES_CODE: document added
        if (resultCode == ResultCodes.DOCUMENT_DELETION) {
            // A deletion returns one parcelable under "documents_result", while an addition
            // returns a list under the same key.
            UserDocument userDocument = data.getParcelableExtra("documents_result");
            if (userDocument.getDocument().getType() == DocumentType.Passport) {
                // Removal is by object, so selectedPassport must be the same instance held in the
                // passenger's list. Both populateFieldsWithPassengerData and DOCUMENTS_RES_CODE keep
                // it that way.
                selectedPassenger.getDocuments().remove(selectedPassport);
                // Clearing this keeps a deleted passport out of logAddedDocuments.
                userPassport = null;
                passengerEditLayoutBinding.passportField.setText("");
                // A new placeholder replaces the removed instance, so the next click on the field
                // still has a document.
                makeEmptyPassport();
                viewEdited();
            } else if (userDocument.getDocument().getType() == DocumentType.Identity) {
                selectedPassenger.getDocuments().remove(selectedNationalId);
                userNationalId = null;
                passengerEditLayoutBinding.nationalIdField.setText("");
                makeEmptyId();
                viewEdited();
            }
        } else if (resultCode == ResultCodes.PASSENGER_FREQUENT_FLYER) {
            // The contents of the existing list are replaced rather than the list object, so
            // selectedPassenger, which the binding holds, keeps the same list.
            Passenger returnedPassenger = (Passenger) data.getExtras().get("selectedPassenger");
            // The counts decide whether anything changed. Old 2 and new 0 clears the list and
            // marks the form edited through the count check. Old 0 and new 0 marks nothing.
            int oldCount = selectedPassenger.getFrequentFlyers().size();
            int newCount = 0;
            selectedPassenger.getFrequentFlyers().clear();
            if (returnedPassenger != null && CollectionUtils.isNotEmpty(returnedPassenger.getFrequentFlyers())) {
                selectedPassenger.getFrequentFlyers().addAll(returnedPassenger.getFrequentFlyers());
                newCount = returnedPassenger.getFrequentFlyers().size();
                viewEdited();
            }
            if (oldCount != newCount) {
                viewEdited();
            }
            // Shows the new count, grey when it is zero and in the brand color otherwise.
            passengerEditLayoutBinding.frequentFlyerValue.setText(String.valueOf(newCount));
            int color = R.color.gray_999999;
            if (newCount > 0) {
                color = R.color.secondaryBrandColor;
            }
            passengerEditLayoutBinding.frequentFlyerValue.setTextColor(ContextCompat.getColor(this, color));

        } else if(resultCode == ResultCodes.DOCUMENTS_RES_CODE) {
            List<UserDocument> docs = data.getParcelableArrayListExtra("documents_result");
            if (docs != null && !docs.isEmpty()) {
                // Only the first returned document is used.
                Document doc = docs.get(0).getDocument();
                if (doc != null) {
                    // Clears out an older document of the same type before the new one is
                    // appended. For example, [Passport A, Identity B] plus Passport C becomes
                    // [Identity B, Passport C].
                    removeIfAlreadyAdded(doc);
                    selectedPassenger.getDocuments().add(doc);
                    // Only Identity and Passport update a field and the session fields. Any other
                    // type is still added to the list and still marks the form edited.
                    switch (doc.getType()) {
                        case Identity:
                            userNationalId = docs.get(0);
                            selectedNationalId = doc;
                            passengerEditLayoutBinding.nationalIdField.setText(doc.getNumber());
                            break;
                        case Passport:
                            userPassport = docs.get(0);
                            selectedPassport = doc;
                            passengerEditLayoutBinding.passportField.setText(doc.getNumber());
                            break;
                    }
                    viewEdited();
                }
            }

        }
        // Runs for every request and result code, including those not handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void removeIfAlreadyAdded(final Document doc) {

        Document toBeRemoved = null;
        // Only the last matching document in list order is picked. It is removed after the loop,
        // since removing during a for-each over the same list would throw
        // ConcurrentModificationException.
        for (Document document : selectedPassenger.getDocuments()) {
            if (doc.getType().equals(document.getType())) {
                toBeRemoved = document;
            }
        }
        if (toBeRemoved != null) {
            selectedPassenger.getDocuments().remove(toBeRemoved);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {}

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Every change counts, with no comparison to the starting text, so typing a letter and
        // deleting it still leaves the form marked edited.
        viewEdited();
    }

    private void viewEdited() {

        // Safe to call repeatedly: it only shows the button and sets the flag.
        topBarButton.setVisibility(View.VISIBLE);
        viewHasBeenEdited = true;
    }

    @Override
    public void approveAction() {
        // Calls super.onBackPressed directly, so the edited check in this class's onBackPressed is
        // not reached again.
        super.onBackPressed();
    }

    @Override
    public void secondaryAction() {}

    @Override
    public void onBackPressed() {
        if (viewHasBeenEdited) {
            // The discard prompt has no title. This activity is its listener, through
            // approveAction.
            AlertModal.showAlertModal(getCurrentActivity(), null, getResources().getString(R.string.discardChanges));
        } else {
            super.onBackPressed();
        }
    }

    public void onPassengerUpdate() {

        // PASSENGER_ADDED_EDITED tells the caller the passenger list changed, whether by create,
        // update or delete.
        setResult(ResultCodes.PASSENGER_ADDED_EDITED);
        NavigationHelper.dismissPopupDialog(defaultActivity, progressDialog);
        finish();
    }

    @Override
    public AppCompatActivity getCurrentActivity() {
        return this;
    }

    @Override
    protected boolean isSendTrackingViewedEvent(){
        // The Viewed event for this screen is sent from onCreate, with the passenger's list
        // counts.
        return false;
    }


    public void logDocumentEvent(@NonNull String activityName, @NonNull String action,
                                  Pair<String, String>... event) {
        DocsEvent.Builder paramsBuilder = DocsEvent.documentDataAppenderBuilder(this, activityName)
                .action(action);

        // The null check covers an explicit null varargs array. Each pair becomes one attribute,
        // and the async log is subscribed with no handlers.
        if (event != null) {
            for (Pair<String, String> attribute : event) {
                paramsBuilder.addAttribute(attribute.first, attribute.second);
            }
        }

        paramsBuilder.build().logAllAsync().subscribe();
    }

    private void logPassengerDocumentAddition(@NonNull UserDocument document) {
        // Attributes are the document type's enum name and whether the document was scanned and
        // edited.
        logDocumentEvent(getActivityName(), "", new Pair<>("Type", document.getDocument().getType().name())
                , new Pair<>("IsScanned", String.valueOf(document.isByScan()))
                , new Pair<>("IsEdited", String.valueOf(document.isEditted())));
    }
}
