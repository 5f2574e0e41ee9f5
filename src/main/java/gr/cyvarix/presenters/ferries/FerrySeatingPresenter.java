/*
 * Drives the seat and extras step of a ferry booking. setSelectedFares copies the chosen outbound
 * fare, and an inbound fare if one was picked, from the data manager's search result, then builds
 * one editable FerryExtra per passenger and per vehicle. checkAvailabilityOrProceedToPayment
 * switches on a two-value mode: in INITIAL it validates the extras, creates a booking, asks for
 * seating availability and writes the returned prices into each extra; in EXTRAS_CHECKED it sends
 * the stored booking id to checkout. resetCheckAvailability returns to INITIAL and clears prices.
 * start must run before the first availability check, because it creates the container that the
 * request subscription is added to.
 */
package gr.cyvarix.presenters.ferries;

import android.app.Activity;
import android.support.annotation.Nullable;

import com.brivelix.commons.tools.StringUtils;
import com.brivelix.models.ferry.FerryBookingQuery;
import com.brivelix.models.ferry.FerrySearchQuery;
import com.brivelix.models.ferry.gson.FerryPassengers;
import com.brivelix.models.ferry.gson.FerrySeatingAvailabilityRequest;
import com.brivelix.models.ferry.gson.FerrySeatingAvailabilityResponse;
import com.brivelix.models.ferry.gson.FerryVehicles;
import com.brivelix.models.ferry.validation.FerrySeatingValidation;
import com.brivelix.models.ferry.viewholder.ApplicableDiscount;
import com.brivelix.models.ferry.viewholder.AvailableSeatingClass;
import com.brivelix.models.ferry.viewholder.ExtrasTypeWrapper;
import com.brivelix.models.ferry.viewholder.ExtrasWrapper;
import com.brivelix.models.ferry.viewholder.FerryExtra;
import com.brivelix.models.ferry.viewholder.FerryExtrasType;
import com.brivelix.models.ferry.viewholder.FerryFare;
import com.brivelix.models.ferry.viewholder.FerryPassenger;
import com.brivelix.models.ferry.viewholder.FerryVehicle;

import gr.cyvarix.activities.R;
import gr.cyvarix.commons.Constants;
import gr.cyvarix.contracts.ferries.FerrySeatingContract;
import gr.cyvarix.externalServices.ferry.FerryApiManager;
import gr.cyvarix.io.FerryDataManager;
import gr.cyvarix.tools.tags.modular.events.ferries.FerrySeatingEvent;
import gr.cyvarix.validators.FerrySeatingValidator;

import io.reactivex.Observable;
import io.reactivex.internal.disposables.ListCompositeDisposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.apache.commons.collections4.CollectionUtils;

public class FerrySeatingPresenter extends FerryResultsSeatingCommonPresenter implements FerrySeatingContract.Presenter, Constants {

    /**
     * INITIAL means prices are not fetched yet, so the next press runs the availability check.
     * EXTRAS_CHECKED means prices are shown, so the next press goes to checkout.
     */
    private static final int INITIAL = 0;
    private static final int EXTRAS_CHECKED = 1;
    private int mode = INITIAL;
    private FerrySeatingContract.View view;
    /**
     * Holds all passengers first, then all vehicles. The availability step reads response prices
     * by position in this list, so its order must match the response lists.
     */
    private List<FerryExtra> ferryExtras;
    List<FerryFare> selectedFerryFares;
    /**
     * Taken from the booking-creation response during the availability check. It is only read once
     * mode has become EXTRAS_CHECKED.
     */
    private int bookingId;

    /**
     * Created in start and holds the in-flight booking and availability subscription, so
     * cancelCheckAvailability can dispose it.
     */
    private ListCompositeDisposable rxDisposables;
    private FerryApiManager ferryApiManager;

