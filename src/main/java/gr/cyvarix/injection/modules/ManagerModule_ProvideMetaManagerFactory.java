/*
 * Supplies a MetaApiManager to the Dagger graph by fetching an AuthenticationApiManager and a
 * MetaApiService from their providers and handing both to ManagerModule.provideMetaManager. create
 * wires the module and the two providers once. After that, get runs the module method on every
 * call, because this class keeps no instance of its own.
 */
package gr.cyvarix.injection.modules;

import com.brivelix.api.api.MetaApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import gr.cyvarix.externalServices.auth.AuthenticationApiManager;
import gr.cyvarix.externalServices.meta.MetaApiManager;

import javax.inject.Provider;

public final class ManagerModule_ProvideMetaManagerFactory implements Factory<MetaApiManager> {
  private final ManagerModule module;

  private final Provider<AuthenticationApiManager> authManagerProvider;

  private final Provider<MetaApiService> apiServiceProvider;

  public ManagerModule_ProvideMetaManagerFactory(
      ManagerModule module,
      Provider<AuthenticationApiManager> authManagerProvider,
      Provider<MetaApiService> apiServiceProvider) {
    this.module = module;
    this.authManagerProvider = authManagerProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public MetaApiManager get() {
    // The providers are resolved left to right, with the auth manager first. If the module returns
    // null, the call throws NullPointerException with the message below instead of passing null on
    // to an injected field.
    return Preconditions.checkNotNull(
        module.provideMetaManager(authManagerProvider.get(), apiServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ManagerModule_ProvideMetaManagerFactory create(ManagerModule module,
      Provider<AuthenticationApiManager> authManagerProvider,
      Provider<MetaApiService> apiServiceProvider) {
    return new ManagerModule_ProvideMetaManagerFactory(module, authManagerProvider, apiServiceProvider);
  }

  /**
   * Applies the same null rule as get, for callers that already hold both dependencies and skip
   * the providers.
   */
  public static MetaApiManager proxyProvideMetaManager(ManagerModule instance,
      AuthenticationApiManager authManager, MetaApiService apiService) {
    return Preconditions.checkNotNull(
        instance.provideMetaManager(authManager, apiService),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
