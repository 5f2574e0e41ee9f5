/*
 * Abstract base for a bookable ferry extra. It holds a counter, an error flag, and separate
 * ExtrasWrapper holders for the outbound and inbound legs. Subclasses implement validateFields,
 * which receives a FerrySeatingValidation whose mandatory-fields and at-least-one-adult flags it
 * can set.
 */
package com.brivelix.models.ferry.viewholder;

import com.brivelix.models.ferry.validation.FerrySeatingValidation;

public abstract class FerryExtra {
    /**
     * Starts at 0 and changes only through setCounter. Nothing here bounds it.
     */
    private int counter;
    private boolean error = false;
    /**
     * Both leg wrappers stay null until set, so readers must handle a leg with no wrapper.
     */
    private ExtrasWrapper outboundExtrasWrapper;
    private ExtrasWrapper inboundExtrasWrapper;

    public int getCounter() {
        return counter;
    }

    public void setCounter(int counter) {
        this.counter = counter;
    }

    public boolean hasError() {
        return error;
    }

    public void setError(boolean error) {
        this.error = error;
    }

    public ExtrasWrapper getOutboundExtrasWrapper() {
        return outboundExtrasWrapper;
    }

    public void setOutboundExtrasWrapper(ExtrasWrapper outboundExtrasWrapper) {
        this.outboundExtrasWrapper = outboundExtrasWrapper;
    }

    public ExtrasWrapper getInboundExtrasWrapper() {
        return inboundExtrasWrapper;
    }

    public void setInboundExtrasWrapper(ExtrasWrapper inboundExtrasWrapper) {
        this.inboundExtrasWrapper = inboundExtrasWrapper;
    }

    public abstract void validateFields(FerrySeatingValidation ferrySeatingValidation);

}
