/*
 * Presenter for a flight booking's trip details screen. During start it puts a header view model
 * at index 0 of the shared legViewModelList, then asks the docs API whether travel documents are
 * needed and updates that header when the answer arrives; document uploads go back through the
 * same header update. It also adds a footer, builds a hotel search URL from the flight dates,
 * builds a flight search query from the booking's passengers, and copies the booking code to the
 * clipboard. The booking and the booking time status must both be set before start, which reads
 * both.
 */
package gr.cyvarix.presenters.trips;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.res.Resources;

import com.crashlytics.android.Crashlytics;
import com.brivelix.commons.CommonConstants;
import com.brivelix.commons.tools.DateUtils;
import com.brivelix.commons.tools.StringUtils;
import com.brivelix.models.docs.gson.DocsRequirementRequest;
import com.brivelix.models.docs.gson.DocsUploadRequest;
import com.brivelix.models.flight.gson.FlightSearchRequest;
import com.brivelix.models.user.enums.FlightBookingStatusType;

import gr.cyvarix.activities.R;
import gr.cyvarix.activities.enums.BookingTimeStatus;
import gr.cyvarix.adapters.docs.models.UserDocument;
import gr.cyvarix.builders.FlightSearchQueryBuilder;
import gr.cyvarix.configurations.ApplicationConfiguration;
import gr.cyvarix.contracts.trips.TripDetailsContract;
import gr.cyvarix.externalServices.docs.DocsApiManager;
import gr.cyvarix.externalServices.routing.SearchRouter;
import gr.cyvarix.externalServices.user.UserManager;
import gr.cyvarix.helpers.docs.DocsHelper;
import gr.cyvarix.io.FlightDataManager;
import gr.cyvarix.io.mappers.AddonsMapper;
import gr.cyvarix.io.mappers.BookingMapper;
import gr.cyvarix.models.booking.Booking;
import gr.cyvarix.models.booking.FlightBooking;
import gr.cyvarix.models.booking.PassengerDetails;
import gr.cyvarix.models.flight.Flight;
import gr.cyvarix.tools.config.RemoteConfigUtil;
import gr.cyvarix.tools.customtabs.CustomTabsUtil;
import gr.cyvarix.tools.tags.modular.attributes.flights.FlightDetailsBookingAttributes;
import gr.cyvarix.tools.tags.modular.events.flights.FlightBookingDetailsEvent;
import gr.cyvarix.views.models.BookingFooterItemViewModel;
import gr.cyvarix.views.trips.TripBookingDetailsFooterViewModel;
import gr.cyvarix.views.trips.TripBookingDetailsHeaderViewModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.realm.RealmConfiguration;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.joda.time.LocalDateTime;
import org.joda.time.Seconds;

import timber.log.Timber;

/**
 * Presenter used to display the trip details for the flight booking. Captures the viewing of the activity and subsequent actions e.g. copying the booking code.
 */
public class FlightBookingTripDetailsPresenter extends TripDetailsPresenter implements TripDetailsContract.FlightBookingPresenter, CommonConstants {
    /**
     * Position of the header in legViewModelList; configureDocsCTA casts whatever sits here to the
     * header view model, so nothing else may be inserted ahead of it once start has run.
     */
    public static final int FIRST_INDEX = 0;
    /**
     * Length of the hotel stay used when the booked flight has no return leg.
     */
    private static final int THREE_DAYS = 3;
    private FlightBooking flightBooking;
    private TripDetailsContract.BookingView bookingView;
    private ClipboardManager clipboardManager;
    private DocsApiManager docsApiManager;
    private BookingTimeStatus bookingTimeStatus;
    /**
     * Stays null until a docs response arrives or setDocuments is called; a failed docs request
     * does not set it, so getDocuments can return null.
     */
    private ArrayList<UserDocument> documents;

    public FlightBookingTripDetailsPresenter(Activity activity, SearchRouter searchRouter, FlightDataManager flightDataManager, Resources resources, ClipboardManager clipboardManager, RealmConfiguration realmConfiguration, DocsApiManager docsApiManager, RemoteConfigUtil remoteConfigUtil, CustomTabsUtil customTabsUtil) {
        super(activity, searchRouter, flightDataManager, resources, realmConfiguration, remoteConfigUtil, customTabsUtil);
        // The activity doubles as the booking view, so the cast below depends on this check; any
        // other activity fails here with an IllegalArgumentException.
        if (!(activity instanceof TripDetailsContract.BookingView)) {
            throw new IllegalArgumentException("You need to implement " + TripDetailsContract.BookingView.class.getName() + " in your activity.");
        }
        this.clipboardManager = clipboardManager;
        this.docsApiManager = docsApiManager;
        bookingView = (TripDetailsContract.BookingView) activity;
    }

