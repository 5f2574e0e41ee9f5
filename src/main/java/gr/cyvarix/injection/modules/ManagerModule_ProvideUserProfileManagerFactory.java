/*
 * Supplies a UserProfileApiManager by resolving an AuthenticationApiManager, a UserApiService and
 * a Context and passing them to ManagerModule.provideUserProfileManager. create stores the module
 * and the three providers. get resolves them again on each call and keeps nothing between calls.
 * The static proxy does the same for callers holding the values already.
 */
package gr.cyvarix.injection.modules;

import android.content.Context;

import com.brivelix.api.api.UserApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import gr.cyvarix.externalServices.auth.AuthenticationApiManager;
import gr.cyvarix.externalServices.user.UserProfileApiManager;

import javax.inject.Provider;

public final class ManagerModule_ProvideUserProfileManagerFactory implements Factory<UserProfileApiManager> {
  private final ManagerModule module;

  private final Provider<AuthenticationApiManager> authManagerProvider;

  private final Provider<UserApiService> userApiServiceProvider;

  private final Provider<Context> contextProvider;

  public ManagerModule_ProvideUserProfileManagerFactory(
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
  public UserProfileApiManager get() {
    // The providers are asked in argument order: auth manager, then user API service, then
    // context. A failure in one means the later ones are never called. If the module returns null,
    // the call throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideUserProfileManager(authManagerProvider.get(), userApiServiceProvider.get(), contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ManagerModule_ProvideUserProfileManagerFactory create(ManagerModule module,
      Provider<AuthenticationApiManager> authManagerProvider,
      Provider<UserApiService> userApiServiceProvider,
      Provider<Context> contextProvider) {
    return new ManagerModule_ProvideUserProfileManagerFactory(module, authManagerProvider, userApiServiceProvider, contextProvider);
  }

  /**
   * Applies the same null check as get, using the caller's three values instead of the providers.
   */
  public static UserProfileApiManager proxyProvideUserProfileManager(ManagerModule instance,
      AuthenticationApiManager authManager, UserApiService userApiService, Context context) {
    return Preconditions.checkNotNull(
        instance.provideUserProfileManager(authManager, userApiService, context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
