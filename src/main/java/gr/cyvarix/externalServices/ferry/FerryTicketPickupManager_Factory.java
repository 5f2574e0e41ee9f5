/*
 * Supplies FerryTicketPickupManager instances to Dagger's graph. It keeps one Provider for each
 * constructor argument, and on each get() it asks every provider for a value and builds a new
 * manager from them. The static create() only wraps the four providers. The factory holds no other
 * state, so any sharing of instances comes from the providers passed in.
 */
package gr.cyvarix.externalServices.ferry;

import android.content.Context;

import com.brivelix.api.api.ExtrasApi;

import dagger.internal.Factory;

import gr.cyvarix.externalServices.auth.AuthenticationApiManager;
import gr.cyvarix.tools.storage.NotificationSharedPreferences;

import javax.inject.Provider;

public final class FerryTicketPickupManager_Factory implements Factory<FerryTicketPickupManager> {
  private final Provider<ExtrasApi> extrasApiProvider;

  private final Provider<NotificationSharedPreferences> notificationSharedPreferencesProvider;

  private final Provider<Context> contextProvider;

  private final Provider<AuthenticationApiManager> authManagerProvider;

  public FerryTicketPickupManager_Factory(
      Provider<ExtrasApi> extrasApiProvider,
      Provider<NotificationSharedPreferences> notificationSharedPreferencesProvider,
      Provider<Context> contextProvider,
      Provider<AuthenticationApiManager> authManagerProvider) {
    this.extrasApiProvider = extrasApiProvider;
    this.notificationSharedPreferencesProvider = notificationSharedPreferencesProvider;
    this.contextProvider = contextProvider;
    this.authManagerProvider = authManagerProvider;
  }

  @Override
  public FerryTicketPickupManager get() {
    // Each call yields a new manager. The provider values go in the order the
    // FerryTicketPickupManager constructor takes them: extras API, notification preferences,
    // context, authentication manager.
    return new FerryTicketPickupManager(
        extrasApiProvider.get(),
        notificationSharedPreferencesProvider.get(),
        contextProvider.get(),
        authManagerProvider.get());
  }

  public static FerryTicketPickupManager_Factory create(
      Provider<ExtrasApi> extrasApiProvider,
      Provider<NotificationSharedPreferences> notificationSharedPreferencesProvider,
      Provider<Context> contextProvider,
      Provider<AuthenticationApiManager> authManagerProvider) {
    return new FerryTicketPickupManager_Factory(
        extrasApiProvider,
        notificationSharedPreferencesProvider,
        contextProvider,
        authManagerProvider);
  }
}
