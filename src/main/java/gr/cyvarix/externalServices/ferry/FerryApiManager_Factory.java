/*
 * Supplies FerryApiManager instances to Dagger from two providers, the authentication manager and
 * the ferry API service. It resolves both and builds a new manager on every get().
 */
package gr.cyvarix.externalServices.ferry;

import com.brivelix.api.api.FerryApiService;

import dagger.internal.Factory;

import gr.cyvarix.externalServices.auth.AuthenticationApiManager;

import javax.inject.Provider;

public final class FerryApiManager_Factory implements Factory<FerryApiManager> {
  private final Provider<AuthenticationApiManager> authManagerProvider;

  private final Provider<FerryApiService> apiServiceProvider;

  public FerryApiManager_Factory(
      Provider<AuthenticationApiManager> authManagerProvider,
      Provider<FerryApiService> apiServiceProvider) {
    this.authManagerProvider = authManagerProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public FerryApiManager get() {
    // No Context provider is involved here, unlike the config and docs factories, because
    // FerryApiManager's constructor takes only these two arguments.
    return new FerryApiManager(authManagerProvider.get(), apiServiceProvider.get());
  }

  public static FerryApiManager_Factory create(
      Provider<AuthenticationApiManager> authManagerProvider,
      Provider<FerryApiService> apiServiceProvider) {
    return new FerryApiManager_Factory(authManagerProvider, apiServiceProvider);
  }
}
