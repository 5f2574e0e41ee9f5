/*
 * Menu entry that also holds a Market, and offers that market's retrieveImageCode() result as a
 * secondary image name.
 */
package com.brivelix.models.common;

public class MarketMenuItem extends MenuItem {

    public Market selectedMarket;

    public MarketMenuItem(String literal, String title, String imagePostfix, boolean imageIncluded, Market selectedMarket) {
        super(literal, title, imagePostfix, imageIncluded);
        this.selectedMarket = selectedMarket;
    }

    /**
     * Throws NullPointerException when selectedMarket is null, which both the constructor and the
     * public field allow.
     */
    public String retrieveSecondaryImageResource() {
        return selectedMarket.retrieveImageCode();
    }

    public Market getSelectedMarket() {
        return selectedMarket;
    }

    public void setSelectedMarket(Market selectedMarket) {
        this.selectedMarket = selectedMarket;
    }

}
