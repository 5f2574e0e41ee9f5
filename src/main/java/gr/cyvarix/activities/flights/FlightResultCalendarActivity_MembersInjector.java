/*
 * Fills the activity's injected fields from three providers, calling get() on each one for every
 * injectMembers call. The search router and flight data manager go through the parent activity's
 * static injectors, and the favourites Realm configuration is written straight into the activity's
 * field.
 */
package gr.cyvarix.activities.flights;

import dagger.MembersInjector;

import gr.cyvarix.externalServices.routing.SearchRouter;
import gr.cyvarix.io.FlightDataManager;

import io.realm.RealmConfiguration;

import javax.inject.Provider;

public final class FlightResultCalendarActivity_MembersInjector
    implements MembersInjector<FlightResultCalendarActivity> {
  /**
   * Each provider is held here and queried only inside injectMembers.
   */
  private final Provider<SearchRouter> searchRouterProvider;

  private final Provider<FlightDataManager> flightDataManagerProvider;

  private final Provider<RealmConfiguration> favoritesRealmConfigProvider;

  public FlightResultCalendarActivity_MembersInjector(
      Provider<SearchRouter> searchRouterProvider,
      Provider<FlightDataManager> flightDataManagerProvider,
      Provider<RealmConfiguration> favoritesRealmConfigProvider) {
    this.searchRouterProvider = searchRouterProvider;
    this.flightDataManagerProvider = flightDataManagerProvider;
    this.favoritesRealmConfigProvider = favoritesRealmConfigProvider;
  }

  /**
   * Static factory with the same arguments as the constructor.
   */
  public static MembersInjector<FlightResultCalendarActivity> create(
      Provider<SearchRouter> searchRouterProvider,
      Provider<FlightDataManager> flightDataManagerProvider,
      Provider<RealmConfiguration> favoritesRealmConfigProvider) {
    return new FlightResultCalendarActivity_MembersInjector(
        searchRouterProvider, flightDataManagerProvider, favoritesRealmConfigProvider);
  }

  /**
   * Injects the parent's fields first, then the field declared in the subclass.
   */
  @Override
  public void injectMembers(FlightResultCalendarActivity instance) {
    FlightResultActivity_MembersInjector.injectSearchRouter(instance, searchRouterProvider.get());
    FlightResultActivity_MembersInjector.injectFlightDataManager(
        instance, flightDataManagerProvider.get());
    injectFavoritesRealmConfig(instance, favoritesRealmConfigProvider.get());
  }

  /**
   * Writes to the package-visible field directly, so it must be in the same package as the
   * activity.
   */
  public static void injectFavoritesRealmConfig(
      FlightResultCalendarActivity instance, RealmConfiguration favoritesRealmConfig) {
    instance.favoritesRealmConfig = favoritesRealmConfig;
  }
}
