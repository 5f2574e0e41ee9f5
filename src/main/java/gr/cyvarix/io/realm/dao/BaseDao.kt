package gr.cyvarix.io.realm.dao

import gr.cyvarix.io.realm.RealmTraits
import gr.cyvarix.models.RealmListResponse
import gr.cyvarix.models.RealmResponse

import io.reactivex.Flowable
import io.reactivex.Observable
import io.realm.Realm
import io.realm.RealmChangeListener
import io.realm.RealmModel
import io.realm.RealmObject
import io.realm.RealmResults
import io.realm.Sort

/**
 * Common reads and writes over one Realm model class. The DAO holds one Realm instance, which may
 * only be used on the thread that opened it; close it when done.
 *
 * The async forms run their work when subscribed, on the subscriber's thread.
 */
open class BaseDao<T : RealmModel>(protected val realm: Realm, private val clazz: Class<T>) : RealmTraits() {
  
  /**
   * Number of stored models.
   */
  val count: Long
    get() = realm.where(clazz).count()
  
  /**
   * True when the Realm delivers changes by itself (a looper thread), so live results update.
   */
  val isAutoUpdate: Boolean
    get() = realm.isAutoRefresh
  
  fun has(): Boolean = count > 0
  
  fun isClosed(): Boolean = realm.isClosed
  
  fun close() = realm.close()
  
  fun refresh() = realm.refresh()
  
  fun subScribeToChanges(listener: RealmChangeListener<Realm>) = realm.addChangeListener(listener)
  
  /**
   * Emits once on subscription; the async forms map their work onto it.
   */
  fun makeObservable(): Observable<Boolean> = Observable.just(true)
  
  fun all(): RealmResults<T> = realm.where(clazz).findAll()
  
  fun sort(field: String, order: Sort): RealmResults<T> = realm.where(clazz).sort(field, order).findAll()
  
  fun getOneByColumn(column: String, value: String): T? = realm.where(clazz).equalTo(column, value).findFirst()
  
  fun getOneByColumnAsync(column: String, value: String): Observable<RealmResponse<T>> =
      makeObservable().map { RealmResponse(getOneByColumn(column, value)) }
  
  fun getByColumn(column: String, value: Boolean): RealmResults<T> = realm.where(clazz).equalTo(column, value).findAll()
  
  /**
   * Emits the live results, which follow later changes.
   */
  fun getByColumnAsync(column: String, value: Boolean): Flowable<RealmResults<T>> =
      Flowable.fromCallable { getByColumn(column, value) }
  
  /**
   * A detached copy; linked models deeper than depth are null.
   */
  fun copy(model: T, depth: Int): T? = realm.copyFromRealm(model, depth)
  
  fun copyAsync(model: T, depth: Int): Observable<RealmResponse<T>> =
      makeObservable().map { RealmResponse(copy(model, depth)) }
  
  fun copyAll(depth: Int): List<T> = copyAll(all(), depth)
  
  fun copyAll(models: Iterable<T>, depth: Int): List<T> = realm.copyFromRealm(models, depth)
  
  fun copyAllAsync(depth: Int): Observable<RealmListResponse<T>> =
      makeObservable().map { RealmListResponse(copyAll(depth)) }
  
  /**
   * Runs the changes to managed models inside a write transaction.
   */
  fun update(transaction: () -> Unit) = realm.trans { transaction() }
  
  fun updateAsync(transaction: () -> Unit): Observable<Unit> = makeObservable().map { update(transaction) }
  
  /**
   * Stores the model, or writes it over the stored one with the same primary key.
   *
   * @return The stored (managed) model.
   */
  fun copyToOrUpdate(model: T): T = realm.transWithResp { realm.copyToRealmOrUpdate(model) }
  
  fun addOrUpdate(model: T) {
    copyToOrUpdate(model)
  }
  
  fun remove(model: T) = realm.trans { RealmObject.deleteFromRealm(model) }
  
  /**
   * The list is copied first, since removing may change a live list while it is walked.
   */
  fun remove(models: List<T>) = realm.trans { ArrayList(models).forEach { RealmObject.deleteFromRealm(it) } }
  
}
