/*
 * Shows a saved price alert's trip as a list of leg view models followed by a footer, for an
 * activity that must implement the price-alert view contract. start loads the alert by id through
 * the price-alert DAO observable. On the main thread it then builds one leg model per leg of the
 * selected trip, each holding stop models for consecutive segment pairs. It marks an inactive
 * alert as expired, appends the footer and asks the view to refresh. setPriceAlertId must be
 * called before start or persistTripModelIfExists, since both read priceAlertId.
 */
package gr.cyvarix.presenters.trips;

import android.app.Activity;
import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.Spanned;

import com.crashlytics.android.Crashlytics;
import com.brivelix.commons.CommonConstants;
import com.brivelix.commons.tools.DateUtils;
import com.brivelix.models.transport.Carrier;

import gr.cyvarix.activities.R;
import gr.cyvarix.configurations.ApplicationConfiguration;
import gr.cyvarix.contracts.trips.TripDetailsContract;
import gr.cyvarix.externalServices.routing.SearchRouter;
import gr.cyvarix.externalServices.user.UserManager;
import gr.cyvarix.io.FlightDataManager;
import gr.cyvarix.io.realm.dao.PriceAlertDao;
import gr.cyvarix.models.PriceAlert;
import gr.cyvarix.models.flight.Flight;
import gr.cyvarix.models.flight.Leg;
import gr.cyvarix.services.PriceAlertUtil;
import gr.cyvarix.tools.config.RemoteConfigUtil;
import gr.cyvarix.tools.customtabs.CustomTabsUtil;
import gr.cyvarix.tools.tags.modular.events.flights.FlightPriceAlertDetailsEvent;
import gr.cyvarix.tools.tags.modular.events.utils.DetailsEvent;
import gr.cyvarix.views.trips.AlertLegViewModel;
import gr.cyvarix.views.trips.SegmentViewModel;
import gr.cyvarix.views.trips.StopViewModel;
import gr.cyvarix.views.trips.TripDetailsFooterViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.disposables.ListCompositeDisposable;
import io.realm.RealmConfiguration;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedList;

import timber.log.Timber;

/**
 * <b>
 * Price alert trip details presenter
 * </b>
 */
public class PriceAlertTripDetailsPresenter extends CheckAvailabilityTripDetailsPresenter implements TripDetailsContract.PriceAlertPresenter, CommonConstants {

	/**
	 * Same object as the constructor's context, cast once the constructor has checked that it
	 * implements the view contract.
	 */
	private TripDetailsContract.PriceAlertView view;
	private String priceAlertId;
	private PriceAlert priceAlert;
	/**
	 * Starts true and is cleared only by checkIfAlertIsActive, which runs before the footer reads
	 * it.
	 */
	private boolean showMoreResults = true;
	/**
	 * Realm configuration for price alerts, kept apart from the configuration handed to the
	 * superclass.
	 */
	private RealmConfiguration priceAlertsRealmConfig;
	private PriceAlertUtil priceAlertUtil;
	/**
	 * Currency symbol the alert had when start loaded it.
	 */
	private String lastCurrencyUsed;

	public PriceAlertTripDetailsPresenter(
		Activity context,
		SearchRouter searchRouter,
		FlightDataManager dataManager,
		RealmConfiguration priceAlertsRealmConfig,
		Resources resources,
		RealmConfiguration mRealmConfig,
		RemoteConfigUtil mRemoteConfigUtil,
		PriceAlertUtil priceAlertUtil,
		CustomTabsUtil mCustomTabsUtil
	) {
		super(context, searchRouter, dataManager, resources, mRealmConfig, mRemoteConfigUtil, mCustomTabsUtil);

		// The view is taken from the context by a cast, so any activity that does not implement
		// the contract is rejected here rather than failing later with a ClassCastException.
		if (!(context instanceof TripDetailsContract.PriceAlertView)) {
			throw new IllegalArgumentException(
				"You need to implement " + TripDetailsContract.PriceAlertView.class.getName() + " in your activity.");
		}
		this.priceAlertsRealmConfig = priceAlertsRealmConfig;
		this.view = (TripDetailsContract.PriceAlertView) context;

		this.priceAlertUtil = priceAlertUtil;
	}

