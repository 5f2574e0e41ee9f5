/*
 * Supplies FavouriteSharedPreferences instances as a Factory, building a new one on each get call
 * with the Context taken from the injected provider at that moment; create is a static shortcut
 * for the constructor.
 */
package gr.cyvarix.tools.storage;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FavouriteSharedPreferences_Factory implements Factory<FavouriteSharedPreferences> {
  private final Provider<Context> contextProvider;

  public FavouriteSharedPreferences_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public FavouriteSharedPreferences get() {
    return new FavouriteSharedPreferences(contextProvider.get());
  }

  public static FavouriteSharedPreferences_Factory create(Provider<Context> contextProvider) {
    return new FavouriteSharedPreferences_Factory(contextProvider);
  }
}