    @Inject
    public FerrySeatingPresenter(Activity context, FerryApiManager ferryApiManager, FerryDataManager ferryDataManager) {
        super(ferryDataManager, context);

        // The activity doubles as the view and receives every callback, so any activity that does
        // not implement the contract fails at construction.
        if (!(context instanceof FerrySeatingContract.View)) {
            throw new IllegalArgumentException(
                    "You need to implement " + FerrySeatingContract.View.class.getName() + " in your activity.");
        }

        this.view = (FerrySeatingContract.View) context;
        this.context = context;
        this.ferryApiManager = ferryApiManager;
        this.ferryDataManager = ferryDataManager;
    }

    @Override
    public void start() {
        // The null check stops a second start call from replacing the container and dropping
        // subscriptions that are still pending.
        if (rxDisposables == null) {
            rxDisposables = new ListCompositeDisposable();
        }

        new FerrySeatingEvent(context, "Viewed").logAll();
    }

    /**
     * Counters are 1-based and counted separately for each kind: 2 passengers and 1 vehicle give
     * passenger 1, passenger 2, vehicle 1. The boolean given to each builder is true only when a
     * return fare exists. Only then do inbound option lists and an arrival port, taken from the
     * inbound fare's departure name, get filled. Vehicles get seating classes only, with no
     * discounts.
     */
    private void initialiazeFerryExtras(FerrySearchQuery ferrySearchQuery) {
        ferryExtras = new ArrayList<>(ferrySearchQuery.getPassengers() + ferrySearchQuery.getVehicles());

        for (int i = 0; i < ferrySearchQuery.getPassengers(); i++) {
            ferryExtras.add(new FerryPassenger.Builder(getSecondFerryFare() != null)
                    .departurePort(getFirstFerryFare().getDepartureName())
                    .arrivalPort(getSecondFerryFare() != null ? getSecondFerryFare().getDepartureName() : null)
                    .ferryExtrasType(getFirstFerryFare().cloneApplicableDiscounts())
                    .ibFerryExtrasType(getSecondFerryFare() != null ? getSecondFerryFare().cloneApplicableDiscounts() : null)
                    .ferryExtrasType(getFirstFerryFare().cloneAvailableSeatingClass())
                    .ibFerryExtrasType(getSecondFerryFare() != null ? getSecondFerryFare().cloneAvailableSeatingClass() : null)
                    .counter(i + 1)
                    .build());
        }

        for (int i = 0; i < ferrySearchQuery.getVehicles(); i++) {
            ferryExtras.add(new FerryVehicle.Builder(getSecondFerryFare() != null)
                    .departurePort(getFirstFerryFare().getDepartureName())
                    .arrivalPort(getSecondFerryFare() != null ? getSecondFerryFare().getDepartureName() : null)
                    .ferryExtrasType(getFirstFerryFare().cloneAvailableSeatingClass())
                    .ibFerryExtrasType(getSecondFerryFare() != null ?
                            getSecondFerryFare().cloneAvailableSeatingClass() : null)
                    .counter(i + 1).build());
        }
    }

    @Override
    public FerryFare getFirstFerryFare() {
        return selectedFerryFares.get(0);
    }

    @Override
    @Nullable
    public FerryFare getSecondFerryFare() {
        if (selectedFerryFares.size() > 1) {
            return selectedFerryFares.get(1);
        } else {
            return null;
        }
    }

    @Override
    public List<FerryExtra> getFerryExtras() {
        return ferryExtras;
    }

    @Override
    public List<FerryFare> getSelectedFares() {
        return selectedFerryFares;
    }

    @Override
    public void setSelectedFares(List<Integer> selectedRows) {
        if (CollectionUtils.isNotEmpty(selectedRows)) {
            selectedFerryFares = new ArrayList<>();
            selectedFerryFares.add(new FerryFare.Builder().from(ferryDataManager.getFerryResult().getOutboundFares().get(selectedRows.get(0))).build());
            if (selectedRows.size() > 1) {
                selectedFerryFares.add(new FerryFare.Builder().from(ferryDataManager.getFerryResult().getInboundFares().get(selectedRows.get(1))).build());
            }

            // The extras are rebuilt on every non-empty selection, so earlier choices and prices
            // are dropped.
            initialiazeFerryExtras(ferryDataManager.getFerrySearchRequest().getFerrySearchQuery());
        }
    }

