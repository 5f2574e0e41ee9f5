/*
 * Search results split into outbound and inbound fare lists, with helpers that return the first
 * fare of each list.
 */
package com.brivelix.models.ferry.gson;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

public class FerryResult {
	@SerializedName("outboundFares")
    @Expose
    private List<FerryFare> outboundFares = null;
    @SerializedName("inboundFares")
    @Expose
    private List<FerryFare> inboundFares = null;

    public List<FerryFare> getOutboundFares() {
        return outboundFares;
    }

    public void setOutboundFares(List<FerryFare> outboundFares) {
        this.outboundFares = outboundFares;
    }

    public List<FerryFare> getInboundFares() {
        return inboundFares;
    }

    public void setInboundFares(List<FerryFare> inboundFares) {
        this.inboundFares = inboundFares;
    }

    public FerryFare getFirstOutboundFare() {
        return getFirst(outboundFares);
    }

    public FerryFare getFirstInboundFare() {
        return getFirst(inboundFares);
    }
    
	/**
	 * Returns element 0 when the list has at least one fare; a null or empty list gives null,
	 * because CollectionUtils.isNotEmpty treats both as empty. For example, [A, B] gives A and []
	 * gives null.
	 */
	private FerryFare getFirst(List<FerryFare> fares) {
		if(CollectionUtils.isNotEmpty(fares)) {
			return fares.get(0);
		}
		
		return null;
	}
}
