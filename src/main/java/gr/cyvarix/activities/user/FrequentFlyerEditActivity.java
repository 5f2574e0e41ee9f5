/*
 * Edits or creates one frequent flyer card: an airline chosen from a spinner of the configured
 * airlines, plus a card number. A card passed as "selectedFrequentFlyer" pre-fills the fields and
 * enables delete. Without one, the delete section is hidden and a blank card is filled in. Save
 * validates the form, writes the fields into the card and returns it in the launching intent under
 * the added/edited result code. Delete returns only the deleted result code, and the caller
 * decides which card that applies to.
 */
package gr.cyvarix.activities.user;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivelix.models.db.Airline;

import gr.cyvarix.activities.R;
import gr.cyvarix.activities.abstracts.ChildActivity;
import gr.cyvarix.activities.databinding.FrequentFlyerEditLayoutBinding;
import gr.cyvarix.adapters.flights.AirlineSpinnerAdapter;
import gr.cyvarix.configurations.ApplicationConfiguration;
import gr.cyvarix.models.user.FrequentFlyer;
import gr.cyvarix.validators.FrequentFlyerValidator;

import org.apache.commons.collections4.CollectionUtils;

public class FrequentFlyerEditActivity extends ChildActivity implements View.OnClickListener {
    @BindView(R.id.numberField)
    EditText numberField;
    @BindView(R.id.airlineField)
    Spinner airlineField;
    @BindView(R.id.topBarButton)
    ImageButton topBarButton;
    private FrequentFlyer selectedFrequentFlyer;
    private FrequentFlyerEditLayoutBinding frequentFlyerEditLayoutBinding;
    private AirlineSpinnerAdapter airlineSpinnerAdapter;
    private DatePickerDialog datePicker;
    /**
     * The spinner position the screen opened with; choosing it does not move focus to the number
     * field. It starts at 0 for a new card.
     */
    private int defaultAirlineSpinnerPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        frequentFlyerEditLayoutBinding = DataBindingUtil.setContentView(this, R.layout.frequent_flyer_edit_layout);
        getSupportActionBar().setCustomView(R.layout.top_bar_action_layout_child_with_button_user_dashboard);
        // The layout is reached both through the data binding and through the annotated fields, so
        // binding must follow setContentView, which creates the views.
        ButterKnife.bind(this);
        findViewById(R.id.navBackIcon).setOnClickListener(v -> onBackPressed());
        ((TextView) findViewById(R.id.topBarWithButtonTextView)).setText(getString(R.string.frequentFlyerCards));

        // Spinners are filled before the card's data is applied, because finding the airline's
        // position needs the adapter's items.
        initializeSpinners();
        initializeListeners();

        if (getIntent().getExtras() != null && getIntent().getExtras().get("selectedFrequentFlyer") != null) {
            selectedFrequentFlyer = (FrequentFlyer) getIntent().getExtras().get("selectedFrequentFlyer");
            populateFieldsWithFrequentFlyerData();
        } else {
            frequentFlyerEditLayoutBinding.deleteLayout.setVisibility(View.GONE);
            selectedFrequentFlyer = new FrequentFlyer();
        }
    }

    private void initializeListeners() {
        topBarButton.setOnClickListener(this);
        frequentFlyerEditLayoutBinding.deleteFrequentFlyerButton.setOnClickListener(this);
        frequentFlyerEditLayoutBinding.airlineField.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The setSelection call in populateFieldsWithFrequentFlyerData reports the default
                // position, so it is skipped here. Only a different choice focuses the number
                // field with its text selected and shows the keyboard. Example: a card opened at
                // position 3 ignores the initial 3, while picking 5 moves the user to the number.
                if (position != defaultAirlineSpinnerPosition) {
                    frequentFlyerEditLayoutBinding.numberField.setSelectAllOnFocus(true);
                    frequentFlyerEditLayoutBinding.numberField.requestFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.showSoftInput(frequentFlyerEditLayoutBinding.numberField, InputMethodManager.SHOW_IMPLICIT);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private void initializeSpinners() {
        airlineSpinnerAdapter = new AirlineSpinnerAdapter(this, R.layout.spinner_dropdown_value_layout, ApplicationConfiguration.getConfiguration().getAirlines());
        airlineSpinnerAdapter.setDropDownViewResource(R.layout.spinner_dropdown_value_layout);
        airlineField.setAdapter(airlineSpinnerAdapter);
    }

    private void populateFieldsWithFrequentFlyerData() {
        numberField.setText(selectedFrequentFlyer.getNumber());
        // The card's airline code is matched case-insensitively against the configured airlines.
        // The match's adapter position becomes both the initial selection and the default used by
        // the selection listener.
        defaultAirlineSpinnerPosition = airlineSpinnerAdapter.getPosition(findAirlineByAirlineCode(selectedFrequentFlyer.getAirlineCode()));
        airlineField.setSelection(defaultAirlineSpinnerPosition);
    }

    private Airline findAirlineByAirlineCode(String airlineCode) {
        if (CollectionUtils.isNotEmpty(ApplicationConfiguration.getConfiguration().getAirlines())) {
            for (Airline airline : ApplicationConfiguration.getConfiguration().getAirlines()) {
                if (airlineCode.equalsIgnoreCase(airline.getAirlineCode())) {
                    return airline;
                }
            }
        }
        return null;
    }

    @Override
    public String getActivityName() {
        return FrequentFlyerEditActivity.class.getSimpleName();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.topBarButton:
                // Nothing is written or returned unless the validator accepts the form; if it does
                // not, the screen stays open.
                if (new FrequentFlyerValidator().isValid(frequentFlyerEditLayoutBinding, getCurrentActivity())) {
                    selectedFrequentFlyer.setNumber(numberField.getText().toString());
                    // Code and name are both read from the same selected spinner entry, so they
                    // always describe one airline.
                    selectedFrequentFlyer.setAirlineCode(((Airline) airlineField.getSelectedItem()).getAirlineCode());
                    selectedFrequentFlyer.setAirlineName(((Airline) airlineField.getSelectedItem()).getAirlineName());
                    Intent i = getIntent();
                    i.putExtra("selectedFrequentFlyer", selectedFrequentFlyer);
                    setResult(ResultCodes.PASSENGER_FREQUENT_FLYER_ADDED_EDITED, i);
                    finish();
                }
                break;
            case R.id.deleteFrequentFlyerButton:
                // No card travels back with a deletion; the caller removes the card it handed
                // over.
                setResult(ResultCodes.PASSENGER_FREQUENT_FLYER_DELETED, getIntent());
                finish();
                break;
        }
    }

    @Override
    public AppCompatActivity getCurrentActivity() {
        return this;
    }

}