	@SuppressWarnings("ConstantConditions")
	@Override
	public void start() {

		// Fresh containers on each start, so a repeated start rebuilds the leg list from empty
		// instead of appending to old models.
		rxDisposables = new ListCompositeDisposable();

		legViewModelList = new ArrayList<>();

		PriceAlertDao
			.getObservableInstance(priceAlertsRealmConfig)
			.map(realm -> {
				try {
					// Refreshes the DAO before copying so the copy reflects its latest state.
					realm.refresh();

					// The copy is kept in the field and read later on the main thread. The DAO is
					// closed in finally whether or not the copy succeeds.
					priceAlert = realm.copy(priceAlertId);

					lastCurrencyUsed = priceAlert.getCurrencySymbol();

				} finally {
					realm.close();
				}
				// Any failure while loading, or while building the legs in doOnComplete, reaches
				// doOnError, where it is logged. onErrorReturn then swallows it, so the view is
				// not refreshed.
				return true;
			})
			.observeOn(AndroidSchedulers.mainThread())
			.doOnComplete(() -> {

				// Only used to decide whether the second leg gets the different-airport warning.
				boolean isRoundTrip = getFlightSearchQuery().getFlightSearchRequest().getRoundTrip();

				// Counts from 1. Leg 1 gets the alert-type text, and leg 2 of a round trip gets
				// the airport check; for example, a round trip yields two models with one of these
				// extras each.
				int legNumber = 1;
				for (Leg leg : getSelectedTrip().getLegs()) {

					// The leg's departure side comes from its first segment and its arrival side
					// from its last.
					SegmentViewModel firstFlightSegment = leg.getFlightSegments().getFirst();
					SegmentViewModel lastflightSegment = leg.getFlightSegments().getLast();
					String dateFormatter = ApplicationConfiguration.getConfiguration().getMarketDateFormatter();
					String duration = DateUtils.formatSecondsToNiceTime(
						leg.getDuration(),
						resources.getString(R.string.shortHour),
						resources.getString(R.string.shortMinute));

					final AlertLegViewModel.Builder builder = new AlertLegViewModel.Builder()
						.departureCode(firstFlightSegment.getDepartureCode())
						.arrivalCode(lastflightSegment.getArrivalCode())
						.departureDate(DateUtils.formatDateToGivenFormat(leg.getTakeOffTime(), dateFormatter))
						.arrivalDate(DateUtils.formatDateToGivenFormat(leg.getLandingTime(), dateFormatter))
						.departureTime(DateUtils.formatDateTo_HH_MMWithGMTTimezone(leg.getTakeOffTime()))
						.arrivalTime(DateUtils.formatDateTo_HH_MMWithGMTTimezone(leg.getLandingTime()))
						.departureDestination(firstFlightSegment.getDepartureStation())
						.arrivalDestination(lastflightSegment.getArrivalStation())
						.departureCity(firstFlightSegment.getDepartureCity())
						.arrivalCity(lastflightSegment.getArrivalCity())
						.nextDayArrival(leg.isNextDayArrival())
						.baggageInformation(leg.getBaggageInfo())
						.departureColor(firstFlightSegment.getTransportColor())
						.departureIcon(firstFlightSegment.getTransportIcon())
						.arrivalColor(lastflightSegment.getTransportColor())
						.duration(duration);

					// When it is a round trip, show warning if the departure airports from
					// selected country are different on both legs
					if (isRoundTrip && legNumber == 2) {
						builder.differentAirport(isDifferentAirportDeparture((Flight)getSelectedTrip()));
					}

					if (legNumber == 1) {
						builder.alertText(fillAlertTypeText());
					}

					// The name and cabin parts add their trailing space only when non-null. For
					// example, name "X", code "AB", number "12", cabin "Eco" and class "Y" render
					// as bold "X AB 12" followed by "Eco (Y)".
					Spanned carrierDetailsText = Html.fromHtml(
						"<b>" +
							getCarrierDescription(leg) +
							leg.getCarriers().getFirst().getCode() +
							" " +
							leg.getFlightNumber() +
							"</b> " +
							getCabinDescription(firstFlightSegment) +
							"(" +
							retrieveBookingOrCabinClass(firstFlightSegment) +
							")"
					);

					builder.departureAirlineAndCabinClass(carrierDetailsText);

					LinkedList<StopViewModel> stopViewModels = new LinkedList<>();

					// Only 0, 1 or 2 stops get a label; with more stops the builder's stops value
					// is left unset.
					switch (leg.getStops()) {
						case 0:
							builder.stops(resources.getString(R.string.noStops));
							break;
						case 1:
							builder.stops(resources.getString(R.string.oneStop));
							break;
						case 2:
							builder.stops(resources.getString(R.string.twoStops));
							break;
						default:
							break;
					}

					// Stop segments
					int flightSegmentSize = leg.getFlightSegments().size();
					// One stop model per adjacent segment pair: a leg with 3 segments yields stops
					// for pairs (0,1) and (1,2), and a single-segment leg yields an empty list.
					if (flightSegmentSize > 1) {
						for (int segmentIndex = 0; segmentIndex < flightSegmentSize - 1; segmentIndex++) {

							SegmentViewModel firstSegment = leg.getFlightSegments().get(segmentIndex);
							SegmentViewModel secondSegment = leg.getFlightSegments().get(segmentIndex + 1);

							// The stop's arrival side is the earlier segment and its departure
							// side the next one. differentTransport compares runtime classes, so a
							// change of segment type between the two is flagged.
							StopViewModel.Builder stopBuilder = new StopViewModel.Builder<>()
								.arrivalCity(firstSegment.getArrivalCity())
								.arrivalCode(firstSegment.getArrivalCode())
								.arrivalPlainText(firstSegment.getArrivalStation())
								.arrivalColor(firstSegment.getTransportColor())
								.departureCity(secondSegment.getDepartureCity())
								.departureCode(secondSegment.getDepartureCode())
								.departurePlainText(secondSegment.getDepartureStation())
								.departureColor(secondSegment.getTransportColor())
								.departureIcon(secondSegment.getTransportIcon())
								.differentTransport(!firstSegment.getClass().equals(secondSegment.getClass()))
								.waitingTime(
									DateUtils.formatSecondsToNiceTime(
										firstSegment.getWaitingTime(),
										resources.getString(R.string.shortHour),
										resources.getString(R.string.shortMinute)
									)
								);

							// Dates are formatted from GMT calendars so they match the GMT-based
							// HH:MM times beside them.
							final Calendar arrivalCalendar = DateUtils.createGMTTimezoneCalendar(firstSegment.getArrivalDate());
							stopBuilder.arrivalTime(DateUtils.formatDateTo_HH_MMWithGMTTimezone(firstSegment.getArrivalDate()));
							stopBuilder.arrivalDate(DateUtils.formatDateToGivenFormat(arrivalCalendar.getTime(), dateFormatter));

							final Calendar departureCalendar = DateUtils.createGMTTimezoneCalendar(secondSegment.getDepartureDate());
							stopBuilder.departureTime(DateUtils.formatDateTo_HH_MMWithGMTTimezone(secondSegment.getDepartureDate()));
							stopBuilder.departureDate(DateUtils.formatDateToGivenFormat(departureCalendar.getTime(), dateFormatter));

							final Carrier carrier = secondSegment.getCarrier();

							// The carrier name is optional, while code and flight number are
							// always printed.
							Spanned stopCarrierDetailsText = Html
								.fromHtml("<b>" + (carrier.getName() != null ? carrier.getName() : "") + " " + carrier.getCode() + " " + secondSegment.getFlightNumber() + "</b> " +
									getCabinDescription(secondSegment) + "(" + retrieveBookingOrCabinClass(secondSegment) + ")");
							stopBuilder.stopAirlineAndCabinClass(stopCarrierDetailsText);

							// Next-day arrival compares the earlier segment's arrival with the
							// next segment's departure.
							stopBuilder.nextDayArrival(DateUtils.checkForNextDayArrival(firstSegment.getArrivalDate(), secondSegment.getDepartureDate()));

							stopBuilder.stopOverSegment(showStopOverWarningFlightIfApplicable(firstSegment, secondSegment));

							stopViewModels.add(stopBuilder.build());
						}
					}

					builder.segmentViewModels(stopViewModels);

					// Leg models are appended in leg order, and the footer goes after all of them.
					this.legViewModelList.add(builder.build());
					legNumber++;
				}

				// Order matters here: the active check may clear showMoreResults before the footer
				// reads it, and the adapter is refreshed only once the list is complete.
				checkIfAlertIsActive();
				setFooterViewWithMoreResults();
				view.refreshAdapter();
			})
			.doOnError(t -> {
				Timber.e(t);
				Crashlytics.logException(t);
			})
			.onErrorReturn(v -> false)
			.subscribe();

		// Called after subscribe returns; logView uses only the selected trip, not the loaded
		// alert.
		createTopBarData();
		logView();
	}

