/*
 * Supplies the default Realm configuration by calling RealmModule.provideDefaultRealmConfig on
 * each get(), turning a null return into a NullPointerException with a fixed message. The factory
 * itself keeps no instance. create() wraps the constructor, and the static proxy method makes the
 * same checked call on a given module.
 */
package gr.cyvarix.injection.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.RealmConfiguration;

public final class RealmModule_ProvideDefaultRealmConfigFactory implements Factory<RealmConfiguration> {
  private final RealmModule module;

  public RealmModule_ProvideDefaultRealmConfigFactory(RealmModule module) {
    this.module = module;
  }

  @Override
  public RealmConfiguration get() {
    return Preconditions.checkNotNull(
        module.provideDefaultRealmConfig(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RealmModule_ProvideDefaultRealmConfigFactory create(RealmModule module) {
    return new RealmModule_ProvideDefaultRealmConfigFactory(module);
  }

  public static RealmConfiguration proxyProvideDefaultRealmConfig(RealmModule instance) {
    return Preconditions.checkNotNull(
        instance.provideDefaultRealmConfig(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