    /**
     * Returns the booking selected.
     */
    @Override
    public FlightBooking getFlightBooking() {
        return flightBooking;
    }

    /**
     * Returns the docs attached if any.
     */
    @Override
    public ArrayList<UserDocument> getDocuments() {
        return documents;
    }

    /**
     * Sets the flight booking.
     */
    @Override
    public void setFlightBooking(FlightBooking flightBooking) {
        this.flightBooking = flightBooking;
    }

    /**
     * Copies the booking code to the clipboard.
     *
     * @param bookingCode the booking code.
     */
    @Override
    public void copyBookingCodeToClipboard(String bookingCode) {
        // "bookingCode" is only the clip's label; the copied text is the code itself.
        ClipData clip = ClipData.newPlainText("bookingCode", bookingCode);
        clipboardManager.setPrimaryClip(clip);

        // Confirms the copy to the user.
        bookingView.showToast(R.string.copied, false);
    }

    @Override
    public void start() {
        super.start();
        // Seconds from now until one day after the reservation date. Example: reserved yesterday
        // at 10:00 and now 16:00 gives 18 hours, 64800 seconds; the value turns negative once that
        // deadline has passed.
        int timeLeftSeconds = Seconds.secondsBetween(new LocalDateTime(), new LocalDateTime(flightBooking.getReservationDate()).plusDays(1)).getSeconds();//allowed until next day
        // Total price followed by the remaining time as short hours and minutes, for use in the
        // "left" message.
        String pendingAmount = flightBooking.getPricingDetails().getTotalPrice() + ", " + DateUtils.formatLegDuration(timeLeftSeconds, resources.getString(R.string.shortHour), resources.getString(R.string.shortMinute));
        // Payment is shown as pending only for the two NotPaid status types; the "left" message is
        // used only while more than one second remains, otherwise just the total price. The docs
        // flag taken from the booking is provisional and may be overwritten by checkDocs.
        TripBookingDetailsHeaderViewModel tripBookingDetailsHeaderViewModel = new TripBookingDetailsHeaderViewModel.Builder().bookingCode(flightBooking.getId()).pendingPayment(flightBooking.getFlightBookingStatusType()
                .equals(FlightBookingStatusType.BankAndCashNotPaid) || flightBooking.getFlightBookingStatusType().equals(FlightBookingStatusType.CreditCardNotPaid)).pendingPaymentAmount(timeLeftSeconds > 1 ? MessageFormat.format(resources.getString(R.string.left), pendingAmount) : flightBooking.getPricingDetails().getTotalPrice()).apiDocumentationSupported(flightBooking.isShouldShowDocsCTA()).build();

        // Inserted at the front after super.start has filled the list.
        legViewModelList.add(FIRST_INDEX, tripBookingDetailsHeaderViewModel);

        // The header must already be at index 0, because the asynchronous docs response updates it
        // there.
        checkDocs();
        // bookingTimeStatus must already be set; switching on a null enum throws a
        // NullPointerException.
        checkBookingStatus();
    }

    @Override
    protected void logView() {
        // The docs flags are set on the booking before the event attributes are built from it.
        DocsHelper.setFlags(getFlightBooking());
        FlightBookingDetailsEvent flightBookingDetailsEvent = new FlightBookingDetailsEvent(context, "Viewed", new FlightDetailsBookingAttributes(getFlightBooking()));
        flightBookingDetailsEvent.logAll();
    }

    /**
     * Intentionally empty; this screen does not react to login changes.
     */
    @Override
    public void toggleLoginView(boolean login) {

    }

