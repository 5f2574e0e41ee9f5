/*
 * Seating screen for one or two selected ferry fares. onCreate injects the presenter, binds the
 * activity and two fare-card holders, and passes the fare ids from the intent to the presenter. It
 * then fills the departure card, plus the return card when there is more than one id. The extras
 * list (FerrySeatingAdapter) calls openBottomSheet, which builds a sheet of passenger discounts,
 * seating classes or vehicle types. A pick comes back through updateView, which refreshes the row
 * stored in selectedPosition. The continue button asks the presenter to check availability or pay,
 * and the presenter answers through showProgressDialog, updateViewWithPrice, removePrices and
 * proceedToCheckout.
 */
package gr.cyvarix.activities.ferries;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.VisibleForTesting;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivelix.commons.tools.DateUtils;
import com.brivelix.commons.tools.NumberUtils;
import com.brivelix.models.ferry.viewholder.ApplicableDiscount;
import com.brivelix.models.ferry.viewholder.AvailableSeatingClass;
import com.brivelix.models.ferry.viewholder.FerryExtrasType;
import com.brivelix.models.ferry.viewholder.FerryFare;
import com.yanzhenjie.recyclerview.swipe.widget.StickyNestedScrollView;

import gr.cyvarix.activities.R;
import gr.cyvarix.adapters.ferries.FerryBottomAdapter;
import gr.cyvarix.adapters.ferries.FerrySeatingAdapter;
import gr.cyvarix.configurations.ApplicationConfiguration;
import gr.cyvarix.contracts.ferries.FerrySeatingContract;
import gr.cyvarix.helpers.NavigationHelper;
import gr.cyvarix.tools.UiUxUtils;
import gr.cyvarix.views.ferries.CheckAvailabilityButton;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import org.apache.commons.collections4.CollectionUtils;
import org.joda.time.LocalDateTime;
import org.joda.time.Seconds;

public class FerrySeatingActivity extends FerryResultsSeatingCommon implements FerrySeatingContract.View, FerrySeatingAdapter.CallBack, FerryBottomAdapter.CallBack {
    /**
     * Class type compared case-insensitively in isVehicle to tell vehicle entries apart from
     * seats.
     */
    public static final String GARAZE = "G";
    public static final String FERRY_SEATING = "Ferry Seating";
    /**
     * Type codes passed to openBottomSheet that choose the sheet's list. Any code other than
     * CABIN_TYPE or VEHICLE_TYPE falls into the passenger branch.
     */
    public static final int TICKET_TYPE = 0;
    public static final int CABIN_TYPE = 1;
    public static final int VEHICLE_TYPE = 2;
    public static final int HEADER_TYPE = 3;

    /**
     * Fare-card holders, created in the constructor so they exist before onCreate binds them.
     * arrival shows the second (return) fare.
     */
    FerryViewHolder departure;
    FerryViewHolder arrival;
    @BindView(R.id.ferrySeatingRoot)
    LinearLayout ferrySeatingRoot;
    @BindView(R.id.scrollView)
    StickyNestedScrollView scrollView;
    @BindView(R.id.passengerAndVehicles)
    RecyclerView passengerAndVehicles;
    @BindView(R.id.continueButton)
    CheckAvailabilityButton continueButton;
    @BindView(R.id.departureSeating)
    View departureView;
    @BindView(R.id.arrivalSeating)
    View arrivalView;
    @VisibleForTesting
    public ProgressDialog progressDialog;
    @Inject
    FerrySeatingContract.Presenter ferrySeatingPresenter;
    private BottomSheetDialog bottomSheetDialog;
    private FerrySeatingAdapter ferrySeatingAdapter;
    /**
     * Adapter position of the row whose bottom sheet is open. It is set in openBottomSheet and
     * used by updateView to refresh only that row.
     */
    private int selectedPosition;

