/*
 * Sets the activity's three injected fields, the flight data manager, the favourites Realm
 * configuration and the search router, from providers held since construction. injectMembers takes
 * one value from each provider on every call, always in the same order. The static inject methods
 * also let a caller set any one field on its own. Each setter writes the package-visible field
 * directly.
 */
package gr.cyvarix.activities.trips;

import dagger.MembersInjector;

import gr.cyvarix.externalServices.routing.SearchRouter;
import gr.cyvarix.io.FlightDataManager;

import io.realm.RealmConfiguration;

import javax.inject.Provider;

public final class ResultListActivity_MembersInjector implements MembersInjector<ResultListActivity> {
  private final Provider<FlightDataManager> flightDataManagerProvider;

  private final Provider<RealmConfiguration> favRealmConfigProvider;

  private final Provider<SearchRouter> searchRouterProvider;

  public ResultListActivity_MembersInjector(
      Provider<FlightDataManager> flightDataManagerProvider,
      Provider<RealmConfiguration> favRealmConfigProvider,
      Provider<SearchRouter> searchRouterProvider) {
    this.flightDataManagerProvider = flightDataManagerProvider;
    this.favRealmConfigProvider = favRealmConfigProvider;
    this.searchRouterProvider = searchRouterProvider;
  }

  /**
   * Does the same as calling the constructor; it only returns the result under the MembersInjector
   * interface.
   */
  public static MembersInjector<ResultListActivity> create(
      Provider<FlightDataManager> flightDataManagerProvider,
      Provider<RealmConfiguration> favRealmConfigProvider,
      Provider<SearchRouter> searchRouterProvider) {
    return new ResultListActivity_MembersInjector(
        flightDataManagerProvider, favRealmConfigProvider, searchRouterProvider);
  }

  @Override
  public void injectMembers(ResultListActivity instance) {
    // Each call asks every provider again, so whether the activity gets a shared or a fresh
    // instance depends on how that provider is scoped.
    injectFlightDataManager(instance, flightDataManagerProvider.get());
    injectFavRealmConfig(instance, favRealmConfigProvider.get());
    injectSearchRouter(instance, searchRouterProvider.get());
  }

  public static void injectFlightDataManager(
      ResultListActivity instance, FlightDataManager flightDataManager) {
    instance.flightDataManager = flightDataManager;
  }

  public static void injectFavRealmConfig(
      ResultListActivity instance, RealmConfiguration favRealmConfig) {
    instance.favRealmConfig = favRealmConfig;
  }

  public static void injectSearchRouter(
      ResultListActivity instance, SearchRouter searchRouter) {
    instance.searchRouter = searchRouter;
  }
}
