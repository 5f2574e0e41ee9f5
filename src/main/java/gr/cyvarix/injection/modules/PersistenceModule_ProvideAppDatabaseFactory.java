/*
 * Wraps PersistenceModule.provideAppDatabase as a Dagger Factory. get resolves a Context from its
 * provider and asks the module for the AppDatabase. If the result is null, get throws
 * NullPointerException with the shown message. The class itself keeps no database, so each get
 * builds through the module again, and sharing one database has to come from scoping applied
 * outside this class.
 */
package gr.cyvarix.injection.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import gr.cyvarix.AppDatabase;

import javax.inject.Provider;

public final class PersistenceModule_ProvideAppDatabaseFactory implements Factory<AppDatabase> {
  private final PersistenceModule module;

  private final Provider<Context> contextProvider;

  public PersistenceModule_ProvideAppDatabaseFactory(
      PersistenceModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppDatabase get() {
    return Preconditions.checkNotNull(
        module.provideAppDatabase(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PersistenceModule_ProvideAppDatabaseFactory create(PersistenceModule module,
      Provider<Context> contextProvider) {
    return new PersistenceModule_ProvideAppDatabaseFactory(module, contextProvider);
  }

  /**
   * Static path taking a Context directly. It has the same null check as get and calls no
   * provider.
   */
  public static AppDatabase proxyProvideAppDatabase(PersistenceModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.provideAppDatabase(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
