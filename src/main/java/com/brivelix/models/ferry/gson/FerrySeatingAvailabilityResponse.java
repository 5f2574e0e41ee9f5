/*
 * Answer to a seating-availability request: total price, per-leg string lists and per-seat
 * discount lists, plus the inherited error fields. The two discount getters read Discounts by seat
 * position and fall back to 0 for anything missing.
 */
package com.brivelix.models.ferry.gson;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FerrySeatingAvailabilityResponse extends BaseResponse {
    /**
     * totalPrice arrives as a whole number in an Integer; null when the key is absent.
     */
    @SerializedName("totalPrice")
    @Expose
    private Integer price;

    @SerializedName("outbound")
    @Expose
    private List<String> outbound = null;

    @SerializedName("inbound")
    @Expose
    private List<String> inbound = null;

    @SerializedName("discounts")
    @Expose
    private Discounts discounts;

    /**
     * Returns 0 when there is no discounts object, no inbound list or an empty one, and also when
     * seatIndex is out of range. With inbound [0.1, 0.25], index 1 gives 0.25 while 2 or -1 gives
     * 0.
     */
    public double getInboundDiscount(int seatIndex) {
        if(getDiscounts() == null ||
                getDiscounts().getInbound() == null  ||
                getDiscounts().getInbound().isEmpty())
        {
            return 0;
        }

        if(seatIndex < getDiscounts().getInbound().size() && seatIndex >= 0) {
            return getDiscounts().getInbound().get(seatIndex);
        }

        return 0;
    }

    /**
     * Same lookup on the outbound discount list, with the same zero fallbacks.
     */
    public double getOutboundDiscount(int seatIndex) {
        if(getDiscounts() == null ||
                getDiscounts().getOutbound() == null ||
                getDiscounts().getOutbound().isEmpty())
        {
            return 0;
        }

        if(seatIndex < getDiscounts().getOutbound().size() && seatIndex >= 0) {
            return getDiscounts().getOutbound().get(seatIndex);
        }

        return 0;
    }

    public Integer getPrice() {
        return price;
    }

    public synchronized void setPrice(Integer price) {
        this.price = price;
    }

    public List<String> getOutbound() {
        return outbound;
    }

    public synchronized void setOutbound(List<String> outbound) {
        this.outbound = outbound;
    }

    public List<String> getInbound() {
        return inbound;
    }

    public synchronized void setInbound(List<String> inbound) {
        this.inbound = inbound;
    }

    public Discounts getDiscounts() {
        return discounts;
    }

    public synchronized void setDiscounts(Discounts discounts) {
        this.discounts = discounts;
    }

    /**
     * Discount values per seat and leg, as doubles; position in each list matches the seatIndex
     * passed to the getters.
     */
    public static class Discounts {

        @SerializedName("outbound")
        @Expose
        private List<Double> outbound = null;

        @SerializedName("inbound")
        @Expose
        private List<Double> inbound = null;

        public List<Double> getOutbound() {
            return outbound;
        }

        public void setOutbound(List<Double> outbound) {
            this.outbound = outbound;
        }

        public List<Double> getInbound() {
            return inbound;
        }

        public void setInbound(List<Double> inbound) {
            this.inbound = inbound;
        }

    }
}
