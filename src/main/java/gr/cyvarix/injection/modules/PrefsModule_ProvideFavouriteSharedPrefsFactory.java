/*
 * Wraps PrefsModule.provideFavouriteSharedPrefs as a Dagger Factory for
 * FavouriteSharedPreferences. get pulls a Context from its provider, has the module build the
 * wrapper and throws NullPointerException with the shown message if the module returns null. The
 * class caches nothing, so reuse of one instance depends on scoping outside it.
 */
package gr.cyvarix.injection.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import gr.cyvarix.tools.storage.FavouriteSharedPreferences;

import javax.inject.Provider;

public final class PrefsModule_ProvideFavouriteSharedPrefsFactory implements Factory<FavouriteSharedPreferences> {
  private final PrefsModule module;

  private final Provider<Context> contextProvider;

  public PrefsModule_ProvideFavouriteSharedPrefsFactory(
      PrefsModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public FavouriteSharedPreferences get() {
    // The context provider is asked on every call, so each get gets whatever Context the provider
    // returns at that moment.
    return Preconditions.checkNotNull(
        module.provideFavouriteSharedPrefs(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PrefsModule_ProvideFavouriteSharedPrefsFactory create(PrefsModule module,
      Provider<Context> contextProvider) {
    return new PrefsModule_ProvideFavouriteSharedPrefsFactory(module, contextProvider);
  }

  /**
   * Static path for a caller that already has a Context; it applies the same null check without
   * any provider.
   */
  public static FavouriteSharedPreferences proxyProvideFavouriteSharedPrefs(PrefsModule instance,
      Context context) {
    return Preconditions.checkNotNull(
        instance.provideFavouriteSharedPrefs(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
