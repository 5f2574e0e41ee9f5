/*
 * Ferry fare legs: Gson maps JSON outbound and inbound to the constants, and toString returns that
 * same lowercase name.
 */
package com.brivelix.models.ferry.enums;

import com.google.gson.annotations.SerializedName;

public enum FerryFareType {
	@SerializedName("outbound") Outbound("outbound"),
	@SerializedName("inbound") Inbound("inbound");
	
	private final String name;
	
	private FerryFareType(String name) {
		this.name = name;
	}
	
	@Override
	public String toString() {
		return this.name;
	}
}
