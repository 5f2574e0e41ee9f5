/*
 * Fills FlightCheckInListFragment's two @Inject fields from Dagger Providers. create wraps the
 * providers in an injector. injectMembers calls get on each provider and passes the values to the
 * static helpers, which assign the fragment's package-private fields directly. This class
 * therefore has to live in the fragment's package.
 */
package gr.cyvarix.fragments;

import dagger.MembersInjector;

import gr.cyvarix.externalServices.flight.FlightApiManager;
import gr.cyvarix.tools.customtabs.CustomTabsUtil;

import javax.inject.Provider;

public final class FlightCheckInListFragment_MembersInjector implements MembersInjector<FlightCheckInListFragment> {
  private final Provider<FlightApiManager> flightApiManagerProvider;

  private final Provider<CustomTabsUtil> customTabsUtilProvider;

  public FlightCheckInListFragment_MembersInjector(
      Provider<FlightApiManager> flightApiManagerProvider,
      Provider<CustomTabsUtil> customTabsUtilProvider) {
    this.flightApiManagerProvider = flightApiManagerProvider;
    this.customTabsUtilProvider = customTabsUtilProvider;
  }

  public static MembersInjector<FlightCheckInListFragment> create(
      Provider<FlightApiManager> flightApiManagerProvider,
      Provider<CustomTabsUtil> customTabsUtilProvider) {
    return new FlightCheckInListFragment_MembersInjector(
        flightApiManagerProvider, customTabsUtilProvider);
  }

  @Override
  public void injectMembers(FlightCheckInListFragment instance) {
    // get is called once per injectMembers call, so each injection takes whatever the provider
    // returns at that moment.
    injectFlightApiManager(instance, flightApiManagerProvider.get());
    injectCustomTabsUtil(instance, customTabsUtilProvider.get());
  }

  public static void injectFlightApiManager(
      FlightCheckInListFragment instance, FlightApiManager flightApiManager) {
    // The direct assignment works because the field is package-private.
    instance.flightApiManager = flightApiManager;
  }

  public static void injectCustomTabsUtil(
      FlightCheckInListFragment instance, CustomTabsUtil customTabsUtil) {
    instance.customTabsUtil = customTabsUtil;
  }
}
