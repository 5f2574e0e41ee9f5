/*
 * Builds UserProfileApiManager instances for dependency injection from three Provider objects, one
 * per constructor argument. Each call to get() pulls a fresh value from every provider and
 * constructs a new manager, so this factory does no caching. create() is a static shortcut for the
 * constructor.
 */
package gr.cyvarix.externalServices.user;

import android.content.Context;

import com.brivelix.api.api.UserApiService;

import dagger.internal.Factory;

import gr.cyvarix.externalServices.auth.AuthenticationApiManager;

import javax.inject.Provider;

public final class UserProfileApiManager_Factory implements Factory<UserProfileApiManager> {
  /**
   * Providers are stored, not their values, so each dependency is resolved on every get() call.
   */
  private final Provider<AuthenticationApiManager> authManagerProvider;

  private final Provider<UserApiService> userApiServiceProvider;

  private final Provider<Context> contextProvider;

  public UserProfileApiManager_Factory(
      Provider<AuthenticationApiManager> authManagerProvider,
      Provider<UserApiService> userApiServiceProvider,
      Provider<Context> contextProvider) {
    this.authManagerProvider = authManagerProvider;
    this.userApiServiceProvider = userApiServiceProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * Returns a new UserProfileApiManager on each call; any scoping has to be applied around this
   * factory, since it keeps no instance.
   */
  @Override
  public UserProfileApiManager get() {
    return new UserProfileApiManager(
        authManagerProvider.get(), userApiServiceProvider.get(), contextProvider.get());
  }

  /**
   * Equivalent to calling the constructor with the same three providers.
   */
  public static UserProfileApiManager_Factory create(
      Provider<AuthenticationApiManager> authManagerProvider,
      Provider<UserApiService> userApiServiceProvider,
      Provider<Context> contextProvider) {
    return new UserProfileApiManager_Factory(
        authManagerProvider, userApiServiceProvider, contextProvider);
  }
}
