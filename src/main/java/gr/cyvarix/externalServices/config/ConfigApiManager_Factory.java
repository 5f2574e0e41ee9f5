/*
 * Supplies ConfigApiManager instances to Dagger. It keeps one Provider for each constructor
 * argument, and on every get() it resolves all three and calls the constructor, so each call
 * yields a new manager.
 */
package gr.cyvarix.externalServices.config;

import android.content.Context;

import com.brivelix.api.api.ConfigApiService;

import dagger.internal.Factory;

import gr.cyvarix.externalServices.auth.AuthenticationApiManager;

import javax.inject.Provider;

public final class ConfigApiManager_Factory implements Factory<ConfigApiManager> {
  private final Provider<AuthenticationApiManager> authManagerProvider;

  private final Provider<ConfigApiService> apiServiceProvider;

  private final Provider<Context> contextProvider;

  public ConfigApiManager_Factory(
      Provider<AuthenticationApiManager> authManagerProvider,
      Provider<ConfigApiService> apiServiceProvider,
      Provider<Context> contextProvider) {
    this.authManagerProvider = authManagerProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ConfigApiManager get() {
    // Providers are resolved in the constructor's parameter order. The auth manager may come back
    // null, which the manager's @Nullable parameter allows.
    return new ConfigApiManager(
        authManagerProvider.get(), apiServiceProvider.get(), contextProvider.get());
  }

  /**
   * Only stores the providers; none of them is called until get().
   */
  public static ConfigApiManager_Factory create(
      Provider<AuthenticationApiManager> authManagerProvider,
      Provider<ConfigApiService> apiServiceProvider,
      Provider<Context> contextProvider) {
    return new ConfigApiManager_Factory(authManagerProvider, apiServiceProvider, contextProvider);
  }
}
