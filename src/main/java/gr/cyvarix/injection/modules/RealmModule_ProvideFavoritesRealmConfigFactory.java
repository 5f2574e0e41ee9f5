/*
 * Supplies the favorites Realm configuration by calling RealmModule.provideFavoritesRealmConfig
 * each time get() runs; a null return is turned into a NullPointerException carrying a fixed
 * message. Nothing is kept between calls. create() stands in for the constructor, and the static
 * proxy method repeats the checked call on a module passed in.
 */
package gr.cyvarix.injection.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.RealmConfiguration;

public final class RealmModule_ProvideFavoritesRealmConfigFactory implements Factory<RealmConfiguration> {
  private final RealmModule module;

  public RealmModule_ProvideFavoritesRealmConfigFactory(RealmModule module) {
    this.module = module;
  }

  @Override
  public RealmConfiguration get() {
    return Preconditions.checkNotNull(
        module.provideFavoritesRealmConfig(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RealmModule_ProvideFavoritesRealmConfigFactory create(RealmModule module) {
    return new RealmModule_ProvideFavoritesRealmConfigFactory(module);
  }

  public static RealmConfiguration proxyProvideFavoritesRealmConfig(RealmModule instance) {
    return Preconditions.checkNotNull(
        instance.provideFavoritesRealmConfig(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