	@NonNull
	private String getCarrierDescription(Leg leg) {
		// Returns the first carrier's name plus a space, or an empty string, so callers can append
		// the code directly.
		return leg.getCarriers().getFirst().getName() != null ? leg.getCarriers().getFirst().getName() + " " : "";
	}

	@NonNull
	private String getCabinDescription(SegmentViewModel firstSegment) {
		return firstSegment.getCabinClassDescription() != null ? firstSegment.getCabinClassDescription() + " " : "";
	}

	@Override
	protected void logView() {
		FlightPriceAlertDetailsEvent flightTripsEvent = new FlightPriceAlertDetailsEvent(context, "Viewed", DetailsEvent.createFlightDetailsAttributes((Flight)getSelectedTrip()));
		flightTripsEvent.logAll();
	}

	/**
	 * Maps the stored alert type to a localized label; any type not listed yields an empty string.
	 */
	private String fillAlertTypeText() {
		String alertTypeText = "";
		switch (priceAlert.getPriceAlertType()) {
			case "pushOnly":
				alertTypeText = resources.getString(R.string.pushOnly);
				break;
			case "emailOnly":
				alertTypeText = resources.getString(R.string.emailOnly);
				break;
			case "push&email":
				alertTypeText = resources.getString(R.string.emailAndPush);
				break;
			default:
		}
		return alertTypeText;
	}

