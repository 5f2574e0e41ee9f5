package com.brivelix.models.notification;

import com.brivelix.models.common.enums.NotificationType;

import java.text.MessageFormat;

/**
 * Tells the current cheapest price of a watched flight search.
 */
public class PriceAlertNotification extends LocalNotification {

    //region Variables

    private String city;
    /**
     * Already formatted for display, e.g. "45".
     */
    private String price;
    private String currency;

    //endregion Variables

    public PriceAlertNotification() {
        super(NotificationType.PriceAlert.toString());
    }

    //region Interface Notification

    /**
     * The title gets {0} = city; the text gets {0} = price and {1} = currency. Never fails, so it
     * declares no exception.
     */
    @Override
    public Notification setup(String title, String text) {
        setTitle(MessageFormat.format(title, city));
        setText(MessageFormat.format(text, price, currency));
        setAutoCancel(true);
        return this;
    }

    //endregion Interface Notification

    //region Getters/Setters

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    //endregion Getters/Setters
}
