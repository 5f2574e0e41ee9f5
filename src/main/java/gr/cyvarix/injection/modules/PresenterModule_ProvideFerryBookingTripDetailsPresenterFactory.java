/*
 * Assembles the ferry booking trip details presenter, which needs ten collaborators: an Activity,
 * a BaseView, a SearchRouter, a FlightDataManager, Android Resources and ClipboardManager, a Realm
 * configuration, a DocsApiManager, a RemoteConfigUtil and a CustomTabsUtil. The constructor stores
 * one provider for each, and get() resolves all ten and forwards them to
 * PresenterModule.provideFerryBookingTripDetailsPresenter; a null result becomes an exception.
 * create() wraps the constructor, while the static proxy takes the ten values already resolved.
 * The parameter order is the same across the constructor, create(), the proxy and the module call,
 * so adding or reordering a dependency means editing all four together.
 */
package gr.cyvarix.injection.modules;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import gr.cyvarix.contracts.abstracts.BaseView;
import gr.cyvarix.contracts.trips.TripDetailsContract;
import gr.cyvarix.externalServices.docs.DocsApiManager;
import gr.cyvarix.externalServices.routing.SearchRouter;
import gr.cyvarix.io.FlightDataManager;
import gr.cyvarix.tools.config.RemoteConfigUtil;
import gr.cyvarix.tools.customtabs.CustomTabsUtil;

import io.realm.RealmConfiguration;

import javax.inject.Provider;

public final class PresenterModule_ProvideFerryBookingTripDetailsPresenterFactory implements Factory<TripDetailsContract.FerryBookingPresenter> {
  private final PresenterModule module;

  private final Provider<Activity> contextProvider;

  private final Provider<BaseView> viewProvider;

  private final Provider<SearchRouter> searchRouterProvider;

  private final Provider<FlightDataManager> flightDataManagerProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<ClipboardManager> clipboardManagerProvider;

  /**
   * The Realm configuration goes to the module as its seventh argument; which Realm it describes
   * depends on the binding that feeds this provider.
   */
  private final Provider<RealmConfiguration> favRealmConfigProvider;

  private final Provider<DocsApiManager> docsApiManagerProvider;

  private final Provider<RemoteConfigUtil> remoteConfigUtilProvider;

  /**
   * The last dependency, and also the last argument in every method here.
   */
  private final Provider<CustomTabsUtil> customTabsUtilProvider;

  /**
   * Provider parameters follow the same order as the module method's arguments, so they map one to
   * one onto positions in get().
   */
  public PresenterModule_ProvideFerryBookingTripDetailsPresenterFactory(PresenterModule module,
      Provider<Activity> contextProvider, Provider<BaseView> viewProvider,
      Provider<SearchRouter> searchRouterProvider,
      Provider<FlightDataManager> flightDataManagerProvider, Provider<Resources> resourcesProvider,
      Provider<ClipboardManager> clipboardManagerProvider,
      Provider<RealmConfiguration> favRealmConfigProvider,
      Provider<DocsApiManager> docsApiManagerProvider,
      Provider<RemoteConfigUtil> remoteConfigUtilProvider,
      Provider<CustomTabsUtil> customTabsUtilProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.viewProvider = viewProvider;
    this.searchRouterProvider = searchRouterProvider;
    this.flightDataManagerProvider = flightDataManagerProvider;
    this.resourcesProvider = resourcesProvider;
    this.clipboardManagerProvider = clipboardManagerProvider;
    this.favRealmConfigProvider = favRealmConfigProvider;
    this.docsApiManagerProvider = docsApiManagerProvider;
    this.remoteConfigUtilProvider = remoteConfigUtilProvider;
    this.customTabsUtilProvider = customTabsUtilProvider;
  }

  @Override
  public TripDetailsContract.FerryBookingPresenter get() {
    // Ten provider lookups run left to right on each call, starting with the Activity and ending
    // with the custom tabs helper, and then the module builds the presenter. A null return throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideFerryBookingTripDetailsPresenter(contextProvider.get(), viewProvider.get(), searchRouterProvider.get(), flightDataManagerProvider.get(), resourcesProvider.get(), clipboardManagerProvider.get(), favRealmConfigProvider.get(), docsApiManagerProvider.get(), remoteConfigUtilProvider.get(), customTabsUtilProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PresenterModule_ProvideFerryBookingTripDetailsPresenterFactory create(
      PresenterModule module, Provider<Activity> contextProvider,
      Provider<BaseView> viewProvider, Provider<SearchRouter> searchRouterProvider,
      Provider<FlightDataManager> flightDataManagerProvider, Provider<Resources> resourcesProvider,
      Provider<ClipboardManager> clipboardManagerProvider,
      Provider<RealmConfiguration> favRealmConfigProvider,
      Provider<DocsApiManager> docsApiManagerProvider,
      Provider<RemoteConfigUtil> remoteConfigUtilProvider,
      Provider<CustomTabsUtil> customTabsUtilProvider) {
    return new PresenterModule_ProvideFerryBookingTripDetailsPresenterFactory(module, contextProvider, viewProvider, searchRouterProvider, flightDataManagerProvider, resourcesProvider, clipboardManagerProvider, favRealmConfigProvider, docsApiManagerProvider, remoteConfigUtilProvider, customTabsUtilProvider);
  }

  /**
   * Same construction without providers; the caller must pass all ten values in the module's
   * order.
   */
  public static TripDetailsContract.FerryBookingPresenter proxyProvideFerryBookingTripDetailsPresenter(
      PresenterModule instance, Activity context, BaseView view, SearchRouter searchRouter,
      FlightDataManager flightDataManager, Resources resources,
      ClipboardManager clipboardManager, RealmConfiguration favRealmConfig,
      DocsApiManager docsApiManager, RemoteConfigUtil remoteConfigUtil,
      CustomTabsUtil customTabsUtil) {
    return Preconditions.checkNotNull(instance.provideFerryBookingTripDetailsPresenter(context, view, searchRouter, flightDataManager, resources, clipboardManager, favRealmConfig, docsApiManager, remoteConfigUtil, customTabsUtil), "Cannot return null from a non-@Nullable @Provides method");
  }
}
