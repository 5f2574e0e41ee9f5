/*
 * Presents a ferry booking's details: the FerryBooking is set from outside, start inserts a header
 * with the booking code and a pending-payment flag at the front of the inherited legViewModelList,
 * and setFooterView appends a footer built by BookingMapper. It can also rebuild a search query
 * from the booking, copy the booking code to the clipboard and log a view event. setFerryBooking
 * must run before start or setFooterView, since both read the booking directly.
 */
package gr.cyvarix.presenters.trips;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.res.Resources;

import com.brivelix.models.flight.FlightSearchQuery;
import com.brivelix.models.flight.gson.FlightSearchRequest;
import com.brivelix.models.user.enums.FlightBookingStatusType;

import gr.cyvarix.activities.R;
import gr.cyvarix.contracts.trips.TripDetailsContract;
import gr.cyvarix.externalServices.routing.SearchRouter;
import gr.cyvarix.injection.annotations.ContractView;
import gr.cyvarix.io.FlightDataManager;
import gr.cyvarix.io.mappers.BookingMapper;
import gr.cyvarix.models.booking.Booking;
import gr.cyvarix.models.booking.FerryBooking;
import gr.cyvarix.models.ferry.Ferry;
import gr.cyvarix.tools.config.RemoteConfigUtil;
import gr.cyvarix.tools.customtabs.CustomTabsUtil;
import gr.cyvarix.tools.tags.modular.events.flights.FerryBookingDetailsEvent;
import gr.cyvarix.views.models.BookingFooterItemViewModel;
import gr.cyvarix.views.trips.SegmentViewModel;
import gr.cyvarix.views.trips.TripBookingDetailsFooterViewModel;
import gr.cyvarix.views.trips.TripBookingDetailsHeaderViewModel;

import io.realm.RealmConfiguration;

import java.util.List;

public class FerryBookingDetailsPresenter<T extends TripDetailsContract.FerryBookingDetailsView> extends
		TripDetailsPresenter implements TripDetailsContract.FerryBookingPresenter {

	/**
	 * Position of the header in legViewModelList.
	 */
	public static final int FIRST_INDEX = 0;
	private T view;

	private ClipboardManager clipboardManager;
	private FerryBooking ferryBooking;

	public FerryBookingDetailsPresenter(Activity activity,
			SearchRouter searchRouter,
			FlightDataManager flightDataManager,
			Resources resources,
			ClipboardManager clipboardManager,
			RealmConfiguration realmConfiguration,
			@ContractView T view,
			RemoteConfigUtil remoteConfigUtil,
			CustomTabsUtil customTabsUtil) {
		super(activity, searchRouter, flightDataManager, resources,
				realmConfiguration, remoteConfigUtil, customTabsUtil);
		this.clipboardManager = clipboardManager;
		this.view = view;
	}

	@Override
	public void setFooterView() {

		// Declared as a raw List so the extra info can be appended to it; this combined list
		// becomes the footer's booking info.
		List bookingInfo =
				BookingMapper.mapBookingInfo(ferryBooking, resources);

		List<BookingFooterItemViewModel> bookingExtraInfo =
				BookingMapper.mapBookingExtraInfo(ferryBooking, resources);

		List<BookingFooterItemViewModel> paymentInfo =
				BookingMapper.mapPaymentInfo(ferryBooking, resources);

		// Every device source ends up showing the extra info
		switch (ferryBooking.getDeviceSource()) {
			case "mobile-android":
			case "mobile-ios":
			default:
				bookingInfo.addAll(bookingExtraInfo);
				break;
		}

		// The combined booking info and the payment info fill the footer; the other arguments are
		// passed as false and null.
		TripBookingDetailsFooterViewModel footer =
				new TripBookingDetailsFooterViewModel(false, null, bookingInfo,
						null, paymentInfo);

		// Appended at the end, while the header goes to index 0, so the header stays first
		// whichever method runs first.
		legViewModelList.add(footer);
	}

	@Override
	public FerryBooking getFerryBooking() {
		return ferryBooking;
	}

	@Override
	public void setFerryBooking(FerryBooking ferryBooking) {
		this.ferryBooking = ferryBooking;
	}

	@Override
	public void createSearchQueryFromBooking(Booking booking) {
		FlightSearchQuery flightSearchQuery = new FlightSearchQuery();
		FlightSearchRequest flightSearchRequest = new FlightSearchRequest();

		// The booking must be a FerryBooking, otherwise this cast throws ClassCastException.
		FerryBooking ferryBooking = (FerryBooking) booking;
		Ferry ferry = ferryBooking.getFerry();
		SegmentViewModel departureSegmentModel =
				ferry.getDepartureFerryFare().getFlightSegments().getFirst();

		// Adults are the count of departure passenger details and children and infants are zero,
		// so three passengers become three adults. The codes come from the first departure segment
		// only, so a multi-segment departure searches to its first stop.
		flightSearchRequest.setRoundTrip(ferry.hasSecondLeg());
		flightSearchRequest.setPassengerAdult(ferryBooking.getDeparturePassengersDetails().size());
		flightSearchRequest.setPassengerChild(0);
		flightSearchRequest.setPassengerInfant(0);
		flightSearchRequest.setDepartureAirportCode(departureSegmentModel.getDepartureCode());

		flightSearchRequest.setArrivalAirportCode(departureSegmentModel.getArrivalCode());

		// Set Departure Date
		flightSearchRequest.setOutboundDate(ferryBooking.getFerry().getDepartureFerryFare()
				.getTakeOffTime());

		// The inbound date is set only for a return trip and is left unset on one-way bookings.
		if (ferryBooking.getFerry().hasSecondLeg()) {
			flightSearchRequest.setInboundDate(ferryBooking.getFerry().getArrivalFerryFare()
					.getTakeOffTime());
		}

		flightSearchQuery.setFlightSearchRequest(flightSearchRequest);
		// Stored through the inherited setter for later searches.
		setFlightSearchQuery(flightSearchQuery);
	}

	@Override
	public void copyBookingCodeToClipboard(String bookingCode) {

		// Labels the clip "bookingCode", then confirms the copy with a toast.
		ClipData clip = ClipData.newPlainText("bookingCode", bookingCode);
		clipboardManager.setPrimaryClip(clip);

		view.showToast(R.string.copied, false);
	}

	@Override
	protected void logView() {
		new FerryBookingDetailsEvent(context, "Viewed").logAll();
	}

	@Override
	public void start() {
		// The inherited start runs first, then the header is inserted at index 0 so it comes
		// before anything already in the list. Payment counts as pending only for the
		// BankAndCashNotPaid and CreditCardNotPaid statuses.
		super.start();
		TripBookingDetailsHeaderViewModel headerViewModel =
				new TripBookingDetailsHeaderViewModel.Builder()
						.bookingCode(ferryBooking.getId())
						.pendingPayment(
								ferryBooking.getFlightBookingStatusType().equals(FlightBookingStatusType.BankAndCashNotPaid)
										|| ferryBooking.getFlightBookingStatusType().equals(FlightBookingStatusType.CreditCardNotPaid)
						)
						.build();
		legViewModelList.add(FIRST_INDEX, headerViewModel);

	}

	/**
	 * Empty: toggling the login view has no effect on this screen.
	 */
	@Override
	public void toggleLoginView(boolean toggle) {
	}
}
