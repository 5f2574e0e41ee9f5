/*
 * Dagger Factory that builds a FerryCheckoutPresenter from a pickup manager provider and a Context
 * provider. Each get call asks both providers for a value and constructs a new presenter. The
 * Context must implement the checkout view, or construction throws.
 */
package gr.cyvarix.presenters.ferries;

import android.content.Context;

import dagger.internal.Factory;

import gr.cyvarix.externalServices.ferry.FerryTicketPickupManager;

import javax.inject.Provider;

public final class FerryCheckoutPresenter_Factory implements Factory<FerryCheckoutPresenter> {
    private final Provider<FerryTicketPickupManager> ferryTicketPickupManagerProvider;
    private final Provider<Context> contextProvider;

    public FerryCheckoutPresenter_Factory(Provider<FerryTicketPickupManager> ferryTicketPickupManagerProvider, Provider<Context> contextProvider) {
        this.ferryTicketPickupManagerProvider = ferryTicketPickupManagerProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public FerryCheckoutPresenter get() {
        return new FerryCheckoutPresenter(ferryTicketPickupManagerProvider.get(), contextProvider.get());
    }

    /**
     * Static entry point that does the same as calling the constructor with these providers.
     */
    public static FerryCheckoutPresenter_Factory create(Provider<FerryTicketPickupManager> ferryTicketPickupManagerProvider, Provider<Context> contextProvider) {
        return new FerryCheckoutPresenter_Factory(ferryTicketPickupManagerProvider, contextProvider);
    }
}
