/*
 * Holds one destination value of any type, so a single object can be wrapped, passed around, and
 * replaced through the setter.
 */
package com.brivelix.models.common.gson;

public class DestinationContainer<T> {
    private T destination;

    public DestinationContainer(T destination) {
        this.destination = destination;
    }

    public T getDestination() {
        return destination;
    }

    public void setDestination(T destination) {
        this.destination = destination;
    }
}
