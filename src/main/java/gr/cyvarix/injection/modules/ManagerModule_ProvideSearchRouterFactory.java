/*
 * Assembles a SearchRouter by resolving a FlightApiManager, a MetaApiManager and a
 * RemoteConfigUtil and passing them, in that order, to ManagerModule.provideSearchRouter. get
 * repeats this on each call and stores nothing between calls. The static proxy method does the
 * same from values already in hand, and both paths refuse a null result.
 */
package gr.cyvarix.injection.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import gr.cyvarix.externalServices.flight.FlightApiManager;
import gr.cyvarix.externalServices.meta.MetaApiManager;
import gr.cyvarix.externalServices.routing.SearchRouter;
import gr.cyvarix.tools.config.RemoteConfigUtil;

import javax.inject.Provider;

public final class ManagerModule_ProvideSearchRouterFactory implements Factory<SearchRouter> {
  private final ManagerModule module;

  private final Provider<FlightApiManager> flightApiManagerProvider;

  private final Provider<MetaApiManager> metaApiManagerProvider;

  private final Provider<RemoteConfigUtil> remoteConfigUtilProvider;

  public ManagerModule_ProvideSearchRouterFactory(
      ManagerModule module,
      Provider<FlightApiManager> flightApiManagerProvider,
      Provider<MetaApiManager> metaApiManagerProvider,
      Provider<RemoteConfigUtil> remoteConfigUtilProvider) {
    this.module = module;
    this.flightApiManagerProvider = flightApiManagerProvider;
    this.metaApiManagerProvider = metaApiManagerProvider;
    this.remoteConfigUtilProvider = remoteConfigUtilProvider;
  }

  @Override
  public SearchRouter get() {
    // The provider order matches the module's parameter order. Even with all types correct, a null
    // return from the module still fails here at runtime with NullPointerException and the message
    // below.
    return Preconditions.checkNotNull(
        module.provideSearchRouter(
            flightApiManagerProvider.get(), metaApiManagerProvider.get(), remoteConfigUtilProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ManagerModule_ProvideSearchRouterFactory create(ManagerModule module,
      Provider<FlightApiManager> flightApiManagerProvider,
      Provider<MetaApiManager> metaApiManagerProvider,
      Provider<RemoteConfigUtil> remoteConfigUtilProvider) {
    return new ManagerModule_ProvideSearchRouterFactory(module, flightApiManagerProvider, metaApiManagerProvider, remoteConfigUtilProvider);
  }

  /**
   * Despite its name, the parameter metaApiManagerProvider holds a MetaApiManager instance, not a
   * Provider. It is passed straight through as the module's second argument.
   */
  public static SearchRouter proxyProvideSearchRouter(ManagerModule instance,
      FlightApiManager flightApiManager, MetaApiManager metaApiManagerProvider, RemoteConfigUtil remoteConfigUtil) {
    return Preconditions.checkNotNull(
        instance.provideSearchRouter(flightApiManager, metaApiManagerProvider, remoteConfigUtil),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
