/*
 * Builds a UserApiManager on request by holding one Provider per constructor argument and asking
 * each provider for a value every time get() is called. Nothing is cached here, so whether two
 * managers share a dependency depends on what each Provider returns. The static create method and
 * the constructor take the providers in the same order in which get() passes their values to the
 * UserApiManager constructor.
 */
package gr.cyvarix.externalServices.user;

import android.content.Context;

import com.brivelix.api.api.UserApiService;

import dagger.internal.Factory;

import gr.cyvarix.configurations.GlobalConfigurationProperties;
import gr.cyvarix.externalServices.auth.AuthenticationApiManager;
import gr.cyvarix.tools.storage.UserAccountSharedPreferences;

import javax.inject.Provider;

public final class UserApiManager_Factory implements Factory<UserApiManager> {
  private final Provider<AuthenticationApiManager> authManagerProvider;

  private final Provider<UserApiService> userApiServiceProvider;

  private final Provider<UserAccountSharedPreferences> userPrefsProvider;

  private final Provider<GlobalConfigurationProperties> globalPropsProvider;

  private final Provider<Context> contextProvider;

  public UserApiManager_Factory(
      Provider<AuthenticationApiManager> authManagerProvider,
      Provider<UserApiService> userApiServiceProvider,
      Provider<UserAccountSharedPreferences> userPrefsProvider,
      Provider<GlobalConfigurationProperties> globalPropsProvider, Provider<Context> contextProvider) {
    this.authManagerProvider = authManagerProvider;
    this.userApiServiceProvider = userApiServiceProvider;
    this.userPrefsProvider = userPrefsProvider;
    this.globalPropsProvider = globalPropsProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public UserApiManager get() {
    // Values are read in parameter order: authentication manager, API service, account
    // preferences, global properties, then context. Each call to get() builds a separate
    // UserApiManager.
    return new UserApiManager(
        authManagerProvider.get(),
        userApiServiceProvider.get(),
        userPrefsProvider.get(),
        globalPropsProvider.get(),
        contextProvider.get());
  }

  /**
   * Static shortcut to the constructor with the same arguments in the same order. The providers
   * are only stored here and are not read until get().
   */
  public static UserApiManager_Factory create(
      Provider<AuthenticationApiManager> authManagerProvider,
      Provider<UserApiService> userApiServiceProvider,
      Provider<UserAccountSharedPreferences> userPrefsProvider,
      Provider<GlobalConfigurationProperties> globalPropsProvider, Provider<Context> contextProvider) {
    return new UserApiManager_Factory(
        authManagerProvider, userApiServiceProvider, userPrefsProvider, globalPropsProvider, contextProvider);
  }
}