    @Override
    public void checkAvailabilityOrProceedToPayment() {
        if (mode == INITIAL) {
            view.showProgressDialog();

            // Built from the selections as they stand when the button is pressed. The flatMap
            // below captures it for the availability call.
            FerrySeatingAvailabilityRequest request = createFerrySeatingAvailabilityRequest();

            FerrySeatingValidation ferrySeatingValidation = new FerrySeatingValidator().validate(ferryExtras);

            // Both validation failures return before any network call. A missing adult is reported
            // first, even if mandatory fields are also empty.
            if (!ferrySeatingValidation.getAtLeastOneAdult()) {
                view.showErrorMessage(context.getString(R.string.childrenAlone));
                view.hideProgressDialog();
                return;
            } else if (!ferrySeatingValidation.getMandatoryFieldsFilled()) {
                view.refreshRecyclerView();
                view.showErrorMessage(context.getString(R.string.anErrorHasOccurredPleaseCheckFields));
                view.hideProgressDialog();
                return;
            }

            FerryBookingQuery ferryBookingQuery = new FerryBookingQuery(ferryDataManager.getFerrySearchRequest().getFerrySearchQuery());
            Map<String, String> itineraries = createItineraries(ferryBookingQuery);

            // Chain: create the booking and log "Selected". If the booking response has an error
            // it is passed on unchanged; otherwise the booking id is stored and availability is
            // requested for that id. The last step updates the view.
            rxDisposables.add(ferryApiManager.createFerryBooking(ferryBookingQuery, itineraries)
                    .doOnNext(ferryBookingRequestResponses -> new FerrySeatingEvent(context, "Selected").logAll())
                    .map(ferryBookingRequestResponses -> ferryBookingRequestResponses)
                    .flatMap(ferryBookingRequestResponses -> {
                        if (ferryBookingRequestResponses.hasError()) {
                            return Observable.just(ferryBookingRequestResponses);
                        } else {
                            // Stored before availability is known. A later reset and press creates
                            // a new booking and overwrites this id.
                            bookingId = ferryBookingRequestResponses.get().getBookingId();
                            return ferryApiManager.checkSeatingAvailability(ferryBookingRequestResponses.get().getBookingId(), request);
                        }
                    })
                    .map(ferryBookingRequestResponses1 -> ferryBookingRequestResponses1)
                    .doOnNext(ferryBookingRequestResponsesCreator -> {
                        // Three outcomes are handled here: an errored response gives the generic
                        // field error, a response with an error code shows the server's message,
                        // and an empty error code applies the prices.
                        if (!ferryBookingRequestResponsesCreator.hasError()) {
                            FerrySeatingAvailabilityResponse ferrySeatingAvailabilityResponse = ferryBookingRequestResponsesCreator.get();

                            if (StringUtils.isEmpty(ferrySeatingAvailabilityResponse.getErrorCode())) {
                                int i = 0;
                                // Prices are assigned by position. Extra i gets outbound entry i
                                // parsed with Double.valueOf, so "42.5" becomes 42.5. Inbound
                                // price and discount are set only for extras that have an inbound
                                // wrapper.
                                for (FerryExtra extra : ferryExtras) {
                                    extra.getOutboundExtrasWrapper().setPrice(Double.valueOf(ferrySeatingAvailabilityResponse.getOutbound().get(i)));
                                    extra.getOutboundExtrasWrapper().setDiscount(ferrySeatingAvailabilityResponse.getOutboundDiscount(i));

                                    if (extra.getInboundExtrasWrapper() != null) {
                                        extra.getInboundExtrasWrapper().setPrice(Double.valueOf(ferrySeatingAvailabilityResponse.getInbound().get(i)));
                                        extra.getInboundExtrasWrapper().setDiscount(ferrySeatingAvailabilityResponse.getInboundDiscount(i));
                                    }

                                    i++;
                                }

                                // Only a successful response flips the mode, so after any failure
                                // the next press retries the whole booking and availability
                                // sequence.
                                mode = EXTRAS_CHECKED;
                                view.updateViewWithPrice(ferryBookingRequestResponsesCreator.get().getPrice());
                            } else {
                                view.showErrorMessage(ferrySeatingAvailabilityResponse.getErrorMessage());
                            }
                        } else {
                            view.showErrorMessage(context.getString(R.string.anErrorHasOccurredPleaseCheckFields));
                        }

                        // Runs after each of the three outcomes, so the progress dialog opened
                        // above is closed whichever branch was taken.
                        view.hideProgressDialog();
                    }).subscribe());
        } else if (mode == EXTRAS_CHECKED) {
            view.proceedToCheckout(bookingId);
        }
    }

