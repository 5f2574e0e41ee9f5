/*
 * Fills the three injected fields of a MainActivity. The create method builds an injector around
 * one Provider per field, and injectMembers asks each Provider for a value and passes it to the
 * matching static inject method, which writes the field directly. The static methods can also be
 * called on their own to set a single field.
 */
package gr.cyvarix.activities;

import dagger.MembersInjector;

import gr.cyvarix.externalServices.alert.PriceAlertManager;
import gr.cyvarix.externalServices.user.UserBookingApiManager;

import io.realm.RealmConfiguration;

import javax.inject.Provider;

/**
 * Dagger member injector that assigns the fields directly, so they must stay non-private.
 */
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  /**
   * Providers are held rather than values, so each injectMembers call gets a fresh get() result
   * under whatever scope the provider applies.
   */
  private final Provider<RealmConfiguration> alertRealmConfigProvider;

  private final Provider<PriceAlertManager> priceAlertManagerProvider;

  private final Provider<UserBookingApiManager> userBookingsApiManagerProvider;

  public MainActivity_MembersInjector(
      Provider<RealmConfiguration> alertRealmConfigProvider,
      Provider<PriceAlertManager> priceAlertManagerProvider,
      Provider<UserBookingApiManager> userBookingsApiManagerProvider) {
    this.alertRealmConfigProvider = alertRealmConfigProvider;
    this.priceAlertManagerProvider = priceAlertManagerProvider;
    this.userBookingsApiManagerProvider = userBookingsApiManagerProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<RealmConfiguration> alertRealmConfigProvider,
      Provider<PriceAlertManager> priceAlertManagerProvider,
      Provider<UserBookingApiManager> userBookingsApiManagerProvider) {
    return new MainActivity_MembersInjector(
        alertRealmConfigProvider, priceAlertManagerProvider, userBookingsApiManagerProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Fields are set in declaration order, so a Provider that throws stops the later fields from
    // being set.
    injectAlertRealmConfig(instance, alertRealmConfigProvider.get());
    injectPriceAlertManager(instance, priceAlertManagerProvider.get());
    injectUserBookingsApiManager(instance, userBookingsApiManagerProvider.get());
  }

  public static void injectAlertRealmConfig(MainActivity instance, RealmConfiguration alertRealmConfig) {
    // A null value is assigned as given, with no check.
    instance.alertRealmConfig = alertRealmConfig;
  }

  public static void injectPriceAlertManager(MainActivity instance, PriceAlertManager priceAlertManager) {
    instance.priceAlertManager = priceAlertManager;
  }

  public static void injectUserBookingsApiManager(
      MainActivity instance, UserBookingApiManager userBookingsApiManager) {
    instance.userBookingsApiManager = userBookingsApiManager;
  }
}
