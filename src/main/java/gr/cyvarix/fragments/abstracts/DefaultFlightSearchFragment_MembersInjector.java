/*
 * Dagger members injector that takes a FlightDataManager from its provider and writes it into the
 * fragment's flightDataManager field.
 */
package gr.cyvarix.fragments.abstracts;

import dagger.MembersInjector;

import gr.cyvarix.io.FlightDataManager;

import javax.inject.Provider;

public final class DefaultFlightSearchFragment_MembersInjector implements MembersInjector<DefaultFlightSearchFragment> {
  private final Provider<FlightDataManager> flightDataManagerProvider;

  public DefaultFlightSearchFragment_MembersInjector(
      Provider<FlightDataManager> flightDataManagerProvider) {
    this.flightDataManagerProvider = flightDataManagerProvider;
  }

  public static MembersInjector<DefaultFlightSearchFragment> create(
      Provider<FlightDataManager> flightDataManagerProvider) {
    return new DefaultFlightSearchFragment_MembersInjector(flightDataManagerProvider);
  }

  @Override
  public void injectMembers(DefaultFlightSearchFragment instance) {
    // Each injectMembers call asks the provider again. Whether it hands back the same instance
    // depends on how the provider is scoped.
    injectFlightDataManager(instance, flightDataManagerProvider.get());
  }

  public static void injectFlightDataManager(DefaultFlightSearchFragment instance,
      FlightDataManager flightDataManager) {
    // Assigns the field directly, so it must stay visible from this package.
    instance.flightDataManager = flightDataManager;
  }
}
