/*
 * Supplies NotificationSharedPreferences instances as a Factory through the single-argument
 * constructor, taking a new Context from the provider on each get call; create is a static
 * shortcut for the constructor.
 */
package gr.cyvarix.tools.storage;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationSharedPreferences_Factory implements Factory<NotificationSharedPreferences> {
  private final Provider<Context> contextProvider;

  public NotificationSharedPreferences_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NotificationSharedPreferences get() {
    return new NotificationSharedPreferences(contextProvider.get());
  }

  public static NotificationSharedPreferences_Factory create(Provider<Context> contextProvider) {
    return new NotificationSharedPreferences_Factory(contextProvider);
  }
}
