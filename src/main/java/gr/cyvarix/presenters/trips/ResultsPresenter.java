/*
 * Drives the flight results screen. start clones the data manager's search query into searchQuery,
 * and every other method reads that clone, so a null clone is reported through onFailedStart.
 * fetchResults runs the search and marks favourites before switching to the main thread, then
 * reports results, no trips or failure to the view. sort orders trips by the remembered criterion,
 * while toggleFavourite and setFavorites keep each trip's favourite flag in step with the
 * favourites store, opening and closing a DAO per call.
 */
package gr.cyvarix.presenters.trips;

import android.content.Context;
import android.support.annotation.NonNull;

import com.crashlytics.android.Crashlytics;
import com.brivelix.commons.CommonConstants;
import com.brivelix.commons.tools.DateUtils;
import com.brivelix.models.Event;
import com.brivelix.models.flight.FlightSearchQuery;
import com.brivelix.models.flight.gson.FlightSearchRequest;

import gr.cyvarix.activities.R;
import gr.cyvarix.activities.enums.TripSortEnum;
import gr.cyvarix.comparators.TripPriceComparator;
import gr.cyvarix.comparators.TripTimeComparator;
import gr.cyvarix.contracts.ResultsContract;
import gr.cyvarix.externalServices.routing.SearchRouter;
import gr.cyvarix.helpers.FlightResultsHelper;
import gr.cyvarix.injection.annotations.realm.FavoritesRealmConfig;
import gr.cyvarix.io.FlightDataManager;
import gr.cyvarix.io.realm.dao.FavoriteDao;
import gr.cyvarix.models.flight.Flight;
import gr.cyvarix.models.trips.Trip;
import gr.cyvarix.presenters.abstracts.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.realm.RealmConfiguration;

import java.lang.ref.WeakReference;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import timber.log.Timber;

/**
 * <b>
 * Class that controls results
 * </b>
 */
public class ResultsPresenter<T extends ResultsContract.View> extends BasePresenter<T> implements ResultsContract.Presenter, CommonConstants {

	/**
	 * Null until start clones the query.
	 */
	protected FlightSearchQuery searchQuery = null;
	/**
	 * Defaults to price. sort keeps the last non-null choice, so passing null re-sorts with the
	 * previous criterion.
	 */
	private TripSortEnum selectedTripSortEnum;
	private SearchRouter apiManager;
	private FlightDataManager dataManager;
	private RealmConfiguration mFavRealmConfig;
	/**
	 * Held weakly so the presenter does not keep the context alive.
	 */
	private final WeakReference<Context> mContext;

	@SuppressWarnings("NullableProblems")
	public ResultsPresenter(@NonNull T view,
							@NonNull Context context,
							@NonNull SearchRouter searchRouter,
							@NonNull FlightDataManager dm,
							@NonNull @FavoritesRealmConfig RealmConfiguration realmConfig) {
		super(view);
		mContext = new WeakReference<>(context);
		selectedTripSortEnum = TripSortEnum.sortByPrice;
		apiManager = searchRouter;
		dataManager = dm;
		mFavRealmConfig = realmConfig;
	}

	@Override
	public void start() {
		if (!cloneSearchQuery()) {
			mView.onFailedStart();
		}
	}

	@Override
	public void retrieveDataForToolbar() {
		final FlightSearchRequest currentRequest = searchQuery.getFlightSearchRequest();
		String line1 = currentRequest.getDepartureAirportCode() + " - " + currentRequest.getArrivalAirportCode();
		String line2 = "";

		// Only an outbound date gives a single date. Both dates give "outbound - inbound".
		if (currentRequest.getOutboundDate() != null) {
			String departureDateToShow = DateUtils.formatDateToDD_MMM(currentRequest.getOutboundDate());
			line2 = departureDateToShow;
		}

		if (currentRequest.getInboundDate() != null) {
			String arrivalDateToShow = DateUtils.formatDateToDD_MMM(currentRequest.getInboundDate());
			line2 += " - " + arrivalDateToShow;
		}

		// Sums all passenger types: 2 adults and 1 infant give 3 with the plural label, while a
		// total of 1 or 0 uses the singular.
		int passengerAmount = currentRequest.getPassengerAdult() + currentRequest.getPassengerChild() + currentRequest.getPassengerInfant();
		String line3 = passengerAmount + " " + (passengerAmount > 1 ? mContext.get().getString(R.string.passengers) : mContext.get().getString(R.string.passenger));
		mView.onToolbarDataRetrieved(line1, line2, line3);
	}

