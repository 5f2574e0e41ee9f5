/*
 * Menu entry with an unread-notification flag; its secondary image name is the fixed
 * NOTIFICATIONS_INDICATOR constant.
 */
package com.brivelix.models.common;

public class MenuItemWithNotification extends MenuItem {

    public static final String NOTIFICATIONS_INDICATOR = "notifications_indicator";

    private boolean unreadNotification;

    public MenuItemWithNotification(String literal, String title, String imagePostfix, boolean imageIncluded) {
        super(literal, title, imagePostfix, imageIncluded);
    }

    public boolean isUnreadNotification() {
        return unreadNotification;
    }

    public void setUnreadNotification(boolean unreadNotification) {
        this.unreadNotification = unreadNotification;
    }

    /**
     * The result is the same whatever unreadNotification holds; the flag has no effect on it.
     */
    public String retrieveSecondaryImageResource() {
        return NOTIFICATIONS_INDICATOR;
    }

}
