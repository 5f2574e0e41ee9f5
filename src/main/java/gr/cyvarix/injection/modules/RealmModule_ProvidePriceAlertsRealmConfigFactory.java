/*
 * Supplies the price-alerts Realm configuration by calling
 * RealmModule.providePriceAlertsRealmConfig on every get(), and turns a null return into a
 * NullPointerException with a fixed message. The factory keeps no configuration of its own.
 * create() wraps the constructor, and the static proxy method performs the same checked call on a
 * supplied module.
 */
package gr.cyvarix.injection.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.RealmConfiguration;

public final class RealmModule_ProvidePriceAlertsRealmConfigFactory implements Factory<RealmConfiguration> {
  private final RealmModule module;

  public RealmModule_ProvidePriceAlertsRealmConfigFactory(RealmModule module) {
    this.module = module;
  }

  @Override
  public RealmConfiguration get() {
    return Preconditions.checkNotNull(
        module.providePriceAlertsRealmConfig(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RealmModule_ProvidePriceAlertsRealmConfigFactory create(RealmModule module) {
    return new RealmModule_ProvidePriceAlertsRealmConfigFactory(module);
  }

  public static RealmConfiguration proxyProvidePriceAlertsRealmConfig(RealmModule instance) {
    return Preconditions.checkNotNull(
        instance.providePriceAlertsRealmConfig(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
