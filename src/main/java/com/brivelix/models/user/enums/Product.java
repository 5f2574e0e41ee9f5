/*
 * Names the two products; Gson matches the JSON "module" string exactly, e.g. "ferries".
 */
package com.brivelix.models.user.enums;

public enum Product {
	flights,
	ferries
}
