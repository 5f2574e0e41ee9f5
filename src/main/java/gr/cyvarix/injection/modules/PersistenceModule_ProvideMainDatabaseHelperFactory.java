/*
 * Wraps PersistenceModule.provideMainDatabaseHelper as a Dagger Factory. get takes a Context from
 * its provider, passes it to the module and rejects a null helper with NullPointerException and
 * the shown message. Nothing is stored between calls, so every get reaches the module again. The
 * static proxy does the same from a Context the caller supplies.
 */
package gr.cyvarix.injection.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import gr.cyvarix.helpers.db.MainDatabaseHelper;

import javax.inject.Provider;

public final class PersistenceModule_ProvideMainDatabaseHelperFactory implements Factory<MainDatabaseHelper> {
  private final PersistenceModule module;

  private final Provider<Context> contextProvider;

  public PersistenceModule_ProvideMainDatabaseHelperFactory(
      PersistenceModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public MainDatabaseHelper get() {
    // The provider is resolved first, so an exception while obtaining the Context means the module
    // is never called.
    return Preconditions.checkNotNull(
        module.provideMainDatabaseHelper(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PersistenceModule_ProvideMainDatabaseHelperFactory create(PersistenceModule module,
      Provider<Context> contextProvider) {
    return new PersistenceModule_ProvideMainDatabaseHelperFactory(module, contextProvider);
  }

  public static MainDatabaseHelper proxyProvideMainDatabaseHelper(PersistenceModule instance,
      Context context) {
    return Preconditions.checkNotNull(
        instance.provideMainDatabaseHelper(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
