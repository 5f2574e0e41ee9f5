/*
 * Passenger lists for each leg, created by FerrySeatingAvailabilityRequest.Data.makePassengers,
 * which copies in count and the round-trip flag.
 */
package com.brivelix.models.ferry.gson;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FerryPassengers {

    // Not serialized; taken from the owning request data.
    public transient Integer count;
    public transient boolean isRoundtrip;

    /**
     * Null until setInbound is called; Gson omits null fields by default, so a request that never
     * sets it carries no inbound key.
     */
    @SerializedName("inbound")
    @Expose
    private List<FerryPassenger> inbound;

    @SerializedName("outbound")
    @Expose
    private List<FerryPassenger> outbound;

    /**
     * Stores the two values only; no list is created here.
     */
    public FerryPassengers(Integer count, boolean isRoundtrip) {
        this.count = count;
        this.isRoundtrip = isRoundtrip;
    }

    public List<FerryPassenger> getInbound() {
        return inbound;
    }

    public synchronized void setInbound(List<FerryPassenger> inbound) {
        this.inbound = inbound;
    }

    public List<FerryPassenger> getOutbound() {
        return outbound;
    }

    public synchronized void setOutbound(List<FerryPassenger> outbound) {
        this.outbound = outbound;
    }

}