	@Override
	public FlightSearchRequest getSearchRequest() {
		return searchQuery.getFlightSearchRequest();
	}

	@Override
	public FlightSearchQuery getSearchQuery() {
		return searchQuery;
	}

	@Override
	public void sort(List<Trip> tripsToSort, TripSortEnum tripSortEnum) {
		if (tripSortEnum != null) {
			selectedTripSortEnum = tripSortEnum;
		}
		// Sorts the given list in place and passes that same list to the view. sortByDepartureOB
		// falls through to the time comparator along with the other time criteria.
		switch (selectedTripSortEnum) {
			case sortByPrice:
				Collections.sort(tripsToSort, new TripPriceComparator(true));
				break;
			case sortByDepartureOB:

			case sortByArrivalOB:
			case sortByDepartureIB:
			case sortByArrivalIB:
				Collections.sort(tripsToSort, new TripTimeComparator(true, selectedTripSortEnum));
				break;
			default:
				break;
		}
		mView.onSortCompleted(tripsToSort, selectedTripSortEnum);
	}

	@Override
	public void fetchResults() {
		this.addLifecycleBoundDisposable(
			apiManager
				.search(searchQuery)
				.doOnNext(event -> {
					// Favourite flags are set before observeOn, so the DAO lookups run off the
					// main thread and only when flights are present.
					if (!event.hasError() && event.get().getFlights() != null) {
						setFavorites(event.get().getFlights());
					}
				})
				.observeOn(AndroidSchedulers.mainThread())
				.doOnNext(searchResultEvent -> {
					if (searchResultEvent.hasError()) {
						// An error code of 204 is shown as "no trips", like an empty list; any
						// other error is a retrieval failure.
						if (searchResultEvent.getError() == 204) {
							mView.onNoTripsFound();
						} else {
							mView.onTripRetrievalFailure();
						}
					} else if (searchResultEvent.get().getFlights() == null || searchResultEvent.get().getFlights().isEmpty()) {
						mView.onNoTripsFound();
					} else {
						// Hands the view a new list rather than the event's own flight list.
						mView.onResultsRetrieved(
							searchResultEvent.get().getHasDiscount(),
							new ArrayList<>(searchResultEvent.get().getFlights()), searchResultEvent.get()
								.getFilter());
					}

				})
				.doOnError(tripRetrievalError -> {
					// The failure is reported here, and onErrorReturn then turns it into an error
					// event so the stream ends without an unhandled error.
					Timber.e(tripRetrievalError);
					Crashlytics.logException(tripRetrievalError);
					mView.onTripRetrievalFailure();
				})
				.onErrorReturn(throwable -> new Event<>(true))
				.subscribe()
		);
	}

	@Override
	public void fetchExtendedResults() {
		// Sets extended dates on the cloned request and publishes the clone to the data manager.
		// The view is told of success at once, with no search here.
		getSearchRequest().setExtendedDates(true);
		dataManager.setSearchQuery(getSearchQuery());
		mView.onExtendedSearchSuccess();
	}

	@Override
	public void toggleFavourite(Trip trip) {
		// Removing always succeeds. Adding is refused once the store reports its maximum, and the
		// message shows the MAX_FAVORITES limit. The DAO is closed in every branch.
		final FavoriteDao realm = FavoriteDao.getInstance(mFavRealmConfig);
		if (trip.isFavorite()) {
			trip.setFavorite(false);
			realm.removeByTripId(trip.getId());
		} else {
			if (!realm.isMax()) {
				trip.setFavorite(true);

				realm.addOrUpdate(trip, searchQuery);
			} else {
				mView.message(MessageFormat.format(mContext.get().getString(R.string.favouritesReachedLimit), FavoriteDao.MAX_FAVORITES));
			}
		}
		realm.close();
	}

	private boolean cloneSearchQuery() {
		// Works on a clone of the data manager's query; returns false when the helper yields null.
		searchQuery = FlightResultsHelper.createFlightSearchQueryClone(dataManager.getSearchQuery());
		return searchQuery != null;
	}

	@Override
	public void setFavorites(List<Flight> trips) {
		final FavoriteDao realm = FavoriteDao.getInstance(mFavRealmConfig);
		for (Trip trip : trips) {
			// Sets the flag to true or false on every trip, so stale flags are overwritten.
			boolean contains = realm.existsByID(trip.getId());
			trip.setFavorite(contains);
		}
		realm.close();
	}
}
