/*
 * Builds PriceAlertManager instances for Dagger from five providers, one per constructor argument.
 * The providers are stored at construction and read only when get() is called, so each get() asks
 * every provider for a value and constructs a new manager.
 */
package gr.cyvarix.externalServices.alert;

import android.content.Context;

import com.brivelix.api.api.ExtrasApi;

import dagger.internal.Factory;

import gr.cyvarix.externalServices.auth.AuthenticationApiManager;
import gr.cyvarix.services.PriceAlertUtil;

import io.realm.RealmConfiguration;

import javax.inject.Provider;

public final class PriceAlertManager_Factory implements Factory<PriceAlertManager> {
  private final Provider<ExtrasApi> extrasApiProvider;

  private final Provider<Context> contextProvider;

  private final Provider<AuthenticationApiManager> authManagerProvider;

  private final Provider<RealmConfiguration> alertRealmConfigurationProvider;

  private final Provider<PriceAlertUtil> utilProvider;

  public PriceAlertManager_Factory(
      Provider<ExtrasApi> extrasApiProvider,
      Provider<Context> contextProvider,
      Provider<AuthenticationApiManager> authManagerProvider,
      Provider<RealmConfiguration> alertRealmConfigurationProvider,
      Provider<PriceAlertUtil> utilProvider) {
    this.extrasApiProvider = extrasApiProvider;
    this.contextProvider = contextProvider;
    this.authManagerProvider = authManagerProvider;
    this.alertRealmConfigurationProvider = alertRealmConfigurationProvider;
    this.utilProvider = utilProvider;
  }

  @Override
  public PriceAlertManager get() {
    // Arguments are passed in the constructor's parameter order, and the RealmConfiguration
    // supplied here becomes the manager's price alert store.
    return new PriceAlertManager(
        extrasApiProvider.get(),
        contextProvider.get(),
        authManagerProvider.get(),
        alertRealmConfigurationProvider.get(),
        utilProvider.get());
  }

  public static PriceAlertManager_Factory create(
      Provider<ExtrasApi> extrasApiProvider,
      Provider<Context> contextProvider,
      Provider<AuthenticationApiManager> authManagerProvider,
      Provider<RealmConfiguration> alertRealmConfigurationProvider,
      Provider<PriceAlertUtil> utilProvider) {
    // Static entry point equivalent to calling the constructor with the same providers.
    return new PriceAlertManager_Factory(
        extrasApiProvider, contextProvider, authManagerProvider, alertRealmConfigurationProvider, utilProvider);
  }
}
