/*
 * Fills the injected fields of AddEditPriceAlertFragment from one provider per field.
 * injectMembers first sets the inherited flightDataManager through the superclass's injector, then
 * sets alertRealmConfig. Each call asks the providers again for their values. The static
 * injectAlertRealmConfig writes the package-visible field directly, so it can also be called on
 * its own.
 */
package gr.cyvarix.fragments;

import dagger.MembersInjector;

import gr.cyvarix.fragments.abstracts.DefaultFlightSearchFragment_MembersInjector;
import gr.cyvarix.io.FlightDataManager;

import io.realm.RealmConfiguration;

import javax.inject.Provider;

public final class AddEditPriceAlertFragment_MembersInjector implements MembersInjector<AddEditPriceAlertFragment> {
    private final Provider<FlightDataManager> flightDataManagerProvider;
    private final Provider<RealmConfiguration> alertRealmConfigProvider;

    public AddEditPriceAlertFragment_MembersInjector(
            Provider<FlightDataManager> flightDataManagerProvider,
            Provider<RealmConfiguration> alertRealmConfigProvider) {
        this.flightDataManagerProvider = flightDataManagerProvider;
        this.alertRealmConfigProvider = alertRealmConfigProvider;
    }

    public static MembersInjector<AddEditPriceAlertFragment> create(
            Provider<FlightDataManager> flightDataManagerProvider,
            Provider<RealmConfiguration> alertRealmConfigProvider) {
        return new AddEditPriceAlertFragment_MembersInjector(
                flightDataManagerProvider, alertRealmConfigProvider);
    }

    @Override
    public void injectMembers(AddEditPriceAlertFragment instance) {
        // Superclass fields are injected before this class's own field.
        DefaultFlightSearchFragment_MembersInjector.injectFlightDataManager(
                instance, flightDataManagerProvider.get());
        injectAlertRealmConfig(instance, alertRealmConfigProvider.get());
    }

    public static void injectAlertRealmConfig(
            AddEditPriceAlertFragment instance, RealmConfiguration alertRealmConfig) {
        instance.alertRealmConfig = alertRealmConfig;
    }
}
