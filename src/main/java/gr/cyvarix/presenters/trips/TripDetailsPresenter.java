/*
 * Turns a selected trip and its flight search query into display models for a trip details screen,
 * then handles what the user can do from it: favourites, sharing, partner redirects and checkout.
 * start() builds one LegViewModel per leg, with a StopViewModel for each change between
 * consecutive segments, then fills the top bar, the favourite icon and an analytics event.
 * setSelectedTrip and setFlightSearchQuery must be called before start, and setFooterView after
 * it, because toggleLoginView expects the footer to be the last list item. Checkout goes either
 * through an Rx basket request tracked in rxDisposables or straight to a web checkout URL built
 * from the search request.
 */
package gr.cyvarix.presenters.trips;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.Spanned;

import com.brivelix.commons.CommonConstants;
import com.brivelix.commons.tools.DateUtils;
import com.brivelix.commons.tools.NumberUtils;
import com.brivelix.commons.tools.StringUtils;
import com.brivelix.models.flight.FlightSearchQuery;
import com.brivelix.models.flight.gson.FlightSearchRequest;
import com.brivelix.models.meta.Provider;
import com.brivelix.models.transport.Carrier;

import gr.cyvarix.activities.R;
import gr.cyvarix.activities.webviews.GenericPlainWebViewActivity;
import gr.cyvarix.configurations.ApplicationConfiguration;
import gr.cyvarix.contracts.trips.TripDetailsContract;
import gr.cyvarix.externalServices.auth.AuthenticationApiManager;
import gr.cyvarix.externalServices.routing.SearchRouter;
import gr.cyvarix.externalServices.user.UserManager;
import gr.cyvarix.helpers.NavigationHelper;
import gr.cyvarix.helpers.ShareHelper;
import gr.cyvarix.io.FlightDataManager;
import gr.cyvarix.io.realm.dao.FavoriteDao;
import gr.cyvarix.models.flight.Flight;
import gr.cyvarix.models.flight.FlightAirport;
import gr.cyvarix.models.flight.Leg;
import gr.cyvarix.models.flight.Segment;
import gr.cyvarix.models.trips.Trip;
import gr.cyvarix.tools.URLBuilder;
import gr.cyvarix.tools.Utils;
import gr.cyvarix.tools.config.CheckoutConfigurator;
import gr.cyvarix.tools.config.RemoteConfigUtil;
import gr.cyvarix.tools.customtabs.CustomTabsUtil;
import gr.cyvarix.tools.customtabs.exception.CustomTabsException;
import gr.cyvarix.tools.tags.modular.attributes.flights.FlightDetailsAttributes;
import gr.cyvarix.tools.tags.modular.attributes.flights.FlightDetailsRedirectionAttributes;
import gr.cyvarix.tools.tags.modular.events.flights.FlightDetailsEvent;
import gr.cyvarix.tools.tags.modular.events.flights.FlightDetailsRedirectionEvent;
import gr.cyvarix.views.trips.LegViewModel;
import gr.cyvarix.views.trips.ProviderPickerModel;
import gr.cyvarix.views.trips.ProviderViewModel;
import gr.cyvarix.views.trips.SegmentViewModel;
import gr.cyvarix.views.trips.StopViewModel;
import gr.cyvarix.views.trips.TripDetailsFooterViewModel;
import gr.cyvarix.views.trips.TripViewModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.disposables.ListCompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.realm.RealmConfiguration;

