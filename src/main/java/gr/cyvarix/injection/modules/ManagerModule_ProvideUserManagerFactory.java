/*
 * Builds a UserApiManager from five inputs handed to ManagerModule.provideUserManager in this
 * order: an AuthenticationApiManager, a UserApiService, UserAccountSharedPreferences,
 * GlobalConfigurationProperties and a Context. The constructor and create take the providers in
 * the same order as the module parameters. get walks the providers once per call and does not keep
 * the result. The static proxy offers the same construction from values that are already resolved.
 */
package gr.cyvarix.injection.modules;

import android.content.Context;

import com.brivelix.api.api.UserApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import gr.cyvarix.configurations.GlobalConfigurationProperties;
import gr.cyvarix.externalServices.auth.AuthenticationApiManager;
import gr.cyvarix.externalServices.user.UserApiManager;
import gr.cyvarix.tools.storage.UserAccountSharedPreferences;

import javax.inject.Provider;

public final class ManagerModule_ProvideUserManagerFactory implements Factory<UserApiManager> {
  private final ManagerModule module;

  private final Provider<AuthenticationApiManager> authManagerProvider;

  private final Provider<UserApiService> userApiServiceProvider;

  private final Provider<UserAccountSharedPreferences> userPrefsProvider;

  private final Provider<GlobalConfigurationProperties> globalPropsProvider;

  private final Provider<Context> contextProvider;

  public ManagerModule_ProvideUserManagerFactory(
      ManagerModule module,
      Provider<AuthenticationApiManager> authManagerProvider,
      Provider<UserApiService> userApiServiceProvider,
      Provider<UserAccountSharedPreferences> userPrefsProvider,
      Provider<GlobalConfigurationProperties> globalPropsProvider,
      Provider<Context> contextProvider) {
    this.module = module;
    this.authManagerProvider = authManagerProvider;
    this.userApiServiceProvider = userApiServiceProvider;
    this.userPrefsProvider = userPrefsProvider;
    this.globalPropsProvider = globalPropsProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public UserApiManager get() {
    // All five provider calls happen left to right before the module runs, and an exception from
    // any of them stops the rest. The null check turns a null manager into a NullPointerException
    // with the message below.
    return Preconditions.checkNotNull(
        module.provideUserManager(authManagerProvider.get(), userApiServiceProvider.get(), userPrefsProvider.get(), globalPropsProvider.get(), contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ManagerModule_ProvideUserManagerFactory create(ManagerModule module,
      Provider<AuthenticationApiManager> authManagerProvider,
      Provider<UserApiService> userApiServiceProvider,
      Provider<UserAccountSharedPreferences> userPrefsProvider,
      Provider<GlobalConfigurationProperties> globalPropsProvider,
      Provider<Context> contextProvider) {
    return new ManagerModule_ProvideUserManagerFactory(module, authManagerProvider, userApiServiceProvider, userPrefsProvider, globalPropsProvider, contextProvider);
  }

  /**
   * Static variant that takes the five values directly, calls no provider and applies the same
   * null check as get.
   */
  public static UserApiManager proxyProvideUserManager(ManagerModule instance,
      AuthenticationApiManager authManager, UserApiService userApiService,
      UserAccountSharedPreferences userPrefs,
      GlobalConfigurationProperties globalProps, Context context) {
    return Preconditions.checkNotNull(
        instance.provideUserManager(authManager, userApiService, userPrefs, globalProps, context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
