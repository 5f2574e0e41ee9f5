package gr.cyvarix.adapters.addons;

import android.support.annotation.NonNull;

import gr.cyvarix.views.models.KeyValue;

import java.util.List;

/**
 * Add-ons of one passenger on one leg, such as checked baggage and seat, each with its price; the
 * same key-value rows as a listing add-on's.
 */
public class PassengerInnerLegAdapter extends AddonListingItemAdapter {

    public PassengerInnerLegAdapter(@NonNull List<KeyValue<String, String>> items) {
        super(items);
    }
}
