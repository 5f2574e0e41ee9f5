/*
 * Builds a PriceAlertManager from five dependencies: an ExtrasApi, a Context, an
 * AuthenticationApiManager, the RealmConfiguration behind alertDaoConfigProvider and a
 * PriceAlertUtil. get pulls one value from each provider and passes them to
 * ManagerModule.providePriceAlertManager in that order. The constructor and create therefore take
 * the providers in the same order as the module's parameters. Nothing is cached here, so repeated
 * get calls ask the module again, and any reuse of one manager has to come from outside this
 * class.
 */
package gr.cyvarix.injection.modules;

import android.content.Context;

import com.brivelix.api.api.ExtrasApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import gr.cyvarix.externalServices.alert.PriceAlertManager;
import gr.cyvarix.externalServices.auth.AuthenticationApiManager;
import gr.cyvarix.services.PriceAlertUtil;

import io.realm.RealmConfiguration;

import javax.inject.Provider;

public final class ManagerModule_ProvidePriceAlertManagerFactory implements Factory<PriceAlertManager> {
  private final ManagerModule module;

  private final Provider<ExtrasApi> extrasApiProvider;

  private final Provider<Context> contextProvider;

  private final Provider<AuthenticationApiManager> authManagerProvider;

  /**
   * This configuration is passed through unchanged as the fourth argument to the module method.
   */
  private final Provider<RealmConfiguration> alertDaoConfigProvider;

  private final Provider<PriceAlertUtil> utilProvider;

  public ManagerModule_ProvidePriceAlertManagerFactory(
      ManagerModule module,
      Provider<ExtrasApi> extrasApiProvider,
      Provider<Context> contextProvider,
      Provider<AuthenticationApiManager> authManagerProvider,
      Provider<RealmConfiguration> alertDaoConfigProvider,
      Provider<PriceAlertUtil> utilProvider) {
    this.module = module;
    this.extrasApiProvider = extrasApiProvider;
    this.contextProvider = contextProvider;
    this.authManagerProvider = authManagerProvider;
    this.alertDaoConfigProvider = alertDaoConfigProvider;
    this.utilProvider = utilProvider;
  }

  @Override
  public PriceAlertManager get() {
    // Each provider is called once per get, from left to right, and an exception from one stops
    // the later ones. If the module returns null, the call throws NullPointerException carrying
    // the message below.
    return Preconditions.checkNotNull(
        module.providePriceAlertManager(
            extrasApiProvider.get(),
            contextProvider.get(),
            authManagerProvider.get(),
            alertDaoConfigProvider.get(),
            utilProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ManagerModule_ProvidePriceAlertManagerFactory create(
      ManagerModule module,
      Provider<ExtrasApi> extrasApiProvider,
      Provider<Context> contextProvider,
      Provider<AuthenticationApiManager> authManagerProvider,
      Provider<RealmConfiguration> alertDaoConfigProvider,
      Provider<PriceAlertUtil> utilProvider) {
    return new ManagerModule_ProvidePriceAlertManagerFactory(
        module,
        extrasApiProvider,
        contextProvider,
        authManagerProvider,
        alertDaoConfigProvider,
        utilProvider);
  }

  /**
   * Static path for callers that already hold all five values. It applies the same null check
   * without calling any provider.
   */
  public static PriceAlertManager proxyProvidePriceAlertManager(ManagerModule instance,
      ExtrasApi extrasApi, Context context, AuthenticationApiManager authManager,
      RealmConfiguration alertDaoConfig, PriceAlertUtil util) {
    return Preconditions.checkNotNull(
        instance.providePriceAlertManager(
            extrasApi, context, authManager, alertDaoConfig, util),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