    /**
     * Checks the status of booking. Booking can be for the past,current or future.
     */
    private void checkBookingStatus() {
        // Past bookings always lose the bottom bar; current and upcoming ones lose it only when
        // neither outbound nor inbound e-check-in URL is present.
        switch (bookingTimeStatus) {
            case past:
                bookingView.hideBottomBar();
                break;
            case current:
            case upcoming:
                if (StringUtils.isAllEmpty(flightBooking.getObECheckinUrl(), flightBooking.getIbECheckinUrl())) {
                    bookingView.hideBottomBar();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Checks whether docs are required from api.
     */
    private void checkDocs() {
        // The booking is identified to the docs API by its id, hash and email.
        DocsRequirementRequest docsRequirementRequest = new DocsRequirementRequest(flightBooking.getId(), flightBooking.getHash(), flightBooking.getEmail());
        // The response is mapped to UserDocument items and handled on the main thread. On failure
        // the error is logged and replaced with an empty list so the stream completes; because
        // that replacement comes after doOnNext, configureDocsCTA is not called and the header
        // keeps the booking's own flag.
        docsApiManager.docsRequired(docsRequirementRequest)
                .compose(DocsHelper.applyPassengerMapping())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::configureDocsCTA)
                .doOnError((throwable) ->
                {
                    Timber.e(throwable);
                    Crashlytics.logException(throwable);
                })
                .onErrorReturn((throwable) -> new ArrayList<>())
                .subscribe();
    }

    /**
     * Configures doc CTA appropriately.
     *
     * @param response the response from docs API.
     */
    private void configureDocsCTA(final List<UserDocument> response) {
        // Relies on start having put the header at FIRST_INDEX.
        TripBookingDetailsHeaderViewModel tripBookingDetailsHeaderViewModel = (TripBookingDetailsHeaderViewModel) legViewModelList.get(FIRST_INDEX);
        // The cast requires the mapped list to be an ArrayList.
        documents = (ArrayList<UserDocument>) response;
        // No required documents means the docs call to action is hidden.
        if (documents.isEmpty()) {
            tripBookingDetailsHeaderViewModel.setApiDocumentationSupported(false);
            bookingView.refreshAdapterAtPosition(FIRST_INDEX);
        } else {
            // Listing mode is read from the first document only and applied to the whole header.
            boolean listing = documents.get(0).isListing();
            tripBookingDetailsHeaderViewModel.setApiDocumentationSupported(true);
            tripBookingDetailsHeaderViewModel.setApiDocumentationListing(listing);

            // Keeps the booking held by UserManager's user in step with the view-only state;
            // nothing is changed if that booking is not cached there.
            FlightBooking existingCachedBooking = UserManager.getUser().getFlightBookingById(flightBooking.getId());
            if (existingCachedBooking != null) {
                existingCachedBooking.setDocsViewOnly(listing);
            }

            bookingView.refreshAdapterAtPosition(FIRST_INDEX);
        }
    }

    @Override
    public void createHotelUrl() {
        // The configured format is filled by MessageFormat, so placeholder {i} takes the i-th
        // entry of the list built below.
        String hotelSearchUrlFormat = ApplicationConfiguration.getConfiguration().createHotelResultsUrl();

        // flightSearchQuery must already be set, for example by createSearchQueryFromBooking.
        FlightSearchRequest flightSearchRequest = flightSearchQuery.getFlightSearchRequest();

        // The selected trip must be a Flight, or this cast fails.
        Flight flight = (Flight) getSelectedTrip();

        Date arrivalTime = flight.getFirstLeg().getLandingTime();
        // Check-out is the return flight's take-off, otherwise three days after landing. Example:
        // landing on the 10th gives a check-out on the 13th.
        Date departureTime = flight.hasSecondLeg() ? flight.getSecondLeg().getTakeOffTime() : new LocalDateTime(arrivalTime).plusDays(THREE_DAYS).toDate();

        List<Object> hotelSearchFormatParameters = new ArrayList<>();

        // The order of these additions fixes which placeholder each value fills.
        hotelSearchFormatParameters.add(ApplicationConfiguration.getConfiguration().getCurrentMarketCode()); // market
        hotelSearchFormatParameters.add(ApplicationConfiguration.getConfiguration().getCurrentLanguage()); // language
        hotelSearchFormatParameters.add(flightSearchRequest.getArrivalAirportCode()); // destination
        hotelSearchFormatParameters.add(DateUtils.formatDateToDD(arrivalTime)); // startDay
        hotelSearchFormatParameters.add(DateUtils.formatDateToYYYY_MM(arrivalTime)); // startMonth
        hotelSearchFormatParameters.add(flightSearchRequest.getPassengerAdult()); // adults
        // Children and infants are sent as one count. Example: one child and one infant give 2.
        hotelSearchFormatParameters.add(flightSearchRequest.getPassengerChild() + flightSearchRequest.getPassengerInfant()); // children and infants
        hotelSearchFormatParameters.add(DateUtils.formatDateToDD(departureTime)); // endDay
        hotelSearchFormatParameters.add(DateUtils.formatDateToYYYY_MM(departureTime)); // endMonth

        String formedUrl = MessageFormat.format(hotelSearchUrlFormat, hotelSearchFormatParameters.toArray());

        bookingView.redirectToHotelWebView(formedUrl);
    }

    /**
     * Sets the documents.
     */
    @Override
    public void setDocuments(ArrayList<UserDocument> documents) {
        this.documents = documents;
    }

    @Override
    public void uploadDocs(List<UserDocument> userDocuments) {
        // The request carries the passenger details derived from the documents being uploaded.
        DocsUploadRequest docsUploadRequest = new DocsUploadRequest();

        docsUploadRequest.setPassengers(DocsHelper.toPassengerDetails(userDocuments));

        // The upload dialog opens on subscription. A response with an error shows a failure toast
        // but still goes through the mapping, and only a non-empty mapped list refreshes the
        // header. Errors are logged as warnings and turned into an empty list, so the stream still
        // completes.
        Observable<List<UserDocument>> uploadObservable = docsApiManager.docsUpload(docsUploadRequest, flightBooking.getId(), flightBooking.getHash())
                .doOnSubscribe(disposable -> bookingView.showUploadDialog())
                .doOnNext(r -> {
                    if (r.hasError()) {
                        bookingView.showToast(R.string.documentsErrorUploadFailure, true);
                    }
                })
                .compose(DocsHelper.applyPassengerMapping())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(newUserDocuments -> {
                    if (!newUserDocuments.isEmpty()) {
                        configureDocsCTA(newUserDocuments);
                    }
                })
                .doOnError(Timber::w)
                .onErrorReturn((throwable) -> new ArrayList<>());


        // Because errors end in normal completion, the dialog is hidden after both success and
        // failure.
        uploadObservable.doOnComplete(() -> bookingView.hideUploadDialog()).subscribe();
    }

    @Override
    public void setBookingTimeStatus(BookingTimeStatus bookingTimeStatus) {
        this.bookingTimeStatus = bookingTimeStatus;
    }

    @Override
    public void setFooterView() {
        // Three groups of footer rows: add-ons, booking info and payment info.
        List<BookingFooterItemViewModel> addonsFlightFooterViewModels = AddonsMapper.map(flightBooking.getPricingDetails().getAddons(), context);
        List<BookingFooterItemViewModel> bookingDetailFooterViewModels = BookingMapper.mapBookingInfo(flightBooking, resources);
        List<BookingFooterItemViewModel> bookingPaymentFooterViewModels = BookingMapper.mapPaymentInfo(flightBooking, resources);

        int device;
        // Known device source strings choose their app label; any other value shows the desktop
        // site label. A null source would throw a NullPointerException in this switch on a String.
        switch (flightBooking.getDeviceSource()) {
            case "mobile-ios":
                device = R.string.iosApp;
                break;
            case "mobile-android":
                device = R.string.androidApp;
                break;
            default:
                device = R.string.desktopSite;
                break;
        }

        // Fills the bookingInfo text with the reservation date, the name from the wing information
        // and the device label, in that order.
        String informationFooterText = MessageFormat.format(context.getString(R.string.bookingInfo),
                DateUtils.formatDateToNiceViewMinimumWithoutWeekday(flightBooking.getReservationDate()),
                flightBooking.getWingInformation().getName(),
                context.getString(device));

        // The first flag is true for every status except past.
        TripBookingDetailsFooterViewModel tripBookingDetailsFooterViewModel = new TripBookingDetailsFooterViewModel(
                !bookingTimeStatus.equals(BookingTimeStatus.past),
                informationFooterText,
                bookingDetailFooterViewModels,
                addonsFlightFooterViewModels,
                bookingPaymentFooterViewModels);

        // Appended at the end, after the leg items and the header.
        legViewModelList.add(tripBookingDetailsFooterViewModel);
    }

    @Override
    public void createSearchQueryFromBooking(Booking flightBooking) {
        // The booking passed in must be a FlightBooking, or this cast fails.
        Flight flight = ((FlightBooking) flightBooking).getFlight();

        // Only departure passengers are counted, and any type other than Adult, Child or Infant is
        // skipped.
        int adult = 0, child = 0, infant = 0;

        for (PassengerDetails passengerDetails : flightBooking.getDeparturePassengersDetails()) {
            switch (passengerDetails.getPassengerType()) {
                case Adult:
                    adult++;
                    break;
                case Child:
                    child++;
                    break;
                case Infant:
                    infant++;
                    break;
            }
        }

        // Origin comes from the first segment of the first leg and destination from its last
        // segment. The search is a return trip only when a second leg exists, with the return date
        // taken from that leg's first segment; unused text and date arguments are empty strings or
        // null.
        setFlightSearchQuery(new FlightSearchQueryBuilder().createFlightSearchQuery(
                "", flight.getFirstLeg().getFlightSegments().get(FIRST_INDEX).getDepartureCity(),
                "", flight.getFirstLeg().getFlightSegments().get(flight.getFirstLeg().getFlightSegments().size() - 1).getArrivalCity(),
                "", flight.getFirstLeg().getFlightSegments().get(FIRST_INDEX).getDepartureCode(),
                flight.getFirstLeg().getFlightSegments().get(flight.getFirstLeg().getFlightSegments().size() - 1).getArrivalCode(),
                null, null, flight.getSecondLeg() != null, false, false,
                adult, child, infant, flight.getFirstLeg().getFlightSegments().get(FIRST_INDEX).getDepartureDate(), flight.getSecondLeg() != null ? flight.getSecondLeg().getFlightSegments().get(FIRST_INDEX).getDepartureDate() : null,
                null, null));
    }
}
