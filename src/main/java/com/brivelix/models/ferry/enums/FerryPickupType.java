/*
 * Ways a ticket is picked up; Gson matches JSON by exact constant name.
 */
package com.brivelix.models.ferry.enums;

public enum FerryPickupType {Port, Office, Courier}
