/*
 * Supplies FlightApiManager instances to Dagger's graph. Each get() asks the service, data manager
 * and authentication manager providers for a value and builds a new manager, and create() wraps
 * the three providers. The factory holds no other state, so any single shared instance comes from
 * whatever holds this factory.
 */
package gr.cyvarix.externalServices.flight;

import com.brivelix.api.api.FlightApiService;

import dagger.internal.Factory;

import gr.cyvarix.externalServices.auth.AuthenticationApiManager;
import gr.cyvarix.io.FlightDataManager;

import javax.inject.Provider;

public final class FlightApiManager_Factory implements Factory<FlightApiManager> {
  private final Provider<FlightApiService> apiServiceProvider;

  private final Provider<FlightDataManager> flightDataManagerProvider;

  private final Provider<AuthenticationApiManager> authManagerProvider;

  public FlightApiManager_Factory(
      Provider<FlightApiService> apiServiceProvider,
      Provider<FlightDataManager> flightDataManagerProvider,
      Provider<AuthenticationApiManager> authManagerProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.flightDataManagerProvider = flightDataManagerProvider;
    this.authManagerProvider = authManagerProvider;
  }

  @Override
  public FlightApiManager get() {
    // Argument order matches the FlightApiManager constructor: service, data manager,
    // authentication manager.
    return new FlightApiManager(
        apiServiceProvider.get(), flightDataManagerProvider.get(), authManagerProvider.get());
  }

  public static FlightApiManager_Factory create(
      Provider<FlightApiService> apiServiceProvider,
      Provider<FlightDataManager> flightDataManagerProvider,
      Provider<AuthenticationApiManager> authManagerProvider) {
    return new FlightApiManager_Factory(
        apiServiceProvider, flightDataManagerProvider, authManagerProvider);
  }
}
