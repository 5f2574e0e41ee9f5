/*
 * Lists the logged-in user's passengers and opens PassengerEditActivity to add or edit one.
 * onCreate builds the RecyclerView adapter on the user's passenger list and sends a Viewed
 * tracking event carrying the passenger count. The add button opens the editor with a null
 * passenger, and a row tap opens it with the matching passenger. When the editor returns
 * PASSENGER_ADDED_EDITED the adapter is redrawn, and onResume switches between the list and the
 * empty placeholder.
 */
package gr.cyvarix.activities.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import gr.cyvarix.activities.R;
import gr.cyvarix.activities.abstracts.ChildActivity;
import gr.cyvarix.adapters.PassengerAdapter;
import gr.cyvarix.externalServices.user.UserManager;
import gr.cyvarix.models.user.Passenger;
import gr.cyvarix.models.user.User;
import gr.cyvarix.tools.tags.TagActions;
import gr.cyvarix.tools.tags.TagManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;

public class PassengerActivity extends ChildActivity implements View.OnClickListener,
        PassengerAdapter.PassengerViewHolder.PassengerListListener {

    public static final String USER_PASSENGER = "UserPassenger";
    private User loggedInUser;

    // Display views
    private RecyclerView passengerResults;
    private FloatingActionButton addPassenger;
    private PassengerAdapter passengerAdapter;
    private LinearLayout passengerPlaceholder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.passenger_list_layout);
        loggedInUser = UserManager.getUser();

        initializeViews();
        initializeListeners();
        initializeList(loggedInUser.getPassengers());

        Map<String, String> extraData = new HashMap<>();
        extraData.put("NumberOfPassengers", String.valueOf(loggedInUser.getPassengers().size()));
        // Sends Viewed with NumberOfPassengers, for example "3" for three passengers; the override
        // below returns false alongside this manual event.
        TagManager.sendActionEvent(getActivityName(), TagActions.Viewed, extraData, getMainApplication());
    }

    @Override
    protected void setUpTopActionBar() {
        super.setUpTopActionBar();
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar may return null, so the custom view is set only when a bar exists.
        if (actionBar != null) {
            actionBar.setCustomView(R.layout.top_bar_action_layout_child_with_text_view);
        }
        TextView pageTitle = findViewById(R.id.top_bar_text_view);
        pageTitle.setText(getResources().getText(R.string.myPassengers));
        findViewById(R.id.navBackIcon).setOnClickListener(v -> onBackPressed());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate and again on each return from the editor, so the empty placeholder
        // is re-evaluated after every add or edit; a null or empty list counts as no list.
        toggleViews(CollectionUtils.isNotEmpty(loggedInUser.getPassengers()));
    }

    @Override
    protected boolean isSendTrackingViewedEvent() {
        return false;
    }

    private void toggleViews(boolean haveList) {
        // The list becomes INVISIBLE, keeping its layout space, while the placeholder becomes GONE
        // and takes none; with zero passengers the list is hidden and the placeholder shown.
        passengerResults.setVisibility(haveList ? View.VISIBLE : View.INVISIBLE);
        passengerPlaceholder.setVisibility(haveList ? View.GONE : View.VISIBLE);
    }

    private void initializeList(List<Passenger> passengerList) {
        passengerAdapter = new PassengerAdapter(passengerList, this);
        passengerResults.setLayoutManager(new LinearLayoutManager(this));
        passengerResults.setAdapter(passengerAdapter);
    }

    private void initializeViews() {
        passengerResults = findViewById(R.id.passengerResults);
        addPassenger = findViewById(R.id.addPassenger);
        passengerPlaceholder = findViewById(R.id.passengerPlaceholder);
    }

    private void initializeListeners() {
        addPassenger.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.addPassenger) {
            // A null passenger tells the editor to create a new one rather than edit an existing
            // one.
            createIntentForPassengerEditActivity(null);
        }
    }

    private void createIntentForPassengerEditActivity(Passenger passenger) {
        Intent createPassengerIntent = new Intent(getCurrentActivity(), PassengerEditActivity.class);
        createPassengerIntent.putExtra("selectedPassenger", passenger);
        // Request code PASSENGER_EDIT; onActivityResult does not check the request code and reacts
        // only to result code PASSENGER_ADDED_EDITED.
        startActivityForResult(createPassengerIntent, RequestCodes.PASSENGER_EDIT);
    }

    @Override
    public void onPassengerClick(View view, String passengerId) {
        // If no id matches, findPassenger returns null and the editor opens as it does for the add
        // button.
        createIntentForPassengerEditActivity(findPassenger(passengerId));
    }

    private Passenger findPassenger(String passengerId) {
        List<Passenger> passengerList = loggedInUser.getPassengers();
        if (CollectionUtils.isNotEmpty(passengerList)) {
            for (Passenger passenger : passengerList) {
                // Ids are compared ignoring case, so "AB12" matches a passenger whose id is
                // "ab12"; the first match wins.
                if (passenger.getId().equalsIgnoreCase(passengerId)) {
                    return passenger;
                }
            }
        }
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == ResultCodes.PASSENGER_ADDED_EDITED) {
            // Redraws from the adapter's current data; any other result code, such as a cancelled
            // editor, leaves the list unchanged.
            passengerAdapter.notifyDataSetChanged();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public String getActivityName() {
        return USER_PASSENGER;
    }

    @Override
    public AppCompatActivity getCurrentActivity() {
        return this;
    }
}
