package com.brivelix.models.ferry.viewholder;

import java.util.ArrayList;
import java.util.List;

/**
 * The extras of one leg of a passenger or vehicle: the departure port's name, one type wrapper per
 * kind of choice (ticket type, seating class), and the price and discount from the availability
 * check. Price and discount read 0 until a check fills them.
 */
public class ExtrasWrapper {

    private String port;
    private final List<ExtrasTypeWrapper> extrasTypeWrappers = new ArrayList<>();
    private double price;
    private double discount;

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }

    /**
     * Returns the held list itself, so builders add their type wrappers through it.
     */
    public List<ExtrasTypeWrapper> getExtrasTypeWrappers() {
        return extrasTypeWrappers;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }
}