	/**
	 * For an expired alert this greys out and disables the buy button, labels it expired, and
	 * hides more results in the footer. An active alert leaves the view unchanged.
	 */
	private void checkIfAlertIsActive() {
		if (!priceAlert.isActive()) {
			showMoreResults = false;
			view.setBuyButtonColor(ContextCompat.getDrawable(context, R.color.white_ffffff), ContextCompat.getColor(context, R.color.gray_999999));
			view.setBuyButtonText(context.getString(R.string.expired));
			view.toggleBuyButton(false);
		}
	}

	@Override
	public void setFooterViewWithMoreResults() {
		// The login and signup prompt appears only when no user is logged in.
		TripDetailsFooterViewModel footer = new TripDetailsFooterViewModel.Builder()
			.paymentMethodTypes(getSelectedTrip().getPaymentMethodTypes())
			.displayLoginSignupPrompt(!UserManager.isLoggedIn())
			.displayMoreResults(showMoreResults)
			.build();
		legViewModelList.add(footer);
	}

	@Override
	public void setPriceAlertId(String priceAlertId) {
		this.priceAlertId = priceAlertId;
	}

	@Override
	public PriceAlert getPriceAlert() {
		return priceAlert;
	}

	@Override
	public void searchForTrips() {
		// Success dismisses this dialog in onSuccessFlightsRetrieve; failures go to the inherited
		// onSearchError.
		view.showViewMoreResultsProgressDialog();

		rxDisposables.add(
			searchRouter
				.search(this.flightSearchQuery)
				.doOnNext(event -> {
					// A null or empty flight list is handled the same as an error event.
					if (event.hasError() || event.get().getFlights() == null || event.get().getFlights().isEmpty()) {
						onSearchError();
					} else {
						onSuccessFlightsRetrieve();
					}
				})
				.subscribe()
		);
	}

	private void onSuccessFlightsRetrieve() {
		// The query is stored before navigating because the results screen reads it from the data
		// manager (ResultsPresenter.start clones dataManager.getSearchQuery).
		flightDataManager.setSearchQuery(getFlightSearchQuery());
		view.dismissProgressDialog();
		view.navigateToResults();
	}

	@Override
	protected void persistTripModelIfExists(Flight flight) {

		PriceAlertDao
			.getObservableInstance(priceAlertsRealmConfig)
			.map(realm -> {

				try {
					// Does nothing when no alert with this id is stored. Otherwise the field is
					// replaced by the updated copy: currency and prices first, then the cheapest
					// trip, before the copy is written back.
					if (realm.existsByID(priceAlertId)) {
						priceAlert = realm.copy(priceAlertId);

						// Update price currency and prices if needed
						priceAlertUtil.updateCurrencyAndPrices(priceAlert, flight);

						// Update price alert with cheapest trips
						priceAlertUtil.updatePriceAlertWithCheapestTrip(priceAlert, false, flight, context);

						realm.copyToOrUpdate(priceAlert);
					}
				} finally {
					realm.close();
				}
				return true;
			})
			.doOnError(t -> {
				Timber.e(t);
				Crashlytics.logException(t);
			})
			.onErrorReturn(v -> false)
			.subscribe();
	}
}
