/*
 * Builds the plain trip details presenter. get() resolves seven dependencies from stored providers
 * and passes them to PresenterModule.provideTripDetailsPresenter, rejecting a null result. Unlike
 * the price-alert variant, it takes a single realm configuration and no PriceAlertUtil. create()
 * wraps the constructor, and proxyProvideTripDetailsPresenter makes the same module call from
 * values already resolved. Nothing is kept between calls, so each get() returns whatever a fresh
 * module call produces.
 */
package gr.cyvarix.injection.modules;

import android.app.Activity;
import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import gr.cyvarix.contracts.trips.TripDetailsContract;
import gr.cyvarix.externalServices.routing.SearchRouter;
import gr.cyvarix.io.FlightDataManager;
import gr.cyvarix.tools.config.RemoteConfigUtil;
import gr.cyvarix.tools.customtabs.CustomTabsUtil;

import io.realm.RealmConfiguration;

import javax.inject.Provider;

public final class PresenterModule_ProvideTripDetailsPresenterFactory implements Factory<TripDetailsContract.Presenter> {
  private final PresenterModule module;

  private final Provider<Activity> contextProvider;

  private final Provider<SearchRouter> searchRouterProvider;

  private final Provider<FlightDataManager> flightDataManagerProvider;

  private final Provider<Resources> resourcesProvider;

  /**
   * Holds the only RealmConfiguration this presenter receives. The type alone does not say which
   * configuration it is, so whoever calls the constructor or create() decides which one arrives
   * here.
   */
  private final Provider<RealmConfiguration> favRealmConfigProvider;

  private final Provider<RemoteConfigUtil> remoteConfigUtilProvider;

  private final Provider<CustomTabsUtil> customTabsUtilProvider;

  /**
   * Only stores the providers; none is called until get().
   */
  public PresenterModule_ProvideTripDetailsPresenterFactory(PresenterModule module,
      Provider<Activity> contextProvider, Provider<SearchRouter> searchRouterProvider, Provider<FlightDataManager> flightDataManagerProvider, Provider<Resources> resourcesProvider, Provider<RealmConfiguration> favRealmConfigProvider, Provider<RemoteConfigUtil> remoteConfigUtilProvider, Provider<CustomTabsUtil> customTabsUtilProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.searchRouterProvider = searchRouterProvider;
    this.flightDataManagerProvider = flightDataManagerProvider;
    this.resourcesProvider = resourcesProvider;
    this.favRealmConfigProvider = favRealmConfigProvider;
    this.remoteConfigUtilProvider = remoteConfigUtilProvider;
    this.customTabsUtilProvider = customTabsUtilProvider;
  }

  @Override
  public TripDetailsContract.Presenter get() {
    // Each call pulls all seven providers in parameter order and calls the module again; a null
    // return becomes a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideTripDetailsPresenter(contextProvider.get(), searchRouterProvider.get(), flightDataManagerProvider.get(), resourcesProvider.get(), favRealmConfigProvider.get(), remoteConfigUtilProvider.get(), customTabsUtilProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PresenterModule_ProvideTripDetailsPresenterFactory create(PresenterModule module,
      Provider<Activity> contextProvider,
      Provider<SearchRouter> searchRouterProvider,
      Provider<FlightDataManager> flightDataManagerProvider,
      Provider<Resources> resourcesProvider,
      Provider<RealmConfiguration> favRealmConfigProvider,
      Provider<RemoteConfigUtil> remoteConfigUtilProvider,
      Provider<CustomTabsUtil> customTabsUtilProvider) {
    return new PresenterModule_ProvideTripDetailsPresenterFactory(module, contextProvider, searchRouterProvider, flightDataManagerProvider, resourcesProvider, favRealmConfigProvider, remoteConfigUtilProvider, customTabsUtilProvider);
  }

  public static TripDetailsContract.Presenter proxyProvideTripDetailsPresenter(
      PresenterModule instance, Activity context, SearchRouter searchRouter,
      FlightDataManager flightDataManager, Resources resources, RealmConfiguration favRealmConfig,
      RemoteConfigUtil remoteConfigUtil, CustomTabsUtil customTabsUtil) {
    // Applies the same null check as get(), but for callers holding resolved values instead of
    // providers.
    return Preconditions.checkNotNull(
        instance.provideTripDetailsPresenter(context, searchRouter, flightDataManager, resources, favRealmConfig, remoteConfigUtil, customTabsUtil), "Cannot return null from a non-@Nullable @Provides method");
  }
}