    public FerrySeatingActivity() {
        this.departure = new FerryViewHolder();
        this.arrival = new FerryViewHolder();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base onCreate sets the layout and the custom bar, so the bindings below can find
        // both the content views and the top-bar views.
        super.onCreate(savedInstanceState);

        // Injection must come first, because every later step uses ferrySeatingPresenter.
        activityComponent().inject(this);
        ButterKnife.bind(this);
        // Each holder is bound to its own section, so the repeated ids inside the two sections do
        // not clash.
        ButterKnife.bind(departure, departureView);
        ButterKnife.bind(arrival, arrivalView);

        // Fare ids chosen on the previous screen, for example [12] for one way or [12, 15] for a
        // round trip.
        final ArrayList<Integer> selectedFaresIds = getIntent().getIntegerArrayListExtra("selectedFerryFares");

        // start is called before the fares are handed over, and the first and second fares read
        // later come from setSelectedFares.
        ferrySeatingPresenter.start();
        ferrySeatingPresenter.setSelectedFares(selectedFaresIds);

        // Nothing is filled once the activity is finishing.
        if (!this.isFinishing()) {
            fillView(false);

            // With [12, 15] the size is 2, so the return card is filled. With [12] the return
            // section is hidden.
            if (isRoundTrip(selectedFaresIds)) {
                fillView(true);
            } else {
                arrivalView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    void setContentView() {
        setContentView(R.layout.ferry_seating_layout);
    }

    @Override
    protected void setUpTopCustomActionBar() {
        final ActionBar actionBar = getSupportActionBar();
        final View mCustomView = getLayoutInflater().inflate(R.layout.top_bar_action_layout_child_ferry_results_and_seating, null);

        if (actionBar != null) {
            actionBar.setCustomView(mCustomView);
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            actionBar.setDisplayHomeAsUpEnabled(false);
        }
        ((Toolbar) mCustomView.getParent()).setContentInsetsAbsolute(0, 0);
    }

    @Override
    @OnClick(R.id.navBackIcon)
    public void onBackPressed(View view) {
        onBackPressed();
    }

    /**
     * Any list with more than one id counts as a round trip.
     */
    private boolean isRoundTrip(List<Integer> selectedFaresIds) {
        return selectedFaresIds.size() > 1;
    }

    /**
     * Observable.just takes an already computed value, so initRecyclerAdapterData runs at once on
     * the calling thread. Only the emission moves between schedulers, and the card is filled later
     * on the main thread, after onCreate has returned. For a round trip this runs twice, and the
     * second adapter replaces the first on the RecyclerView.
     */
    private void fillView(boolean isReturn) {
        Observable
                .just(initRecyclerAdapterData(isReturn))
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(isDataFilled -> {
                    // Checked again because delivery is asynchronous and the activity may have
                    // started finishing in between.
                    if (!this.isFinishing()) {
                        FerryFare fare;
                        // isReturn picks both the holder and the fare: arrival with the second
                        // fare, departure with the first.
                        FerryViewHolder fareView = isReturn ? arrival : departure;

                        if (isReturn) {
                            fare = ferrySeatingPresenter.getSecondFerryFare();
                        } else {
                            fare = ferrySeatingPresenter.getFirstFerryFare();
                        }

                        final Drawable icon = isReturn ?
                                ContextCompat.getDrawable(getCurrentActivity(), R.drawable.ret_ferry_icon) :
                                ContextCompat.getDrawable(getCurrentActivity(), R.drawable.dep_ferry_icon);
                        fareView.boatIcon.setImageDrawable(icon);
                        fareView.departurePort.setText(fare.getDepartureName());
                        fareView.arrivalPort.setText(fare.getArrivalName());
                        // Formatted as the company name, a comma and a space, then the vessel
                        // name.
                        final String companyAndBoat = fare.getCompanyName() + ", " + fare.getVessel().getName();
                        fareView.companyAndBoat.setText(companyAndBoat);

                        // The duration is the number of seconds between the departure and arrival
                        // times as local date-times. For example, 10:00 to 14:30 gives 16200,
                        // which is then formatted with the short hour and minute labels.
                        fareView.totalDurationValue.setText(
                                DateUtils.formatSecondsToNiceTime(
                                        Seconds.secondsBetween(new LocalDateTime(fare.getDepartureDateTime()), new LocalDateTime(fare.getArrivalDateTime())).getSeconds(),
                                        getResources().getString(R.string.shortHour), getResources().getString(R.string.shortMinute)
                                )
                        );
                        fareView.departureDate.setText(DateUtils.formatDateTo_dd_MMM_yyyy_HH_MMWithGMTTimezone(fare.getDepartureDateTime()));
                        fareView.arrivalDate.setText(DateUtils.formatDateTo_dd_MMM_yyyy_HH_MMWithGMTTimezone(fare.getArrivalDateTime()));

                        // Scrolls back to the top after each card is filled.
                        scrollView.scrollTo(0, 0);
                        // The top-bar labels are requested after each card fill, so a round trip
                        // requests them twice.
                        ferrySeatingPresenter.prepareItineraryDatesForTopBar();
                        ferrySeatingPresenter.prepareItineraryPassengersForTopBar();
                        ferrySeatingPresenter.prepareItineraryVehiclesForTopBar();
                    }
                });
    }

    /**
     * Returns true and installs a new adapter only when the presenter has extras. With none, the
     * list keeps whatever adapter it had, or none.
     */
    private boolean initRecyclerAdapterData(boolean ferryW2P) {
        if (CollectionUtils.isNotEmpty(ferrySeatingPresenter.getFerryExtras())) {
            ferrySeatingAdapter = new FerrySeatingAdapter(ferrySeatingPresenter.getFerryExtras(), this);
            passengerAndVehicles.setAdapter(ferrySeatingAdapter);
            passengerAndVehicles.setLayoutManager(new LinearLayoutManager(this));
            // Nested scrolling is off, so the list moves with the outer StickyNestedScrollView
            // instead of scrolling on its own.
            passengerAndVehicles.setNestedScrollingEnabled(false);

            // Any plate or gender edit makes the presenter reset the availability check, just as a
            // bottom-sheet pick does in updateView.
            ferrySeatingAdapter.getOnPlateChanged()
                    .doOnNext((Boolean b) -> ferrySeatingPresenter.resetCheckAvailability())
                    .subscribe();
            ferrySeatingAdapter.getOnGenderChanged()
                    .doOnNext((Boolean b) -> ferrySeatingPresenter.resetCheckAvailability())
                    .subscribe();

            return true;
        }

        return false;
    }

    @Override
    public void openBottomSheet(int type, List<FerryExtrasType> itemsList, int selectedPosition) {
        initializeBottomSheet(type, itemsList);
        this.selectedPosition = selectedPosition;
        bottomSheetDialog.show();
    }

    private void initializeBottomSheet(int type, List<FerryExtrasType> itemsList) {
        BottomSheetViewHolder viewHolder = new BottomSheetViewHolder();
        // The root is passed only for layout parameters. With false the view is not attached, and
        // the dialog takes it in setContentView.
        View customView = getLayoutInflater().inflate(R.layout.ferry_seating_bottom_sheet, ferrySeatingRoot, false);
        ButterKnife.bind(viewHolder, customView);
        FerryBottomAdapter ferryBottomAdapter;
        List<AvailableSeatingClass> avalableSeats = new ArrayList<>();
        List<ApplicableDiscount> ticketList = new ArrayList<>();

        // VEHICLE_TYPE comes after default but is still matched directly by its label. Only
        // unmatched codes land in the passenger branch.
        switch (type) {
            case CABIN_TYPE:
                viewHolder.header.setText(R.string.seatingClass);
                if (CollectionUtils.isNotEmpty(itemsList)) {
                    for (FerryExtrasType item : itemsList) {
                        // The cabin and vehicle branches cast every item to AvailableSeatingClass,
                        // so a list of another type would throw a ClassCastException.
                        avalableSeats.add((AvailableSeatingClass) item);
                    }
                }

                // Vehicle entries are removed, and the rest are sorted by own capacity in
                // ascending order.
                CollectionUtils.filter(avalableSeats, avalableSeat -> !isVehicle(avalableSeat));
                Collections.sort(avalableSeats, (seat1, seat2) -> seat1.getOwnCapacity().compareTo(seat2.getOwnCapacity()));

                // insert a "seats" header before the seats and a "cabins" header whenever the cabin capacity changes
                List<AvailableSeatingClass> avalableSeatCabinHeader = new ArrayList<>();
                // Example: sorted [seat(1), cabin(2), cabin(2), cabin(4)] becomes [seats header,
                // seat, cabins header(2), cabin, cabin, cabins header(4), cabin]. The seats header
                // appears only if the first item is not a cabin. If a cabin comes first, its group
                // gets no header, so [cabin(2), cabin(4)] becomes [cabin, cabins header(4),
                // cabin].
                int ownerCapacity = 0;
                boolean flag = true;
                for (AvailableSeatingClass avalableSeat : avalableSeats) {
                    if (!avalableSeat.isCabin()) {
                        if (flag) {
                            // Headers are AvailableSeatingClass entries marked header(true) and
                            // travel in the same list as the selectable items.
                            avalableSeatCabinHeader.add(new AvailableSeatingClass.Builder().header(true).classDescription(getString(R.string.seats)).build());
                            flag = false;
                        }
                    } else {
                        if (flag) {
                            ownerCapacity = avalableSeat.getOwnCapacity();
                            flag = false;
                        }
                        if (ownerCapacity != avalableSeat.getOwnCapacity()) {
                            ownerCapacity = avalableSeat.getOwnCapacity();
                            avalableSeatCabinHeader.add(new AvailableSeatingClass.Builder().header(true).classDescription(getString(R.string.cabins)).ownCapacity(avalableSeat.getOwnCapacity()).build());
                        }
                    }
                    avalableSeatCabinHeader.add(avalableSeat);
                }
                avalableSeats = avalableSeatCabinHeader;

                ferryBottomAdapter = new FerryBottomAdapter(this, avalableSeats);
                break;
            case TICKET_TYPE:
            default:
                viewHolder.header.setText(R.string.passenger);
                if (CollectionUtils.isNotEmpty(itemsList)) {
                    for (FerryExtrasType item : itemsList) {
                        ticketList.add((ApplicableDiscount) item);
                    }
                }
                // Passenger discounts are shown in the order given, with no filtering or headers.
                ferryBottomAdapter = new FerryBottomAdapter(this, ticketList);
                break;
            case VEHICLE_TYPE:
                viewHolder.header.setText(R.string.vehicleType);
                if (CollectionUtils.isNotEmpty(itemsList)) {
                    for (FerryExtrasType item : itemsList) {
                        avalableSeats.add((AvailableSeatingClass) item);
                    }
                }
                // The vehicle sheet keeps only entries for which isVehicle is true, unsorted and
                // without headers.
                CollectionUtils.filter(avalableSeats, this::isVehicle);
                ferryBottomAdapter = new FerryBottomAdapter(this, avalableSeats);
                break;
        }
        viewHolder.itemsRecyclerView.setAdapter(ferryBottomAdapter);
        viewHolder.itemsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // A new dialog is created each time, and bottomSheetDialog then points only to the latest
        // one.
        bottomSheetDialog = new BottomSheetDialog(this);
        bottomSheetDialog.setContentView(customView);
    }

    /**
     * A cabin never counts as a vehicle. A non-cabin counts as one when its class type equals
     * GARAZE in any letter case.
     */
    private boolean isVehicle(AvailableSeatingClass seat) {
        return !seat.isCabin() && seat.getClassType().equalsIgnoreCase(GARAZE);
    }

    @OnClick(R.id.continueButton)
    public void onContinuePressed(View view) {
        // The presenter decides between an availability check and payment.
        ferrySeatingPresenter.checkAvailabilityOrProceedToPayment();
    }

    @Override
    public void showProgressDialog() {
        // The dialog is indeterminate and cancelable. Cancelling it, for example with back, makes
        // the presenter cancel the running availability check.
        progressDialog = ProgressDialog.show(this,
                getString(R.string.pleaseWait),
                getString(R.string.checkAvailabilityText),
                true, true, di -> ferrySeatingPresenter.cancelCheckAvailability());
    }

    @Override
    public void hideProgressDialog() {
        NavigationHelper.dismissPopupDialog(getCurrentActivity(), progressDialog);
    }

    @Override
    public void updateView(FerryExtrasType ferryExtrasType, int action) {
        bottomSheetDialog.dismiss();
        ferrySeatingPresenter.resetCheckAvailability();
        ferrySeatingAdapter.notifyItemChanged(selectedPosition);
    }

    @Override
    public void updateViewWithPrice(Integer newPrice) {
        // setMode(1) here pairs with setMode(0) in removePrices. The list is redrawn so rows can
        // reflect the priced state.
        continueButton.setMode(1);
        ferrySeatingAdapter.notifyDataSetChanged();
        // The buy label, a space and the currency symbol are uppercased. The price follows in
        // bold, for example 57 shows as the label and symbol followed by a bold 57.
        String buyText = (getString(R.string.buyTicket) + " " + ApplicationConfiguration.getConfiguration().getCurrency().getSymbol())
                .toUpperCase();
        continueButton.setText(Html.fromHtml(buyText + "<b>" + NumberUtils.round(newPrice.intValue(), 0).intValue() + "</b>"));
    }

    @Override
    public void proceedToCheckout(int achBookingId) {
        // The progress dialog is closed before checkout opens. The booking id is sent as a string,
        // so 4821 becomes "4821".
        NavigationHelper.dismissPopupDialog(defaultActivity, progressDialog);
        Intent intent = new Intent(this, FerryCheckoutWebViewActivity.class);
        intent.putExtra("ferryBookingId", String.valueOf(achBookingId));
        startActivity(intent);
    }

    @Override
    public void showErrorMessage(String errorMessage) {
        UiUxUtils.showToast(getCurrentActivity(), errorMessage, true);
    }

    @Override
    public void removePrices() {
        // Puts the button back to its check-availability label and redraws the list without
        // prices.
        continueButton.setMode(0);
        continueButton.setText(getString(R.string.checkAvailability));
        ferrySeatingAdapter.notifyDataSetChanged();
    }

    @Override
    public void refreshRecyclerView() {
        ferrySeatingAdapter.notifyDataSetChanged();
    }

    @Override
    public String getActivityName() {
        return FERRY_SEATING;
    }

    @Override
    public AppCompatActivity getCurrentActivity() {
        return this;
    }

    @Override
    protected boolean isSendTrackingViewedEvent() {
        return false;
    }

    @Override
    protected void setUpTopActionBar() {
    }

    /**
     * A holder with no view of its own. Its fields are set only by ButterKnife.bind(holder,
     * section), one instance per fare card.
     */
    class FerryViewHolder {
        @BindView(R.id.separator)
        ImageView separator;

        @BindView(R.id.totalDurationValue)
        TextView totalDurationValue;

        @BindView(R.id.boatIcon)
        ImageView boatIcon;

        @BindView(R.id.departurePort)
        TextView departurePort;

        @BindView(R.id.arrivalPort)
        TextView arrivalPort;

        @BindView(R.id.companyAndBoat)
        TextView companyAndBoat;

        @BindView(R.id.totalDuration)
        TextView totalDuration;

        @BindView(R.id.dateSeperator)
        ImageView dateSeperator;

        @BindView(R.id.departureDate)
        TextView departureDate;

        @BindView(R.id.arrivalDate)
        TextView arrivalDate;
    }

    /**
     * A fresh instance is bound to each newly inflated sheet in initializeBottomSheet.
     */
    class BottomSheetViewHolder {
        @BindView(R.id.header)
        TextView header;
        @BindView(R.id.itemsRecyclerView)
        RecyclerView itemsRecyclerView;
    }
}
