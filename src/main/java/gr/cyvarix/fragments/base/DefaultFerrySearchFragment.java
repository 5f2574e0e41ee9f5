/*
 * Base ferry search screen that binds its widgets and forwards user actions (ports, dates,
 * passengers, vehicles, search) to an injected presenter. The presenter calls back through the
 * View contract methods to update counts, toggle buttons and report results or errors. Date and
 * port pickers are started from the host activity, which owns their results. The progress dialog
 * opened by a search is closed by the error or redirect callbacks. Views are bound in onCreateView
 * and released in onDestroyView.
 */
package gr.cyvarix.fragments.base;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.annotation.VisibleForTesting;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.brivelix.commons.tools.DateUtils;
import com.brivelix.models.ferry.FerrySearchQuery;
import com.brivelix.models.ferry.FerrySearchRequest;

import gr.cyvarix.AppDatabase;
import gr.cyvarix.activities.MainActivity;
import gr.cyvarix.activities.R;
import gr.cyvarix.activities.selectors.CalendarActivity;
import gr.cyvarix.activities.selectors.DestinationSelectorActivity;
import gr.cyvarix.contracts.ferries.FerrySearchFragmentContract;
import gr.cyvarix.fragments.FerryRecentsFragment;
import gr.cyvarix.fragments.abstracts.DefaultFragment;
import gr.cyvarix.fragments.tags.FragmentTags;
import gr.cyvarix.helpers.NavigationHelper;
import gr.cyvarix.tools.UiUxUtils;
import gr.cyvarix.tools.Utils;

import java.util.Date;

import javax.inject.Inject;

public abstract class DefaultFerrySearchFragment extends DefaultFragment implements FerrySearchFragmentContract.View, FragmentTags {

    public static final String FERRIES = "Ferry Search";

    public static final String ONEWAY_TAB = "OnewayTab";
    public static final String ROUNDTRIP_TAB = "RoundtripTab";

    /**
     * Vehicle and passenger bounds are used only to set counter colours and enable or disable the
     * plus and minus buttons. The counts themselves arrive from the presenter.
     */
    public static final int MIN_VEHICLES_ALLOWED = 0;
    public static final int MAX_VEHICLES_ALLOWED = 4;

    public static final int MIN_PASSENGERS_ALLOWED = 1;
    public static final int MAX_PASSENGERS_ALLOWED = 9;

    public static final int TWO_DAYS = 2;
    public static final int THREE_DAYS = 3;

    //<editor-fold desc="Fields">
    //-------------------------------------------------------------------------------------------------------------------------------------------------
    @BindView(R.id.ibAirportTextView)
    public TextView ibAirportTextView;

    @BindView(R.id.obAirportTextView)
    public TextView obAirportTextView;

    @BindView(R.id.searchButton)
    public Button searchButton;

    @BindView(R.id.minusVehicleIcon)
    public ImageButton minusVehicleIcon;

    @BindView(R.id.plusVehicleIcon)
    public ImageButton plusVehicleIcon;

    @BindView(R.id.minusPassengerIcon)
    public ImageButton minusPassengerIcon;

    @BindView(R.id.plusPassengerIcon)
    public ImageButton plusPassengerIcon;

    @BindView(R.id.vehicleTextView)
    public TextView vehicleTextView;

    @BindView(R.id.passengerTextView)
    public TextView passengerTextView;

    @BindView(R.id.passengerCount)
    public TextView passengerCount;

    @BindView(R.id.vehicleCount)
    public TextView vehicleCount;

    @BindView(R.id.vehicleImage)
    public ImageView vehicleImage;

    @BindView(R.id.passengerImage)
    public ImageView passengerImage;

    @BindView(R.id.invertAirportButton)
    public ImageButton invertAirportButton;

    @BindView(R.id.second_card_view)
    public CardView secondCardView;

    @BindView(R.id.third_card_view_card_view)
    public CardView thirdCardViewCardView;

    /**
     * Created anew on each online search and null before the first one. Both error callbacks and
     * redirectToFerryResults pass it to dismissPopupDialog.
     */
    @VisibleForTesting
    public ProgressDialog progressDialog;

    /**
     * Holds the ButterKnife binding made in onCreateView, released in onDestroyView.
     */
    @VisibleForTesting
    public Unbinder unbinder;

