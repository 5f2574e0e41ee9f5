/*
 * Sets FavouriteFragment's favRealmConfig from its provider whenever injectMembers is called,
 * asking the provider again on each call. The static injectFavRealmConfig writes the
 * package-visible field directly, so it can be called on its own.
 */
package gr.cyvarix.fragments;

import dagger.MembersInjector;

import io.realm.RealmConfiguration;

import javax.inject.Provider;

public final class FavouriteFragment_MembersInjector implements MembersInjector<FavouriteFragment> {
    private final Provider<RealmConfiguration> favRealmConfigProvider;

    public FavouriteFragment_MembersInjector(Provider<RealmConfiguration> favRealmConfigProvider) {
        this.favRealmConfigProvider = favRealmConfigProvider;
    }

    public static MembersInjector<FavouriteFragment> create(Provider<RealmConfiguration> favRealmConfigProvider) {
        return new FavouriteFragment_MembersInjector(favRealmConfigProvider);
    }

    @Override
    public void injectMembers(FavouriteFragment instance) {
        // This is the only field this injector sets.
        injectFavRealmConfig(instance, favRealmConfigProvider.get());
    }

    public static void injectFavRealmConfig(FavouriteFragment instance, RealmConfiguration favRealmConfig) {
        instance.favRealmConfig = favRealmConfig;
    }
}
