/*
 * Presenter for the ferry checkout screen: it logs payment and confirmation analytics events and
 * asks the pickup manager to load ticket pickup info. When that succeeds, it shows the location
 * permission dialog. The Context it is given serves both as its view and as the context for the
 * events.
 */
package gr.cyvarix.presenters.ferries;

import android.content.Context;

import gr.cyvarix.commons.Constants;
import gr.cyvarix.contracts.ferries.FerryCheckoutContract;
import gr.cyvarix.externalServices.ferry.FerryTicketPickupManager;
import gr.cyvarix.tools.tags.modular.events.ferries.FerryConfirmationEvent;
import gr.cyvarix.tools.tags.modular.events.ferries.FerryPaymentEvent;

import java.util.Map;

import javax.inject.Inject;

public class FerryCheckoutPresenter implements FerryCheckoutContract.Presenter, Constants {

    private FerryCheckoutContract.View view;
    private Context context;
    private FerryTicketPickupManager ferryTicketPickupManager;

    @Inject
    public FerryCheckoutPresenter(FerryTicketPickupManager ferryTicketPickupManager, Context context) {
        // The context must implement the checkout view; otherwise construction fails with
        // IllegalArgumentException.
        if (context instanceof FerryCheckoutContract.View) {
            this.view = (FerryCheckoutContract.View) context;
        } else {
            throw new IllegalArgumentException("You need to implement " + FerryCheckoutContract.View.class.getName() + " in your activity.");
        }
        this.context = context;
        this.ferryTicketPickupManager = ferryTicketPickupManager;
    }

    @Override
    public void start() {
        // Logs the payment "Viewed" event each time start is called.
        new FerryPaymentEvent(context, "Viewed").logAll();
    }

    @Override
    public void loadFerryTicketPickupInfo(Map<String, String> map, String token) {
        ferryTicketPickupManager.loadFerryTicketPickupInfo(map, token)
                .doOnNext( aBoolean -> {
                    // Only a true emission shows the dialog; false emissions are ignored.
                    if (aBoolean)
                        onSuccessFerryTicketPickup();
                })
                .subscribe();
    }

    @Override
    public void logConfirmationEvent() {
        new FerryConfirmationEvent(context, "Viewed").logAll();
    }

    public void onSuccessFerryTicketPickup() {
        view.showLocationPermissionDialog();
    }
}
