/*
 * Builds the price-alert trip details presenter on request. get() resolves nine dependencies from
 * the providers stored at construction and passes them, in a fixed order, to
 * PresenterModule.providePriceAlertTripDetailsPresenter, rejecting a null result. create() is a
 * static shorthand for the constructor. proxyProvidePriceAlertTripDetailsPresenter makes the same
 * module call with values already in hand instead of providers. No presenter is kept here, so each
 * get() asks every provider again and calls the module anew.
 */
package gr.cyvarix.injection.modules;

import android.app.Activity;
import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import gr.cyvarix.contracts.trips.TripDetailsContract;
import gr.cyvarix.externalServices.routing.SearchRouter;
import gr.cyvarix.io.FlightDataManager;
import gr.cyvarix.services.PriceAlertUtil;
import gr.cyvarix.tools.config.RemoteConfigUtil;
import gr.cyvarix.tools.customtabs.CustomTabsUtil;

import io.realm.RealmConfiguration;

import javax.inject.Provider;

public final class PresenterModule_ProvidePriceAlertTripDetailsPresenterFactory implements Factory<TripDetailsContract.PriceAlertPresenter> {
  private final PresenterModule module;

  private final Provider<Activity> contextProvider;

  private final Provider<SearchRouter> searchRouterProvider;

  private final Provider<FlightDataManager> flightDataManagerProvider;

  /**
   * Two providers share the RealmConfiguration type: this one and favRealmConfigProvider below.
   * The compiler cannot tell them apart, so swapping them in the constructor or in get() would
   * still build but would hand the presenter the wrong database configuration.
   */
  private final Provider<RealmConfiguration> realmConfigurationProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<RealmConfiguration> favRealmConfigProvider;

  private final Provider<RemoteConfigUtil> remoteConfigUtilProvider;

  private final Provider<PriceAlertUtil> priceAlertUtilProvider;

  private final Provider<CustomTabsUtil> customTabsUtilProvider;

  /**
   * Only stores the providers without calling any of them, so no dependency is created until get()
   * runs. Arguments are matched by position, so callers must keep this exact order.
   */
  public PresenterModule_ProvidePriceAlertTripDetailsPresenterFactory(PresenterModule module,
      Provider<Activity> contextProvider, Provider<SearchRouter> searchRouterProvider, Provider<FlightDataManager> flightDataManagerProvider, Provider<RealmConfiguration> realmConfigurationProvider, Provider<Resources> resourcesProvider, Provider<RealmConfiguration> favRealmConfigProvider, Provider<RemoteConfigUtil> remoteConfigUtilProvider, Provider<PriceAlertUtil> priceAlertUtilProvider, Provider<CustomTabsUtil> customTabsUtilProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.searchRouterProvider = searchRouterProvider;
    this.flightDataManagerProvider = flightDataManagerProvider;
    this.realmConfigurationProvider = realmConfigurationProvider;
    this.resourcesProvider = resourcesProvider;
    this.favRealmConfigProvider = favRealmConfigProvider;
    this.remoteConfigUtilProvider = remoteConfigUtilProvider;
    this.priceAlertUtilProvider = priceAlertUtilProvider;
    this.customTabsUtilProvider = customTabsUtilProvider;
  }

  @Override
  public TripDetailsContract.PriceAlertPresenter get() {
    // Providers are called left to right, in the module method's parameter order. If the module
    // returns null, checkNotNull throws a NullPointerException with the message below instead of
    // letting null reach the caller.
    return Preconditions.checkNotNull(
        module.providePriceAlertTripDetailsPresenter(contextProvider.get(), searchRouterProvider.get(), flightDataManagerProvider.get(), realmConfigurationProvider.get(), resourcesProvider.get(), favRealmConfigProvider.get(), remoteConfigUtilProvider.get(), priceAlertUtilProvider.get(), customTabsUtilProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PresenterModule_ProvidePriceAlertTripDetailsPresenterFactory create(
      PresenterModule module, Provider<Activity> contextProvider,
      Provider<SearchRouter> searchRouterProvider,
      Provider<FlightDataManager> flightDataManagerProvider,
      Provider<RealmConfiguration> realmConfigurationProvider,
      Provider<Resources> resourcesProvider,
      Provider<RealmConfiguration> favRealmConfigProvider,
      Provider<RemoteConfigUtil> remoteConfigUtilProvider,
      Provider<PriceAlertUtil> priceAlertUtilProvider,
      Provider<CustomTabsUtil> customTabsUtilProvider) {
    return new PresenterModule_ProvidePriceAlertTripDetailsPresenterFactory(module, contextProvider, searchRouterProvider, flightDataManagerProvider, realmConfigurationProvider, resourcesProvider, favRealmConfigProvider, remoteConfigUtilProvider, priceAlertUtilProvider, customTabsUtilProvider);
  }

  public static TripDetailsContract.PriceAlertPresenter proxyProvidePriceAlertTripDetailsPresenter(
      PresenterModule instance, Activity context, SearchRouter searchRouter,
      FlightDataManager flightDataManager, RealmConfiguration realmConfiguration,
      Resources resources, RealmConfiguration favRealmConfig, RemoteConfigUtil remoteConfigUtil,
      PriceAlertUtil priceAlertUtil, CustomTabsUtil customTabsUtil) {
    // Takes resolved values rather than providers, for callers that already hold them; the null
    // check and its message are the same as in get().
    return Preconditions.checkNotNull(
        instance.providePriceAlertTripDetailsPresenter(context, searchRouter, flightDataManager, realmConfiguration, resources, favRealmConfig, remoteConfigUtil, priceAlertUtil, customTabsUtil), "Cannot return null from a non-@Nullable @Provides method");
  }
}
