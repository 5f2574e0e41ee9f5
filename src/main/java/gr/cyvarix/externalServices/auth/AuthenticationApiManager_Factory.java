/*
 * Builds AuthenticationApiManager instances for Dagger from providers of the auth service, the
 * global configuration and the context, constructing a new manager on each get() call.
 */
package gr.cyvarix.externalServices.auth;

import android.content.Context;

import com.brivelix.api.api.AuthApiService;

import dagger.internal.Factory;

import gr.cyvarix.configurations.GlobalConfigurationProperties;

import javax.inject.Provider;

public final class AuthenticationApiManager_Factory implements Factory<AuthenticationApiManager> {
  private final Provider<AuthApiService> authServiceProvider;

  private final Provider<GlobalConfigurationProperties> globalPropsProvider;

  private final Provider<Context> contextProvider;

  public AuthenticationApiManager_Factory(
      Provider<AuthApiService> authServiceProvider,
      Provider<GlobalConfigurationProperties> globalPropsProvider,
      Provider<Context> contextProvider) {
    this.authServiceProvider = authServiceProvider;
    this.globalPropsProvider = globalPropsProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public AuthenticationApiManager get() {
    // Because the token lives in a static field, managers built by separate get() calls still
    // share one session.
    return new AuthenticationApiManager(
        authServiceProvider.get(), globalPropsProvider.get(), contextProvider.get());
  }

  public static AuthenticationApiManager_Factory create(
      Provider<AuthApiService> authServiceProvider,
      Provider<GlobalConfigurationProperties> globalPropsProvider,
      Provider<Context> contextProvider) {
    // Static entry point equivalent to the public constructor.
    return new AuthenticationApiManager_Factory(authServiceProvider, globalPropsProvider, contextProvider);
  }
}
