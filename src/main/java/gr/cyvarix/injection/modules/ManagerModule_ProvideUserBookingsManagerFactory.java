/*
 * Supplies a UserBookingApiManager by resolving an AuthenticationApiManager, a UserApiService and
 * a Context and passing them to ManagerModule.provideUserBookingsManager. create stores the module
 * and the providers. get resolves all three providers on each call and holds no result between
 * calls. The static proxy skips the providers for callers that already hold the values.
 */
package gr.cyvarix.injection.modules;

import android.content.Context;

import com.brivelix.api.api.UserApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import gr.cyvarix.externalServices.auth.AuthenticationApiManager;
import gr.cyvarix.externalServices.user.UserBookingApiManager;

import javax.inject.Provider;

public final class ManagerModule_ProvideUserBookingsManagerFactory implements Factory<UserBookingApiManager> {
  private final ManagerModule module;

  private final Provider<AuthenticationApiManager> authManagerProvider;

  private final Provider<UserApiService> userApiServiceProvider;

  private final Provider<Context> contextProvider;

  public ManagerModule_ProvideUserBookingsManagerFactory(
      ManagerModule module,
      Provider<AuthenticationApiManager> authManagerProvider,
      Provider<UserApiService> userApiServiceProvider,
      Provider<Context> contextProvider) {
    this.module = module;
    this.authManagerProvider = authManagerProvider;
    this.userApiServiceProvider = userApiServiceProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public UserBookingApiManager get() {
    // The providers are evaluated in order: auth manager, then user API service, then context. If
    // any provider throws, the later ones are not called and no manager is built. A null from the
    // module throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideUserBookingsManager(authManagerProvider.get(), userApiServiceProvider.get(), contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ManagerModule_ProvideUserBookingsManagerFactory create(ManagerModule module,
      Provider<AuthenticationApiManager> authManagerProvider,
      Provider<UserApiService> userApiServiceProvider,
      Provider<Context> contextProvider) {
    return new ManagerModule_ProvideUserBookingsManagerFactory(module, authManagerProvider, userApiServiceProvider, contextProvider);
  }

  /**
   * Applies the same null check as get, but resolves nothing itself; the three values come
   * straight from the caller.
   */
  public static UserBookingApiManager proxyProvideUserBookingsManager(ManagerModule instance,
      AuthenticationApiManager authManager, UserApiService userApiService, Context context) {
    return Preconditions.checkNotNull(
        instance.provideUserBookingsManager(authManager, userApiService, context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
