/*
 * Routes a FlightSearchQuery to one of two backends and returns the outcome as an Observable of
 * Event<TransportDataHolder>. The meta path maps the query to a MetaSearchRequest, fetches it
 * through MetaApiManager, converts the response on the computation scheduler and delivers it on
 * the main thread. The frontline path starts a search with FlightApiManager and chains into
 * fetching that search's results by id. Backend failures travel inside Event objects carrying an
 * error code and message, and the meta path also turns stream errors into such Events.
 */
package gr.cyvarix.externalServices.routing

import com.crashlytics.android.Crashlytics
import com.brivelix.models.Event
import com.brivelix.models.flight.FlightSearchQuery
import com.brivelix.models.flight.gson.FlightBasketItem
import com.brivelix.models.meta.gson.request.MetaSearchRequest
import com.brivelix.models.meta.gson.response.MetaSearchResponse
import com.brivelix.models.transport.gson.TransportSearchResult

import gr.cyvarix.configurations.ApplicationConfiguration
import gr.cyvarix.externalServices.flight.FlightApiManager
import gr.cyvarix.externalServices.meta.MetaApiManager
import gr.cyvarix.io.mappers.MetaMapper
import gr.cyvarix.models.flight.FlightBasket
import gr.cyvarix.models.flight.TransportDataHolder
import gr.cyvarix.models.trips.Trip
import gr.cyvarix.tools.config.RemoteConfigUtil

import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import timber.log.Timber

/**
 * SearchRouter handles search requests/responses for transport searches.
 *
 * Usage:
 * val router = SearchRouter(flightApiManager, metaApiManager, remoteConfigUtil)
 * val responseObservable = router.search(query)
 *
 * IMPORTANT:   This is purpose-built class to handle only transport searches.
 */
class SearchRouter(private val flightApiManager: FlightApiManager,
                   private val metaApiManager: MetaApiManager,
                   private val remoteConfigUtil: RemoteConfigUtil) {

    /**
     * --------------------------------------------------------------
     * Public Search Functions
     * --------------------------------------------------------------
     */

    fun searchStreaming(query: FlightSearchQuery): Flowable<TransportDataHolder> {
        TODO("Not implemented yet")
    }

    /**
     * Defaults to the meta backend; callers that want the frontline flow pass false to the
     * two-argument overload.
     */
    fun search(query: FlightSearchQuery): Observable<Event<TransportDataHolder>> {
        return search(query, true)
    }

    fun search(query: FlightSearchQuery, isMeta: Boolean): Observable<Event<TransportDataHolder>> {
        return if (isMeta) searchMeta(query) else searchFrontline(query)
    }

    /**
     * --------------------------------------------------------------
     * Public Create Functions
     * --------------------------------------------------------------
     */

    fun createBasketItem(query: FlightSearchQuery, trip: Trip): Observable<Event<String>> {
        return Observable.just(Event(null))
    }

    /**
     * --------------------------------------------------------------
     * Private Utils Functions
     * --------------------------------------------------------------
     */

    private fun marketCode(): String {
        return ApplicationConfiguration.getSelectedMarket().code
    }

    /**
     * --------------------------------------------------------------
     * Private Search Functions
     * --------------------------------------------------------------
     */

    private fun searchFrontline(query: FlightSearchQuery): Observable<Event<TransportDataHolder>> {
        // Kotlin picks the makeSearch overload by argument type: this one takes a
        // FlightSearchQuery, while searchMeta reaches the MetaSearchRequest overload.
        return makeSearch(query)
    }

    private fun searchMeta(query: FlightSearchQuery): Observable<Event<TransportDataHolder>> {
        val metaRequest = MetaMapper.toMetaRequest(query)
        val source: Observable<Event<MetaSearchResponse>> = makeSearch(metaRequest)
        return handleMeta(source)
    }

    /**
     * --------------------------------------------------------------
     * Private Make Functions
     * --------------------------------------------------------------
     */

    private fun makeSearch(request: MetaSearchRequest): Observable<Event<MetaSearchResponse>> {
        return metaApiManager.fetchSync(request)
    }

    private fun handleMeta(source: Observable<Event<MetaSearchResponse>>): Observable<Event<TransportDataHolder>> {
        // Conversion runs on the computation scheduler, away from the caller's thread; results are
        // then delivered on the Android main thread.
        return source
                .observeOn(Schedulers.computation())
                .map { event ->
                    if (event.hasError()) {
                        // An error Event is rebuilt with its code, error flag and message but no
                        // data, which changes the payload type without calling get.
                        Event<TransportDataHolder>(
                                event.error, true, null,
                                event.errorMessage)
                    } else {
                        // Reached only when hasError is false, so get is expected to hold the
                        // MetaSearchResponse to convert.
                        val holder = MetaMapper.toFlightResponse(event.get())
                        Event<TransportDataHolder>(holder)
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError { err ->
                    Crashlytics.logException(err)
                    // doOnError only logs to Crashlytics and Timber and lets the error continue.
                    // onErrorReturn below then turns it into an Event with code -1, the error flag
                    // set and the throwable's message, which may be null. The stream then
                    // completes normally instead of ending in onError.
                    Timber.e(err)
                }
                .onErrorReturn { err -> Event(-1, true, null, err.message) }
    }

    private fun makeSearch(query: FlightSearchQuery): Observable<Event<TransportDataHolder>> {
        // Two calls run in sequence: the first starts a search and yields its id, the second
        // fetches results for that id. flatMap repeats this for each Event the first call emits.
        return flightApiManager.searchFlights(query)
                .flatMap { it: Event<TransportSearchResult> ->
                    if (it.hasError())
                        // A failed start short-circuits with an error Event of the target type, so
                        // getFlightResults is never called.
                        Observable.just(Event(it.error, true, null, it.errorMessage))
                    else {
                        // Side effect: the caller's query object keeps the new search id after
                        // this stream emits.
                        query.searchId = it.get().id
                        flightApiManager.getFlightResults(it.get().id)
                    }
                }
    }

    private fun makeBasket(query: FlightSearchQuery, trip: Trip): Observable<Event<String>> {
        return flightApiManager.createFlightBasket()
                .flatMap { it: Event<FlightBasket> ->
                    if (it.hasError())
                        Observable.just(Event(it.error, true, null, it.errorMessage))
                    else {
                        val basketID = it.get().basketID
                        val basketItem = FlightBasketItem(
                                query.searchId, basketID, "flight", trip.id)
                        flightApiManager.createFlightBasketItem(basketItem)
                                .flatMap { itt: Event<FlightBasketItem> ->
                                    if (itt.hasError())
                                        Observable.just(Event(itt.error, true, null, itt.errorMessage))
                                    else
                                        Observable.just(Event(itt.error, false, basketID, itt.errorMessage))
                                }
                    }
                }
    }
}
