package com.brivelix.models;

/**
 * Event is a wrapper for items propagated as events. Objects of this class
 * convey a result or an error code and an error state.
 * <p/>
 * The error state is kept in an explicit flag, so an event may carry both data and an error.
 * For such usage of event, there is setHasError() method, which allows setting error state flag.
 */
public class Event<T> {

    /**
     * Parsed data or error object belonging to event.
     */
    private T item;

    /**
     * Error code, or null if none was set.
     */
    private Integer error;

    /**
     * Null unless set through the four-argument constructor, the (boolean, String) constructor or
     * the setter.
     */
    private String errorMessage;

    /**
     * Explicit marker, telling whether something is wrong.
     */
    private boolean hasError;

    /**
     * Default empty constructor.
     * Creates event without item and no error code, state is valid.
     */
    public Event() {
        item = null;
        error = null;
        hasError = false;
    }

    /**
     * Advanced constructor allowing to create event with any value to be set.
     *
     * @param error        Error code
     * @param hasError     Marker
     * @param item         Parsed data or error
     * @param errorMessage Error message
     */
    public Event(int error, boolean hasError, T item, String errorMessage) {
        // The int is boxed here, so this constructor always stores a non-null code, even when
        // hasError is false.
        this.error = error;
        this.hasError = hasError;
        this.item = item;
        this.errorMessage = errorMessage;
    }

    /**
     * Constructs event from successful response, initializes it and sets state correctly.
     *
     * @param item Parsed data
     */
    public Event(T item) {
        this.item = item;
        error = null;
        hasError = false;
    }

    /**
     * Creates error event with given code and no data to be propagated.
     *
     * @param error Error code
     */
    public Event(int error) {
        // Any code marks the event as failed, including 0.
        this.error = error;
        hasError = true;
        item = null;
    }

    /**
     * Sets error state on event based on param and leaves content cleared.
     *
     * @param hasError Marker
     */
    public Event(boolean hasError) {
        // errorMessage stays null here; use the two-argument constructor to carry text.
        this.hasError = hasError;
        item = null;
        error = null;
    }

    public Event(boolean hasError, String errorMessage) {
        this.hasError = hasError;
        item = null;
        error = null;
        this.errorMessage = errorMessage;
    }

    public T get() {
        return item;
    }

    /**
     * The setters lock on this event; the getters do not.
     */
    public synchronized void set(T t) {
        item = t;
    }

    public Integer getError() {
        return error;
    }

    public synchronized void setError(Integer error) {
        this.error = error;
    }

    /**
     * This flag is independent of the error code. An event can hold a code while this is false, or
     * be true with a null code.
     */
    public boolean hasError() {
        return hasError;
    }

    public synchronized void setHasError(boolean hasError) {
        this.hasError = hasError;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
