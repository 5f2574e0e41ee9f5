/*
 * Stores favourite trips in a Realm, with the database work handed down to BaseDao. Instances come
 * only from the companion factories, either opened at once or opened inside an Observable after
 * RXUtil's Realm scheduler transformer is applied. fromTrip turns a trip plus its search query
 * into a Favorite whose id is the trip id, so every lookup, existence check and removal keys on
 * the "id" column with trip ids. isMax compares the stored count against MAX_FAVORITES.
 */
package gr.cyvarix.io.realm.dao

import com.brivelix.models.flight.FlightSearchQuery

import gr.cyvarix.configurations.ApplicationConfiguration
import gr.cyvarix.injection.annotations.realm.FavoritesRealm
import gr.cyvarix.injection.annotations.realm.FavoritesRealmConfig
import gr.cyvarix.models.trips.Trip
import gr.cyvarix.models.trips.TripQueryRealmWrapper
import gr.cyvarix.models.user.Favorite
import gr.cyvarix.tools.RXUtil

import io.reactivex.Observable
import io.realm.Realm
import io.realm.RealmConfiguration

import java.util.Date

/**
 * The constructor is private, so callers must go through getInstance or getObservableInstance.
 */
class FavoriteDao private constructor(@FavoritesRealm realm: Realm)
  : BaseDao<Favorite>(realm, Favorite::class.java) {
  
  companion object {
    /**
     * Only isMax reads this limit; addOrUpdate writes without checking it.
     */
    const val MAX_FAVORITES = 25
    
    @JvmStatic fun fromTrip(trip: Trip, query: FlightSearchQuery): Favorite
    {
      val favorite = Favorite()
      val configuration = ApplicationConfiguration.getConfiguration()
      favorite.currency = configuration.currency.symbol
      // Each conversion stamps the current time, so re-adding an already stored trip through
      // addOrUpdate gives it a fresh dateCreated.
      favorite.dateCreated = Date()
      favorite.model = TripQueryRealmWrapper.fromTripQuery(trip, query)
      // Reusing the trip id is what lets existsByID and removeByTripId take a trip id directly.
      favorite.id = trip.id
      return favorite
    }
    
    @JvmStatic fun getInstance(@FavoritesRealmConfig config: RealmConfiguration):FavoriteDao{
      return FavoriteDao(Realm.getInstance(config))
    }
  
    @JvmStatic fun getObservableInstance(@FavoritesRealmConfig config: RealmConfiguration):Observable<FavoriteDao>{
      // The true value only starts the chain; Realm.getInstance runs inside map, after the
      // scheduler transformer is composed in.
      return Observable.just(true)
          .compose(RXUtil.applyRealmObservableScheduler())
          .map { FavoriteDao(Realm.getInstance(config)) }
    }
    
  }
  
  fun existsByID(id: String): Boolean = getByID(id) != null
  
  fun existsByIDAsync(id: String): Observable<Boolean> = getByIDAsync(id).map { (it.item != null) }
  
  /**
   * Both the conversion and the write happen inside map, so nothing is stored until the Observable
   * is subscribed.
   */
  fun addOrUpdateAsync(trip: Trip,query: FlightSearchQuery):Observable<Unit> = makeObservable().map { addOrUpdate(fromTrip(trip, query)) }
  
  fun addOrUpdate(trip: Trip, query: FlightSearchQuery) = addOrUpdate(fromTrip(trip, query))
  
  fun getByIDAsync(id: String) = getOneByColumnAsync("id", id)
  
  fun getByID(id: String) = getOneByColumn("id", id)
  
  fun removeByTripId(id: String) = getByID(id)?.let { remove(it) }
  
  /**
   * Removes the item when the response holds one, then emits whether one was found.
   */
  fun removeByTripIdAsync(id: String): Observable<Boolean> = getByIDAsync(id).map {it.item?.apply { remove(this) }; it.item != null }
  
  fun isMax(): Boolean = count >= MAX_FAVORITES
  
  /**
   * The currency assignment runs inside the block given to updateAsync.
   */
  fun updateCurrency(model: Favorite, currency: String) = updateAsync { model.currency = currency  }
  
  @Suppress("unused")
  fun copy(model: Favorite): Favorite? = copy(model, 1)
  
  /**
   * The id is looked up twice, and the !! depends on the row that existsByID found still being
   * there.
   */
  fun copybyId(id: String): Favorite? = if(existsByID(id)) copy(getByID(id)!!, 1) else null
  
}
