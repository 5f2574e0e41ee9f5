/*
 * Menu entry made of a literal, a title and an image suffix, whose equality is decided by title
 * alone.
 */
package com.brivelix.models.common;

import com.brivelix.commons.CommonConstants;

public class MenuItem implements CommonConstants {

    private String imagePostfix;
    private boolean imageIncluded;
    private String title;
    private String literal;

    public MenuItem(String literal, String title, String imagePostfix, boolean imageIncluded) {
        this.imagePostfix = imagePostfix;
        this.imageIncluded = imageIncluded;
        this.title = title;
        this.literal = literal;
    }

    /**
     * Two items are equal when their titles match ignoring case, so "Flights" equals "FLIGHTS";
     * literal and image fields are not compared. A null title on this item throws
     * NullPointerException, while a null title on the other item gives false.
     */
    @Override
    public boolean equals(Object obj) {

        if (obj instanceof MenuItem) {
            MenuItem menuItem = (MenuItem) obj;
            return this.getTitle().equalsIgnoreCase(menuItem.getTitle());
        }

        return false;

    }

    @Override
    public int hashCode() {
        // Every item returns the same value, so items that are equal by case-insensitive title
        // always share a hash code.
        return 0;
    }

    /**
     * Prefixes the suffix, so "flights" gives "menu_flights" and a null suffix gives "menu_null".
     */
    public String retrieveImageResource() {
        return "menu_" + imagePostfix;
    }

    public String getImagePostfix() {
        return imagePostfix;
    }

    public void setImagePostfix(String imagePostfix) {
        this.imagePostfix = imagePostfix;
    }

    public boolean isImageIncluded() {
        return imageIncluded;
    }

    public void setImageIncluded(boolean imageIncluded) {
        this.imageIncluded = imageIncluded;
    }

    public String getLiteral() {
        return literal;
    }

    public void setLiteral(String literal) {
        this.literal = literal;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
