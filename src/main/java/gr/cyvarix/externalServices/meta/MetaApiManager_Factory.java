/*
 * Supplies MetaApiManager instances through Dagger's Factory interface, using one provider for the
 * AuthenticationApiManager and one for the MetaApiService. create() only wraps the constructor, so
 * nothing is resolved until get() runs.
 */
package gr.cyvarix.externalServices.meta;

import com.brivelix.api.api.MetaApiService;

import dagger.internal.Factory;

import gr.cyvarix.externalServices.auth.AuthenticationApiManager;

import javax.inject.Provider;

public final class MetaApiManager_Factory implements Factory<MetaApiManager> {
  private final Provider<AuthenticationApiManager> authManagerProvider;

  private final Provider<MetaApiService> apiServiceProvider;

  public MetaApiManager_Factory(
      Provider<AuthenticationApiManager> authManagerProvider,
      Provider<MetaApiService> apiServiceProvider) {
    this.authManagerProvider = authManagerProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public MetaApiManager get() {
    // Each call reads both providers again and returns a new manager, passing the auth manager
    // first as the constructor expects; that constructor marks this parameter @Nullable.
    return new MetaApiManager(authManagerProvider.get(), apiServiceProvider.get());
  }

  public static MetaApiManager_Factory create(
      Provider<AuthenticationApiManager> authManagerProvider,
      Provider<MetaApiService> apiServiceProvider) {
    return new MetaApiManager_Factory(authManagerProvider, apiServiceProvider);
  }
}