import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class TripDetailsPresenter implements TripDetailsContract.Presenter, CommonConstants {

    /**
     * The activity passed to the constructor, kept as a Context for events, navigation and
     * sharing.
     */
    protected final Context context;
    protected final SearchRouter searchRouter;
    protected final FlightDataManager flightDataManager;
    protected final Resources resources;
    protected FlightSearchQuery flightSearchQuery;
    private final TripDetailsContract.View view;
    /**
     * Rebuilt by start() with one entry per leg, in leg order; setFooterView appends a footer
     * after them.
     */
    protected List<TripViewModel> legViewModelList;
    /**
     * Created in start(), so cancelRequests and proceedFrontlineStyle need start() to have run
     * first.
     */
    protected ListCompositeDisposable rxDisposables;
    protected RealmConfiguration favRealmConfig;
    /**
     * Boolean search flags are written into the checkout URL as these two strings.
     */
    public static final String TRUE_AS_INT = "1";
    public static final String FALSE_AS_INT = "0";
    /**
     * Seat counts at or below this value (so 5 or fewer) trigger the last-seats notice.
     */
    public static final int LAST_SEATS = 5;
    private Trip selectedTrip;
    private RemoteConfigUtil remoteConfigUtil;
    protected CustomTabsUtil customTabsUtil;
    /**
     * Set by createProviderData and passed to the view's provider picker.
     */
    private ProviderPickerModel providerPickerModel;

    @Inject
    public TripDetailsPresenter(Activity context, SearchRouter searchRouter,
                                FlightDataManager flightDataManager,
                                Resources resources,
                                RealmConfiguration favRealmConfig,
                                RemoteConfigUtil remoteConfigUtil,
                                CustomTabsUtil customTabsUtil) {
        // The activity must also be the view, so the cast below cannot fail; any other Context is
        // rejected at construction.
        if (!(context instanceof TripDetailsContract.View)) {
            throw new IllegalArgumentException("You need to implement "
                    + TripDetailsContract.View.class.getName() + " in your activity.");
        }
        this.view = (TripDetailsContract.View) context;
        this.context = context;
        this.searchRouter = searchRouter;
        this.flightDataManager = flightDataManager;
        this.resources = resources;
        this.favRealmConfig = favRealmConfig;
        this.remoteConfigUtil = remoteConfigUtil;
        this.customTabsUtil = customTabsUtil;
    }

    @Override
    public void start() {
        // A new container on each start; basket requests made after this are tracked in it.
        rxDisposables = new ListCompositeDisposable();

        // Always a new list, so calling start again does not stack duplicate legs.
        legViewModelList = new ArrayList<>();
        FlightSearchRequest searchRequest = getFlightSearchQuery().getFlightSearchRequest();
        // A missing request counts as one-way, so the different-airport check below never runs.
        boolean isRoundTrip = searchRequest != null && searchRequest.getRoundTrip();
        // Counts legs from 1, so for a round trip the value 2 marks the return leg.
        int legNum = 1;
        for (Leg leg : selectedTrip.getLegs()) {
            // The first and last segments give the leg's end points, so a leg needs at least one
            // segment.
            SegmentViewModel firstSegment = leg.getFlightSegments().getFirst();
            SegmentViewModel lastSegment = leg.getFlightSegments().getLast();

            // The market pattern is used for both leg dates and stop dates, so they format the
            // same way.
            final String marketDateFormatter = ApplicationConfiguration.getConfiguration().getMarketDateFormatter();

            // Times use the GMT HH:MM helper and dates use the market pattern; the carrier name
            // comes from the leg's first carrier.
            LegViewModel.Builder legViewBuilder = new LegViewModel.Builder()
                    .departureCode(firstSegment.getDepartureCode())
                    .arrivalCode(lastSegment.getArrivalCode())
                    .departureDate(DateUtils.formatDateToGivenFormat(leg.getTakeOffTime(), marketDateFormatter))
                    .arrivalDate(DateUtils.formatDateToGivenFormat(leg.getLandingTime(), marketDateFormatter))
                    .departureTime(DateUtils.formatDateTo_HH_MMWithGMTTimezone(leg.getTakeOffTime()))
                    .arrivalTime(DateUtils.formatDateTo_HH_MMWithGMTTimezone(leg.getLandingTime()))
                    .departureDay(DateUtils.formatDateToEEEE(leg.getTakeOffTime()))
                    .arrivalDay(DateUtils.formatDateToEEEE(leg.getLandingTime()))
                    .departureDestination(firstSegment.getDepartureStation())
                    .arrivalDestination(lastSegment.getArrivalStation())
                    .departureCity(firstSegment.getDepartureCity())
                    .arrivalCity(lastSegment.getArrivalCity())
                    .nextDayArrival(leg.isNextDayArrival())
                    .baggageInformation(leg.getBaggageInfo())
                    .departureColor(firstSegment.getTransportColor())
                    .departureIcon(firstSegment.getTransportIcon())
                    .arrivalColor(lastSegment.getTransportColor())
                    .carrierName(leg.getCarriers().getFirst().getName())
                    .duration(DateUtils.formatSecondsToNiceTime(leg.getDuration(), resources.getString(R.string.shortHour), resources.getString(R.string.shortMinute)));

            //check only for round trip. check only for the second leg. display message when departure and arrival airports are different
            if (isRoundTrip && legNum == 2 && getSelectedTrip() instanceof Flight) {
                // Airports are compared for flights only; a ferry round trip has none to compare.
                boolean differentAirportsDeparture = isDifferentAirportDeparture(((Flight) getSelectedTrip()));
                // Flags a return leg that leaves from a different airport than the one the
                // outbound leg landed at.
                legViewBuilder.differentAirport(differentAirportsDeparture);
            }
            // Bold carrier name (if any), code and flight number, then the cabin description (if
            // any) and the booking class in brackets. For example, no name, code XX, flight 123,
            // no cabin description and cabin class Y gives "XX 123 (Y)".
            legViewBuilder.departureAirlineAndCabinClass(
                    Html.fromHtml("<b>" + getCarrierDescription(leg) + leg.getCarriers().getFirst().getCode() + " " + leg.getFlightNumber() + "</b> "
                            + getCabinDescription(firstSegment) + "(" + retrieveBookingOrCabinClass(firstSegment) + ")"));

            //Stops
            LinkedList<StopViewModel> stops = new LinkedList<>();
            // Only 0, 1 and 2 stops get a label; with three or more, no stops text is set on the
            // builder.
            switch (leg.getStops()) {
                case 0:
                    legViewBuilder.stops(resources.getString(R.string.noStops));
                    break;
                case 1:
                    legViewBuilder.stops(resources.getString(R.string.oneStop));
                    break;
                case 2:
                    legViewBuilder.stops(resources.getString(R.string.twoStops));
                    break;
                default:
                    break;
            }
            //segments if any
            int segmentsSize = leg.getFlightSegments().size();
            // Stops are the gaps between consecutive segments, so n segments give n-1 stops and a
            // single segment gives an empty list.
            if (segmentsSize > 1) {
                for (int i = 0; i < segmentsSize - 1; i++) {
                    // For segments A→B, B→C and C→D, the pairs are (0,1) and (1,2), giving stops
                    // at B and at C.
                    SegmentViewModel arrSegment = leg.getFlightSegments().get(i);
                    SegmentViewModel depSegment = leg.getFlightSegments().get(i + 1);

                    // differentTransport compares the runtime classes of the two segments, so a
                    // change between segment types is marked; the waiting time comes from the
                    // arriving segment.
                    StopViewModel.Builder stopBuilder = new StopViewModel.Builder()
                            .arrivalCity(arrSegment.getArrivalCity())
                            .arrivalCode(arrSegment.getArrivalCode())
                            .arrivalPlainText(arrSegment.getArrivalStation())
                            .arrivalColor(arrSegment.getTransportColor())
                            .departureCity(depSegment.getDepartureCity())
                            .departureCode(depSegment.getDepartureCode())
                            .departurePlainText(depSegment.getDepartureStation())
                            .departureColor(depSegment.getTransportColor())
                            .departureIcon(depSegment.getTransportIcon())
                            .differentTransport(!arrSegment.getClass().equals(depSegment.getClass()))
                            .waitingTime(DateUtils.formatSecondsToNiceTime(arrSegment.getWaitingTime(), resources.getString(R.string.shortHour), resources.getString(R.string.shortMinute)));

                    //-------arrival
                    Calendar arrTmpCalendar = DateUtils.createGMTTimezoneCalendar(arrSegment.getArrivalDate());
                    // The arrival side uses the arriving segment's time, with its date taken from
                    // a calendar built by the GMT helper.
                    stopBuilder.arrivalTime(DateUtils.formatDateTo_HH_MMWithGMTTimezone(arrSegment.getArrivalDate()));
                    stopBuilder.arrivalDate(DateUtils.formatDateToGivenFormat(arrTmpCalendar.getTime(), marketDateFormatter));

                    //-------departure
                    Calendar depTmpCalendar = DateUtils.createGMTTimezoneCalendar(depSegment.getDepartureDate());
                    // The departure side uses the onward segment, formatted the same way as the
                    // arrival above.
                    stopBuilder.departureTime(DateUtils.formatDateTo_HH_MMWithGMTTimezone(depSegment.getDepartureDate()));
                    stopBuilder.departureDate(DateUtils.formatDateToGivenFormat(depTmpCalendar.getTime(), marketDateFormatter));

                    Carrier carrier = depSegment.getCarrier();
                    // Same layout as the leg headline, but for the onward segment; a null carrier
                    // name becomes an empty string before the code.
                    stopBuilder.stopAirlineAndCabinClass(Html.fromHtml("<b>" + (carrier.getName() != null ? carrier.getName() : "") + " " + carrier.getCode()
                            + " " + depSegment.getFlightNumber() + "</b> "
                            + getCabinDescription(depSegment) + "(" + retrieveBookingOrCabinClass(depSegment) + ")"));

                    // Compares the arrival at the stop with the onward departure, so it shows when
                    // the layover runs into the next day.
                    stopBuilder.nextDayArrival(DateUtils.checkForNextDayArrival(arrSegment.getArrivalDate(), depSegment.getDepartureDate()));
                    // True when the onward segment leaves from a different code than the one it
                    // arrived at.
                    stopBuilder.stopOverSegment(showStopOverWarningFlightIfApplicable(arrSegment, depSegment));
                    stops.add(stopBuilder.build());
                }
            }
            // Set even when empty, so a direct leg gets an empty stop list rather than none.
            legViewBuilder.segmentViewModels(stops);

            legViewModelList.add(legViewBuilder.build());
            legNum++;
        }
        // Runs after every leg is built; createTopBarData may instead send the user home when the
        // search request is missing.
        createTopBarData();
        checkFavoriteStatus();
        logView();

    }

    @NonNull
    private String getCarrierDescription(Leg leg) {
        // The trailing space keeps the name apart from the carrier code that follows; a missing
        // name adds nothing.
        return leg.getCarriers().getFirst().getName() != null ? leg.getCarriers().getFirst().getName() + " " : "";
    }

    @NonNull
    private String getCabinDescription(SegmentViewModel segment) {
        // Same pattern as the carrier name: a trailing space when present, an empty string
        // otherwise.
        return segment.getCabinClassDescription() != null ? segment.getCabinClassDescription() + " " : "";
    }

    protected void logView() {
        // Logs one "Viewed" analytics event for each call to start.
        new FlightDetailsEvent(context, "Viewed", new FlightDetailsAttributes(selectedTrip)).logAll();
    }

    private void checkFavoriteStatus() {
        view.toggleFavoriteIcon(selectedTrip.isFavorite());
    }

    /**
     * Compares the last airport code of the first leg with the first code of the second leg,
     * ignoring case. For example, "ABC" against "abc" gives false and "ABC" against "ABD" gives
     * true. A one-way trip gives false, and null or empty airport lists are caught, logged and
     * also give false.
     */
    protected boolean isDifferentAirportDeparture(@NonNull Flight selectedTrip) {
        try {
            if (!selectedTrip.hasSecondLeg()) {
                return false;
            }
            LinkedList<FlightAirport> firstLegAirports = selectedTrip.getFirstLeg().getFlightAirports();
            LinkedList<FlightAirport> secondLegAirports = selectedTrip.getSecondLeg().getFlightAirports();

            return !(firstLegAirports.get(firstLegAirports.size() - 1).getCode()
                    .equalsIgnoreCase(secondLegAirports.get(0).getCode()));

        } catch (NullPointerException | IndexOutOfBoundsException e) {
            Timber.v(e);
        }
        return false;
    }

    protected void createTopBarData() {
        // Reads the field directly, which is the same query that setFlightSearchQuery stores.
        FlightSearchRequest flightSearchRequest = flightSearchQuery.getFlightSearchRequest();

        // A missing request is treated as a lost connection: a toast is shown and the user is sent
        // home with CLEAR_TOP.
        if (flightSearchRequest != null) {
            String code = flightSearchRequest.getDepartureAirportCode() + " - " + flightSearchRequest.getArrivalAirportCode();
            String date = "";
            // A one-way trip shows only the outbound date; a round trip shows "outbound -
            // inbound".
            if (flightSearchRequest.getOutboundDate() != null) {
                date = DateUtils.formatDateToDD_MMM(flightSearchRequest.getOutboundDate());
            }
            if (flightSearchRequest.getInboundDate() != null) {
                date = date + " - " + DateUtils.formatDateToDD_MMM(flightSearchRequest.getInboundDate());
            }
            // The total counts all three passenger kinds. For example, 2 adults, 1 child and 0
            // infants give "3 " with the plural word; a total of 1 or 0 takes the singular.
            int passengersNumber = flightSearchRequest.getPassengerAdult() + flightSearchRequest.getPassengerChild() + flightSearchRequest.getPassengerInfant();
            String passengers = passengersNumber + " "
                    + (passengersNumber > 1 ? resources.getString(R.string.passengers) : resources.getString(R.string.passenger));
            view.fillTopBarData(code, date, passengers);
        } else {
            view.showToast(R.string.connectionLost, true);
            NavigationHelper.redirectToHomeFragment(context, "Flights", Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
    }

    protected String retrieveBookingOrCabinClass(Segment segment) {
        // Prefers the booking class and falls back to the cabin class when the booking class is
        // empty.
        return StringUtils.isNotEmpty(segment.getBookingClass()) ?
                segment.getBookingClass() :
                segment.getCabinClass();
    }

    protected boolean showStopOverWarningFlightIfApplicable(Segment arrivalStopSegm, Segment departureStopSegm) {
        // Case-insensitive code comparison, so codes that differ only in case do not count as a
        // stopover change.
        return !arrivalStopSegm.getArrivalCode().equalsIgnoreCase(departureStopSegm.getDepartureCode());
    }

    @Override
    public void setSelectedTrip(Trip selectedTrip) {
        // Most of this class dereferences this value, so it must be set before start.
        this.selectedTrip = selectedTrip;
    }

    @Override
    public Trip getSelectedTrip() {
        return this.selectedTrip;
    }

    @Override
    public void setFlightSearchQuery(FlightSearchQuery flightSearchQuery) {
        // Read by start and createTopBarData, so it must be set before start.
        this.flightSearchQuery = flightSearchQuery;
    }

    @Override
    public FlightSearchQuery getFlightSearchQuery() {
        return this.flightSearchQuery;
    }

    @Override
    public List<TripViewModel> getLegViewModelList() {
        // Returns the live list, so the footer added later appears to callers too.
        return legViewModelList;
    }

    @Override
    public void calculateTotalPriceForButton() {
        // The label and currency symbol are uppercased before the price is appended. The price is
        // rounded to zero decimals, then its int value is taken. Calling toString on the Spanned
        // drops the bold styling, so the button gets plain text.
        Spanned html = Html.fromHtml((resources.getString(R.string.bookFrom) + " "
                + ApplicationConfiguration.getConfiguration().getCurrency().getSymbol()).toUpperCase()
                + "<b>" + NumberUtils.round(selectedTrip.getTotalPrice(), 0)
                .intValue() + "</b>");
        view.setBuyButtonText(html.toString());

    }

    @Override
    public void calculateLastSeats() {
        // Does nothing, and leaves the view untouched, when no trip is set; a set trip is treated
        // as a Flight.
        if (selectedTrip != null) {
            Flight flight = (Flight) selectedTrip;
            // -1 means no leg has qualified yet.
            int numberOfSeats = -1;
            boolean lastSeats = false;
            // Finds the smallest seat count among legs at or below LAST_SEATS and skips null
            // counts. For example, legs with 3 and 7 seats give 3, legs with 4 and 2 give 2, and
            // legs with 9 and null give no notice.
            for (Leg leg : flight.getLegs()) {
                if (null != leg.getNumberOfSeats()) {
                    if (leg.getNumberOfSeats() <= LAST_SEATS) {
                        if (numberOfSeats == -1 || leg.getNumberOfSeats() < numberOfSeats) {
                            numberOfSeats = leg.getNumberOfSeats();
                            lastSeats = true;
                        }
                    }
                }
            }

            if (lastSeats) {
                String lastSeat;
                // One seat uses its own wording; any other count is inserted into the plural
                // pattern.
                if (numberOfSeats == 1) {
                    lastSeat = resources.getString(R.string.lastSeat);
                } else {
                    lastSeat = MessageFormat.format(resources.getString(R.string.lastSeats), numberOfSeats);
                }
                view.setLastSeatsSection(true, lastSeat);
            } else {
                // Hides the section when no leg qualified.
                view.setLastSeatsSection(false, null);
            }
        }
    }

    private void onCheckoutConfigured(final CheckoutConfigurator checkoutConfigurator) throws Exception {
        // Asks the configurator whether the selected market's code uses frontline checkout, then
        // proceeds as createBasketAndProceed does.
        boolean isFrontline = checkoutConfigurator.checkRedirectionConfiguration(ApplicationConfiguration.getSelectedMarket().getCode());

        proceed(isFrontline);
    }

    private void onCheckoutConfigurationError(Throwable e) throws Exception {
        Utils.debug(this, "Fallback to old frontline list");
        // When configuration fails, the static frontline flag decides the path instead.
        proceed(ApplicationConfiguration.isFrontline());
    }

    private static CheckoutConfigurator createDefaultCheckoutConfigurator(Throwable e) throws Exception {
        return new CheckoutConfigurator();
    }

    @Override
    public void createBasketAndProceed() {
        // The static application flag alone picks the checkout path here.
        proceed(ApplicationConfiguration.isFrontline());
    }

    private void proceed(final boolean isFrontline) {
        // The frontline path shows a progress dialog that the basket callbacks dismiss; the other
        // path opens the web checkout at once, with no dialog.
        if (isFrontline) {
            view.showProgressDialog();
            proceedFrontlineStyle();
        } else {
            proceedTP24Style();
        }
    }

    @Override
    public void cancelRequests() {
        // Disposes every tracked basket request and empties the container, which stays usable
        // afterwards.
        rxDisposables.clear();
    }

    @Override
    public void setFooterView() {
        // The footer lists payment methods and shows the login prompt only to users who are not
        // logged in.
        TripDetailsFooterViewModel footerModel = new TripDetailsFooterViewModel.Builder()
                .paymentMethodTypes(selectedTrip.getPaymentMethodTypes())
                .displayLoginSignupPrompt(!UserManager.isLoggedIn())
                .build();
        // Appended last, after the legs, which is where toggleLoginView looks for it.
        legViewModelList.add(footerModel);
    }

    @Override
    public void shareTrip() {
        // Observable.just builds the share text right away on the calling thread; only the
        // delivery to view.shareTrip moves to the main thread.
        Observable.just(createTitleAndSubject())
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(object -> view.shareTrip(object.subject, object.title))
                .subscribe();

    }

    @Override
    public void toggleFavourite() {
        // A DAO is opened for each toggle and closed below after any branch.
        FavoriteDao favoriteDao = FavoriteDao.getInstance(favRealmConfig);
        boolean currentFavoriteStatus = selectedTrip.isFavorite();
        // Removing clears the flag on the trip and deletes the stored favourite by trip id.
        if (currentFavoriteStatus) {//remove
            selectedTrip.setFavorite(false);
            favoriteDao.removeByTripId(selectedTrip.getId());
            view.showToast(resources.getString(R.string.removedFromFavorites), false);
        } else {
            // Adds only below the DAO's limit; at the limit the trip stays unfavourited and the
            // toast shows MAX_FAVORITES.
            if (!favoriteDao.isMax()) {//save
                selectedTrip.setFavorite(true);
                favoriteDao.addOrUpdate(selectedTrip, getFlightSearchQuery());
                view.showToast(resources.getString(R.string.addedToFavorites), false);
            } else {
                view.showToast(MessageFormat.format(resources.getString(R.string.favouritesReachedLimit), FavoriteDao.MAX_FAVORITES), false);
            }
        }
        favoriteDao.close();
        boolean newFavoriteStatus = selectedTrip.isFavorite();
        // Analytics are logged only when the status actually changed, so hitting the limit logs
        // nothing, though the icon is still refreshed.
        if (newFavoriteStatus != currentFavoriteStatus) {
            view.logFavorite(newFavoriteStatus);
        }
        view.toggleFavoriteIcon(newFavoriteStatus);
    }

    private ShareObject createTitleAndSubject() {
        // The message comes from ShareHelper with the arrival city; the subject line is the
        // shareSubject string plus the same city.
        return new ShareObject(
                ShareHelper.createShareMessage((Flight) selectedTrip, getFlightSearchQuery().getArrivalCity(), context),
                resources.getString(R.string.shareSubject) + " " + getFlightSearchQuery().getArrivalCity());
    }

    private void proceedTP24Style() {
        // The URL is built from the data manager's search query, not from the presenter's
        // flightSearchQuery field.
        String webCheckoutUrl = createUrlWithArguments(flightDataManager.getSearchQuery().getFlightSearchRequest());
        // Carries the result index and the outbound leg index; the inbound index is added only
        // when a second leg exists. For example, indexes 7, 0 and 2 give
        // "multiGdsResultID=7&obConnectionIndex=0&ibConnectionIndex=2".
        String requestParams = String.format("multiGdsResultID=%s&obConnectionIndex=%s",
                ((Flight) selectedTrip).getIndex(),
                ((Flight) selectedTrip).getFirstLeg().getIndex()
        );

        if (((Flight) selectedTrip).getSecondLeg() != null) {
            requestParams += String.format("&ibConnectionIndex=%s", ((Flight) selectedTrip).getSecondLeg().getIndex());
        }
        view.proceedToCheckoutView(webCheckoutUrl, requestParams, selectedTrip);
    }

    private void proceedFrontlineStyle() {
        // Tracked so cancelRequests can dispose it. An event with an error or a null payload shows
        // the error toast; otherwise its basket URL opens the checkout.
        rxDisposables.add(
                searchRouter.createBasketItem(flightDataManager.getSearchQuery(), selectedTrip)
                        .doOnNext(event -> {
                            if (event.hasError()) {
                                onBasketCreationError();
                            } else if (event.hasError() || event.get() == null) {
                                onBasketCreationError();
                            } else {
                                onAddFlightBasketItemSuccess(event.get());
                            }
                        })
                        .subscribe()
        );
    }

    private void onAddFlightBasketItemSuccess(String basketUrl) {
        // Closes the dialog opened in proceed before leaving for checkout.
        view.dismissProgressDialog();
        view.proceedToCheckoutView(basketUrl, selectedTrip);
    }

    private void onAddFlightBasketItemError() {
        view.dismissProgressDialog();
        view.showToast(R.string.errorVerifyingItinerary, true);
    }

    private void onBasketCreationError() {
        // Closes the progress dialog and shows the itinerary error; the user stays on this screen.
        view.dismissProgressDialog();
        view.showToast(R.string.errorVerifyingItinerary, true);
    }

    public FlightDataManager getFlightDataManager() {
        return flightDataManager;
    }


    @NonNull
    private String createUrlWithArguments(FlightSearchRequest currentFlightSearchRequest) {
        // Built from the market's date pattern, so obDate and ibDate match the dates shown in the
        // legs.
        SimpleDateFormat sdf = new SimpleDateFormat(ApplicationConfiguration.getConfiguration().getMarketDateFormatter());

        String depCode = currentFlightSearchRequest.getDepartureAirportCode();
        String arrCode = currentFlightSearchRequest.getArrivalAirportCode();
        String outboundDateStr = sdf.format(currentFlightSearchRequest.getOutboundDate());
        // A one-way search sends an empty ibDate.
        String inboundDateStr = currentFlightSearchRequest.getInboundDate() != null ? sdf.format(currentFlightSearchRequest.getInboundDate()) : "";
        // Departure times are fixed to "0", and airline code and class are sent empty.
        String obTime = "0";
        String ibTime = "0";
        Integer pax1 = currentFlightSearchRequest.getPassengerAdult();
        Integer pax2 = currentFlightSearchRequest.getPassengerChild();
        Integer pax3 = currentFlightSearchRequest.getPassengerInfant();
        String airlineCode = "";
        String tripClass = "";
        // Each search boolean becomes "1" or "0".
        String isRoundTrip = currentFlightSearchRequest.getRoundTrip() ? TRUE_AS_INT : FALSE_AS_INT;
        String isDirectFlightsOnly = currentFlightSearchRequest.getDirectFlight() ? TRUE_AS_INT : FALSE_AS_INT;
        String extendedDates = currentFlightSearchRequest.getExtendedDates() ? TRUE_AS_INT : FALSE_AS_INT;
        // The auth manager's token is sent as the last parameter.
        String token = AuthenticationApiManager.getTpToken().getToken();
        String formatString = "dep={0}&arr={1}&obDate={2}&ibDate={3}&isRoundtrip={4}&obTime={5}&ibTime={6}&passengersAdult={7}&passengersChild={8}&passengersInfant={9}&airlineCode={10}&class={11}&directFlightsOnly={12}&extendedDates={13}&token={14}";
        // MessageFormat fills the placeholders in order; the Integer passenger counts go through
        // its number formatting, so a count like 2 comes out as "2".
        String url = MessageFormat.format(formatString, depCode, arrCode
                , outboundDateStr, inboundDateStr, isRoundTrip, obTime, ibTime, pax1, pax2, pax3, airlineCode, tripClass, isDirectFlightsOnly, extendedDates, token);
        // The "nativeApp" marker comes first, then the search parameters.
        return URLBuilder.getOldCheckoutUrl() + "?nativeApp&" + url;
    }

    @Override
    public void toggleLoginView(boolean show) {
        // The footer is expected last, so setFooterView must have run; otherwise the cast fails.
        int position = legViewModelList.size() - 1;
        TripDetailsFooterViewModel viewModel = (TripDetailsFooterViewModel) legViewModelList.get(position);
        viewModel.setDisplayLoginSignupPrompt(show);
        // Only the footer row is refreshed, not the whole list.
        view.refreshAdapterAtPosition(position);
    }

    @Override
    public void createProviderData() {
        // Each provider's total is parsed as a float and converted to two decimals for display.
        List<Provider> providers = selectedTrip.getProviders();
        List<ProviderViewModel> providerPickerModels = new ArrayList<>();
        for (Provider provider : providers) {
            providerPickerModels.add(new ProviderViewModel(provider.getId(), provider.getTitle(), provider.getName(), NumberUtils.convertToTwoDecimals(Float.valueOf(provider.getPrice().getTotal()))));
        }
        providerPickerModel = new ProviderPickerModel(1, providerPickerModels);
        view.createProviderPicker(providerPickerModel);
    }

    @Override
    public void loadPartnerRedirectPage(ProviderViewModel providerViewModel) {
        // The redirect URL is built from the provider name, the trip's resource id and the
        // provider id, and the redirection event is logged before anything opens.
        String url = URLBuilder.getMuleRedirectUrl(providerViewModel.getName(), selectedTrip.getResourceId(), providerViewModel.getId());
        new FlightDetailsRedirectionEvent(context, "Performed", new FlightDetailsRedirectionAttributes(selectedTrip, providerViewModel)).logAll();
        try {
            // Tries a custom tab first; on CustomTabsException it logs the error and opens the
            // same URL in a web view activity.
            customTabsUtil.loadUrl(url);
        } catch (CustomTabsException e) {
            Utils.error(this, e.getMessage(), e);
            Utils.logCrashlyticsException(e);
            // fall back to a web view
            customTabsUtil.loadUrlWithWebview(url, GenericPlainWebViewActivity.class);
        }
    }

    @Override
    public void bindCustomTabs() {
        // Pairs with unbindCustomTabs; loadPartnerRedirectPage uses the same CustomTabsUtil.
        customTabsUtil.bindService();
    }

    @Override
    public void unbindCustomTabs() {
        customTabsUtil.unbindService();
    }

    /**
     * Holds the rich share message in subject and the plain subject line in title, as passed to
     * view.shareTrip.
     */
    class ShareObject {
        Spanned subject;
        String title;

        public ShareObject(Spanned subject, String title) {
            this.subject = subject;
            this.title = title;
        }
    }
}
