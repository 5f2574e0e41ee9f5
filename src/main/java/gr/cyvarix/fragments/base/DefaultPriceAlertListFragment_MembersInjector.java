/*
 * Dagger members injector that sets the fragment's alertRealmConfig field. injectMembers takes one
 * value from the provider on each call and writes it through injectAlertRealmConfig. That method
 * assigns the package-private field directly, which requires this class to be in the fragment's
 * package.
 */
package gr.cyvarix.fragments.base;

import dagger.MembersInjector;

import io.realm.RealmConfiguration;

import javax.inject.Provider;

public final class DefaultPriceAlertListFragment_MembersInjector
        implements MembersInjector<DefaultPriceAlertListFragment> {

    private final Provider<RealmConfiguration> alertRealmConfigProvider;

    public DefaultPriceAlertListFragment_MembersInjector(Provider<RealmConfiguration> alertRealmConfigProvider) {
        this.alertRealmConfigProvider = alertRealmConfigProvider;
    }

    public static MembersInjector<DefaultPriceAlertListFragment> create(
            Provider<RealmConfiguration> alertRealmConfigProvider) {
        return new DefaultPriceAlertListFragment_MembersInjector(alertRealmConfigProvider);
    }

    @Override
    public void injectMembers(DefaultPriceAlertListFragment instance) {
        // Calls get() again on every injection; whether the value is shared depends on the
        // provider.
        injectAlertRealmConfig(instance, alertRealmConfigProvider.get());
    }

    public static void injectAlertRealmConfig(DefaultPriceAlertListFragment instance,
            RealmConfiguration alertRealmConfig) {
        instance.alertRealmConfig = alertRealmConfig;
    }
}