    /**
     * Splits the extras into outbound and inbound passenger and vehicle lists. An inbound entry is
     * added only when the extra has an inbound wrapper with at least one option group. The setters
     * on passengers and vehicles are only reached if at least one extra of that kind exists.
     */
    private FerrySeatingAvailabilityRequest createFerrySeatingAvailabilityRequest() {
        FerrySeatingAvailabilityRequest ferrySeatingAvailabilityRequest = new FerrySeatingAvailabilityRequest(getSecondFerryFare() != null);
        FerrySeatingAvailabilityRequest.Data data = ferrySeatingAvailabilityRequest.makeData();
        FerryPassengers passengers = data.makePassengers();
        FerryVehicles vehicles = data.makeVehicles();
        List<com.brivelix.models.ferry.gson.FerryPassenger> outboundPassengers = new ArrayList<>();
        List<com.brivelix.models.ferry.gson.FerryPassenger> inboundPassengers = new ArrayList<>();
        List<com.brivelix.models.ferry.gson.FerryVehicle> outboundVehicles = new ArrayList<>();
        List<com.brivelix.models.ferry.gson.FerryVehicle> inboundVehicles = new ArrayList<>();

        for (FerryExtra extra : ferryExtras) {
            if (extra instanceof FerryPassenger) {
                FerryPassenger passenger = (FerryPassenger) extra;
                outboundPassengers.add(setupPassenger(passenger, passenger.getOutboundExtrasWrapper()));
                if (passenger.getInboundExtrasWrapper() != null && CollectionUtils.isNotEmpty(passenger.getInboundExtrasWrapper().getExtrasTypeWrappers())) {
                    inboundPassengers.add(setupPassenger(passenger, passenger.getInboundExtrasWrapper()));
                }

                passengers.setOutbound(outboundPassengers);
                passengers.setInbound(inboundPassengers);
            } else if (extra instanceof FerryVehicle) {
                FerryVehicle vehicle = (FerryVehicle) extra;
                outboundVehicles.add(setupVehicle(vehicle, vehicle.getOutboundExtrasWrapper()));
                if (vehicle.getInboundExtrasWrapper() != null && CollectionUtils.isNotEmpty(vehicle.getInboundExtrasWrapper().getExtrasTypeWrappers())) {
                    inboundVehicles.add(setupVehicle(vehicle, vehicle.getInboundExtrasWrapper()));
                }

                vehicles.setOutbound(outboundVehicles);
                vehicles.setInbound(inboundVehicles);
            }
        }

        return ferrySeatingAvailabilityRequest;
    }

