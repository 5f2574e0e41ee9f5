/*
 * Lists a passenger's frequent flyer cards and lets the user add, edit or delete them through
 * FrequentFlyerEditActivity. The passenger arrives as the "selectedPassenger" extra. Tapping the
 * add button or a row stores the chosen card (null for add) in selectedFrequentFlyer and opens the
 * editor. On return, onActivityResult uses that stored card to decide between updating, appending
 * or removing. The list is rebuilt on every resume, and back returns the changed passenger to the
 * caller.
 */
package gr.cyvarix.activities.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import gr.cyvarix.activities.R;
import gr.cyvarix.activities.abstracts.ChildActivity;
import gr.cyvarix.adapters.flights.FrequentFlyerAdapter;
import gr.cyvarix.externalServices.user.UserManager;
import gr.cyvarix.models.user.FrequentFlyer;
import gr.cyvarix.models.user.Passenger;
import gr.cyvarix.models.user.User;

import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

public class FrequentFlyerActivity extends ChildActivity implements View.OnClickListener, FrequentFlyerAdapter.FrequentFlyerViewHolder.FrequentFlyerListener {

    private FloatingActionButton addFrequentFlyer;
    private RecyclerView frequentFlyerResults;
    private LinearLayout frequentFlyerPlaceholder;
    private FrequentFlyerAdapter frequentFlyerAdapter;
    /**
     * The passenger whose card list is shown and changed in place; it stays null when no passenger
     * extra is given, which leaves the placeholder showing.
     */
    private Passenger selectedPassenger;
    /**
     * The card the open editor is working on, or null when the editor was opened to add a new
     * card.
     */
    private FrequentFlyer selectedFrequentFlyer;
    private User loggedInUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frequent_flyer_list_layout);

        initializeViews();
        initializeListeners();

        getSupportActionBar().setCustomView(R.layout.top_bar_action_layout_child_with_text_view);
        findViewById(R.id.navBackIcon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ((TextView) findViewById(R.id.top_bar_text_view)).setText(getString(R.string.frequentFlyerCards));
        // Only a present passenger triggers the first fill here; onResume fills the list again
        // either way.
        if (getIntent().getExtras().get("selectedPassenger") != null) {
            selectedPassenger = (Passenger) getIntent().getExtras().get("selectedPassenger");
            populateRecyclerViewWithPassengerData();
        }
        loggedInUser = UserManager.getUser();
    }

    /**
     * A fresh adapter is built from the passenger's list each time. The list is shown when it has
     * at least one card, and the placeholder is shown otherwise. Example: no passenger, or a
     * passenger with zero cards, shows only the placeholder.
     */
    private void populateRecyclerViewWithPassengerData() {
        if (selectedPassenger != null) {
            initializeList(selectedPassenger.getFrequentFlyers());
        }

        if (selectedPassenger != null && CollectionUtils.isNotEmpty(selectedPassenger.getFrequentFlyers())) {
            toggleViews(true);
        } else {
            toggleViews(false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On return from the editor, Android calls onActivityResult before onResume, so the
        // rebuilt list already holds the added, edited or removed card.
        populateRecyclerViewWithPassengerData();
    }

    private void toggleViews(boolean visible) {
        frequentFlyerResults.setVisibility(visible ? View.VISIBLE : View.GONE);
        frequentFlyerPlaceholder.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    private void initializeList(List<FrequentFlyer> frequentFlyersList) {
        frequentFlyerAdapter = new FrequentFlyerAdapter(frequentFlyersList, this);
        frequentFlyerResults.setLayoutManager(new LinearLayoutManager(this));
        frequentFlyerResults.setAdapter(frequentFlyerAdapter);
    }

    private void initializeViews() {
        frequentFlyerResults = findViewById(R.id.frequentFlyerResults);
        addFrequentFlyer = findViewById(R.id.addFrequentFlyer);
        frequentFlyerPlaceholder = findViewById(R.id.frequentFlyerPlaceholder);
    }

    private void initializeListeners() {
        addFrequentFlyer.setOnClickListener(this);
    }

    @Override
    public String getActivityName() {
        return "Passenger Activity";
    }

    @Override
    public AppCompatActivity getCurrentActivity() {
        return this;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.addFrequentFlyer) {
            createIntentForFrequentFlyerEditView(null);
        }
    }

    @Override
    public void onFrequentFlyerClick(View view, int position) {
        createIntentForFrequentFlyerEditView(findFrequentFlyerByPosition(position));
    }

    private FrequentFlyer findFrequentFlyerById(String id) {
        if (selectedPassenger != null && CollectionUtils.isNotEmpty(selectedPassenger.getFrequentFlyers())) {
            for (FrequentFlyer frequentFlyer : selectedPassenger.getFrequentFlyers()) {
                if (frequentFlyer.getId().equalsIgnoreCase(id)) {
                    return frequentFlyer;
                }
            }
        }
        return null;
    }

    private FrequentFlyer findFrequentFlyerByPosition(int position) {
        if (selectedPassenger != null && CollectionUtils.isNotEmpty(selectedPassenger.getFrequentFlyers())) {
            // The row position indexes the passenger's card list directly, relying on the adapter
            // showing that list in the same order.
            return selectedPassenger.getFrequentFlyers().get(position);
        }
        return null;
    }

    /**
     * Switches on resultCode, not requestCode: PASSENGER_FREQUENT_FLYER_ADDED_EDITED means saved and
     * PASSENGER_FREQUENT_FLYER_DELETED means deleted, as set by FrequentFlyerEditActivity.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (resultCode) {
            case ResultCodes.PASSENGER_FREQUENT_FLYER_ADDED_EDITED: {
                // An edited card is applied to the entry the list already holds by copying its
                // number and airline fields, so the list keeps its own instance. With no stored
                // card, the returned card is appended as a new one.
                FrequentFlyer editedFrequentFlyer = (FrequentFlyer) data.getExtras().get("selectedFrequentFlyer");
                if (selectedFrequentFlyer != null) {
                    selectedFrequentFlyer.setNumber(editedFrequentFlyer.getNumber());
                    selectedFrequentFlyer.setAirlineName(editedFrequentFlyer.getAirlineName());
                    selectedFrequentFlyer.setAirlineCode(editedFrequentFlyer.getAirlineCode());
                } else {
                    selectedPassenger.getFrequentFlyers().add(editedFrequentFlyer);
                }
                frequentFlyerAdapter.notifyDataSetChanged();
                break;
            }
            case ResultCodes.PASSENGER_FREQUENT_FLYER_DELETED: {
                // Deletion removes the stored card from the list, and with no stored card the list
                // is left unchanged. Any other result code, such as a cancelled editor, changes
                // nothing.
                if (selectedFrequentFlyer != null) {
                    selectedPassenger.getFrequentFlyers().remove(selectedFrequentFlyer);
                }
                frequentFlyerAdapter.notifyDataSetChanged();
                break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onBackPressed() {
        // Reuses the incoming intent as the result, so its other extras return along with the
        // updated passenger under result code PASSENGER_FREQUENT_FLYER.
        Intent i = getIntent();
        i.putExtra("selectedPassenger", selectedPassenger);
        setResult(ResultCodes.PASSENGER_FREQUENT_FLYER, i);
        finish();
    }

    private void createIntentForFrequentFlyerEditView(FrequentFlyer frequentFlyer) {
        Intent frequentFlyerPassengerEditActivity = new Intent(getCurrentActivity(), FrequentFlyerEditActivity.class);
        // The card is remembered before the editor starts so the result handler knows whether the
        // editor was adding (null) or editing. On return the result is told apart by result code
        // alone, and the request code is not checked.
        selectedFrequentFlyer = frequentFlyer;
        frequentFlyerPassengerEditActivity.putExtra("selectedFrequentFlyer", selectedFrequentFlyer);
        startActivityForResult(frequentFlyerPassengerEditActivity, RequestCodes.PASSENGER_FREQUENT_FLYER_EDIT);
    }
}