    /**
     * Filled by fragmentComponent().inject in onCreateView, so it is unavailable before that call.
     */
    @Inject
    public FerrySearchFragmentContract.Presenter ferrySearchFragmentPresenter;

    @Inject
    protected AppDatabase db;
    //</editor-fold>

    //<editor-fold desc="LifeCycle Overrides">
    //--------------------------------------------------------------------------------------------------------------------------------------------------
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The component was built in DefaultFragment.onCreate, which runs before onCreateView.
        // Injection has to come before any presenter call below.
        fragmentComponent().inject(this);
        fragmentView = inflater.inflate(R.layout.ferry_search_layout, container, false);
        // Binding has to happen before setDefaults and before any presenter callback touches the
        // bound views.
        unbinder = ButterKnife.bind(this, fragmentView);
        ferrySearchFragmentPresenter.start();
        ferrySearchFragmentPresenter.showRecentsIfNeeded();
        setDefaults();
        // Has to be set before super.onCreateView, which reads this flag to decide whether to log
        // a view event.
        setSendAnalyticsViewedEvent(false);
        // The superclass updates the action bar and returns fragmentView, which is why
        // fragmentView is assigned above.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    protected void setDefaults() {
        // The screen opens at its minimum counts, so the minus buttons start disabled until
        // updatePassengers or updateVehicles runs.
        minusVehicleIcon.setEnabled(false);
        minusPassengerIcon.setEnabled(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All three date request codes share one handler. Other request codes are ignored.
        switch (requestCode) {
            case RequestCodes.OB_DATE_PICKER:
            case RequestCodes.IB_DATE_PICKER:
            case RequestCodes.OB_DATE_PICKER_ONEWAY:
                // Nothing is updated when no result intent comes back.
                if (data != null) {
                    // The view fields are filled first, then the presenter gets the outbound date
                    // with 2 and the inbound date with 3.
                    populateDateFields((Date) data.getExtras().get("selectedObDate"), (Date) data.getExtras().get("selectedIbDate"));
                    ferrySearchFragmentPresenter.updateDates((Date) data.getExtras().get("selectedObDate"), 2);
                    ferrySearchFragmentPresenter.updateDates((Date) data.getExtras().get("selectedIbDate"), 3);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The drawer toggle is hidden only when the host is MainActivity.
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).hideRightDrawerToggle();
        }
    }

    /**
     * The calendar opens on the query's current dates. The result goes to the activity, so
     * onActivityResult here runs only if the activity forwards it.
     */
    protected void showDatePicker(int requestCode, boolean isRange) {
        Intent calendarActivity = new Intent(getActivity(), CalendarActivity.class);
        calendarActivity.putExtra("requestCode", requestCode);
        calendarActivity.putExtra("rangeSelection", isRange);
        FerrySearchQuery ferrySearchQuery = ferrySearchFragmentPresenter.getFerrySearchQuery();
        calendarActivity.putExtra("selectedObDate", ferrySearchQuery.getOutboundDate());
        calendarActivity.putExtra("selectedIbDate", ferrySearchQuery.getInboundDate());
        getActivity().startActivityForResult(calendarActivity, requestCode);
    }

    // <editor-fold desc="FerrySearchFragmentContract.View Callbacks">
    //-------------------------------------------------------------------------------------------------------------------------------------------------
    // FerrySearchFragmentContract.View Callbacks
    //-------------------------------------------------------------------------------------------------------------------------------------------------
    @Override
    public void showErrorMessage(String message) {
        // The dialog is closed before the toast so the spinner does not stay up after a failed
        // search.
        NavigationHelper.dismissPopupDialog(getActivity(), progressDialog);
        UiUxUtils.showToast(getContext(), message, true);
    }

    @Override
    public void showErrorMessage(@StringRes int messageId) {
        NavigationHelper.dismissPopupDialog(getActivity(), progressDialog);
        UiUxUtils.showToast(getContext(), messageId, true);
    }