    /**
     * Each key joins two port strings and maps to a fare key. With ports "A" and "B", the outbound
     * fare is stored under "AB" and the return fare under "BA".
     */
    private Map<String, String> createItineraries(FerryBookingQuery ferryBookingQuery) {
        Map<String, String> itineraries = new HashMap<>();
        itineraries.put(ferryBookingQuery.getDeparturePort() + ferryBookingQuery.getArrivalPort(), getFirstFerryFare().getKey());
        if (getSecondFerryFare() != null) {
            itineraries.put(ferryBookingQuery.getArrivalPort() + ferryBookingQuery.getDeparturePort(), getSecondFerryFare().getKey());
        }

        return itineraries;
    }

    /**
     * Copies gender, then scans each option group for its first selected option. A discount sets
     * the discount type; a seating class sets the class abbreviation and the whole-cabin value
     * from its own capacity as a string. The break ends only the current group's scan, so later
     * groups can still set fields, and the last group to set a field wins.
     */
    private com.brivelix.models.ferry.gson.FerryPassenger setupPassenger(FerryPassenger item, ExtrasWrapper wrapper) {
        com.brivelix.models.ferry.gson.FerryPassenger ferryPassenger = new com.brivelix.models.ferry.gson.FerryPassenger();
        ferryPassenger.setGender(item.getGender());
        Iterator<ExtrasTypeWrapper> iterator = wrapper.getExtrasTypeWrappers().iterator();
        while (iterator.hasNext()) {
            ExtrasTypeWrapper extrasTypeWrapper = iterator.next();
            for (FerryExtrasType ferryExtrasType : extrasTypeWrapper.getFerryExtraTypes()) {
                if (ferryExtrasType.isSelected()) {
                    if (ferryExtrasType instanceof ApplicableDiscount) {
                        ferryPassenger.setDiscountType(((ApplicableDiscount) ferryExtrasType).getId());
                        break;
                    } else if (ferryExtrasType instanceof AvailableSeatingClass) {
                        ferryPassenger.setClassAbbr(((AvailableSeatingClass) ferryExtrasType).getClassAbbr());
                        ferryPassenger.setWholeCabin(((AvailableSeatingClass) ferryExtrasType).getOwnCapacity().toString());
                        break;
                    }
                }
            }
        }

        return ferryPassenger;
    }

    /**
     * Only seating-class selections count. The plate is set together with the class, so a vehicle
     * with no selected class is sent with neither class nor plate.
     */
    private com.brivelix.models.ferry.gson.FerryVehicle setupVehicle(FerryVehicle item, ExtrasWrapper wrapper) {
        com.brivelix.models.ferry.gson.FerryVehicle vehicle = new com.brivelix.models.ferry.gson.FerryVehicle();
        Iterator<ExtrasTypeWrapper> iterator = wrapper.getExtrasTypeWrappers().iterator();
        while (iterator.hasNext()) {
            ExtrasTypeWrapper extrasTypeWrapper = iterator.next();
            for (FerryExtrasType ferryExtrasType : extrasTypeWrapper.getFerryExtraTypes()) {
                if (ferryExtrasType.isSelected()) {
                    if (ferryExtrasType instanceof AvailableSeatingClass) {
                        vehicle.setClassAbbr(((AvailableSeatingClass) ferryExtrasType).getClassAbbr());
                        vehicle.setPlate(item.getPlate());
                        break;
                    }
                }
            }
        }

        return vehicle;
    }

    @Override
    public void cancelCheckAvailability() {
        if (rxDisposables != null) {
            rxDisposables.clear();
        }
        view.hideProgressDialog();
    }

    @Override
    public void resetCheckAvailability() {
        if (mode != INITIAL) {
            mode = INITIAL;
            for (FerryExtra extra : ferryExtras) {
                extra.getOutboundExtrasWrapper().setPrice(0.0);
                extra.getOutboundExtrasWrapper().setDiscount(0.0);

                if (extra.getInboundExtrasWrapper() != null) {
                    extra.getInboundExtrasWrapper().setPrice(0.0);
                    extra.getInboundExtrasWrapper().setDiscount(0.0);
                }
            }

            view.removePrices();
        }
    }
}
