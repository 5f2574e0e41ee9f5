/*
 * Keeps price alerts in a Realm through BaseDao and builds instances the same two ways as the
 * favourites DAO. Every copy overload passes 2 to BaseDao, and single-alert lookups and removal
 * key on the "id" column. filterByViewedStatus reads the "isViewed" column. The two sort queries
 * order alerts newest-created first or least recently background-fetched first. isMax applies a
 * higher cap to logged-in users.
 */
package gr.cyvarix.io.realm.dao

import gr.cyvarix.injection.annotations.realm.PriceAlertsRealm
import gr.cyvarix.injection.annotations.realm.PriceAlertsRealmConfig
import gr.cyvarix.models.PriceAlert
import gr.cyvarix.models.RealmListResponse
import gr.cyvarix.models.RealmResponse
import gr.cyvarix.tools.RXUtil

import io.reactivex.Flowable
import io.reactivex.Observable
import io.realm.Realm
import io.realm.RealmConfiguration
import io.realm.RealmResults
import io.realm.Sort

import java.util.Date

class PriceAlertDao private constructor(@PriceAlertsRealm realm: Realm): BaseDao<PriceAlert>(realm, PriceAlert::class.java){
  
  companion object {
    /**
     * This is the cap for logged-in users; MAX_ITEMS applies otherwise.
     */
    const val MAX_ITEMS_USER = 20
    const val MAX_ITEMS = 10
    
    @JvmStatic fun getInstance(@PriceAlertsRealmConfig config: RealmConfiguration):PriceAlertDao{
      return PriceAlertDao(Realm.getInstance(config))
    }
  
    @JvmStatic fun getObservableInstance(@PriceAlertsRealmConfig config: RealmConfiguration):Observable<PriceAlertDao>{
      return Observable.just(true)
          .compose(RXUtil.applyRealmObservableScheduler())
          .map { PriceAlertDao(Realm.getInstance(config)) }
    }
  }
  
  /**
   * The copyAll and copy overloads below all pin the second argument to 2, so callers never choose
   * it.
   */
  fun copyAll() = copyAll(2)
  
  fun copyAll(models: Iterable<PriceAlert>) = copyAll(models, 2)
  
  fun copyAllAsync():Observable<RealmListResponse<PriceAlert>> = copyAllAsync(2)
  
  fun existsByID(id: String): Boolean = getByID(id) != null
  
  fun existsByIDAsync(id: String): Observable<Boolean> = getByIDAsync(id).map { (it.item != null) }
  
  fun getByID(id: String):PriceAlert? = getOneByColumn("id", id)

  fun getByIDAsync(id: String):Observable<RealmResponse<PriceAlert>> = getOneByColumnAsync("id", id)
  
  fun removeById(id: String) = getOneByColumn("id", id)?.let { remove(it) }
  
  fun copy(model: PriceAlert): PriceAlert? = copy(model, 2)
  
  fun copy(id: String): PriceAlert? = getByID(id)?.let { copy(it, 2) }
  
  fun copyAsync(model: PriceAlert): Observable<RealmResponse<PriceAlert>> = copyAsync(model, 2)
  
  /**
   * A missing alert maps to RealmResponse(null) rather than being filtered out, so subscribers
   * still get a response.
   */
  fun copyAsync(id: String): Observable<RealmResponse<PriceAlert>> = getByIDAsync(id)
      .map {
        val item = it.item
        if(item != null)
          RealmResponse(copy(item, 2))
        else
          RealmResponse(null)
      }
  
  fun filterByViewedStatusAsync(viewed: Boolean):Flowable<RealmResults<PriceAlert>> = getByColumnAsync("isViewed", viewed)
  
  fun filterByViewedStatus(viewed: Boolean):RealmResults<PriceAlert> = getByColumn("isViewed", viewed)

  /**
   * For example, with 15 stored alerts this returns false for a logged-in user (15 < 20) and true
   * otherwise (15 >= 10).
   */
  fun isMax(isLoggedIn: Boolean):Boolean = if(isLoggedIn) count >= MAX_ITEMS_USER else count >= MAX_ITEMS
  
  /**
   * Both fields change inside one update block; for example, a counter of 3 with counterDiff 1
   * becomes 4, and a negative counterDiff lowers it.
   */
  fun updateBackgroundFetch(model: PriceAlert, counterDiff: Int, date: Date) {
    update { 
      model.backgroundFetchCounter += counterDiff
      model.lastBackgroundFetchDate = date
    }
  }
  
  /**
   * searchQuery must be non-null or the !! throws. The edited query is set back on the model, and
   * copyToOrUpdate then writes it.
   */
  fun updateUnmanagedSearchID(model: PriceAlert, id: String?) {
    val searchQuery = model.searchQuery
    searchQuery!!.searchId = id
    model.setSearchQuery(searchQuery)
    copyToOrUpdate(model) 
  }
  
  /**
   * Newest first.
   */
  fun getByCreationDate() = sort("created", Sort.DESCENDING)
  
  /**
   * Ascending order puts the alerts fetched longest ago first.
   */
  fun getByBackgroundFetch() = sort("lastBackgroundFetchDate", Sort.ASCENDING)
  
  
  
}
