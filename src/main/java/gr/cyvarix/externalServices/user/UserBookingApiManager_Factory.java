/*
 * Supplies UserBookingApiManager instances. It keeps providers for the authentication manager, the
 * user API service and the context, and each get() call reads all three and builds a new manager.
 * create is a static shortcut to the constructor, with the same arguments in the same order.
 */
package gr.cyvarix.externalServices.user;

import android.content.Context;

import com.brivelix.api.api.UserApiService;

import dagger.internal.Factory;

import gr.cyvarix.externalServices.auth.AuthenticationApiManager;

import javax.inject.Provider;

public final class UserBookingApiManager_Factory implements Factory<UserBookingApiManager> {
  private final Provider<AuthenticationApiManager> authManagerProvider;

  private final Provider<UserApiService> userApiServiceProvider;

  private final Provider<Context> contextProvider;

  public UserBookingApiManager_Factory(
      Provider<AuthenticationApiManager> authManagerProvider,
      Provider<UserApiService> userApiServiceProvider, Provider<Context> contextProvider) {
    this.authManagerProvider = authManagerProvider;
    this.userApiServiceProvider = userApiServiceProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public UserBookingApiManager get() {
    // The context read here is the one the manager wraps in a WeakReference; the other two values
    // are passed through unchanged.
    return new UserBookingApiManager(authManagerProvider.get(), userApiServiceProvider.get(), contextProvider.get());
  }

  public static UserBookingApiManager_Factory create(
      Provider<AuthenticationApiManager> authManagerProvider,
      Provider<UserApiService> userApiServiceProvider, Provider<Context> contextProvider) {
    return new UserBookingApiManager_Factory(authManagerProvider, userApiServiceProvider, contextProvider);
  }
}
