/*
 * Holds one numeric add-on amount, read from the JSON key servicePackages, and sits under the
 * addons field of PricingDetailsValues.
 */
package com.brivelix.models.user.gson.bookings.flight;

public class AddonsValues {
    
    private double servicePackages;
    
    public double getServicePackages() {
        return servicePackages;
    }
    
    public void setServicePackages(double servicePackages) {
        this.servicePackages = servicePackages;
    }
}
