/*
 * Hands out three Realm database configurations, telling them apart by qualifier annotation
 * because they share the RealmConfiguration type. Each is built by RealmConfig and marked
 * @Singleton, so within a singleton-scoped component each qualifier yields one shared
 * configuration.
 */
package gr.cyvarix.injection.modules;

import dagger.Provides;

import gr.cyvarix.injection.annotations.realm.DefaultRealmConfig;
import gr.cyvarix.injection.annotations.realm.FavoritesRealmConfig;
import gr.cyvarix.injection.annotations.realm.PriceAlertsRealmConfig;
import gr.cyvarix.io.realm.RealmConfig;

import io.realm.RealmConfiguration;

import javax.inject.Singleton;

@dagger.Module
public class RealmModule {

    @Provides
    @DefaultRealmConfig
    @Singleton
    RealmConfiguration provideDefaultRealmConfig() { return RealmConfig.defaultConfig(); }

    @Provides
    @FavoritesRealmConfig
    @Singleton
    RealmConfiguration provideFavoritesRealmConfig() { return RealmConfig.favoritesConfig(); }

    @Provides
    @PriceAlertsRealmConfig
    @Singleton
    RealmConfiguration providePriceAlertsRealmConfig() { return RealmConfig.priceAlertsConfig(); }
}
