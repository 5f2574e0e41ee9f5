/*
 * Builds PriceAlertUtil for Dagger from three providers: the application context, the price alert
 * Realm configuration and the search router. Each get() resolves all three and constructs a new
 * PriceAlertUtil; the factory itself keeps no instance.
 */
package gr.cyvarix.services;

import android.content.Context;

import dagger.internal.Factory;

import gr.cyvarix.externalServices.routing.SearchRouter;

import io.realm.RealmConfiguration;

import javax.inject.Provider;

public final class PriceAlertUtil_Factory implements Factory<PriceAlertUtil> {
  private final Provider<Context> contextProvider;

  private final Provider<RealmConfiguration> alertRealmConfigProvider;

  private final Provider<SearchRouter> searchRouterProvider;

  public PriceAlertUtil_Factory(
      Provider<Context> contextProvider,
      Provider<RealmConfiguration> alertRealmConfigProvider,
      Provider<SearchRouter> searchRouterProvider) {
    this.contextProvider = contextProvider;
    this.alertRealmConfigProvider = alertRealmConfigProvider;
    this.searchRouterProvider = searchRouterProvider;
  }

  @Override
  public PriceAlertUtil get() {
    // Arguments go in the constructor's order: context, Realm configuration, search router.
    return new PriceAlertUtil(
        contextProvider.get(), alertRealmConfigProvider.get(), searchRouterProvider.get());
  }

  public static PriceAlertUtil_Factory create(
      Provider<Context> contextProvider,
      Provider<RealmConfiguration> alertRealmConfigProvider,
      Provider<SearchRouter> searchRouterProvider) {
    return new PriceAlertUtil_Factory(
        contextProvider, alertRealmConfigProvider, searchRouterProvider);
  }
}
