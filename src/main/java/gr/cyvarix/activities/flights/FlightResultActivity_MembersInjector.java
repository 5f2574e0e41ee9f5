/*
 * Dagger members injector that fills FlightResultActivity's two @Inject fields. injectMembers
 * takes a fresh value from each provider and passes it to a static setter. The setters write the
 * fields directly, which is why those fields are not private and why this class is in the same
 * package.
 */
package gr.cyvarix.activities.flights;

import dagger.MembersInjector;

import gr.cyvarix.externalServices.routing.SearchRouter;
import gr.cyvarix.io.FlightDataManager;

import javax.inject.Provider;

public final class FlightResultActivity_MembersInjector implements MembersInjector<FlightResultActivity> {
  private final Provider<SearchRouter> searchRouterProvider;
  private final Provider<FlightDataManager> flightDataManagerProvider;

  public FlightResultActivity_MembersInjector(
      Provider<SearchRouter> searchRouterProvider,
      Provider<FlightDataManager> flightDataManagerProvider) {
    this.searchRouterProvider = searchRouterProvider;
    this.flightDataManagerProvider = flightDataManagerProvider;
  }

  public static MembersInjector<FlightResultActivity> create(
      Provider<SearchRouter> searchRouterProvider,
      Provider<FlightDataManager> flightDataManagerProvider) {
    return new FlightResultActivity_MembersInjector(searchRouterProvider, flightDataManagerProvider);
  }

  @Override
  public void injectMembers(FlightResultActivity instance) {
    // The search router is injected first and the data manager second. Each provider's get() is
    // called once for each injection.
    injectSearchRouter(instance, searchRouterProvider.get());
    injectFlightDataManager(instance, flightDataManagerProvider.get());
  }

  public static void injectSearchRouter(FlightResultActivity instance, SearchRouter searchRouter) {
    instance.searchRouter = searchRouter;
  }

  public static void injectFlightDataManager(
      FlightResultActivity instance, FlightDataManager flightDataManager) {
    instance.flightDataManager = flightDataManager;
  }
}