    @Override
    public void toggleSearchButton(boolean enabled) {
        // ButterKnife's unbind clears bound fields, so this callback may arrive after
        // onDestroyView with a null button.
        if (searchButton != null) {
            searchButton.setEnabled(enabled);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The bound widget fields are cleared here.
        unbinder.unbind();
    }

    @Override
    public void updatePassengers(int passengersNo) {
        passengerCount.setText(String.valueOf(passengersNo));
        // Example: 1 passenger gives grey text with only plus enabled, 9 enables only minus, and 5
        // enables both. The max branch uses ==, so only exactly 9 disables plus.
        if (passengersNo <= MIN_PASSENGERS_ALLOWED) {
            //We're at the lower no of passengers.
            passengerCount.setTextColor(ContextCompat.getColor(getContext(), R.color.gray_999999));
            plusPassengerIcon.setEnabled(true);
            minusPassengerIcon.setEnabled(false);
        } else if (passengersNo == MAX_PASSENGERS_ALLOWED) {
            //We've reached the max no of passengers.
            minusPassengerIcon.setEnabled(true);
            passengerCount.setTextColor(ContextCompat.getColor(getContext(), R.color.secondaryBrandColor));
            plusPassengerIcon.setEnabled(false);
        } else {
            //We got no of passengers set - i.e. more than 1 and less than max.
            passengerCount.setTextColor(ContextCompat.getColor(getContext(), R.color.secondaryBrandColor));
            minusPassengerIcon.setEnabled(true);
            plusPassengerIcon.setEnabled(true);
        }
    }

    @Override
    public void updateVehicles(int vehiclesNo, int passengersNo) {
        vehicleCount.setText(String.valueOf(vehiclesNo));
        // Vehicles may not exceed passengers. With 2 vehicles and 2 passengers, plus is disabled.
        // With 4 vehicles and 9 passengers, plus is disabled by the maximum. With 1 vehicle and 3
        // passengers, both buttons are enabled.
        if (vehiclesNo <= MIN_VEHICLES_ALLOWED) {
            //We've reached the lower number of vehicles
            vehicleCount.setTextColor(ContextCompat.getColor(getContext(), R.color.gray_999999));
            plusVehicleIcon.setEnabled(true);
            minusVehicleIcon.setEnabled(false);
        } else if (vehiclesNo == MAX_VEHICLES_ALLOWED || vehiclesNo >= passengersNo) {
            //We reached the max number of vehicles OR we reached the no of passengers
            vehicleCount.setTextColor(ContextCompat.getColor(getContext(), R.color.secondaryBrandColor));
            minusVehicleIcon.setEnabled(true);
            plusVehicleIcon.setEnabled(false);
        } else {
            //We got some number of vehicles set
            vehicleCount.setTextColor(ContextCompat.getColor(getContext(), R.color.secondaryBrandColor));
            minusVehicleIcon.setEnabled(true);
            plusVehicleIcon.setEnabled(true);
        }
    }

    /**
     * As with dates, the selection result is delivered to the host activity.
     */
    private void showDestinationSelector(int requestCode) {
        Intent destinationSelector = new Intent(getActivity(), DestinationSelectorActivity.class);
        destinationSelector.putExtra("requestCode", requestCode);
        getActivity().startActivityForResult(destinationSelector, requestCode);
    }

    protected void setDateTextViews(Date date, TextView passedDayTextView, TextView passedMonthTextView, TextView passedYearTextView) {
        // A null date leaves the three text views unchanged.
        if (date != null) {
            passedDayTextView.setText(DateUtils.formatDateToDD(date));
            passedMonthTextView.setText(DateUtils.formatDateToMMMM(date));
            passedYearTextView.setText(DateUtils.formatDateToYYYY(date));
        }
    }

    @Override
    public void redirectToFerryResults() {
        // The dialog is dismissed before leaving for the results screen.
        NavigationHelper.dismissPopupDialog(getActivity(), progressDialog);
        NavigationHelper.navigateToFerryResults(getActivity());
    }

    @OnClick(R.id.invertAirportButton)
    public void invertDestinations() {
        // The rotation is only visual. The labels are swapped here and the presenter swaps its own
        // query, so both must change together to stay in step.
        RotateAnimation rotate = (RotateAnimation) AnimationUtils.loadAnimation(getActivity(), R.anim.button_180_rotate);
        invertAirportButton.startAnimation(rotate);
        String obDestination = obAirportTextView.getText().toString();
        String ibDestination = ibAirportTextView.getText().toString();
        obAirportTextView.setText(ibDestination);
        ibAirportTextView.setText(obDestination);
        ferrySearchFragmentPresenter.invertDestinations();
    }

    //-------------------------------------------------------------------------------------------------------------------------------------------------
    // BUTTON CALLBACKS
    //-------------------------------------------------------------------------------------------------------------------------------------------------
    @OnClick({R.id.obAirportTextView, R.id.ibAirportTextView})
    public void openDestinationActivity(View view) {
        // Taps on views with any other id do nothing.
        switch (view.getId()) {
            case R.id.obAirportTextView:
                showDestinationSelector(RequestCodes.OB_PORT_SELECTOR);
                break;
            case R.id.ibAirportTextView:
                showDestinationSelector(RequestCodes.IB_PORT_SELECTOR);
                break;
        }
    }

    @OnClick({R.id.plusPassengerIcon, R.id.minusPassengerIcon})
    public void updatePassengers(View view) {
        switch (view.getId()) {
            case R.id.plusPassengerIcon:
                ferrySearchFragmentPresenter.updatePassengers(true);
                break;
            case R.id.minusPassengerIcon:
                ferrySearchFragmentPresenter.updatePassengers(false);
                break;
        }
    }

    @OnClick(R.id.searchButton)
    public void searchFerries(View view) {
        // When offline, neither a dialog nor a search is started.
        if (Utils.isOnline(getContext())) {
            // The dialog is cancelable, and cancelling it calls cancelSearch, so backing out also
            // stops the request.
            progressDialog = ProgressDialog.show(getActivity(),
                    getString(R.string.pleaseWait),
                    getString(R.string.splashScreenSearchText),
                    true, true, dialog -> ferrySearchFragmentPresenter.cancelSearch());
            ferrySearchFragmentPresenter.searchFerries();
        }
    }

    @OnClick({R.id.plusVehicleIcon, R.id.minusVehicleIcon})
    public void updateVehicles(View view) {
        switch (view.getId()) {
            case R.id.plusVehicleIcon:
                ferrySearchFragmentPresenter.updateVehicles(true);
                break;
            case R.id.minusVehicleIcon:
                ferrySearchFragmentPresenter.updateVehicles(false);
                break;
        }
    }

    @Override
    public void toggleRecentSearches(boolean showOpen) {
        // Skips the update once the activity is gone or finishing, or the fragment is detached.
        if (getActivity() == null || getActivity().isFinishing() || isDetached()) {
            return;
        }
        // Casts the host to MainActivity without a check, so this callback expects MainActivity as
        // host.
        DrawerLayout drawerLayout = ((MainActivity) getActivity()).getDrawerLayout();
        findViewByIdFromActivity(R.id.rightMenuIcon).setVisibility(showOpen ? View.VISIBLE : View.INVISIBLE);
        // When closed, the right drawer is locked shut and the menu icon becomes INVISIBLE, which
        // keeps its layout space.
        drawerLayout.setDrawerLockMode(showOpen ?
                DrawerLayout.LOCK_MODE_UNLOCKED :
                DrawerLayout.LOCK_MODE_LOCKED_CLOSED, findViewByIdFromActivity(R.id.right_drawer_container));
        ((MainActivity) getActivity()).showFerryRecentSearches();
    }

    @Override
    public void refreshRecentSearches() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // The recents fragment is found by tag and is null if it has not been added, in which case
        // nothing is refreshed.
        FerryRecentsFragment ferryRecentsFragment = (FerryRecentsFragment) getActivity().getSupportFragmentManager()
                .findFragmentByTag("ferryRecentSearchesFragment");
        if (ferryRecentsFragment != null) {
            ferryRecentsFragment.refresh();
        }
    }

    /**
     * Dates are checked first, then the counters are redrawn from the stored query, and then the
     * presenter takes the whole request. The search-button check runs last, so it sees the applied
     * values.
     */
    public void populateFromRecent(FerrySearchRequest searchRequest) {
        FerrySearchQuery ferrySearchQuery = searchRequest.getFerrySearchQuery();
        ferrySearchFragmentPresenter.checkDatesAreValidAndPopulateDateFields(ferrySearchQuery);
        updatePassengers(ferrySearchQuery.getPassengers());
        updateVehicles(ferrySearchQuery.getVehicles(), ferrySearchQuery.getPassengers());
        ferrySearchFragmentPresenter.updateFromRecent(searchRequest);
        ferrySearchFragmentPresenter.checkIfSearchButtonShouldBeEnabled();
    }
}
