/*
 * Builds TripDetailsPresenter instances for Dagger's dependency graph. The factory holds one
 * Provider for each of the presenter's seven constructor arguments, all captured once at
 * construction. Each get() call asks every provider for its current value and hands the values to
 * the presenter constructor in declaration order, so no presenter exists until get() runs.
 */
package gr.cyvarix.presenters.trips;

import android.app.Activity;
import android.content.res.Resources;

import dagger.internal.Factory;

import gr.cyvarix.externalServices.routing.SearchRouter;
import gr.cyvarix.io.FlightDataManager;
import gr.cyvarix.tools.config.RemoteConfigUtil;
import gr.cyvarix.tools.customtabs.CustomTabsUtil;

import io.realm.RealmConfiguration;

import javax.inject.Provider;

public final class TripDetailsPresenter_Factory implements Factory<TripDetailsPresenter> {
  /**
   * Providers are kept rather than their values, so each dependency is resolved when get() runs,
   * not when the factory is built.
   */
  private final Provider<Activity> contextProvider;

  private final Provider<SearchRouter> searchRouterProvider;

  private final Provider<FlightDataManager> flightDataManagerProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<RealmConfiguration> favRealmConfigProvider;

  private final Provider<RemoteConfigUtil> remoteConfigUtilProvider;

  private final Provider<CustomTabsUtil> customTabsUtilProvider;

  public TripDetailsPresenter_Factory(
      Provider<Activity> contextProvider,
      Provider<SearchRouter> searchRouterProvider,
      Provider<FlightDataManager> flightDataManagerProvider,
      Provider<Resources> resourcesProvider,
      Provider<RealmConfiguration> favRealmConfigProvider,
      Provider<RemoteConfigUtil> remoteConfigUtilProvider,
      Provider<CustomTabsUtil> customTabsUtilProvider) {
    this.contextProvider = contextProvider;
    this.searchRouterProvider = searchRouterProvider;
    this.flightDataManagerProvider = flightDataManagerProvider;
    this.resourcesProvider = resourcesProvider;
    this.favRealmConfigProvider = favRealmConfigProvider;
    this.remoteConfigUtilProvider = remoteConfigUtilProvider;
    this.customTabsUtilProvider = customTabsUtilProvider;
  }

  @Override
  public TripDetailsPresenter get() {
    // Each call constructs a new presenter. Whether its dependencies are shared instances depends
    // only on what the supplied providers return.
    return new TripDetailsPresenter(
        contextProvider.get(),
        searchRouterProvider.get(),
        flightDataManagerProvider.get(),
        resourcesProvider.get(),
        favRealmConfigProvider.get(),
        remoteConfigUtilProvider.get(),
        customTabsUtilProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor. It stores the same seven providers and
   * resolves none of them until get().
   */
  public static TripDetailsPresenter_Factory create(
      Provider<Activity> contextProvider,
      Provider<SearchRouter> searchRouterProvider,
      Provider<FlightDataManager> flightDataManagerProvider,
      Provider<Resources> resourcesProvider,
      Provider<RealmConfiguration> favRealmConfigProvider,
      Provider<RemoteConfigUtil> remoteConfigUtilProvider,
      Provider<CustomTabsUtil> customTabsUtilProvider) {
    return new TripDetailsPresenter_Factory(
        contextProvider,
        searchRouterProvider,
        flightDataManagerProvider,
        resourcesProvider,
        favRealmConfigProvider,
        remoteConfigUtilProvider,
        customTabsUtilProvider);
  }
}
