/*
 * Supplies FlightStatsManager instances through Dagger's Factory interface, using one provider for
 * the ExtrasApi and one for the AuthenticationApiManager. create() only wraps the constructor, so
 * neither provider is read until get() is called.
 */
package gr.cyvarix.externalServices.flight;

import com.brivelix.api.api.ExtrasApi;

import dagger.internal.Factory;

import gr.cyvarix.externalServices.auth.AuthenticationApiManager;

import javax.inject.Provider;

public final class FlightStatsManager_Factory implements Factory<FlightStatsManager> {
  private final Provider<ExtrasApi> extrasApiProvider;

  private final Provider<AuthenticationApiManager> authManagerProvider;

  public FlightStatsManager_Factory(
      Provider<ExtrasApi> extrasApiProvider, Provider<AuthenticationApiManager> authManagerProvider) {
    this.extrasApiProvider = extrasApiProvider;
    this.authManagerProvider = authManagerProvider;
  }

  @Override
  public FlightStatsManager get() {
    // Each call reads both providers again and builds a new manager, passing the ExtrasApi first
    // to match the constructor's parameter order.
    return new FlightStatsManager(extrasApiProvider.get(), authManagerProvider.get());
  }

  public static FlightStatsManager_Factory create(
      Provider<ExtrasApi> extrasApiProvider, Provider<AuthenticationApiManager> authManagerProvider) {
    return new FlightStatsManager_Factory(extrasApiProvider, authManagerProvider);
  }
}
