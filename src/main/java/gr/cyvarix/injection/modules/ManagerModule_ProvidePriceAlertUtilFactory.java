/*
 * Produces a PriceAlertUtil by resolving a Context, a RealmConfiguration and a SearchRouter and
 * passing them to ManagerModule.providePriceAlertUtil. create wires the module and the three
 * providers once. get then runs the module method on every call, with no caching in this class.
 * The static proxy method does the same work from values the caller already has.
 */
package gr.cyvarix.injection.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import gr.cyvarix.externalServices.routing.SearchRouter;
import gr.cyvarix.services.PriceAlertUtil;

import io.realm.RealmConfiguration;

import javax.inject.Provider;

public final class ManagerModule_ProvidePriceAlertUtilFactory implements Factory<PriceAlertUtil> {
  private final ManagerModule module;

  private final Provider<Context> contextProvider;

  /**
   * This provider is asked on every get call rather than once at construction. If it later returns
   * a different configuration, the next get uses it.
   */
  private final Provider<RealmConfiguration> alertRealmConfigProvider;

  private final Provider<SearchRouter> searchRouterProvider;

  public ManagerModule_ProvidePriceAlertUtilFactory(
      ManagerModule module,
      Provider<Context> contextProvider,
      Provider<RealmConfiguration> alertRealmConfigProvider,
      Provider<SearchRouter> searchRouterProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.alertRealmConfigProvider = alertRealmConfigProvider;
    this.searchRouterProvider = searchRouterProvider;
  }

  @Override
  public PriceAlertUtil get() {
    // Arguments are evaluated left to right, so the context provider is asked first and the search
    // router last. If the result is null, the call throws NullPointerException with the message
    // below.
    return Preconditions.checkNotNull(
        module.providePriceAlertUtil(
            contextProvider.get(), alertRealmConfigProvider.get(), searchRouterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ManagerModule_ProvidePriceAlertUtilFactory create(
      ManagerModule module,
      Provider<Context> contextProvider,
      Provider<RealmConfiguration> alertRealmConfigProvider,
      Provider<SearchRouter> searchRouterProvider) {
    return new ManagerModule_ProvidePriceAlertUtilFactory(
        module, contextProvider, alertRealmConfigProvider, searchRouterProvider);
  }

  public static PriceAlertUtil proxyProvidePriceAlertUtil(ManagerModule instance, Context context,
      RealmConfiguration alertRealmConfig, SearchRouter searchRouter) {
    return Preconditions.checkNotNull(
        instance.providePriceAlertUtil(context, alertRealmConfig, searchRouter),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
