/*
 * Vehicle lists for each leg, created by Data.makeVehicles with count and the round-trip flag
 * copied from the request.
 */
package com.brivelix.models.ferry.gson;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FerryVehicles {

    // Not serialized; taken from the owning request data.
    public transient Integer count;
    public transient boolean isRoundtrip;

    /**
     * Only inbound and outbound are serialized; a default Gson leaves null lists out of the JSON,
     * so an inbound list that is never set sends no inbound key.
     */
    @SerializedName("inbound")
    @Expose
    private List<FerryVehicle> inbound;

    @SerializedName("outbound")
    @Expose
    private List<FerryVehicle> outbound;

    public FerryVehicles(Integer count, boolean isRoundtrip) {
        this.count = count;
        this.isRoundtrip = isRoundtrip;
    }

    public List<FerryVehicle> getInbound() {
        return inbound;
    }

    public synchronized void setInbound(List<FerryVehicle> inbound) {
        this.inbound = inbound;
    }

    public List<FerryVehicle> getOutbound() {
        return outbound;
    }

    public synchronized void setOutbound(List<FerryVehicle> outbound) {
        this.outbound = outbound;
    }

}
